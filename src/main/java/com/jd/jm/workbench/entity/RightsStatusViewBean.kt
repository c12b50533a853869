package com.jd.jm.workbench.entity

/**
 *
 *@Description 权益列表接口的 ViewBean
 *
 */
data class RightsStatusViewBean(
    val id : String,
    val rightType: Int,
    val name : String,
    val imageUrl: String,
    val rightDesc : String,
    val status : Int,
    val buttonName : String
)
