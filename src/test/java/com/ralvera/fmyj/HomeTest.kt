/*
 * Drives the home tab of MainActivity under Robolectric. It checks where each banner, frame, tag
 * and toolbar tap leads: which activity starts and with which "index" extra, and how the hb_mask
 * view and the permission requests behave around it. The helpers build the screen with chosen
 * permissions already granted and tap rows after scrolling and idling the main looper. They answer
 * the permission screen by feeding a result intent back to the activity. Each flow runs in the
 * order the app needs: tap, dialog OK where shown, one answer per pending request, then read the
 * next started activity.
 */
package com.ralvera.fmyj

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ralvera.fmyj.home.BannerActivity
import com.ralvera.fmyj.home.PhotoActivity
import com.ralvera.fmyj.home.PictureActivity
import com.ralvera.fmyj.home.adapter.PictureAdapter
import com.ralvera.fmyj.main.fragment.HomeFragment
import com.ralvera.fmyj.view.sticker.StickerView
import com.luck.picture.lib.utils.DoubleUtils
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import sticker.DrawableSticker
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    /**
     * Used both to grant the camera up front and to compare against what the screen asks for.
     */
    private val camera = arrayOf(Manifest.permission.CAMERA)
    /**
     * The action of the intent that a runtime permission request starts; answer checks it first,
     * so an unexpected started activity fails there.
     */
    private val REQUEST = "android.content.pm.action.REQUEST_PERMISSIONS"

    /** PictureSelector's double-tap guard is a static time that outlives each test's clock. */
    @Before
    fun clearTheGalleryTapGuard() {
        // The field is static, so setLong takes a null receiver. A last-click time far in the past
        // makes the first gallery tap of each test count as a fresh tap.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -1_000_000L)
    }

    /**
     * Grants before the activity is built so permission checks during setup already see them.
     * Idling runs work posted during setup, and single() fails on zero or several HomeFragments.
     */
    private fun home(vararg granted: String): Pair<MainActivity, HomeFragment> {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*granted)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        return main to main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
    }

    /**
     * RecyclerView binds holders only for laid-out positions, so scrolling and idling come first;
     * otherwise findViewHolderForAdapterPosition returns null and !! throws.
     */
    private fun tap(list: RecyclerView, position: Int) {
        list.scrollToPosition(position)
        ShadowLooper.idleMainLooper()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Swipes the looping banner to [index] (adapter position index + 1) and taps that page. */
    private fun tapBanner(home: HomeFragment, index: Int) {
        val pager = home.requireView().findViewById<Banner<*, *>>(R.id.banner).viewPager2
        pager.setCurrentItem(index + 1, false)
        // Child 0 of a ViewPager2 is its inner RecyclerView, so a banner page is tapped like any
        // list row; index 2 is adapter position 3.
        tap(pager.getChildAt(0) as RecyclerView, index + 1)
    }

    private fun click(home: HomeFragment, id: Int) {
        home.requireView().findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    /** The DialogX MessageDialog's OK button, as the user taps it. */
    private fun dialogOk(main: MainActivity) {
        // DialogX puts its layout on the activity window, not in the fragment's view, so the
        // button is found from the decor view.
        main.window.decorView.findViewById<View>(com.kongzue.dialogx.R.id.btn_selectPositive).performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * VISIBLE in these tests while a permission request is pending, GONE once it is answered.
     */
    private fun mask(home: HomeFragment) = home.requireView().findViewById<View>(R.id.hb_mask).visibility

    /** Answers the pending permission request as the system's permission screen does, refusing [refused]. */
    private fun answer(main: MainActivity, granted: Boolean, vararg refused: String) {
        // nextStartedActivity consumes the request, so later assertStarted calls see only what
        // starts after it.
        val request = shadowOf(main).nextStartedActivity
        assertEquals(REQUEST, request.action)
        val names = shadowOf(main).lastRequestedPermission.requestedPermissions
        // With granted false nothing is given; otherwise every name except the refused ones, e.g.
        // [READ, WRITE] refusing WRITE gives [READ] and results [GRANTED, DENIED].
        val given = names.filter { granted && it !in refused }.toTypedArray()
        // Granted on the application first so later permission checks agree with the result
        // delivered below.
        shadowOf(main.application).grantPermissions(*given)
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) {
                if (names[it] in given) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
            }))
        ShadowLooper.idleMainLooper()
    }

    private fun assertStarted(main: MainActivity, screen: Class<*>, index: Int): Intent {
        val started = shadowOf(main).nextStartedActivity
        assertEquals(screen.name, started.component?.className)
        assertEquals(index, started.getIntExtra("index", -1))
        return started
    }

    @Test
    fun bannerTapWithCameraOpensTheBannerScreenAtItsIndex() {
        // Camera already granted, so no request starts and the tap opens BannerActivity directly.
        val (main, home) = home(*camera)
        tapBanner(home, 2)
        assertStarted(main, BannerActivity::class.java, 2)
    }

    @Test
    fun bannerTapWithoutCameraShowsTheMaskAndAsks() {
        val (main, home) = home()
        // No camera yet: the mask shows and the request asks for exactly the camera.
        tapBanner(home, 1)
        assertEquals(View.VISIBLE, mask(home))
        assertEquals(camera.toList(), shadowOf(main).lastRequestedPermission.requestedPermissions.toList())

        answer(main, true)
        assertStarted(main, BannerActivity::class.java, 1)
        assertEquals(View.GONE, mask(home))
    }

    @Test
    fun frameTapOpensThePhotoScreenAtItsPosition() {
        val (main, home) = home(*camera)
        // Frame row 3 opens PhotoActivity with the same index, without a banner-style offset.
        tap(home.requireView().findViewById(R.id.rv_home_grid_head), 3)
        assertStarted(main, PhotoActivity::class.java, 3)
    }

    /** The gallery's answer goes through PictureSelector's own result handling, not a hand-made callback. */
    @Test
    fun tagThenAlbumPickOpensThePictureScreenWithPathAndTag() {
        val (main, home) = home()
        // Picking tag row 7 first means the later pick carries index 7 into PictureActivity.
        tap(home.requireView().findViewById(R.id.rv_home_grid_tag), 7)
        click(home, R.id.hb_album)
        dialogOk(main)
        assertEquals(View.VISIBLE, mask(home))
        answer(main, true)
        answer(main, true) // PictureSelector's own READ_MEDIA_IMAGES request on SDK 33+

        // A real MediaStore row and a 4x4 PNG at its _data path let PictureSelector resolve the
        // picked uri to a file path.
        val uri = main.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            ContentValues().apply { put(MediaStore.Images.Media.DISPLAY_NAME, "a.png"); put(MediaStore.Images.Media.MIME_TYPE, "image/png") })!!
        val path = main.contentResolver.query(uri, arrayOf("_data"), null, null, null)!!.use { it.moveToFirst(); it.getString(0) }
        File(path).apply { parentFile!!.mkdirs() }.outputStream().use {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // The gallery result is sent to the pick intent that actually started, so it goes through
        // the picker's own result handling.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivity, Activity.RESULT_OK, Intent().setData(uri))
        ShadowLooper.idleMainLooper()

        assertEquals(path, assertStarted(main, PictureActivity::class.java, 7).getStringExtra("path"))
        assertEquals(View.GONE, mask(home))
    }

    @Test
    fun aRecreatedViewListsEachFrameAndTagOnceAndAddsNoBannerObserver() {
        val (main, home) = home()
        // Counted before the detach so the recreated view can be compared with the first one.
        val observers = (home.lifecycle as LifecycleRegistry).observerCount
        main.supportFragmentManager.beginTransaction().detach(home).commitNow()
        ShadowLooper.idleMainLooper()
        main.supportFragmentManager.beginTransaction().attach(home).commitNow()

        // 11 frames and 48 tags show the adapters are not filled a second time when the view is
        // rebuilt.
        assertEquals(11, home.requireView().findViewById<RecyclerView>(R.id.rv_home_grid_head).adapter!!.itemCount)
        assertEquals(48, home.requireView().findViewById<RecyclerView>(R.id.rv_home_grid_tag).adapter!!.itemCount)
        assertEquals(observers, (home.lifecycle as LifecycleRegistry).observerCount)
    }

    @Test
    fun readAccessAloneOpensTheGallery() {
        val (main, home) = home()
        click(home, R.id.hb_album)
        dialogOk(main)
        // WRITE_EXTERNAL_STORAGE is refused here, yet the gallery still opens, so read access is
        // enough.
        answer(main, true, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        answer(main, true) // PictureSelector's own READ_MEDIA_IMAGES request on SDK 33+

        assertEquals(Intent.ACTION_PICK, shadowOf(main).nextStartedActivity.action)
        assertEquals(View.GONE, mask(home))
    }

    @Test
    fun afterACameraDenialTheNextRequestShowsTheToastInsteadOfTheMask() {
        val (main, home) = home()
        tapBanner(home, 0)
        // A denial starts nothing and hides the mask.
        answer(main, false)
        assertEquals(View.GONE, mask(home))
        assertNull(shadowOf(main).nextStartedActivity)

        click(home, R.id.hb_photogragh)
        // After a denial the next request shows this toast instead of the mask, yet still asks;
        // granting then opens the photo screen at index 0.
        assertEquals("请到设置页面打开对应权限", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, mask(home))
        answer(main, true)
        assertStarted(main, PhotoActivity::class.java, 0)
    }

    @Test
    fun aDeniedStorageRequestOpensNoGalleryAndLaterShowsTheToast() {
        val (main, home) = home()
        click(home, R.id.hb_album)
        dialogOk(main)
        answer(main, false)
        assertEquals(View.GONE, mask(home))
        // No picker fragment was added after the denial.
        assertEquals(listOf(home), main.supportFragmentManager.fragments)
        assertNull(shadowOf(main).nextStartedActivity)

        // Two seconds of looper time let the first dialog close; without it dialogOk below could
        // press the stale dialog's button.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS) // the first dialog closes
        assertNull(main.window.decorView.findViewById(com.kongzue.dialogx.R.id.btn_selectPositive))
        click(home, R.id.hb_album)
        dialogOk(main)
        assertEquals("请到设置页面打开对应权限", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, mask(home))
        // Even with the toast, a new permission request is started.
        assertEquals(REQUEST, shadowOf(main).nextStartedActivity.action)
    }

    @Test
    fun theBannerScreenShowsTheTitleForItsIndexAndHidesTheAd() {
        // Built straight from an intent, so it needs no tap or permission.
        val banner = Robolectric.buildActivity(BannerActivity::class.java, Intent().putExtra("index", 2)).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals("瑞雪纷飞", banner.findViewById<TextView>(R.id.tv_title).text)
        // The ad container stays gone on this screen.
        assertEquals(View.GONE, banner.findViewById<View>(R.id.layout_contain).visibility)
    }

    /** Under Robolectric the camera engine never starts, so takePicture returns no result and back stays blocked. */
    @Test
    fun backIsBlockedInTheBannerScreenWhileACaptureIsPending() {
        val idle = Robolectric.buildActivity(BannerActivity::class.java).setup().get()
        // With no capture pending, back finishes the screen.
        idle.onBackPressed()
        assertTrue(idle.isFinishing)

        val banner = Robolectric.buildActivity(BannerActivity::class.java).setup().get()
        banner.findViewById<View>(R.id.iv_take).performClick()
        ShadowLooper.idleMainLooper()
        banner.onBackPressed()
        assertFalse(banner.isFinishing)
    }

    @Test
    fun thePhotoPagerStartsAtItsIndex() {
        val photo = Robolectric.buildActivity(PhotoActivity::class.java, Intent().putExtra("index", 6)).setup().get()
        // The pager's current item equals the index with no offset, unlike the looping banner.
        assertEquals(6, photo.findViewById<ViewPager2>(R.id.view_pager).currentItem)
    }

    @Test
    fun aStickerTapSelectsItAloneAndSwapsTheSticker() {
        val intent = Intent().putExtra("path", "/sdcard/a.png").putExtra("index", 2)
        val picture = Robolectric.buildActivity(PictureActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val list = picture.findViewById<RecyclerView>(R.id.recycler_view)
        val stickerView = picture.findViewById<StickerView>(R.id.sticker_view)
        // Drawables are compared by constantState because each getDrawable call returns a new
        // Drawable that shares that state.
        fun shown() = (stickerView.stickers.single() as DrawableSticker).drawable!!.constantState
        // Index 2 shows stick_3, and tapping row 5 shows stick_6: the sticker number is the index
        // plus one.
        assertSame(picture.resources.getDrawable(R.drawable.stick_3).constantState, shown())

        tap(list, 5)
        val data = (list.adapter as PictureAdapter).data
        // Exactly one row is selected after the tap, the tapped one.
        assertEquals(listOf(5), data.indices.filter { data[it].select })
        assertSame(picture.resources.getDrawable(R.drawable.stick_6).constantState, shown())
    }
}
