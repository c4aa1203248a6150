/*
 * Holds one ad placement entry. @Keep stops shrinking from removing or renaming its class and
 * fields.
 */
package com.velvivel.ctl.common.data

import androidx.annotation.Keep

@Keep
data class AdsPositionConfig(
    val bizCode: String,
    val appId: Int,
    val name: String,
    val adPlacementId: String,
    val adPlatform: String,
    val adType: String,
    val parameter: String,
    val position: String,
    val sort: Int,
    val expireTime: String,
    val active: Int
)
