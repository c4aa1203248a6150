package system

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import log.LogUtil

object SystemUtil {
    /** The channel the foreground service posts its notification to. */
    const val CHANNEL_ID = "fmyj_service"

    private var app: Application? = null

    fun init(application: Application) {
        app = application
    }

    /** Creates the notification channel of the foreground service. */
    fun prepare(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Service", NotificationManager.IMPORTANCE_LOW)
            )
        }
    }

    fun activate(application: Application) {
        LogUtil.debug("SystemUtil active in ${application.packageName}")
    }
}
