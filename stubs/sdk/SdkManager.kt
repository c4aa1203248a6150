// Stand-in for the vendor SDK's manager, which is not served anywhere this app is built: it only
// keeps the application and config it is started with.
package sdk

import android.app.Application
import config.SdkConfig

object SdkManager {
    var application: Application? = null
        private set
    var config: SdkConfig? = null
        private set

    fun init(app: Application, sdkConfig: SdkConfig) {
        application = app
        config = sdkConfig
    }
}
