package deviceid

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import android.telephony.TelephonyManager
import config.AppConfig

object DeviceIdUtil {
    private var config: AppConfig? = null

    fun configure(appConfig: AppConfig?) {
        config = appConfig
    }

    @SuppressLint("HardwareIds")
    fun getAndroidID(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** Empty without the phone-state permission, which this app does not ask for. */
    @SuppressLint("HardwareIds", "MissingPermission")
    fun getIMEI(context: Context): String {
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return ""
        }
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return try {
            manager.imei ?: ""
        } catch (e: SecurityException) {
            ""
        }
    }
}
