// Stand-in for the analytics SDK, which is not served anywhere this app is built: it records the
// ids and the events it is given, and sends nothing.
package stats

import android.content.Context

object StatsConfig {
    var enabled = false
        private set
    var androidId = ""
        private set
    var imei = ""
        private set

    /** Every reported event as "event:value", oldest first. */
    val events = mutableListOf<String>()

    fun setEnabled(value: Boolean) {
        enabled = value
    }

    fun setAndroidId(value: String) {
        androidId = value
    }

    fun setImei(value: String) {
        imei = value
    }

    fun onEvent(context: Context, event: String, value: String) {
        events.add("$event:$value")
    }
}
