package com.ralvera.fmyj.base

import android.app.Application
import config.AppConfig

/**
 * Holds the app config, loaded in attachBaseContext, and the application once the libraries are
 * attached.
 */
object AppManager {
    private var config: AppConfig? = null
    private var app: Application? = null

    fun init() {
        config = AppConfig.load(BaseApplication.getInstance())
    }

    fun attach(application: Application) {
        app = application
    }

    @JvmStatic
    fun getConfig(): AppConfig? = config

    /** True once the config is loaded and the application attached. */
    fun isEnabled(): Boolean = config != null && app != null
}
