/*
 * Serializable record holding two required Int values and five nullable String fields.
 */
package com.melredor.entity

import java.io.Serializable

data class Level (
    val level : Int,
    val isShow : Int,
    val api : String?,
    val param : String?,
    val desc : String?,
    val title : String?,
    val tips : String?
) : Serializable
