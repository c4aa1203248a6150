package log

import android.util.Log

object LogUtil {
    fun debug(message: String) {
        Log.d("LogUtil", message)
    }
}
