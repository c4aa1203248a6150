/*
 * Serializable tag record: a fixed id plus a select flag that callers may flip in place.
 */
package com.ralvera.fmyj.main.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class TagsData(val id: Int, var select: Boolean)
