// Stand-in for the vendor SDK's preloader (see sdk.SdkManager): it remembers the application and
// the base context it was handed, and loads nothing.
package preload

import android.app.Application
import android.content.Context

object Preloader {
    var application: Application? = null
        private set
    var loaded = false
        private set

    fun attach(app: Application) {
        application = app
    }

    fun load(app: Application, context: Context) {
        loaded = true
    }
}
