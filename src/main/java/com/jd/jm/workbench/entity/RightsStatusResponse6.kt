/*
 * Serializable data class whose seven properties are all nullable, so absent values stay null.
 */
package com.jd.jm.workbench.entity

import java.io.Serializable

data class RightsStatusResponse6(
    val id : String?,
    val rightType: Int?,
    val name : String?,
    val imageUrl: String?,
    val rightDesc : String?,
    val status : Int?,
    val buttonName : String?): Serializable
