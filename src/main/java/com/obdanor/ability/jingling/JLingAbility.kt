/*
 * Checks a remote lineup service for whether the current user has an active lineup, and publishes
 * the result as a 0/1 business status. queryStatus sends the request on an IO coroutine and passes
 * the returned status string to sendStatusBroadcast. sendStatusBroadcast maps it to 1 or 0, saves
 * it in JLingBusinessStore, and updates two red-dot keys. It then notifies the registered
 * listeners on the main thread and sends an app broadcast. The listeners list is shared state,
 * changed through addListener and removeListener.
 */
package com.obdanor.ability.jingling

import android.content.Context
import android.content.Intent

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.jd.jm.helper.defaultHandler
import com.obdanor.MonitorReporter
import com.obdanor.ability.AbilityBase
import com.obdanor.login.db.PinUserCache
import com.obdanor.notify.RedDotStore
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.BeanConverter
import com.meltatix.utils.FormatUtils

import java.lang.reflect.Type

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import logging.Logger2

import org.json.JSONObject

/**
 * 精灵小能力
 * 查询在线接口
 * 发送广播
 */
object JLingAbility : AbilityBase {
    /**
     * Receivers of this action read the status under KEY as the string "1" or "0".
     */
    const val ACTION_SHOW_RED_POINT = "com.jd.jm.miniprogram:showRedPoint"

    /*******************业务状态*****************/
    const val KEY = "jingling_status_key"     // 精灵的状态
    private val listeners = mutableListOf<StatusListener>()

    @JvmStatic
    fun addListener(listener: StatusListener) {
        // A repeated registration is ignored, so each listener gets each change once.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    @JvmStatic
    fun getBusinessStatus() = JLingBusinessStore.getStatus()

    @JvmStatic
    fun queryStatus(context: Context, isCount: Boolean = false) {
        //计数模式下，只能等有状态才能继续之后的查询
        if (isCount) {
            // In count mode, a stored status of 0 stops the network query. Polling only continues
            // while the last stored status is 1.
            if (getBusinessStatus() == 0) {
                return
            }
        }
        //检测是否有精灵上线
        GlobalScope.launch(Dispatchers.IO + defaultHandler) {
            // If no current user is cached, clientInfo stays empty and the body is
            // {"clientInfo":{}}.
            val req = object : ApiRequest<String>() {
                override fun getApi(): String {
                    return "dsm.jm.msg.AllocateLineupJsfService.existsLineup"
                }

                override fun getType(): Type {
                    return object : TypeToken<ApiResponse<String>>() {}.type
                }

                override fun getBody(): String {
                    val userInfo = PinUserCache.getInstance().currentUserInfo
                    val json = JsonObject()
                    val clientInfo = JsonObject()
                    userInfo?.let {
                        clientInfo.addProperty("pin", it.pin ?: "")
                        clientInfo.addProperty("platform", "1")
                        clientInfo.addProperty("venderId", "")
                        clientInfo.addProperty("belongType", "1")
                    }
                    json.add("clientInfo", clientInfo)
                    return json.toString()
                }
            }
            // The converter passes the raw response through, so ret.data is the JSON text parsed
            // below.
            req.converter = object : BeanConverter {
                override fun covert2Bean(result: String): String {
                    return result
                }

            }
            val ret = ApiManager.suspendRequest(req)
            if (ret.success() && !FormatUtils.isNullOrBlank(ret.data)) {
                // A missing "status" field makes getString throw, so nothing is broadcast or
                // reported.
                val resultJsonObject = JSONObject(ret.data)
                val status = resultJsonObject.getString("status")
                sendStatusBroadcast(context, status)
            } else {
                // A failure or blank data only reports the code and message. The stored status is
                // left unchanged.
                val params = hashMapOf<String, String>()
                params["code"] = ret.code.toString()
                params["msg"] = ret.msg.toString()
                MonitorReporter.reportEventWithData("sysMsg_spirit_query", "spirit", params)
            }

        }

    }

    /**
     * 发送业务状态广播
     * @param status null被忽略
     */
    @JvmStatic
    fun sendStatusBroadcast(context: Context, status: String?) {
        if (status != null) {
            // For example, "begin_lineup" gives 1, while any unlisted status gives 0.
            val result = when (status) {
                "lineup_online" -> 1
                "begin_lineup" -> 1
                "customer_close_card_send" -> 1
                else -> 0
            }
            // The status is stored before listeners are notified, so getBusinessStatus already
            // returns the new value inside the callbacks.
            JLingBusinessStore.setStatus(result)
            notifyStatusChanged(result)
            //精灵业务状态
            RedDotStore.setStatus("jm_mine", result)
            RedDotStore.setStatus("jm_mine_old", result)
            // A failure to send is only logged. The store and red dots have already been updated
            // by then.
            try {
                val intent = Intent()
                intent.action = ACTION_SHOW_RED_POINT
                intent.putExtra(KEY, result.toString())
                context.sendBroadcast(intent)
            } catch (e: Exception) {
                Logger2.logInfo("JLingAbility", e)
            }
        }
    }

    @JvmStatic
    fun removeListener(listener: StatusListener) {
        listeners.remove(listener)
    }

    private fun notifyStatusChanged(status: Int) {
        // Listeners run on the main thread even though queryStatus calls this from an IO
        // coroutine.
        GlobalScope.launch(Dispatchers.Main) {
            for (listener in listeners) {
                listener.onStatusChanged(status)
            }
        }

    }
}
