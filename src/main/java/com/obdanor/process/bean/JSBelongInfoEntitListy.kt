/*
 * Serializable wrapper around a list of JSBelongInfoEntity items.
 */
package com.obdanor.process.bean

import java.io.Serializable

data class JSBelongInfoEntitListy(
    val belongInfoList : List<JSBelongInfoEntity>
) : Serializable
