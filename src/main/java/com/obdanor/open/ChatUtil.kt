/*
 * Builds a JSON verification payload from the current user and the given erp, stores it in a
 * DDParam extension map, and asks MutualRouter to open a chat with that erp; any exception is only
 * logged.
 */
package com.obdanor.open

import android.content.Context
import com.jm.performance.util.BaseInfoHelper
import com.obdanor.entity.DDParam
import com.obdanor.login.db.PinUserCache
import com.obdanor.mutual.MutualRouter
import logging.Logger3
import org.json.JSONObject

object ChatUtil {
    fun connectErp(
        erp: String?,
        opportunityId: String?,
        it: Context
    ) {
        try {
            val accessContext = JSONObject()
            var user =
                PinUserCache.getInstance().getCurrentUser(true)
            // With no current user, accessContext holds only source and appVersion; a null
            // belongType stays null through the safe toInt call.
            user?.let {
                accessContext.put("pin", it.pin)
                accessContext.put("belongBizId", it.belongBizId)
                accessContext.put("belongType", it.belongType?.toInt())
            }
            accessContext.put("source", "app")
            accessContext.put("appVersion", BaseInfoHelper.getAppVersionName())
            val params = JSONObject()
            params.put("appCode", "unimessage")//应用ID
            params.put("erp", erp)
            // opportunityId is left out entirely when null.
            opportunityId?.let {
                params.put("opportunityId", it)
            }
            params.put("accessContext", accessContext)
            val param = JSONObject()
            param.put("param", params)
            param.put("source", "checkVenderCanConn")
            val ext =
                DDParam()
            val map = HashMap<String, String>()
            ext.flutterExtMap = map
            // The map is filled after being assigned to flutterExtMap, so ext sees these entries
            // through the same instance.
            map["verifyDta"] = param.toString()
            val chatParams = JSONObject()
            chatParams.put("toPin", erp)
            chatParams.put("appId", "ee")
            chatParams.put("isWorkMate", false)
            MutualRouter.openWithDDParam(it, "openChat", chatParams.toString(), ext)
        } catch (e: Exception) {
            // Falls back to a fixed message when the exception has none.
            Logger3.logError(msg = {
                e.message ?: "未知异常"
            })
        }
    }
}
