/*
 * Serializable, immutable record pairing a border id with a background id and a name.
 */
package com.ralvera.fmyj.main.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class BorderItem(val borderId: Int, val bgId: Int, val name: String)
