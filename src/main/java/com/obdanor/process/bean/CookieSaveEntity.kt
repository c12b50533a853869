/*
 * Serializable bundle of an expire value and cookie entities keyed by string, held in a map that
 * can be shared across threads.
 */
package com.obdanor.process.bean

import com.obdanor.process.cookie.CookieEntity
import java.io.Serializable
import java.util.concurrent.ConcurrentHashMap

data class CookieSaveEntity(
    val expire :Long,
    val cookieEntityList:ConcurrentHashMap<String,CookieEntity>
):Serializable
