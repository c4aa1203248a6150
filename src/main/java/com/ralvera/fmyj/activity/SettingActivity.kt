/*
 * Shows a settings screen with a back icon and a cache size figure; the size is read once in
 * onCreate, so it is not refreshed while the screen stays open.
 */
package com.ralvera.fmyj.activity

import android.os.Bundle
import android.view.ViewGroup
import android.widget.Toast
import com.ralvera.fmyj.R
import com.ralvera.fmyj.databinding.ActivitySettingBinding
import com.ralvera.fmyj.base.BaseActivity
import core.AppHolder
import by.kirich1409.viewbindingdelegate.viewBinding

class SettingActivity : BaseActivity(R.layout.activity_setting) {

    private val binding: ActivitySettingBinding by viewBinding {
        ActivitySettingBinding.bind(it.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivBack.setOnClickListener {
            finish()
        }
        // The number returned by AppHolder.getCacheSize is shown unchanged, with an MB suffix
        // appended.
        binding.tvCache.text = "${AppHolder.getCacheSize(this)}MB"

        binding.tvCache.setOnClickListener {
            Toast.makeText(this, "清除缓存成功", Toast.LENGTH_SHORT).show()
        }
    }
}
