package config

import android.content.Context
import android.content.pm.PackageManager

/**
 * The app's settings, read from the manifest's meta-data.
 */
class AppConfig {
    companion object {
        /** The key the web pages are asked for; the manifest's app_key. */
        @JvmField
        var appKey: String = ""

        fun load(context: Context): AppConfig {
            val meta = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
            appKey = meta?.getString("app_key") ?: ""
            return AppConfig()
        }
    }
}
