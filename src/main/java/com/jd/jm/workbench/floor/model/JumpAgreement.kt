/*
 * Immutable api and param pair, held by JztDataResponse.jumpAgreement; both nullable.
 */
package com.jd.jm.workbench.floor.model

import java.io.Serializable

data class JumpAgreement(
    val api:String ?,
    val param:String ?
) : Serializable
