// Stand-in for the ad SDK, which is not served anywhere this app is built. No ad ever fills: each
// call that the screens wait on answers on the main thread as the SDK does when nothing fills.
package ads

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup

object AdHelper {

    /** The splash ad: no fill, so the screen is told to go on. */
    fun showSplash(timeout: Long, container: ViewGroup, onDone: () -> Unit) {
        Handler(Looper.getMainLooper()).post { onDone() }
    }

    /** A video or interstitial slot: no fill, so the callback that closes it fires. */
    fun showAd(container: ViewGroup, position: String, fullScreen: Boolean, onClose: () -> Unit) {
        Handler(Looper.getMainLooper()).post { onClose() }
    }

    /** An inner (native) slot: no fill, so the callback fires and the slot stays empty. */
    fun showInnerAd(container: ViewGroup, position: String, autoSize: Boolean, onClose: () -> Any?) {
        Handler(Looper.getMainLooper()).post { onClose() }
    }

    /** A native slot loaded without showing; the callback, if any, fires on no fill. */
    fun load(container: ViewGroup, position: String, autoSize: Boolean, onClose: (() -> Any?)?) {
        if (onClose != null) Handler(Looper.getMainLooper()).post { onClose() }
    }

    /** A banner slot: no fill leaves the container empty. */
    fun showBanner(container: ViewGroup) {
    }
}
