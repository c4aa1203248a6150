/*
 * Shows an about screen that pads its root view by the system bar insets, closes when the back
 * icon is tapped, and shows the installed app's version name, which it reads from the package
 * manager once in onCreate.
 */
package com.ralvera.fmyj.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.ralvera.fmyj.R
import com.ralvera.fmyj.databinding.ActivityAboutUsBinding
import com.ralvera.fmyj.base.BaseActivity
import by.kirich1409.viewbindingdelegate.viewBinding

class AboutUsActivity : BaseActivity(R.layout.activity_about_us) {

    /**
     * Binds to the first child of the activity's content frame, which is the root view inflated
     * from the layout.
     */
    private val binding: ActivityAboutUsBinding by viewBinding {
        ActivityAboutUsBinding.bind(it.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.root)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        binding.ivBack.setOnClickListener { finish() }
        // Flags 0 asks for no extra package data, since only versionName is read; it is shown
        // after the 版本V prefix.
        val packageInfo = application.packageManager.getPackageInfo(application.packageName, 0)
        binding.tvVersion.text = "版本V${packageInfo.versionName}"
    }
}
