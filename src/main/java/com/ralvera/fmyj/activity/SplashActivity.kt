/*
 * Shows the splash screen, reports page and agreement events through MainViewModel, and opens
 * MainActivity after a two-second wait. If no acceptance is stored and AppEnv says one is needed,
 * an agreement dialog comes first. Declining it opens a confirm dialog. Either acceptance stores
 * the flag and starts the wait, while declining the confirm dialog closes the splash without
 * opening the main screen.
 */
package com.ralvera.fmyj.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.ralvera.fmyj.MainActivity
import com.ralvera.fmyj.R
import com.ralvera.fmyj.dialog.AgreementConfirmDialog
import com.ralvera.fmyj.dialog.AgreementDialog
import com.velvivel.ctl.common.viewmodel.MainViewModel
import env.AppEnv
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import storage.SpUtil

class SplashActivity : AppCompatActivity() {

    // 延时2秒启动主界面
    private fun startMainAfterDelay() {
        // Tied to this activity: the wait is cancelled if the splash is destroyed first, and the
        // splash closes once the main screen is started.
        lifecycleScope.launch {
            delay(2000)
            startActivity(Intent(this@SplashActivity, MainActivity::class.java))
            finish()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        setContentView(R.layout.activity_splash)

        val viewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        viewModel.reportEvent(this, "splashPage", "")

        // The flag is true once the user has accepted and defaults to false when never written, so
        // a first launch always reaches the needsAgreement check.
        val showAgreement = SpUtil.getSp().getBoolean("show_agreement", false)
        if (!showAgreement && AppEnv.needsAgreement(this)) {
            viewModel.reportEvent(this, "showAgreement", "")
            // The first callback handles acceptance and the second handles refusal, judging by the
            // events each one reports.
            AgreementDialog.show(supportFragmentManager, {
                viewModel.reportEvent(this, "agreeAgreement", "")
                // The flag is saved before navigating so the next launch skips both dialogs.
                SpUtil.getSp().edit {
                    putBoolean("show_agreement", true)
                }
                startMainAfterDelay()
            }, {
                viewModel.reportEvent(this,"disagreeAgreement","")
                AgreementConfirmDialog.show(supportFragmentManager,
                    {
                        viewModel.reportEvent(this,"agreeAgreementConfirm","")
                        SpUtil.getSp().edit {
                            putBoolean("show_agreement", true)
                        }
                        startMainAfterDelay()
                    },
                    {
                        viewModel.reportEvent(this,"disagreeAgreementConfirm","")
                        // No flag is written here, so the agreement dialog appears again on the
                        // next launch.
                        finish()
                    })

            })
        }else{
            // 直接延时2秒跳转主界面
            startMainAfterDelay()
        }




    }
}
