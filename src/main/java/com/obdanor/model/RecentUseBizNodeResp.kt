/*
 * Adds three nullable service fields to BaseResponse; data-class equality covers only these.
 */
package com.obdanor.model

import com.meltatix.transform.base.BaseResponse

data class RecentUseBizNodeResp(val serviceCode: String?,val serviceName: String?,val iconUrl: String?) : BaseResponse()
