/*
 * Response with a data string, a business message and a code, all nullable.
 */
package com.meltatix.net.dsm

import java.io.Serializable

data class ConvIDResp(
    val data: String?,
    val bizMessage: String?,
    val bizCode: Int?
) : Serializable
