/*
 * Runs one of many unrelated jobs chosen by taskId, casting target to the type that job expects,
 * so a wrong type throws ClassCastException before any work. Job 0 is the longest: it gets an
 * advertising identifier with a bounded wait and stores it in OaidStore. It then fetches remote
 * config over HTTP and hands the UAID part to UaidCollector. The other jobs act on dialogs, a
 * picture preview, an audio player, a sliding selection, a settle step and a camera focus reset.
 * Some jobs schedule further TaskRunnable instances: 13 posts 12 with itself as target, 18 does
 * the same with 17, and 23 reposts itself.
 */
package app.dispatch

import android.content.Context
import android.content.pm.PackageManager
import android.os.SystemClock
import android.text.TextUtils
import android.transition.ChangeBounds
import android.transition.ChangeImageTransform
import android.transition.ChangeTransform
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import cache.ReferenceCleaner
import cache.TrackedReference
import callback.CallbackDispatcher
import callbacks.CallbackHolder
import camera.CameraEngine
import camera.FocusEndTask
import camera.FocusResetTask
import collect.ActionRunnable
import collect.UaidCollector
import com.bumptech.glide.p_2
import com.google.android.material.datepicker.d_2
import com.kongzue.dialogx.dialogs.FullScreenDialog
import com.kongzue.dialogx.dialogs.PopMenu
import com.kongzue.dialogx.dialogs.PopNotification
import com.kongzue.dialogx.dialogs.PopTip
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.luck.picture.lib.PictureSelectorPreviewFragment
import com.luck.picture.lib.adapter.holder.PreviewAudioHolder
import com.luck.picture.lib.magical.MagicalView
import com.luck.picture.lib.widget.SlideSelectTouchListener
import config.RemoteConfig
import dialogsupport.CustomDialogDismissTask
import dialogsupport.DialogBoxTask
import dialogsupport.DialogBoxViews
import dialogsupport.DialogCallback
import dialogsupport.InputDialogViews
import dialogsupport.InputFocusTask
import dialogsupport.PopMenuCallback
import dialogsupport.PopMenuViews
import executor.ExecutorHolder
import loader.PendingLoader
import media.MediaItem
import oaid.OaidFetcher
import oaid.OaidSource
import oaid.OaidTask
import oaidimpl.SlowOaidHelper
import org.json.JSONObject
import preview.PreviewListener
import report.OaidReporter
import support.SettleRunnable
import tasks.IdleTask
import threading.ThreadTask
import util.Logger
import util.StreamUtils
import util.TimeFormatter
import viewparams.ViewParamsStore
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Objects
import java.util.concurrent.TimeUnit

/**
 * taskId selects the branch in run and target is the object that branch works on; both are fixed
 * at construction, so one instance always runs the same job.
 */
