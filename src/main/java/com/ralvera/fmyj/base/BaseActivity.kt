/*
 * Base activity that makes the status bar transparent and lets content draw beneath it for every
 * subclass. The optional layout id is passed straight to AppCompatActivity.
 */
package com.ralvera.fmyj.base

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity

@Suppress("DEPRECATION")
open class BaseActivity(contentLayoutId: Int = 0) : AppCompatActivity(contentLayoutId) {

    // 只负责沉浸式状态栏设置
    fun Activity.applyTransparentStatusBar() {
        window.setTransparentStatusBar()
    }

    fun Window.setTransparentStatusBar() {
        // The translucent flag must be cleared, and system bar background drawing enabled, for
        // statusBarColor to take effect.
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // OR keeps the flags already set, and LAYOUT_FULLSCREEN lets the layout extend under the
        // status bar.
        decorView.systemUiVisibility = decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        statusBarColor = Color.TRANSPARENT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyTransparentStatusBar() // 仅处理状态栏
    }
}
