/*
 * Serializable to-do entry whose fields are all nullable, so missing values stay null and nothing
 * is validated or derived here.
 */
package com.jd.jm.cbench.entity

import java.io.Serializable

data class TodoItem(
        val itemId :String?,
        val name :String?,
        val value :String?,
        val moveAble :Int?,
        val api :String?,
        val param :String?,
        val showNew :Boolean?,
        val display :Boolean?,
        val sort :Int?,
        val displayBubble :Boolean?
): Serializable
