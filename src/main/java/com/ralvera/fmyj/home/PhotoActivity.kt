/*
 * Pages through eleven photos in a ViewPager2, starting at the index extra and tracking the
 * selected page, over a camera view whose capture button times each picture. Back presses are
 * ignored while a capture is pending. An ad fills a container, and that container is hidden when
 * the ad callback fires.
 */
package com.ralvera.fmyj.home

import ads.AdHelper
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ralvera.fmyj.R
import com.ralvera.fmyj.databinding.ActivityPhotoBinding
import com.ralvera.fmyj.home.adapter.PhotoAdapter
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.ralvera.fmyj.base.BaseActivity
import by.kirich1409.viewbindingdelegate.viewBinding

class PhotoActivity : BaseActivity(R.layout.activity_photo) {

    /**
     * The adapter receives these in this order, so a page position is also an index into this
     * list.
     */
    private val imageResIds = arrayListOf(
        R.drawable.pic_1,
        R.drawable.pic_2,
        R.drawable.pic_3,
        R.drawable.pic_4,
        R.drawable.pic_5,
        R.drawable.pic_6,
        R.drawable.pic_7,
        R.drawable.pic_8,
        R.drawable.pic_9,
        R.drawable.pic_10,
        R.drawable.pic_11
    )
    private val binding: ActivityPhotoBinding by viewBinding {
        ActivityPhotoBinding.bind(it.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }
    /**
     * Starts from the index extra and then follows onPageSelected.
     */
    private var currentPosition = 0
    private var title = ""
    private var startTime = 0L
    private var count = 0
    private var blockBack = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.main)) { v, insets ->
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            v.setPadding(navigationBars.left, navigationBars.top, navigationBars.right, navigationBars.bottom)
            insets
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
        currentPosition = intent.getIntExtra("index", 0)
        // The items are filled in before the adapter is attached to the pager.
        val adapter = PhotoAdapter().apply {
            items.clear()
            items.addAll(imageResIds)
            notifyDataSetChanged()
        }
        binding.viewPager.apply {
            // Keeps one page on each side of the current page created.
            offscreenPageLimit = 1
            setAdapter(adapter)
            // Passing false jumps to the page without a scroll animation.
            setCurrentItem(currentPosition, false)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    currentPosition = position
                }
            })
        }
        // ViewPager2 holds its pages in a RecyclerView, which is its first child.
        val rv = binding.viewPager.getChildAt(0) as RecyclerView
        // The padding is 60 px, not dp, on each side; with clipToPadding turned off, the
        // neighbouring pages show in that space.
        rv.setPadding(60, 0, 60, 0)
        rv.clipToPadding = false
        binding.cameraView.setLifecycleOwner(this)
        binding.cameraView.addCameraListener(object : CameraListener() {
            override fun onPictureTaken(result: PictureResult) {
                super.onPictureTaken(result)
                val endTime = SystemClock.elapsedRealtime()
                val duration = endTime - startTime
                // 将毫秒转换为秒
                val seconds = duration / 1000.0
                count++
                title += "$seconds-"
                blockBack = false
            }

            override fun onCameraError(exception: CameraException) {
                super.onCameraError(exception)
                // A failed capture brings no picture, so it clears the block too.
                blockBack = false
            }
        })
        // startTime is taken before takePicture, so the measured duration covers the whole
        // capture.
        binding.ivTake.setOnClickListener {
            startTime = SystemClock.elapsedRealtime()
            // Back stays blocked until onPictureTaken or onCameraError runs.
            blockBack = true
            binding.cameraView.takePicture()
        }
        // The lambda hides layoutContain when AdHelper invokes it.
        AdHelper.showAd(
            binding.layoutContain,
            "dn_video",
            false
        ) {
            binding.layoutContain.visibility = View.GONE
        }
    }

    /**
     * Ignores back presses while blockBack is true; finish from the back icon is not affected.
     */
    override fun onBackPressed() {
        if (blockBack) return
        super.onBackPressed()
    }
}
