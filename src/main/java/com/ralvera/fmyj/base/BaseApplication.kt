/*
 * Sets up shared state and libraries when the process starts. attachBaseContext stores the base
 * context and the instance, then initializes SpUtil, SystemUtil and AppManager. initCore
 * (preloading, MMKV, SdkManager) runs exactly once, in attachBaseContext below API 35 and in
 * onCreate from API 35 on. The rest of onCreate runs only in the main process: startup init, a
 * foreground service that is stopped after three seconds, activation, and a tracker that opens
 * SplashAdActivity after a long stay in the background. initCrashReport and initDeviceIds guard
 * themselves so their work runs once, and this class never calls them.
 */
package com.ralvera.fmyj.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.util.Log
import com.ralvera.fmyj.service.FmxjService
import config.SdkConfig
import deviceid.DeviceIdUtil
import env.AppEnv
import java.util.concurrent.atomic.AtomicBoolean
import log.LogUtil
import preload.Preloader
import process.ProcessUtil
import sdk.SdkManager
import startup.StartupInitializer
import stats.StatsConfig
import storage.SpUtil
import system.SystemUtil

class BaseApplication : Application() {
    companion object {
        /**
         * Assigned in attachBaseContext, so getInstance throws
         * UninitializedPropertyAccessException if it is called before then.
         */
        private lateinit var app: BaseApplication
        fun getInstance() : BaseApplication {
            return app
        }
        fun setInstance(application: BaseApplication) {
            BaseApplication.app = application
        }


        /**
         * Holds the base context passed to attachBaseContext, not applicationContext. While it is
         * null, initCore and the ID reads in initDeviceIds do nothing.
         */
        private var context: Context? = null
        @JvmStatic
        fun getContext(): Context? {
            return context
        }

        /**
         * Set only at the end of onCreate in the main process, and stays 0 in other processes.
         */
        private var pid = 0
    }

    // 使用线程安全的标志位
    @Volatile private var isSdkInitialized = AtomicBoolean(false)
    @Volatile private var isDeviceIdsInitialized = AtomicBoolean(false)

    fun initCore(){
        context?.also {context ->
            Preloader.attach(this)
            // The Preloader is attached before load, and libraries are initialized only after
            // loading.
            Preloader.load(this,context)

            initLibraries(context)

        }
    }

    fun initLibraries(context: Context) {
        //初始化MMKV
        com.tencent.mmkv.MMKV.initialize(this)

        SdkManager.init(this, SdkConfig())
        // This relies on setInstance having run in attachBaseContext.
        AppManager.attach(getInstance())

    }
    fun initCrashReport() {
        // After the first call sets the flag, later calls return here without initializing again.
        if (isSdkInitialized.get()) {
            return
        }


        isSdkInitialized.set(true)

        com.tencent.bugly.crashreport.CrashReport.initCrashReport(
            this.applicationContext,
            "YOUR_BUGLY_APP_ID",
            false,
        )

        Log.d("------------>", "--------->初始化sdk")
    }

    fun registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(LifecycleTracker())
    }

    fun initDeviceIds() {
        if (isDeviceIdsInitialized.get()) return

        isDeviceIdsInitialized.set(true)
        StatsConfig.setEnabled(true)
        // DeviceIdUtil is configured before any ID is read.
        DeviceIdUtil.configure(AppManager.getConfig())

        context?.also { context ->
            val androidId = DeviceIdUtil.getAndroidID(context)
            StatsConfig.setAndroidId(androidId)
            val imei= DeviceIdUtil.getIMEI(context)
            StatsConfig.setImei(imei)
        }
    }

    override fun attachBaseContext(base: Context) {
        // The context and instance are stored first, because initCore, which may run a few lines
        // below, reads both.
        context = base
        setInstance(this)
        super.attachBaseContext(base)
        SpUtil.init(this)

        //初始化SystemUtil
        SystemUtil.init(this)

        AppManager.init()


        // The two SDK checks are exact opposites, so initCore runs once per process on every
        // version.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // 在 Android 14 及以下提前初始化
            initCore()
        }
    }

    override fun onCreate() {
        super.onCreate()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // 在 Android 15 及以上于 onCreate 中初始化
            initCore()
        }

        // Other processes still get initCore but skip everything below.
        if(!ProcessUtil.isMainProcess(applicationContext)){
            return
        }

        StartupInitializer.init(this)

        if (!AppEnv.isServiceDisabled()){
            SystemUtil.prepare(this)
            val intent = Intent(this, FmxjService::class.java)
            startForegroundService(intent) // 启动服务
            // The stop is posted to the main looper with a 3000 ms delay, measured from when it is
            // posted.
            Handler(Looper.getMainLooper()).postDelayed({
                stopService(intent) // 3秒后停止服务
            }, 3000) // 3000毫秒 = 3秒
        }

        if(AppManager.isEnabled()){
            SystemUtil.activate(this)
        }

        // This is recorded after the services have started and before the tracker is registered.
        pid = Process.myPid()

        registerLifecycleCallbacks()

    }


    /**
     * Counts the started activities whose class name contains the app's package. When the count
     * falls to 0, the app is marked as backgrounded and the time is saved. The next counted start
     * launches SplashAdActivity with isHotStart only if more than 20000 ms have passed. For
     * example, a stop at t=0 and a return at t=25000 opens the splash ad, while a return at
     * t=15000 opens nothing.
     */
    class LifecycleTracker : Application.ActivityLifecycleCallbacks {

        // 使用更精确的计数器，统计本应用启动的Activity
        var startedActivityCount = 0

        // 记录App是否曾切到后台
        var wasBackgrounded = false

        // 冷热启动的时间阈值，例如20秒
        var coldStartThresholdMs = 20000L

        var lastStopTime = 0L

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            LogUtil.debug("----->BaseApplication onActivityCreated=$activity<-----")

        }

        override fun onActivityStarted(activity: Activity) {
            // Activities without a component name, or from other packages, are ignored by both
            // this counter and the stop counter.
            val className = activity.componentName?.className ?: return
            if (className.contains("com.ralvera.fmyj")) {
                startedActivityCount++
                if (wasBackgrounded && (System.currentTimeMillis() - lastStopTime) > coldStartThresholdMs) {
                    // The flag is reset before launching, so the splash ad's own
                    // onActivityStarted, which is also counted, does not launch it again.
                    wasBackgrounded = false
                    activity.startActivity(
                        Intent(
                            getInstance(),
                            com.ralvera.fmyj.activity.SplashAdActivity::class.java
                        ).apply {
                            putExtra("isHotStart", true) // 标记为热启动
                        })
                }
            }
        }

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {
            LogUtil.debug("----->BaseApplication onActivityStopped=${ProcessUtil.getProcessName(
                    getInstance())}<-----")
            val className = activity.componentName?.className ?: return
            if (className.contains("com.ralvera.fmyj")) {
                startedActivityCount--
                if (startedActivityCount == 0) {
                    wasBackgrounded = true
                    lastStopTime = System.currentTimeMillis()
                }
            }
        }
        override fun onActivityDestroyed(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }
}
