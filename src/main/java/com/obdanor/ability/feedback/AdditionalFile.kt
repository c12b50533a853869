/*
 * Serializable pair of a file URL and its file name.
 */
package com.obdanor.ability.feedback

import java.io.Serializable

data class AdditionalFile(
    val url: String,
    val fileName: String
) : Serializable
