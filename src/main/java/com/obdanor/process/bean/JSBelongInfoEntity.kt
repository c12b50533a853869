/*
 * Serializable pair of a jmBelongType string and its selected flag.
 */
package com.obdanor.process.bean

import java.io.Serializable

data class JSBelongInfoEntity(
    val jmBelongType:String,
    val selected:Boolean
):Serializable
