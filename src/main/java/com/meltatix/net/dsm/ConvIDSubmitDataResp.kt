/*
 * Submit result details: ids, chat start time and status, all nullable.
 */
package com.meltatix.net.dsm

import java.io.Serializable

data class ConvIDSubmitDataResp(
    val traceId: String?,
    val requestId:String?,
    val groupId:String?,
    val chatStartTime:String?,
    val status:String?) : Serializable