public class TaskRunnable(val taskId: Int, val target: Any?) :
    Runnable {
    /**
     * Ids 0 to 28 except 6 have their own branch; any other id, including 6 and negatives, falls
     * to the else branch and needs a FocusResetTask target.
     */
    override fun run() {
        // Declared outside the when so that the finally of job 0's request can disconnect and
        // close whatever was opened, even after a throw part way through.
        var connection: HttpURLConnection? = null
        var inputStream: InputStream? = null
        when (taskId) {
            0 -> {
                val context: Context = target as Context
                val fetcher = OaidFetcher(OaidSource(context, 0))
                val map: HashMap<String, String>?
                if (!fetcher.isSupported) {
                    map = null
                } else {
                    // compareAndSet lets only the caller that flips started from false to true
                    // submit OaidTask, so the fetch is queued at most once per fetcher.
                    if (fetcher.started.compareAndSet(false, true)) {
                        fetcher.future = ExecutorHolder.pool.get().submit(OaidTask(fetcher))
                    }
                    // A result that is already present skips the timed wait altogether.
                    var result = fetcher.result
                    if (result == null) {
                        SystemClock.elapsedRealtime()
                        try {
                            // Slower helpers get a longer wait for the identifier
                            val timeout = if (fetcher.helper is SlowOaidHelper) 1100L else 1000L
                            // get waits at most the timeout; on a timeout or any failure the catch
                            // cancels the task with interruption and copies the exception message
                            // into the fetcher's result when a result object exists.
                            result = fetcher.future.get(timeout, TimeUnit.MILLISECONDS)
                            SystemClock.elapsedRealtime()
                        } catch (e: Throwable) {
                            try {
                                fetcher.future.cancel(true)
                                fetcher.result?.errorMsg = e.message
                                e.message
                            } finally {
                                SystemClock.elapsedRealtime()
                            }
                        }
                    }
                    // After a failed wait the local result is still null, so the fetcher's own
                    // result is read again; it may hold a partial answer with the errorMsg set in
                    // the catch.
                    if (result == null) {
                        result = fetcher.result
                    }
                    if (result != null) {
                        // Every field goes in as text through putValue; numbers and the flag are
                        // turned into strings first, so a takeMs of 350 is stored as "350".
                        map = HashMap()
                        OaidFetcher.putValue(map, "id", result.id)
                        OaidFetcher.putValue(map, "req_id", result.reqId)
                        OaidFetcher.putValue(map, "is_track_limited", result.isTrackLimited.toString())
                        OaidFetcher.putValue(map, "take_ms", result.takeMs.toString())
                        OaidFetcher.putValue(map, "time", result.time.toString())
                        OaidFetcher.putValue(map, "query_times", result.queryTimes.toString())
                        OaidFetcher.putValue(map, "hw_id_version_code", result.hwIdVersionCode.toString())
                        OaidFetcher.putValue(map, "error_msg", result.errorMsg)
                    } else {
                        map = null
                    }
                    Objects.toString(map)
                }
                // A null map, from an unsupported device or no result, leaves the stored id and
                // fetchTime as they were.
                if (map != null) {
                    OaidStore.fetchTime = System.currentTimeMillis()
                    val id = map["id"]
                    // A missing id is stored as an empty string, which the check below treats as
                    // no identifier.
                    OaidStore.oaid = id ?: ""
                }
                // Only the length of the id is logged, not the id itself.
                Logger.d("oaid fetch: " + OaidStore.oaid.length)
                // The reporter is told only when an id is present and a listener is registered.
                if (!TextUtils.isEmpty(OaidStore.oaid) && OaidStore.listener != null) {
                    OaidReporter.instance.onOaidReady()
                }
                val packageName = context.packageName
                // Without GET_META_DATA, metaData is not filled in.
                val sdkVersion = context.packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData
                    .getString("hume_convert.AppConvert.sdk.version")
                // When the meta-data key is absent, sdkVersion is null and the query carries the
                // text "null".
                val requestUrl = RemoteConfig.url + "?package_name=" + packageName + "&sdk_version=" + sdkVersion
                val currentTimeMillis = System.currentTimeMillis()
                val url = URL(requestUrl)
                // The try is an expression: its value is the parsed body or, on any Exception, an
                // object holding err_code "-1" and the message. Neither key is read below, so
                // after a failure the config fields keep their previous values.
                val response = try {
                    connection = url.openConnection() as HttpURLConnection
                    connection.requestMethod = "GET"
                    connection.useCaches = false
                    // Connecting and reading each time out after 5000 ms.
                    connection.connectTimeout = 5000
                    connection.readTimeout = 5000
                    connection.setRequestProperty("Content-Type", "application/json")
                    connection.doInput = true
                    connection.connect()
                    inputStream = connection.inputStream
                    // The whole body is read and parsed as UTF-8 JSON; a body that is not a JSON
                    // object throws JSONException, which the catch handles like any other failure.
                    val bytes = inputStream.readBytes()
                    val json = JSONObject(String(bytes, Charsets.UTF_8))
                    inputStream.close()
                    Logger.d(
                        "post: response: " + connection.responseCode + "\t"
                                + connection.getHeaderField("X-Tt-Logid")
                    )
                    json
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.d("request error" + e.message)
                    val json = JSONObject()
                    json.put("err_code", "-1")
                    json.put("err_msg", e.message)
                    json
                } finally {
                    // Disconnect and close run on success and on failure alike.
                    connection?.disconnect()
                    inputStream?.close()
                }
                // fetchTime marks when the request finished, and the log gives its cost: a start
                // of 1000 and a finish of 1450 logs 450.
                RemoteConfig.fetchTime = System.currentTimeMillis()
                Logger.d("remote config fetch cost time:" + (RemoteConfig.fetchTime - currentTimeMillis))
                val inodeJson = response.optJSONObject("inode_collect")
                if (inodeJson != null) {
                    inodeJson.optBoolean("enable", false)
                    inodeJson.optLong("timeout", 200L)
                }
                // Each carrier block updates enabled and timeout only when its object is present.
                // A key missing inside a present block resets that field to the default given,
                // such as false for enable.
                val uaidJson = response.optJSONObject("uaid_collect")
                if (uaidJson != null) {
                    val uaidConfig = RemoteConfig.uaidConfig
                    uaidConfig.enabled = uaidJson.optBoolean("enable", false)
                    val mobileJson = uaidJson.optJSONObject("mobile")
                    if (mobileJson != null) {
                        uaidConfig.mobile.enabled = mobileJson.optBoolean("enable", false)
                        uaidConfig.mobile.timeout = mobileJson.optLong("timeout", 3300000L)
                    }
                    val telecomJson = uaidJson.optJSONObject("telecom")
                    if (telecomJson != null) {
                        uaidConfig.telecom.enabled = telecomJson.optBoolean("enable", false)
                        uaidConfig.telecom.timeout = telecomJson.optLong("timeout", 3300000L)
                    }
                    val unicomJson = uaidJson.optJSONObject("unicom")
                    if (unicomJson != null) {
                        uaidConfig.unicom.enabled = unicomJson.optBoolean("enable", false)
                        uaidConfig.unicom.timeout = unicomJson.optLong("timeout", 40000L)
                    }
                }
                // This total also counts the config parsing done after the request.
                Logger.d("remote config total cost time:" + (System.currentTimeMillis() - currentTimeMillis))
                val uaidConfig = RemoteConfig.uaidConfig
                // The config is applied whether or not the fetch succeeded, so after a failure
                // UaidCollector receives the previous values.
                UaidCollector.applyConfig(uaidConfig)
                if (uaidConfig.enabled) {
                    // Collection runs on a new thread started here, not in the pool used for the
                    // identifier.
                    Thread(ActionRunnable(0, context, null)).start()
                }
            }
            1 -> {
                val manager = target as p_2
                manager.c.d(manager)
            }
            2 -> {
                val cleaner = target as ReferenceCleaner
                // Drains the reference queue forever; an interrupt is re-flagged and the loop goes on
                while (true) {
                    try {
                        while (true) {
                            // Each reference taken from the queue is handed to clean; the inner
                            // loop ends only through an exception.
                            cleaner.clean(cleaner.queue.remove() as TrackedReference)
                        }
                    } catch (e: InterruptedException) {
                        Thread.currentThread().interrupt()
                    }
                }
            }
            3 -> {
                target as IdleTask
            }
            4 -> {
                val holder = target as CallbackHolder
                // The callback is read and dispatched under holder.lock, so code taking the same
                // lock cannot swap it between the null check and the call; a null callback does
                // nothing.
                synchronized(holder.lock) {
                    holder.callback?.dispatch()
                }
            }
            5 -> {
                val settler = target as SettleRunnable
                // The flag is cleared first, so it is already false when continueSettling is
                // called below.
                settler.isPosted = false
                val helper = settler.behavior.M
                // The helper's continueSettling(true) picks the path: true leads to another step,
                // while false or a missing helper falls to the state check.
                if (helper != null && helper.continueSettling(true)) {
                    settler.continueSettling(settler.targetState)
                } else {
                    val behavior = settler.behavior
                    // 2: the sheet is still settling
                    if (behavior.L == 2) {
                        // In any other state the behavior is left alone.
                        behavior.t(settler.targetState)
                    }
                }
            }
            7 -> {
                val dismissTask = target as CustomDialogDismissTask
                val root = dismissTask.views.root
                if (root != null) {
                    // The root is hidden first, even when no listener is registered.
                    root.visibility = View.GONE
                }
                val views = dismissTask.views
                val customDialog = views.dialog
                val listener = customDialog.G
                // The listener is removed from the stored observer F when there is one, otherwise
                // from the content view's current observer. Both fields are then cleared, so a
                // repeat run only hides the root.
                if (listener != null) {
                    val observer = customDialog.F
                    if (observer != null) {
                        CustomDialog.H(observer, listener)
                    } else {
                        val content = views.content
                        if (content != null) {
                            CustomDialog.H(content.viewTreeObserver, dismissTask.views.dialog.G)
                        }
                    }
                    val dialog = dismissTask.views.dialog
                    dialog.G = null
                    dialog.F = null
                }
            }
            8 -> {
                target as FullScreenDialog
            }
            9 -> {
                target as StreamUtils
                throw NullPointerException()
            }
            10 -> {
                val focusTask = target as InputFocusTask
                val editText = focusTask.views.input
                // Without an input view nothing happens.
                if (editText != null) {
                    editText.requestFocus()
                    focusTask.views.input.isFocusableInTouchMode = true
                    val views = focusTask.views
                    views.dialog.r(views.input, true)
                    val input = focusTask.views.input
                    // The cursor goes to the end of the text, so for "abc" the selection is 3.
                    input.setSelection(input.text.length)
                }
            }
            11 -> {
                val views = target as InputDialogViews
                val root = views.root
                if (root != null) {
                    root.visibility = View.GONE
                }
                // BaseDialog.e receives dialog.z after the root is hidden.
                BaseDialog.e(views.dialog.z)
            }
            12 -> {
                // The target is the job-13 runnable that posted this one, and its own target holds
                // the PopMenuViews.
                val parent = target as TaskRunnable
                val popMenu = (parent.target as PopMenuViews).menu
                // The G call needs both E and D. A non-null E is cleared with D even when D is
                // null, and a null E leaves D as it is.
                if (popMenu.E != null) {
                    if (popMenu.D != null) {
                        PopMenu.G(popMenu.D, popMenu.E)
                    }
                    val menu = (parent.target as PopMenuViews).menu
                    menu.E = null
                    menu.D = null
                }
            }
            13 -> {
                val menuViews = target as PopMenuViews
                val popMenu = menuViews.menu
                if (popMenu.B == null) {
                    // The callback is created on the first run and reused on later runs.
                    popMenu.B = PopMenuCallback(menuViews)
                }
                popMenu.B.z0(popMenu.w)
                // Job 12 gets this runnable as its target and goes to BaseDialog.B together with
                // the box from getBox(null).
                BaseDialog.B(TaskRunnable(12, this), menuViews.getBox(null))
            }
            14 -> {
                target as PopNotification
            }
            15 -> {
                (target as TaskRunnable).target as Logger
                throw NullPointerException()
            }
            16 -> {
                target as Logger
                throw NullPointerException()
            }
            17 -> {
                // As in job 12, the target is the posting runnable, here from job 18; only
                // PopTip.B is set.
                val tipViews = (target as TaskRunnable).target as d_2
                (tipViews.h as PopTip).B = true
            }
            18 -> {
                val tipViews = target as d_2
                val popTip = tipViews.h as PopTip
                if (popTip.A == null) {
                    // A DialogCallback with code 5 is made once per PopTip and kept in A.
                    popTip.A = DialogCallback(5, tipViews)
                }
                popTip.A.z0(popTip.w)
                BaseDialog.B(TaskRunnable(17, this), tipViews.a(null))
            }
            19 -> {
                val boxViews = target as DialogBoxViews
                val state = boxViews.dialog.G
                // The current dialog.G is put together with the views in an ActionRunnable with
                // code 12 and passed to BaseDialog.A.
                BaseDialog.A(ActionRunnable(boxViews, state, 12))
            }
            20 -> {
                val action = target as ActionRunnable
                val root = (action.owner as DialogBoxViews).root
                if (root != null) {
                    root.visibility = View.GONE
                }
                val reference = (action.owner as DialogBoxViews).dialog.E
                // A null E passes null to BaseDialog.e.
                BaseDialog.e(reference?.get() as View?)
            }
            21 -> {
                val boxViews = (target as DialogBoxTask).action.owner as DialogBoxViews
                // update runs only when C is 0 or more; -1 and below skip it.
                if (boxViews.dialog.C > -1) {
                    boxViews.update()
                }
            }
            22 -> {
                val pictureSelectorPreviewFragment = target as PictureSelectorPreviewFragment
                val picturePreviewAdapter = pictureSelectorPreviewFragment.m
                val position = pictureSelectorPreviewFragment.q
                // When b returns no holder for position q, the scale type is left as it is.
                val holder = picturePreviewAdapter.b(position)
                if (holder != null) {
                    var media: MediaItem? = null
                    if (position < picturePreviewAdapter.a.size) {
                        media = picturePreviewAdapter.a[position]
                    }
                    // Only when both width and height are 0 is the image fitted; any other size,
                    // even with one side 0, is cropped. A position past the list changes nothing.
                    if (media != null) {
                        val width = media.width
                        holder.f.scaleType =
                            if (width == 0 && media.height == 0) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
                    }
                }
            }
            23 -> {
                val previewAudioHolder = target as PreviewAudioHolder
                val currentPosition = previewAudioHolder.p.currentPosition.toLong()
                val time = TimeFormatter.format(currentPosition)
                // The label and progress change only when the formatted time changes, so repeated
                // ticks within the same displayed time do nothing.
                if (!TextUtils.equals(time, previewAudioHolder.l.getText())) {
                    previewAudioHolder.l.setText(time)
                    val remaining = previewAudioHolder.p.duration - currentPosition
                    // Within the last 1000 ms the bar is set to the full duration. With duration
                    // 5000, position 4200 leaves 800, so progress becomes 5000, while position
                    // 3000 sets 3000.
                    previewAudioHolder.m.setProgress(
                        if (remaining > 1000L) currentPosition.toInt() else previewAudioHolder.p.duration
                    )
                }
                // Next tick lands on the following whole second
                val delay = 1000L - currentPosition % 1000L
                // Position 2300 gives a delay of 700. Each run posts the next one on h, so the
                // ticks continue for as long as the runnable stays posted.
                previewAudioHolder.h.postDelayed(this, delay)
            }
            24 -> {
                val loader = target as PendingLoader
                PendingLoader.flush(loader)
                // scheduled becomes false only after flush returns.
                loader.scheduled = false
            }
            25 -> {
                val magicalView = target as MagicalView
                // The transition begins before the size and position changes below, so those
                // changes animate over 250 ms within the parent of p.
                TransitionManager.beginDelayedTransition(
                    magicalView.p.parent as ViewGroup,
                    TransitionSet().setDuration(250L).addTransition(ChangeBounds())
                        .addTransition(ChangeTransform()).addTransition(ChangeImageTransform())
                )
                val fragment = (magicalView.w as PreviewListener).fragment
                // When fragment.u is true the params are looked up at q + 1, else at q: q 3 reads
                // index 4 or 3.
                val params = ViewParamsStore.get(if (fragment.u) fragment.q + 1 else fragment.q)
                if (params != null) {
                    // The photo view is sized to the stored width and height and cropped; with no
                    // params or no holder its size stays as it is.
                    val holder = fragment.m.b(fragment.l.currentItem)
                    if (holder != null) {
                        val photoView = holder.f
                        photoView.layoutParams.width = params.width
                        photoView.layoutParams.height = params.height
                        photoView.scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                }
                // Translation is reset to zero, and r receives e, d, c and b, before b(true) is
                // called.
                magicalView.p.translationX = 0.0f
                magicalView.p.translationY = 0.0f
                magicalView.r.k(magicalView.e)
                magicalView.r.h(magicalView.d)
                magicalView.r.j(magicalView.c)
                magicalView.r.i(magicalView.b)
                magicalView.b(true)
            }
            26 -> {
                val task = target as ThreadTask
                // Logged at error level with the thread that runs the cancel.
                Log.e("ThreadUtils", "onCancel: " + Thread.currentThread())
                task.onCancel()
            }
            27 -> {
                val listener = target as SlideSelectTouchListener
                val scroller = listener.i
                if (scroller != null && scroller.computeScrollOffset()) {
                    val distance = listener.e
                    val maxDistance = listener.n
                    // The scroll step is the signed distance e clamped to plus or minus n. With n
                    // 30, e 50 scrolls by 30 and e -50 by -30; e 0 gives max(0, -30) = 0.
                    val scrollY = if (distance > 0) Math.min(distance, maxDistance) else Math.max(distance, -maxDistance)
                    listener.h.scrollBy(0, scrollY)
                    val x = listener.f
                    // Selection tracking needs both f and g to differ from Float.MIN_VALUE;
                    // otherwise only the scroll happens.
                    if (x != Float.MIN_VALUE) {
                        val y = listener.g
                        if (y != Float.MIN_VALUE) {
                            val recyclerView = listener.h
                            val child = recyclerView.findChildViewUnder(x, y)
                            if (child != null) {
                                // Track the item under the pointer while auto-scrolling
                                val childAdapterPosition = recyclerView.getChildAdapterPosition(child)
                                // NO_POSITION is ignored, as is a position equal to the current b.
                                if (childAdapterPosition != RecyclerView.NO_POSITION && listener.b != childAdapterPosition) {
                                    listener.b = childAdapterPosition
                                }
                            }
                        }
                    }
                    // A new frame is requested only while computeScrollOffset reports more to do,
                    // so the loop stops when the scroller finishes or is null.
                    ViewCompat.postOnAnimation(listener.h, listener.j)
                }
            }
            28 -> {
                val focusTask = target as FocusEndTask
                // Reports the end of focus to the dispatcher with false as the success flag,
                // passing on the task's gesture and point.
                val callback = (focusTask.engine as CameraEngine).callback
                (callback as CallbackDispatcher).onFocusEnd(focusTask.gesture, false, focusTask.point)
            }
            else -> {
                val resetTask = target as FocusResetTask
                (resetTask.focusTask.engine as CameraEngine).camera.cancelAutoFocus()
                // The parameters are read after cancelAutoFocus, changed locally, then passed to
                // updateParameters and written back to the camera.
                val parameters = (resetTask.focusTask.engine as CameraEngine).camera.parameters
                val maxNumFocusAreas = parameters.maxNumFocusAreas
                val maxNumMeteringAreas = parameters.maxNumMeteringAreas
                // Areas are cleared only where the camera reports at least one supported area; a
                // count of 0 leaves that setting alone.
                if (maxNumFocusAreas > 0) {
                    parameters.focusAreas = null
                }
                if (maxNumMeteringAreas > 0) {
                    parameters.meteringAreas = null
                }
                (resetTask.focusTask.engine as CameraEngine).updateParameters(parameters)
                (resetTask.focusTask.engine as CameraEngine).camera.parameters = parameters
            }
        }
    }
}
