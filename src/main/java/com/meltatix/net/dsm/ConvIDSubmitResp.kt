/*
 * Submit response pairing a business code with nullable detail data.
 */
package com.meltatix.net.dsm

import java.io.Serializable

data class ConvIDSubmitResp(
    val bizCode: Int?,
    val data: ConvIDSubmitDataResp?) : Serializable
