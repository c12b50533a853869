/*
 * Serializable value holding a checkers string, a flow id and an integer flow type.
 */
package com.melredor.shopManagement.entity

import java.io.Serializable

data class UrgeAuditRequestDto(val checkers:String,val flowId:String,val flowType:Int):
    Serializable
