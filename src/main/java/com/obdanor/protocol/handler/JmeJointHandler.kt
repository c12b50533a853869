/*
 * Answers three web bridge methods about accounts: the logged-in account, the list of sibling
 * accounts, and a step after authorization that opens a callback link and closes the page. Account
 * data comes from the user cache, keyed by the pin captured when the handler is built.
 * buildAccountJson shapes each entry into an object with pin, portrait and shopName plus an
 * optional eid. Unknown methods fall through to the base handler.
 */
package com.obdanor.protocol.handler

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.jd.sec.LogoManager
import com.jm.performance.BizMonitorReporter
import com.obdanor.login.db.PinUserCache
import com.obdanor.protocol.bridge.BridgeCallback
import com.obdanor.protocol.bridge.BridgeContext
import com.obdanor.protocol.handler.base.BaseBridgeHandler
import logging.Logger2.logInfo
import logging.Logger2.logWarn

/**
 * Des: 京ME内部直连，获取当前账户、兄弟账户的处理器
 */
class JmeJointHandler(bridgeContext: BridgeContext) : BaseBridgeHandler(bridgeContext) {

    /**
     * This is read once at construction, so an account switch after the handler exists is not
     * seen. Related accounts are also compared against this value.
     */
    private val pin: String? = PinUserCache.getInstance5().currentPinKey

    private val logTag = "JmeJoint"

    /**
     * 构建账户信息，eid为空时不写入
     */
    private fun buildAccountJson(
        pin: String?,
        portrait: String?,
        shopName: String?,
        eid: String?
    ) = JSONObject().also {
        it["pin"] = pin ?: ""
        it["portrait"] = portrait ?: ""
        it["shopName"] = shopName ?: ""
        // The current account passes getLogo2(), which never returns null, so its eid key is
        // always present though it may be empty. Related accounts pass null and get no eid key.
        if (eid != null)
            it["eid"] = eid
    }

    /**
     * 获取当前登录账户信息
     */
    private fun sendCurrentAccount(callback: BridgeCallback?) {
        // If there is no cached info for the captured pin, the caller gets a failure message
        // instead of an object.
        val currentPinInfo = PinUserCache.getInstance5().findUserInfo(pin, false)
        if (currentPinInfo != null) {
            callback?.run {
                val currentUserInfo = PinUserCache.getInstance5().getRoleUserInfo(currentPinInfo.getRoleKey())
                val pin = currentPinInfo.getPin() ?: ""
                val portrait = currentUserInfo.getNickName() ?: ""
                val shopName = currentUserInfo.getAvatar() ?: ""
                val eid = getLogo2()
                // pin、portrait、shopName必传
                buildAccountJson(pin, portrait, shopName, eid).also {
                    logWarn(logTag, "getCurrentAccount result=$it")
                    callback("success", it)
                }
            }
        } else {
            callback?.callbackOnFail("No login account found")
        }
    }

    /**
     * 获取logo信息
     */
    private fun getLogo2(): String {
        // The elvis return gives an empty string when there is no context, before the logo manager
        // is touched. A null logo also maps to empty.
        return LogoManager.getInstance(context?.applicationContext ?: return "").logo ?: ""
    }

    /**
     * 获取关联账户信息
     */
    private fun sendRelatedAccounts(callback: BridgeCallback?) {
        val relatedList = PinUserCache.getInstance5().allUserInfos
        val resultJsonArray = JSONArray()
        if (!relatedList.isNullOrEmpty()) {
            for (info in relatedList) {
                // A null info makes the safe call give null, so isNullOrEmpty is true and the
                // condition is false before info!! is reached. Entries without an extra code, and
                // the current pin itself, are skipped. For example, a cache of [current, A with a
                // code, B without one] yields only A.
                if (!info?.getExtraCode().isNullOrEmpty() && this.pin != info!!.getPin()) {
                    val relatedUserInfo = PinUserCache.getInstance5().getRoleUserInfo(info.getRoleKey())
                    val pin = relatedUserInfo.getUserId() ?: ""
                    val nickName = relatedUserInfo.getNickName() ?: ""
                    val avatar = relatedUserInfo.getAvatar() ?: ""
                    resultJsonArray.add(buildAccountJson(pin, nickName, avatar, null))
                }
            }
        }
        // When nothing qualifies, an empty array is still sent as success.
        if (callback != null) {
            logWarn(logTag, "getRelatedAccount result=$resultJsonArray")
            callback.callback("success", resultJsonArray)
        }
    }

    /**
     * 账号授权登录成功回调
     * @param param
     * status
     * source: 来源
     * callbackUrl
     */
    private fun handleLoginSuccess(param: String) {
        logWarn(logTag, "loginSuccessCallBack param=$param")
        // If param cannot be parsed, a monitoring event with the raw param is reported (only when
        // an activity exists), then the method returns.
        val json = try {
            JSON.parseObject(param)
        } catch (exception: Exception) {
            activity?.run {
                BizMonitorReporter.report(
                    this, "356", "JmeJoint_param_parseFailed",
                    logTag, hashMapOf("param" to param)
                )
            }
            logInfo(logTag, "loginSuccessCallBack parse param failed: ${exception.message}")
            return
        }
        // Missing fields default to false or empty, so the link opens only for an explicit true
        // status with the matching source.
        val status = json.getBoolean("status") ?: false
        val source = json.getString("source") ?: ""
        val callbackUrl = json.getString("callbackUrl") ?: ""
        if (status && source == "jdme") {
            logWarn(logTag, "loginSuccessCallBack jmeUri=$callbackUrl")
            try {
                Intent(Intent.ACTION_VIEW, Uri.parse(callbackUrl)).let {
                    it.addCategory(Intent.CATEGORY_BROWSABLE)
                    // Component and selector are cleared, so the system resolves the link only
                    // from its data and browsable category. NEW_TASK lets it start from a
                    // non-activity context.
                    it.component = null
                    it.selector = null
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context?.run { startActivity(it) }
                }
                logWarn(logTag, "loginSuccessCallBack launch jme ok")
            } catch (e: Exception) {
                logInfo(logTag, "唤起京me失败: ${e.message}")
            }
            // This runs even when the launch failed, since the catch above only logs.
            activity?.finish()
        } else {
            logWarn(logTag, "loginSuccessCallBack status=$status, source=$source")
        }
    }

    @SuppressLint("CheckResult")
    override fun onInvoke(method: String?, param: String, callback: BridgeCallback): Boolean {
        logWarn(logTag, "handleJs method=$method, param=$param")
        return when (method) {
            "currentAccount" -> {
                sendCurrentAccount(callback)
                true
            }

            "getAccountList" -> {
                sendRelatedAccounts(callback)
                true
            }

            "authorizeLoginSuccess" -> {
                // Only param is passed here, so no bridge result is sent for this method.
                handleLoginSuccess(param)
                true
            }

            else -> super.onInvoke(method, param, callback)
        }
    }

}
