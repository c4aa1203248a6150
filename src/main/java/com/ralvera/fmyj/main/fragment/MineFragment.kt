/*
 * Sets up the profile screen: it takes a MainViewModel scoped to the host activity, hands three
 * menu rows to MineMenuClickListener with codes 0, 1 and 2, fills the contact text, and loads an
 * ad into innerAdLayout.
 */
package com.ralvera.fmyj.main.fragment

import ads.AdHelper
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ralvera.fmyj.R
import com.ralvera.fmyj.databinding.FragmentMineBinding
import com.velvivel.ctl.common.viewmodel.MainViewModel
import app.home.binding.MineMenuClickListener

class MineFragment : Fragment(R.layout.fragment_mine) {

    private val viewBinding: FragmentMineBinding by viewBinding(FragmentMineBinding::bind)

    /**
     * Shared with the host activity because the provider is keyed on it; it stays null if the
     * fragment has no activity when onViewCreated runs.
     */
    @JvmField
    var viewModel: MainViewModel? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.activity?.let {
            viewModel = ViewModelProvider(it)[MainViewModel::class.java]
        }
        viewBinding.run {

            // Each listener receives this fragment and a code that tells the rows apart.
            mineClBackup.setOnClickListener(MineMenuClickListener(this@MineFragment, 0))
            mineClBinding.setOnClickListener(MineMenuClickListener(this@MineFragment, 1))
            mineTvnumber.text = "qq:123456789"
            mineClCustomer.setOnClickListener(MineMenuClickListener(this@MineFragment, 2))
        }

        AdHelper.load(viewBinding.innerAdLayout, "dn_info", true, null)
    }

    override fun onResume() {
        super.onResume()
        Log.e("------------>", "----------->onResume")
    }
}
