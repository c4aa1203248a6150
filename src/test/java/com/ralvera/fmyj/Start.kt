package com.ralvera.fmyj

import androidx.fragment.app.DialogFragment
import com.ralvera.fmyj.activity.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The README's start command: boots the app and its launcher activity under Robolectric and prints
 * the screen reached. Not a test; surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val dialogs = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
            .map { it.javaClass.simpleName }
        println("Started ${activity.application.javaClass.simpleName}; reached screen ${activity.javaClass.simpleName}" +
            if (dialogs.isEmpty()) "" else " showing ${dialogs.joinToString()}")
    }
}
