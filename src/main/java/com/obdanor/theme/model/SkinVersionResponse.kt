package com.obdanor.theme.model

import com.meltatix.transform.base.BaseResponse

/**
 * Gson model
 */
data class SkinVersionResponse(
    val themeID: String?,
    val themeVersion: Int?,
    val themeName: String?,
    val enable: Int?,
    val resourceDownLoadUrl: String?
) : BaseResponse()
