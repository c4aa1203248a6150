package storage

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's one SharedPreferences file, opened in attachBaseContext.
 */
object SpUtil {
    private lateinit var sp: SharedPreferences

    fun init(context: Context) {
        sp = context.getSharedPreferences("fmyj", Context.MODE_PRIVATE)
    }

    fun getSp(): SharedPreferences = sp
}
