package com.jd.jm.workbench.entity

import java.io.Serializable

/**
 *
 *@Description 权益列表接口的 Response
 *
 */
data class RightsStatusResponse(
    val id : String?,
    val rightType: Int?,
    val name : String?,
    val imageUrl: String?,
    val rightDesc : String?,
    val status : Int?,
    val buttonName : String?
):Serializable
