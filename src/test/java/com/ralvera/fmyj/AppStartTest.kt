package com.ralvera.fmyj

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import com.ralvera.fmyj.activity.SplashActivity
import com.ralvera.fmyj.activity.SplashAdActivity
import com.ralvera.fmyj.base.BaseApplication
import com.ralvera.fmyj.service.FmxjService
import com.ralvera.fmyj.ui.demo.LoopActivity
import com.velvivel.ctl.common.ui.CommonWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stats.StatsConfig
import storage.SpUtil
import utils.AppUtils
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Before
    fun clearEvents() {
        StatsConfig.events.clear()
    }

    private fun dialog(activity: FragmentActivity, tag: String): DialogFragment? {
        ShadowLooper.idleMainLooper()
        return activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?
    }

    private fun click(dialog: DialogFragment, id: Int) {
        dialog.requireView().findViewById<TextView>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    /** The main screen is started 2 s after the answer, and the splash closes behind it. */
    private fun awaitStarted(activity: FragmentActivity): Intent? {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertTrue(activity.isFinishing)
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun firstLaunchAgreeSavesTheFlagAndOpensTheMainScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val agreement = dialog(splash, "AgreementDialog")!!
        click(agreement, 2131230856)

        assertTrue(SpUtil.getSp().getBoolean("show_agreement", false))
        assertEquals(MainActivity::class.java.name, awaitStarted(splash)?.component?.className)
        assertEquals(listOf("splashPage:", "showAgreement:", "agreeAgreement:"), StatsConfig.events)
    }

    @Test
    fun refusingBothDialogsClosesTheSplash() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        click(dialog(splash, "AgreementDialog")!!, 2131230852)
        val confirm = dialog(splash, "AgreementConfirmDialog")!!
        assertNull(dialog(splash, "AgreementDialog"))
        click(confirm, 2131230852)

        assertTrue(splash.isFinishing)
        assertFalse(SpUtil.getSp().getBoolean("show_agreement", false))
        assertEquals("disagreeAgreementConfirm:", StatsConfig.events.last())
    }

    @Test
    fun confirmAgreeAlsoOpensTheMainScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        click(dialog(splash, "AgreementDialog")!!, 2131230852)
        click(dialog(splash, "AgreementConfirmDialog")!!, 2131230856)

        assertTrue(SpUtil.getSp().getBoolean("show_agreement", false))
        assertEquals(MainActivity::class.java.name, awaitStarted(splash)?.component?.className)
    }

    @Test
    fun laterLaunchSkipsTheAgreement() {
        SpUtil.getSp().edit().putBoolean("show_agreement", true).commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        assertNull(dialog(splash, "AgreementDialog"))
        assertEquals(MainActivity::class.java.name, awaitStarted(splash)?.component?.className)
    }

    @Test
    fun backLeavesTheDialogsOpen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val agreement = dialog(splash, "AgreementDialog")!!
        val back = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)
        agreement.requireDialog().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        agreement.requireDialog().dispatchKeyEvent(back)
        ShadowLooper.idleMainLooper()
        assertTrue(agreement.requireDialog().isShowing)

        click(agreement, 2131230852)
        val confirm = dialog(splash, "AgreementConfirmDialog")!!
        confirm.requireDialog().dispatchKeyEvent(back)
        ShadowLooper.idleMainLooper()
        assertTrue(confirm.requireDialog().isShowing)
    }

    @Test
    fun eachLinkOpensItsPage() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val agreement = dialog(splash, "AgreementDialog")!!
        val text = agreement.requireView().findViewById<TextView>(2131231403)
        val spans = (text.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
            .sortedBy { (text.text as Spanned).getSpanStart(it) }
        assertEquals(2, spans.size)
        assertEquals("《用户协议》", (text.text as Spanned).let { it.subSequence(it.getSpanStart(spans[0]), it.getSpanEnd(spans[0])).toString() })

        spans[0].onClick(text)
        val page = shadowOf(splash).nextStartedActivity
        assertEquals(CommonWebViewActivity::class.java.name, page.component?.className)
        assertEquals("用户协议", page.getStringExtra("title"))
        assertEquals("https://advert.app.example/web/pages/camera/polices?appKey=fmyj", page.getStringExtra("url"))
        spans[1].onClick(text)
        assertEquals("隐私政策", shadowOf(splash).nextStartedActivity.getStringExtra("title"))
    }

    @Test
    fun hotStartClosesAfterTheSplashAdCallback() {
        SpUtil.getSp().edit().putBoolean("show_agreement", true).commit()
        val splash = Robolectric.buildActivity(SplashAdActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertTrue(splash.isFinishing)
        assertEquals(listOf("splashPage:"), StatsConfig.events)
    }

    @Test
    fun hotStartReportsNoEventsForVip() {
        AppUtils.setVipForTest(true)
        try {
            Robolectric.buildActivity(SplashAdActivity::class.java).setup()
            ShadowLooper.idleMainLooper()
            assertEquals(emptyList<String>(), StatsConfig.events)
        } finally {
            AppUtils.setVipForTest(false)
        }
    }

    @Test
    fun hotStartAsksForTheAgreementFirst() {
        val splash = Robolectric.buildActivity(SplashAdActivity::class.java).setup().get()
        val agreement = dialog(splash, "AgreementDialog")!!
        assertFalse(splash.isFinishing)
        click(agreement, 2131230856)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun returningAfterMoreThan20sOpensTheHotSplash() {
        val activity = Robolectric.buildActivity(LoopActivity::class.java).setup().get()
        val tracker = BaseApplication.LifecycleTracker()
        tracker.onActivityStarted(activity)
        tracker.onActivityStopped(activity)
        tracker.lastStopTime -= 10_000
        tracker.onActivityStarted(activity)
        assertNull(shadowOf(activity).nextStartedActivity)

        tracker.onActivityStopped(activity)
        tracker.lastStopTime -= 21_000
        tracker.onActivityStarted(activity)
        val hot = shadowOf(activity).nextStartedActivity
        assertEquals(SplashAdActivity::class.java.name, hot.component?.className)
        assertTrue(hot.getBooleanExtra("isHotStart", false))
    }

    @Test
    fun theServiceRunsInTheForegroundAndStops3sLater() {
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        val started = shadowOf(app).nextStartedService
        assertEquals(FmxjService::class.java.name, started.component?.className)
        assertNull(shadowOf(app).nextStoppedService)
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)
        assertEquals(FmxjService::class.java.name, shadowOf(app).nextStoppedService.component?.className)

        val service = Robolectric.buildService(FmxjService::class.java).create().get()
        assertNotNull(shadowOf(service).lastForegroundNotification)
    }

    @Test
    fun deviceIdsAreHandedToAnalyticsOnce() {
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        app.initDeviceIds()
        assertTrue(StatsConfig.enabled)
        assertEquals(deviceid.DeviceIdUtil.getAndroidID(app), StatsConfig.androidId)
    }

    @Test
    fun tabBarSwitchesPages() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val pager = main.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)
        main.findViewById<TextView>(R.id.tabMine).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(2, pager.currentItem)
        assertTrue(main.findViewById<TextView>(R.id.tabMine).isSelected)
        assertFalse(main.findViewById<TextView>(R.id.tabHome).isSelected)
    }
}
