/*
 * Groups the placement entries with their rule entries as two lists.
 */
package com.velvivel.ctl.common.data

import androidx.annotation.Keep

@Keep
data class AdsPositionConfigInfo(
    val positionConfigs: List<AdsPositionConfig>,
    val positionRuleConfigs: List<AdsPositionRuleConfig>
)
