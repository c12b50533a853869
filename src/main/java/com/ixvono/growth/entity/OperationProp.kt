/*
 * Carries the properties nested in an OperationLink, here a single nullable pin.
 */
package com.ixvono.growth.entity

import com.meltatix.transform.base.BaseResponse

data class OperationProp(val pin: String?) : BaseResponse()
