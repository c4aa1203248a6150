package startup

import android.app.Application
import com.kongzue.dialogx.DialogX

/** Starts the UI libraries the screens use. */
object StartupInitializer {
    fun init(application: Application) {
        DialogX.init(application)
    }
}
