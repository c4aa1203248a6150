/*
 * Checks the Skill and Mine tabs of MainActivity, and the screens they open, under Robolectric.
 * tab() builds a fresh MainActivity per call and moves its ViewPager2 to the wanted page. click()
 * taps a view, idles the main looper and returns the next activity the application recorded, or
 * null. StatsConfig.events is a shared list in an object, cleared before each test so the Mine
 * test sees only its own events. The remaining tests build the web, about, settings and demo
 * activities directly from intents.
 */
package com.ralvera.fmyj

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.ralvera.fmyj.activity.AboutUsActivity
import com.ralvera.fmyj.activity.SettingActivity
import com.ralvera.fmyj.home.SkillDetailActivity
import com.ralvera.fmyj.main.fragment.MineFragment
import com.ralvera.fmyj.main.fragment.SkillFragment
import com.ralvera.fmyj.ui.demo.CalendarActivity
import com.ralvera.fmyj.ui.demo.FailureActivity
import com.ralvera.fmyj.ui.demo.LoopActivity
import com.ralvera.fmyj.ui.demo.TimestampActivity
import com.velvivel.ctl.common.ui.CommonWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stats.StatsConfig
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SkillMineScreensTest {

    @Before
    fun clearEvents() {
        // The list lives in an object, so without this it keeps events from earlier tests in the
        // same JVM.
        StatsConfig.events.clear()
    }

    /** The tab at [index] of the main screen's pager, as the bottom bar shows it. */
    private fun <T : Fragment> tab(index: Int, type: Class<T>): T {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<ViewPager2>(R.id.viewPager).currentItem = index
        // Idling lets ViewPager2 create the page's fragment before it is looked up; single() fails
        // if none or several match.
        ShadowLooper.idleMainLooper()
        return main.supportFragmentManager.fragments.filterIsInstance(type).single()
    }

    private fun click(view: View): Intent? {
        view.performClick()
        ShadowLooper.idleMainLooper()
        // Read from the application's shadow, so a start made by either the activity or the
        // fragment is seen; each read consumes it.
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    @Test
    fun skillTabsSwitchTheContent() {
        val skill = tab(1, SkillFragment::class.java).viewBinding
        // skillItem1 shows the second tab's content and skillItem0 brings back the first.
        click(skill.skillItem1)
        assertEquals(View.GONE, skill.firstTabContent.visibility)
        assertEquals(View.VISIBLE, skill.secondTabContent.visibility)
        click(skill.skillItem0)
        assertEquals(View.VISIBLE, skill.firstTabContent.visibility)
        assertEquals(View.GONE, skill.secondTabContent.visibility)
    }

    @Test
    fun skillItemOpensTheDetailAtItsIndex() {
        val skill = tab(1, SkillFragment::class.java).viewBinding
        // Item numbers and indexes differ: skillItem7 gives index 5 and skillItem4 gives index 2.
        assertEquals(5, click(skill.skillItem7)!!.getIntExtra("index", -1))
        val opened = click(skill.skillItem4)!!
        assertEquals(SkillDetailActivity::class.java.name, opened.component?.className)
        assertEquals(2, opened.getIntExtra("index", -1))

        val detail = Robolectric.buildActivity(SkillDetailActivity::class.java, opened).setup().get()
        // The detail screen built from that intent shows title_skill_3 for index 2, one above the
        // index.
        assertEquals(detail.getString(R.string.title_skill_3), detail.findViewById<TextView>(R.id.tv_title).text)
        assertEquals(detail.getString(R.string.tips_skill_3), detail.findViewById<TextView>(R.id.tv_tips).text)
    }

    @Test
    fun jokesStepBothWaysAndStopAtEachEnd() {
        val fragment = tab(1, SkillFragment::class.java)
        val skill = fragment.viewBinding
        // The jokes are on the second tab, so it is shown first.
        click(skill.skillItem1)
        click(skill.jokeButtonNext)
        assertEquals(fragment.getString(R.string.home_v_a), skill.tvJoke.text)
        assertEquals(View.VISIBLE, skill.ivPrevious.visibility)
        click(skill.jokeButtonPrev)
        assertEquals(fragment.getString(R.string.home_v_o), skill.tvJoke.text)
        // At the first joke the previous arrow is INVISIBLE and another Prev leaves the text
        // unchanged.
        assertEquals(View.INVISIBLE, skill.ivPrevious.visibility)
        click(skill.jokeButtonPrev)
        assertEquals(fragment.getString(R.string.home_v_o), skill.tvJoke.text)

        // Twenty taps at least reach the last joke, so the next arrow must be hidden there; one
        // Prev shows it again.
        repeat(20) { click(skill.jokeButtonNext) }
        assertEquals(fragment.getString(R.string.home_v_m), skill.tvJoke.text)
        assertEquals(View.INVISIBLE, skill.ivNext.visibility)
        click(skill.jokeButtonPrev)
        assertEquals(View.VISIBLE, skill.ivNext.visibility)
    }

    @Test
    fun innerAdCallbackClearsTheContainerBackground() {
        // AdHelper.showInnerAd posts its callback on the main looper and tab() idles it, so the
        // callback has already run and cleared the background.
        assertNull(tab(1, SkillFragment::class.java).viewBinding.flContainer.background)
    }

    @Test
    fun eachMineRowOpensItsPage() {
        val mine = tab(2, MineFragment::class.java).requireView()
        assertEquals("qq:123456789", mine.findViewById<TextView>(R.id.mine_tvnumber).text)

        // The agreement and privacy rows open CommonWebViewActivity with title and url extras; the
        // customer row opens AboutUsActivity.
        val agreement = click(mine.findViewById(R.id.mine_cl_backup))!!
        assertEquals(CommonWebViewActivity::class.java.name, agreement.component?.className)
        assertEquals("用户协议", agreement.getStringExtra("title"))
        assertEquals("https://advert.app.example/web/pages/camera/polices?appKey=fmyj", agreement.getStringExtra("url"))
        val privacy = click(mine.findViewById(R.id.mine_cl_binding))!!
        assertEquals(CommonWebViewActivity::class.java.name, privacy.component?.className)
        assertEquals("隐私政策", privacy.getStringExtra("title"))
        assertEquals("https://advert.app.example/web/pages/camera/privacy?appKey=fmyj", privacy.getStringExtra("url"))
        assertEquals(AboutUsActivity::class.java.name,
            click(mine.findViewById(R.id.mine_cl_customer))?.component?.className)
        // onEvent stores "event:value", so the trailing colon means an empty value; order follows
        // the clicks.
        assertEquals(listOf("userAgreementClick:", "privacyClick:"), StatsConfig.events)
    }

    private fun webPage(showTitle: Boolean): CommonWebViewActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity::class.java)
            .putExtra("title", "用户协议").putExtra("url", "about:blank").putExtra("showTitle", showTitle)
        return Robolectric.buildActivity(CommonWebViewActivity::class.java, intent).setup().get()
    }

    @Test
    fun webPageShowsThePageTitleOnlyWhenAsked() {
        val page = webPage(true)
        val web = page.findViewById<WebView>(R.id.web_view)
        assertEquals("about:blank", shadowOf(web).lastLoadedUrl)
        // The clients are called by hand: page start shows the bar, progress 60 sets it, the title
        // goes to tvTitle, and page finish hides the bar.
        web.webViewClient.onPageStarted(web, "about:blank", null)
        assertEquals(View.VISIBLE, page.binding!!.progressBar.visibility)
        shadowOf(web).webChromeClient.onProgressChanged(web, 60)
        assertEquals(60f, page.binding!!.progressBar.progress, 0f)
        shadowOf(web).webChromeClient.onReceivedTitle(web, "Blank")
        web.webViewClient.onPageFinished(web, "about:blank")
        assertEquals("Blank", page.binding!!.tvTitle.text)
        assertEquals(View.GONE, page.binding!!.progressBar.visibility)

        val plain = webPage(false)
        val plainWeb = plain.findViewById<WebView>(R.id.web_view)
        shadowOf(plainWeb).webChromeClient.onReceivedTitle(plainWeb, "Blank")
        // With showTitle false the received page title is ignored and the extra's title stays.
        assertEquals("用户协议", plain.binding!!.tvTitle.text)
    }

    @Test
    fun aboutShowsTheVersion() {
        val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        assertEquals("版本V1.0.0", about.findViewById<TextView>(R.id.tv_version).text)
    }

    @Test
    fun settingsShowsTheCacheSize() {
        val app = RuntimeEnvironment.getApplication()
        // One MiB each in cacheDir and, when present, externalCacheDir; listOfNotNull drops the
        // missing one, so the text is "2.00MB" or "1.00MB".
        val files = listOfNotNull(File(app.cacheDir, "a"), app.externalCacheDir?.let { File(it, "b") })
        files.forEach { it.writeBytes(ByteArray(1024 * 1024)) }
        try {
            val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
            val cache = settings.findViewById<TextView>(R.id.tv_cache)
            assertEquals("${files.size}.00MB", cache.text)
            cache.performClick()
            // Tapping the size clears the cache and shows a toast.
            assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast())
        } finally {
            // Removed even when an assertion fails, so later tests start with empty caches.
            files.forEach { it.delete() }
        }
    }

    @Test
    fun demoScreensOpenWithTheirLayouts() {
        mapOf(
            CalendarActivity::class.java to R.layout.activity_calendar,
            FailureActivity::class.java to R.layout.activity_failure,
            LoopActivity::class.java to R.layout.activity_loop,
            TimestampActivity::class.java to R.layout.activity_timestamp
        ).forEach { (type, layout) ->
            val demo: Activity = Robolectric.buildActivity(type).setup().get()
            // The first child of the content frame is the root inflated from the activity's
            // layout.
            val content = demo.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
            // sourceLayoutResId records which layout inflated the view; simpleName is the message,
            // so a failure names the screen.
            assertEquals(type.simpleName, layout, content.sourceLayoutResId)
        }
    }
}
