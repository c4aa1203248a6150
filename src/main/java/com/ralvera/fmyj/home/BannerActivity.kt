/*
 * Shows one of three banner images with its title, chosen by the index extra, over a camera view
 * whose capture button times each picture. Back presses are ignored while a capture is pending. An
 * ad loads into a container, and that container is hidden when the ad callback fires.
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
import com.ralvera.fmyj.R
import com.ralvera.fmyj.databinding.ActivityBannerBinding
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.ralvera.fmyj.base.BaseActivity
import by.kirich1409.viewbindingdelegate.viewBinding

class BannerActivity : BaseActivity(R.layout.activity_banner) {

    /**
     * Kept in the same order as the titles list in onCreate; the index extra must be 0..2, or the
     * lookups throw IndexOutOfBoundsException.
     */
    private val imageResIds = arrayListOf(
        R.drawable.bn_1,
        R.drawable.bn_2,
        R.drawable.bn_3
    )
    private val binding: ActivityBannerBinding by viewBinding {
        ActivityBannerBinding.bind(it.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }
    private var currentIndex = 0
    private var title = ""
    /**
     * Set on each capture click from elapsedRealtime, which keeps counting during sleep and does
     * not change with the wall clock.
     */
    private var startTime = 0L
    private var count = 0
    private var blockBack = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Only navigation bar insets are used, so the content can sit under the status bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.main)) { v, insets ->
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            v.setPadding(navigationBars.left, navigationBars.top, navigationBars.right, navigationBars.bottom)
            insets
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
        currentIndex = intent.getIntExtra("index", 0)
        // For example, index 1 shows bn_2 here and the second title below.
        binding.ivBanner.setImageResource(imageResIds[currentIndex])
        val titles = arrayListOf(
            "盛世华诞",
            "请高气爽",
            "瑞雪纷飞"
        )
        binding.tvTitle.text = titles[currentIndex]
        binding.cameraView.setLifecycleOwner(this)
        binding.cameraView.addCameraListener(object : CameraListener() {
            override fun onPictureTaken(result: PictureResult) {
                super.onPictureTaken(result)
                val endTime = SystemClock.elapsedRealtime()
                // For example, a result that arrives 1500 ms after the click gives 1.5, so "1.5-"
                // is appended to title and count goes up by one.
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
        binding.ivTake.setOnClickListener {
            startTime = SystemClock.elapsedRealtime()
            // Back stays blocked until onPictureTaken or onCameraError runs.
            blockBack = true
            binding.cameraView.takePicture()
        }
        // Passes "dn_video" and false to AdHelper; the lambda hides layoutContain when AdHelper
        // invokes it.
        AdHelper.showAd(
            binding.layoutContain,
            "dn_video",
            false
        ) {
            binding.layoutContain.visibility = View.GONE
        }
    }

    /**
     * Ignores back presses while blockBack is set; the back icon still calls finish directly.
     */
    override fun onBackPressed() {
        if (blockBack) return
        super.onBackPressed()
    }
}
