package com.ralvera.fmyj

import android.os.Bundle
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ralvera.fmyj.base.BaseActivity
import com.ralvera.fmyj.databinding.ActivityMainBinding
import com.ralvera.fmyj.main.fragment.HomeFragment
import com.ralvera.fmyj.main.fragment.MineFragment
import com.ralvera.fmyj.main.fragment.SkillFragment
import com.ralvera.fmyj.main.fragment.adapter.MainViewPagerAdapter

/**
 * The Home, Skill and Mine tabs in a pager, switched by the bottom bar.
 */
class MainActivity : BaseActivity(R.layout.activity_main) {

    private val binding: ActivityMainBinding by viewBinding {
        ActivityMainBinding.bind(it.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tabs = listOf(binding.tabHome, binding.tabSkill, binding.tabMine)
        binding.viewPager.adapter =
            MainViewPagerAdapter(this, arrayListOf(HomeFragment(), SkillFragment(), MineFragment()))
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                tabs.forEachIndexed { index, tab -> tab.isSelected = index == position }
            }
        })
        tabs.forEachIndexed { index, tab ->
            tab.setOnClickListener { binding.viewPager.currentItem = index }
        }
    }
}
