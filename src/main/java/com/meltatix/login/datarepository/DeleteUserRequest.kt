/*
 * Describes the delete user call, sending the pin to remove and whether it is the currently
 * selected one.
 */
package com.meltatix.login.datarepository

import com.alibaba.fastjson.JSONObject
import com.obdanor.login.db.PinUserCache
import com.meltatix.net.dsm.http.ApiRequest
import java.lang.reflect.Type

/**
 * 说明：删除用户请求体
 *
 */
class DeleteUserRequest constructor(
    private val apiPath: String,
    private val versionName: String,
    private val loginRequired: Boolean,
    private val belongType: String
) : ApiRequest<String>() {
    override fun getApi(): String = apiPath

    override fun getType(): Type = DeleteUserResponseType().type

    override fun needLogin(): Boolean = loginRequired

    override fun getVersion(): String = versionName

    override fun getBody(): String {
        val ms = JSONObject()
        // Compares the current pin key from PinUserCache with belongType; with no current key the
        // let is skipped, so current holds true, false or null.
        ms["current"] = PinUserCache.getInstance5().getCurrentPinKey()?.let { it == belongType }
        ms["pin"] = belongType
        return JSONObject().apply {
            this["param"] = ms
        }.toString()
    }
}
