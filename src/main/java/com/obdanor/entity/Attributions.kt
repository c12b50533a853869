/*
 * One serializable key-value pair; both strings are non-null.
 */
package com.obdanor.entity

import java.io.Serializable

data class Attributions(
    val key :String,
    val value   :String,
) : Serializable
