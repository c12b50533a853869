/*
 * Posts an order id and customer to the color gateway and turns the reply into a
 * CheckCancelOrderData for the callback. parseResponse treats a nonzero code or subCode, or any
 * parse exception, as failure: it clears mIsSucceed and goes through onFailure, which wraps the
 * message in an Exception for callback.fail. Otherwise canCheck takes the data flag.
 */
package jd.dd.waiter.v2.gui.dialogs.cancelorderlist

import android.os.Build

import jd.dd.network.http.color.ColorGatewayPost
import jd.dd.network.http.color.ColorResponsePojo
import jd.dd.network.http.okhttp.NetCallBack
import jd.dd.utils.security.DESUtils
import jd.dd.waiter.util.LogUtils

@Deprecated("使用CanApplyRequest代替")
class CheckCancelOrderRequest(
    private val myPin: String,
    private val orderId: String,
    private val customer: String
) : ColorGatewayPost(myPin) {

    /**
     * Stays null until setCallback is called; without it, results are dropped silently.
     */
    private var callback: NetCallBack<CheckCancelOrderData>? = null

    override fun onFailure(code: Int, msg: String?) {
        callback?.fail(Exception(msg))
    }

    override fun parseData(code: Int, msg: String?, json: String?) {
    }

    override fun parseResponse(responseContent: String?, pojo: ColorResponsePojo?) {
        try {
            val response = gson.fromJson(responseContent, CheckCancelOrderResponse::class.java)
            if (response.code != 0) {
                mIsSucceed = false
                onFailure(response.code, response.msg)
                return
            }
            if (response.subCode != 0) {
                mIsSucceed = false
                onFailure(response.code, response.msg)
                return
            }
            mIsSucceed = true
            callback?.success(CheckCancelOrderData().apply {
                // A missing data flag counts as not cancellable. The id is the one this request
                // was built with, not one read from the reply.
                this.canCheck = response.data ?: false
                this.cancelOrderId = orderId
            })
        } catch (e: Exception) {
            mIsSucceed = false
            onFailure(-1, e.message)
        }
    }

    override fun getFunctionId(): String {
        return "halleyCheckCancelOrder"
    }

    override fun postParams(): MutableMap<String, Any?> {
        val h = mutableMapOf<String, Any?>()
        h["orderId"] = orderId
        h["encryptNew"] = "true"
        h["authType"] = "4"
        // The customer field is DES-encoded and added only on API 26 and above. On older versions
        // the request is sent without it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            h["customer"] = DESUtils.encode(customer, DESUtils.KEY_ORDER_INTERFACE)
        }else{
            LogUtils.e("error","----Build.VERSION.SDK_INT <  Build.VERSION_CODES.O")
        }

        return h
    }

    fun setCallback(callback: NetCallBack<CheckCancelOrderData>) {
        this.callback = callback
    }
}
