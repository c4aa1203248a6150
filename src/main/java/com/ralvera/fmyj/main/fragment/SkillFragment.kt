/*
 * Shows a skill screen with eight tabs and previous/next joke buttons, then requests an inner ad.
 * Once the view exists, onViewCreated pads the root for the system bars and gives each tab a
 * listener holding this fragment and its index from 0 to 7. Both joke buttons share one index
 * holder and one list of twenty string resources.
 */
package com.ralvera.fmyj.main.fragment

import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

import ads.AdHelper
import app.camera.HomeValueAction
import app.home.binding.SkillJokeClickListener
import app.home.binding.SkillTabClickListener
import by.kirich1409.viewbindingdelegate.viewBinding

import com.ralvera.fmyj.R
import com.ralvera.fmyj.databinding.FragmentSkillBinding

import kotlin.jvm.internal.Ref

/**
 * Passing the layout ID to the Fragment constructor lets Fragment inflate it, so no onCreateView
 * override is needed.
 */
class SkillFragment: Fragment(R.layout.fragment_skill) {

    /**
     * The delegate binds to the fragment's view, so it is only usable while that view exists.
     */
    val viewBinding: FragmentSkillBinding by viewBinding(FragmentSkillBinding::bind)

    @JvmField
    var type = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The insets are returned rather than consumed, so child views still receive them.
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        viewBinding.skillItem0.setOnClickListener(SkillTabClickListener(this, 0))
        viewBinding.skillItem1.setOnClickListener(SkillTabClickListener(this, 1))
        viewBinding.skillItem2.setOnClickListener(SkillTabClickListener(this, 2))
        viewBinding.skillItem3.setOnClickListener(SkillTabClickListener(this, 3))
        viewBinding.skillItem4.setOnClickListener(SkillTabClickListener(this, 4))
        viewBinding.skillItem5.setOnClickListener(SkillTabClickListener(this, 5))
        viewBinding.skillItem6.setOnClickListener(SkillTabClickListener(this, 6))
        viewBinding.skillItem7.setOnClickListener(SkillTabClickListener(this, 7))

        // Shared between both joke buttons so they step through the same list
        val jokes = Ref.ObjectRef<List<Int>>()
        jokes.element = listOf(R.string.home_v_o, R.string.home_v_a, R.string.home_v_q,
            R.string.home_v_r, R.string.home_v_s, R.string.home_v_t,R.string.home_v_u,
            R.string.home_v_v, R.string.home_v_w, R.string.home_v_b, R.string.home_v_c,
            R.string.home_v_d, R.string.home_v_e,R.string.home_v_f, R.string.home_v_g,
            R.string.home_v_h, R.string.home_v_i, R.string.home_v_j, R.string.home_v_k,
            R.string.home_v_m)
        // This starts at 0, the first joke. Both listeners hold this same Ref, so a change made by
        // one is seen by the other.
        val jokeIdx = Ref.IntRef()

        viewBinding.jokeButtonPrev.setOnClickListener(SkillJokeClickListener(jokeIdx, this, jokes))

        // The same arguments in a different order select another constructor overload from the
        // previous button's.
        viewBinding.jokeButtonNext.setOnClickListener(SkillJokeClickListener(jokeIdx,  jokes, this))
        // This runs on every view creation, so recreating the view requests the ad again.
        AdHelper.showInnerAd(viewBinding.innerAdLayout, "dn_info", true, HomeValueAction(2, this))

    }

    override fun onHiddenChanged(hidden: Boolean) {
        Log.e("---------------->", "----------->hidden=${hidden}")
    }
}
