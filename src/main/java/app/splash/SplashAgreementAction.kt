/*
 * Runs one step of the splash screen's agreement flow, picked by kind. Agreeing, directly or from
 * the confirmation dialog, initialises the app holder, logs an event, stores the show_agreement
 * flag, shows the splash ad and then starts the SDK. Declining the first time opens a confirmation
 * dialog whose two buttons are new instances of this class with kinds 1 and 2, and declining there
 * finishes the activity.
 */
package app.splash

import android.content.Intent
import app.core.AppHolder
import app.util.AppUtils
import app.util.Preconditions
import com.ralvera.fmyj.MainActivity
import com.ralvera.fmyj.activity.SplashAdActivity
import com.ralvera.fmyj.dialog.AgreementConfirmDialog

/**
 * 闪屏页隐私协议相关按钮的回调，按 kind 分支：
 * 0 同意协议；1 在确认弹窗中同意；2 在确认弹窗中不同意并退出；
 * 3 不同意协议并弹出确认弹窗；其余进入主页。
 */
class SplashAgreementAction(
    private val activity: SplashAdActivity,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        val activity = activity
        when (kind) {
            0 -> {
                // preInit runs before init, and both run before the event is logged; the SDK is
                // set up last, after the ad is shown.
                AppHolder.instance().preInit()
                AppHolder.instance().init()
                activity.mainModel.onEvent(activity, "agreeAgreement")
                // apply writes asynchronously, so the flag is visible in memory at once but may
                // not reach disk if the process dies right away.
                val editor = Preconditions.sp.edit()
                editor.putBoolean("show_agreement", true)
                editor.apply()
                activity.showSplashAd()
                Preconditions.initSdk(AppHolder.instance())
            }
            1 -> {
                AppHolder.instance().preInit()
                AppHolder.instance().init()
                activity.mainModel.onEvent(activity, "agreeAgreementConfirm")
                val editor = Preconditions.sp.edit()
                editor.putBoolean("show_agreement", true)
                editor.apply()
                activity.showSplashAd()
                Preconditions.initSdk(AppHolder.instance())
            }
            2 -> {
                // Decline events are logged only while reporting is enabled; the agree branches
                // log without this check.
                if (!AppUtils.isReportDisabled()) {
                    activity.mainModel.onEvent(activity, "disagreeAgreementConfirm")
                }
                activity.finish()
            }
            3 -> {
                if (!AppUtils.isReportDisabled()) {
                    activity.mainModel.onEvent(activity, "disagreeAgreement")
                }
                AgreementConfirmDialog.show(
                        activity.getSupportFragmentManager(),
                        SplashAgreementAction(activity, 1),
                        SplashAgreementAction(activity, 2))
            }
            else -> {
                // Any kind outside 0 to 3 opens the main screen and finishes the splash, so back
                // does not return to it.
                activity.startActivity(Intent(activity, MainActivity::class.java))
                activity.finish()
            }
        }
    }
}
