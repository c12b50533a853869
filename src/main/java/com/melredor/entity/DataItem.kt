/*
 * Immutable Java-serializable value holder; every property is nullable, so readers must handle any
 * absent flag, string or number.
 */
package com.melredor.entity

import java.io.Serializable

data class DataItem (
    val copyable : Boolean?,
    val arrowMark : Boolean?,
    val api : String?,
    val param : String?,
    val key : String?,
    val value : String?,
    val displayStyle : Int?,
    val authCode : String?,
    val code : String?,
    val mtaId : String?,
    val modifiable : Boolean?
) : Serializable
