package config

import android.content.Context
import env.AppEnv

/**
 * The app's settings, read from the manifest's meta-data.
 */
class AppConfig {
    companion object {
        /** The key the web pages are asked for; the manifest's app_key. */
        @JvmField
        var appKey: String = ""

        fun load(context: Context): AppConfig {
            appKey = AppEnv.meta(context)?.getString("app_key") ?: ""
            return AppConfig()
        }
    }
}
