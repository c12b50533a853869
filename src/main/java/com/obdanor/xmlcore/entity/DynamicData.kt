/*
 * Serializable pair of a dynamic JSON string and its tag.
 */
package com.obdanor.xmlcore.entity

import java.io.Serializable

data class DynamicData(
    val dynamicJSON: String,
    val dynamicTag: String,

): Serializable
