/*
 * Serializable banner record: a fixed id plus an index that callers may reassign in place.
 */
package com.ralvera.fmyj.main.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class BannerData(val id: Int, var index: Int)
