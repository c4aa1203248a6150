/*
 * Shows one of six skill pages, chosen by the index extra, by taking the background, title and tip
 * at that index from three parallel lists. It pads the image view by the system bar insets, closes
 * when the back icon is tapped, and loads a banner ad into the container.
 */
package com.ralvera.fmyj.home

import ads.AdHelper
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.ralvera.fmyj.R
import com.ralvera.fmyj.databinding.ActivitySkillDetailBinding
import com.ralvera.fmyj.base.BaseActivity
import by.kirich1409.viewbindingdelegate.viewBinding

class SkillDetailActivity : BaseActivity(R.layout.activity_skill_detail) {

    private val binding: ActivitySkillDetailBinding by viewBinding {
        ActivitySkillDetailBinding.bind(it.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }
    private var currentIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // The insets go to the view with id image, not to the root, so only that view is padded.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.image)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
        // Must be 0..5; any other value makes the list lookups below throw
        // IndexOutOfBoundsException.
        currentIndex = intent.getIntExtra("index", 0)

        // bgs, title and tips are kept in the same order, so entry i of each list belongs to the
        // same skill.
        val bgs = arrayListOf(
            R.drawable.skill_1,
            R.drawable.skill_2,
            R.drawable.skill_3,
            R.drawable.skill_4,
            R.drawable.skill_5,
            R.drawable.skill_6
        )
        val title = arrayListOf(
            R.string.title_skill_1,
            R.string.title_skill_2,
            R.string.title_skill_3,
            R.string.title_skill_4,
            R.string.title_skill_5,
            R.string.title_skill_6
        )
        val tips = arrayListOf(
            R.string.tips_skill_1,
            R.string.tips_skill_2,
            R.string.tips_skill_3,
            R.string.tips_skill_4,
            R.string.tips_skill_5,
            R.string.tips_skill_6
        )

        // For example, index 2 gives skill_3, title_skill_3 and tips_skill_3.
        binding.ivBg.setBackgroundResource(bgs[currentIndex])
        binding.tvTitle.text = getString(title[currentIndex])
        binding.tvTips.text = getString(tips[currentIndex])

        AdHelper.showBanner(binding.container)
    }
}
