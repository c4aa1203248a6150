package com.velvivel.ctl.common.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import stats.StatsConfig

/**
 * The screens' view model; it hands their events to the analytics SDK.
 */
class MainViewModel : ViewModel() {

    @JvmOverloads
    fun reportEvent(context: Context, event: String, value: String = "") {
        StatsConfig.onEvent(context, event, value)
    }
}
