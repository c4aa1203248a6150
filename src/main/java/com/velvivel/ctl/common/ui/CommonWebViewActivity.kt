package com.velvivel.ctl.common.ui

import android.os.Bundle
import app.webview.CommonWebChromeClient
import app.webview.CommonWebViewClient
import com.ralvera.fmyj.base.BaseActivity
import com.velvivel.ctl.databinding.ActivityCommonWebviewBinding

/**
 * Shows the page at the "url" extra under the "title" extra. With the "showTitle" extra set, the
 * page's own title replaces the given one once it arrives.
 */
class CommonWebViewActivity : BaseActivity(0) {

    // Read by CommonWebViewClient and CommonWebChromeClient.
    @JvmField
    var binding: ActivityCommonWebviewBinding? = null

    @JvmField
    var showTitle = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityCommonWebviewBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        binding.tvTitle.text = intent.getStringExtra("title")
        showTitle = intent.getBooleanExtra("showTitle", false)
        binding.ivBack.setOnClickListener { finish() }
        binding.webView.webViewClient = CommonWebViewClient(this)
        binding.webView.webChromeClient = CommonWebChromeClient(this)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.loadUrl(intent.getStringExtra("url"))
    }
}
