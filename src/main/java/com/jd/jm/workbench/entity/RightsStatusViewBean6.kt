/*
 * Same seven properties as RightsStatusResponse6, but every one non-null and not Serializable.
 */
package com.jd.jm.workbench.entity

data class RightsStatusViewBean6(
    val id : String,
    val rightType: Int,
    val name : String,
    val imageUrl: String,
    val rightDesc : String,
    val status : Int,
    val buttonName : String
)
