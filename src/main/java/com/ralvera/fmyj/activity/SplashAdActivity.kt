/*
 * Runs the entry screen: it reports analytics events for non-VIP users, then either shows a splash
 * ad at once or first asks the user to accept an agreement. Accepting the agreement leads to the
 * ad, declining finishes the activity, and the ad's completion callback also finishes it.
 */
package com.ralvera.fmyj.activity

import ads.AdHelper
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.ViewModelProvider
import com.ralvera.fmyj.R
import com.ralvera.fmyj.dialog.AgreementDialog
import com.ralvera.fmyj.base.BaseActivity
import com.velvivel.ctl.common.viewmodel.MainViewModel
import utils.AppUtils
import utils.sp

/**
 * Passes 0 to the base class; the layout is set later, in onCreate, with setContentView.
 */
class SplashAdActivity : BaseActivity(0) {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Time in milliseconds passed to AdHelper.showSplash.
     */
    private val splashDelay = 6000L
    lateinit var mainViewModel: MainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_splash)
        mainViewModel = ViewModelProvider(this)[MainViewModel::class.java]

        if (!AppUtils.isVip()) {
            mainViewModel.reportEvent(this, "splashPage")
        }
        // The stored show_agreement flag defaults to false, so a run with no stored value takes
        // the dialog branch.
        if (sp.getBoolean("show_agreement", false)) {
            showSplashAd()
        } else {
            if (!AppUtils.isVip()) {
                mainViewModel.reportEvent(this, "showAgreement")
            }
            AgreementDialog.show(
                supportFragmentManager,
                {
                    showSplashAd()
                },
                {
                    finish()
                }
            )
        }
    }

    fun showSplashAd() {
        // R.id.container must be a ViewGroup, otherwise the cast to it throws.
        AdHelper.showSplash(
            splashDelay, findViewById(R.id.container)
        ) {
            finish()
        }
    }
}
