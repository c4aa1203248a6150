package utils

import android.content.SharedPreferences
import storage.SpUtil

/** The same preferences that [SpUtil] writes. */
val sp: SharedPreferences
    get() = SpUtil.getSp()
