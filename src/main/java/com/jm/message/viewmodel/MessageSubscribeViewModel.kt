/*
 * Backs a message subscription settings screen: it loads the current settings from a remote API,
 * submits per-group changes, and reports data, loading state, success and toast text to the UI
 * through LiveData fields. Both requests build a JSON body nested under "param". Both run in
 * viewModelScope with an exception handler that turns any throw into a UI message. When
 * crossAccountInfo is set, that account's pin and belongType replace the current login's in
 * request bodies and tracking parameters, and attachProvider swaps the request's credentials. A
 * successful save sets a flag so that a later publishUpdate call broadcasts a refresh event on
 * RxBus2.
 */
package com.jm.message.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.jm.message.entity.MessageSettingRes
import com.jm.message.entity.MessageSettingViewBean
import com.jm.message.entity.SettingDTOViewBean
import com.jm.message.transform.MessageSettingResTransformer
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.obdanor.MonitorReporter
import com.obdanor.login.db.PinUserCache
import com.meltatix.account.AccountHelper2
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.DsmUserConfig
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.rxbus.RxBus2
import com.meltatix.transform.base.TransformerContext
import java.lang.reflect.Type
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import logging.Logger2
import org.json.JSONObject

/**
 * 消息订阅 viewModel
 * @property app Application
 * @property crossAccountInfo MultiAccountInfo?
 * @property settingLiveData MutableLiveData<MessageSettingViewBean>
 * @property settingResultLiveData MutableLiveData<Pair<SettingDTOViewBean, Pair<Int, Int>>>
 * @property toastLiveData MutableLiveData<String?>
 * @property successLiveData MutableLiveData<Boolean>
 * @property loadingLiveData MutableLiveData<Boolean>
 */
class MessageSubscribeViewModel(val app: Application) :
    AndroidViewModel(app) {

    /**
     * When non-null, every request body and tracking event uses this account's pin, and
     * attachProvider sends requests with this account's credentials instead of the current
     * login's.
     */
    var crossAccountInfo: MultiAccountInfo? = null

    val settingLiveData = MutableLiveData<MessageSettingViewBean>()

    /**
     * Carries the edited setting together with its (group, item) position so the UI can update a
     * single row; the position is (-1, -1) when the caller passed none.
     */
    val settingResultLiveData = MutableLiveData<Pair<SettingDTOViewBean, Pair<Int, Int>>>()

    val toastLiveData = MutableLiveData<String?>()

    val successLiveData = MutableLiveData<Boolean>()

    val loadingLiveData = MutableLiveData<Boolean>()

    private val transformer = MessageSettingResTransformer()

    /**
     * Set only after a save the server confirmed; publishUpdate checks it so that a refresh is
     * broadcast only when something changed.
     */
    private var updated = false

    /**
     * Used both as the settings request name and as the context name handed to the transformer.
     */
    private val api = "dsm.pop.jm.msg.center.jsf.message.MessageListProxy.getMsgSetting"

    /**
     * 埋点点击
     */
    fun trackClick(eventId: String, msgLv1Type: String = "", msgType: String = "", isChecked: Boolean? = null) {
        // Tracking failures are swallowed so that a click never crashes over analytics.
        try {
            val params = buildParams(msgLv1Type, msgType, isChecked)
            JdmaTracker.sendEventWithPageParams(app, eventId, params, null, null)
        } catch (e: Exception) {
        }
    }

    /**
     * 埋点曝光
     */
    fun trackExposure(eventId: String, msgLv1Type: String = "", msgType: String = "") {
        try {
            val params = buildParams(msgLv1Type, msgType)
            JdmaTracker.sendExposureWithPage(app, eventId, params, null, null)
        } catch (e: Exception) {
        }
    }


    /**
     * Returns null when both type strings are empty, so the event is sent without page parameters.
     * Otherwise it sends both types, the pin and, for clicks, Click_Type. For example, isChecked =
     * false adds Click_Type = 0, and a null isChecked leaves the key out.
     */
    private fun buildParams(msgLv1Type: String = "", msgType: String = "", isChecked: Boolean? = null): Array<TrackParam>? {
        if (msgLv1Type.isEmpty() && msgType.isEmpty()) return null
        val map = mutableMapOf<String, Any?>()
        map["jm_xiaoxihezi_msg_new_lv1_type"] = msgLv1Type
        map["jm_xiaoxihezi_Msg_Type"] = msgType
        if(isChecked != null){
            map["Click_Type"] = if(isChecked) 1 else 0
        }
        // Falls back to the logged-in user's pin when no second account is set, matching the pin
        // used in request bodies.
        val pin = crossAccountInfo?.pin ?: PinUserCache.getInstance().getCurrentUserPin()
        map["pin"] = pin
        return map.map { TrackParam.of(it.key, it.value) }.toTypedArray()
    }

    /**
     * 提交设置
     * @param setting 二级分组消息订阅设置
     * @param group 设置内容，Triple<receive, remind, crossStore>
     */
    fun submitSetting(
        setting: SettingDTOViewBean? = null,
        group: Triple<String, String, String>? = null,
        settingPosition: Pair<Int, Int>? = null,
        settingType: Int = 0
    ) {
        // Loading is shown before the request. Every path of saveSetting and onSettingSaved clears
        // it, except when settingType is non-zero: the reload then keeps it on until loadSetting
        // finishes.
        loadingLiveData.value = true
        saveSetting(setting, group, settingPosition, settingType)
    }

    /**
     * 请求失败提示文案为保存设置文案
     */
    private fun postError(
        error: String? = "设置失败，请稍后重试~"
    ) {
        // Clears loading and shows the message; unlike postResult, it does not touch
        // successLiveData.
        loadingLiveData.value = false
        toastLiveData.value = error
    }

    /**
     * 是否设置过多账号
     */
    fun hasCrossAccountInfo(): Boolean {
        return crossAccountInfo != null
    }

    /**
     * 发送消息推送刷新
     */
    fun publishUpdate() {
        // Does nothing until at least one save has succeeded in this model's lifetime.
        if (updated) {
            RxBus2.getIntance().post(true, "RXBUS_UPDATA_MSG_SUBSCRIBE")
        }
    }

    /**
     * 获取设置
     */
    fun loadSetting() {
        // The request is an anonymous ApiRequest whose type token tells the network layer how to
        // parse the JSON into ApiResponse<MessageSettingRes>.
        val request = object : ApiRequest<MessageSettingRes>() {

            override fun getType(): Type {
                return MessageSettingResponseType().type
            }

            override fun getApi(): String {
                return api
            }

            override fun getVersion(): String {
                return "1.0"
            }

            override fun getBody(): String {
                val body = JSONObject()
                // The pin and belongType come from the second account when one is set, otherwise
                // from the current login, with belongType defaulting to an empty string.
                body.put("pin", crossAccountInfo?.pin ?: PinUserCache.getInstance().getCurrentUserPin())
                body.put(
                    "belongType",  crossAccountInfo?.belongType ?: AccountHelper2.getLoginHelper()?.belongType ?: ""
                )
                body.put("requestType", 1)
                body.put("catVersion", 0)
                body.put("platform", "mobile")
                // 是否开启多账号 1是 0否
                body.put(
                    "crossStore",
                    if (hasCrossAccountInfo()) "1" else "0"
                )
                // The server expects the fields nested in a single "param" object, for example
                // {"param":{"pin":...,"requestType":1,...}}.
                return JSONObject().apply {
                    put("param", body)
                }.toString()
            }
        }
        // 处理exception
        viewModelScope.launch(GetSettingErrorHandler(this@MessageSubscribeViewModel)) {
            // With a second account this may throw before the request is sent;
            // GetSettingErrorHandler then catches the exception.
            attachProvider(request)
            val apiResponse = ApiManager.execute(request)
            // Outcomes: with parsed data, the settings are posted. With no data or a failed
            // transform, the result is posted as success with a toast. Code 1001 means the second
            // account's login has expired. Any other failure is reported to monitoring and posted
            // as failure.
            if (apiResponse.success()) {
                val data = apiResponse.data
                if (data != null) {
                    val setting = transformer.transform(data, TransformerContext(api, apiResponse.dsmTraceId))
                    if (setting != null) {
                        postMessageSetting(setting)
                    } else {
                        // A null transform still counts as success, but postResult's default toast
                        // text is shown.
                        postResult(true)
                    }
                } else {
                    postResult(true, apiResponse.msg)
                }
            } else if (apiResponse.code == 1001) {
                // 多账户登录态过期
                postResult(true, "该账号登录已过期，无法使用此功能，请去首页左上角管理登录")
            } else {
                // Code and message are sent as strings so the monitoring payload stays a flat
                // string map.
                MonitorReporter.reportEventWithData(
                    "msgSetting_subscribe_getMsgSetting",
                    "msgSetting",
                    hashMapOf(
                        "code" to "${apiResponse.code}",
                        "msg" to "${apiResponse.msg}"
                    )
                )
                postResult()
            }
        }
    }

    /**
     * The empty subclasses keep the generic response types at runtime so Gson can parse into them.
     */
    private inner class BooleanResponseType :
        TypeToken<ApiResponse<Boolean>>()

    private inner class MessageSettingResponseType :
        TypeToken<ApiResponse<MessageSettingRes?>?>()

    /**
     * 发布获取到的设置信息
     * @param setting MessageSettingViewBean?
     */
    private fun postMessageSetting(setting: MessageSettingViewBean?) {
        /**
         * The settings go through postValue while loading uses a direct set, so observers may see
         * loading cleared before the data arrives.
         */
        loadingLiveData.value = false
        settingLiveData.postValue(setting)
    }

    /**
     * 发送请求结果及提示文案
     * @param success Boolean
     * @param message String?
     */
    private fun postResult(
        success: Boolean = false,
        message: String? = "请求失败，请稍后重试~"
    ) {
        // A null message becomes an empty string, so the toast observer receives a value even when
        // there is no text.
        loadingLiveData.value = false
        successLiveData.value = success
        toastLiveData.value = message ?: ""
    }

    /**
     * 保存设置
     * @param setting 二级分组消息订阅设置
     * @param group 设置内容，Triple<receive, remind, crossStore>
     */
    private fun saveSetting(
        setting: SettingDTOViewBean?,
        group: Triple<String, String, String>?,
        settingPosition: Pair<Int, Int>?,
        settingType: Int
    ) {
        // The request sends one change. msgType and msgCat pick the item, receive and remind come
        // from the group Triple, and settingType is passed through; onSettingSaved later uses it
        // to choose between a reload and a local update.
        val request = object : ApiRequest<Boolean>() {
            override fun getType(): Type {
                return BooleanResponseType().type
            }

            override fun getApi(): String {
                return "dsm.pop.jm.msg.center.jsf.setup.MsgSetupProxy.msgSetUpNew"
            }

            override fun getVersion(): String {
                return "1.0"
            }

            override fun getBody(): String {
                val body = JSONObject()
                // 多账号处理
                body.put("pin", crossAccountInfo?.pin ?: PinUserCache.getInstance().getCurrentUserPin())
                body.put("belongType", crossAccountInfo?.belongType ?: AccountHelper2.getLoginHelper()?.belongType ?: "")
                body.put("settingType", settingType)
                // With org.json, putting a null value removes the key, so a null setting or group
                // leaves these fields out of the body.
                body.put("msgType", setting?.msgType)
                body.put("msgCat", setting?.msgCat)
                body.put("remind", group?.second)
                body.put("receive", group?.first)
                body.put("platform", "mobile-android")
                // crossStore is sent only when the Triple's third value is non-empty, so a plain
                // receive/remind change leaves the server's cross-store value untouched.
                if (!group?.third.isNullOrEmpty()) {
                    body.put("crossStore", group?.third ?: "")
                }
                return JSONObject().apply {
                    put("param", body)
                }.toString()
            }
        }
        // 处理exception
        viewModelScope.launch(SaveSettingErrorHandler(this@MessageSubscribeViewModel)) {
            attachProvider(request)
            val apiResponse = ApiManager.execute(request)
            // This has the same code-1001 and monitoring branches as loadSetting, but every
            // failure here goes through postError, so successLiveData is not changed.
            if (apiResponse.success()) {
                val result = apiResponse.data
                if (result != null) {
                    onSettingSaved(result, setting, group, settingPosition, settingType)
                } else {
                    postError()
                }
            } else if (apiResponse.code == 1001) {
                // 多账户登录态过期
                postError("该账号登录已过期，无法使用此功能，请去首页左上角管理登录")
            } else {
                MonitorReporter.reportEventWithData(
                    "msgSetting_subscribe_msgSetUp",
                    "msgSetting",
                    hashMapOf(
                        "code" to "${apiResponse.code}",
                        "msg" to "${apiResponse.msg}"
                    )
                )
                postError()
            }
        }
    }

    /**
     * 处理保存结果：settingType 非 0 时重新获取设置，否则更新本地设置并发布
     */
    private fun onSettingSaved(
        success: Boolean,
        setting: SettingDTOViewBean?,
        group: Triple<String, String, String>?,
        settingPosition: Pair<Int, Int>?,
        settingType: Int
    ) {
        // The server can answer with success but data false. That is treated like a request
        // failure.
        if (!success) {
            postError()
            return
        }
        updated = true
        // A non-zero settingType can affect more than one row, so the whole settings list is
        // fetched again instead of patching one item.
        if (settingType != 0) {
            loadSetting()
            return
        }
        setting?.let {
            // The passed setting object is changed in place, so views holding the same instance
            // see the new values even before the LiveData fires. A null group keeps each field as
            // it was.
            it.receive = group?.first ?: it.receive
            it.remind = group?.second ?: it.remind
            it.crossStore = group?.third ?: it.crossStore
            loadingLiveData.value = false
            settingResultLiveData.postValue(Pair(it, settingPosition ?: Pair(-1, -1)))
        } ?: postError()
    }

    /**
     * Handles any exception thrown in the save coroutine, including credential errors from
     * attachProvider, by logging it and showing the default save-failure toast.
     */
    private class SaveSettingErrorHandler(private val model: MessageSubscribeViewModel) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger2.logInfo(Log.getStackTraceString(exception))
            model.postError()
        }
    }

    /**
     * Any exception during loading is shown with the login-expired text and success = true, the
     * same result as server code 1001.
     */
    private class GetSettingErrorHandler(private val model: MessageSubscribeViewModel) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger2.logInfo(Log.getStackTraceString(exception))
            model.postResult(true, "该账号登录已过期，无法使用此功能，请去首页左上角管理登录")
        }
    }

    /**
     * 多账号登录体系 数据提供器
     * @property userPin String
     * @property a2Text String
     * @property model MessageSubscribeViewModel
     */
    private class AccountProvider(private val userPin: String, private val a2Text: String, private val model: MessageSubscribeViewModel, application: Application
    ) : DsmUserConfig(application) {
        /**
         * attachProvider accepts only values longer than five characters, so the result here is
         * never empty; for example, an 8-character value yields its last 3.
         */
        override fun getA2(): String {
            // 多账号 A2 需去掉前五位
            return a2Text.substring(5)
        }

        /**
         * Reads the model on each call, so it reflects crossAccountInfo as it is when the request
         * runs, not when the provider was created.
         */
        override fun getBelongType(): String {
            return model.crossAccountInfo?.belongType ?: ""
        }

        override fun getPin(): String? {
            return userPin
        }

        override fun getDsmBelongType(): String {
            return model.crossAccountInfo?.dsmBelongType ?: ""
        }
    }

    /**
     * 添加数据提供器
     * @param request ApiRequest<T>
     */
    private fun <T> attachProvider(request: ApiRequest<T>) {
        // Without a second account the request keeps its default provider and runs under the
        // current login.
        if (!hasCrossAccountInfo()) {
            return
        }
        val crossAccountPin = crossAccountInfo?.pin
        if (crossAccountPin.isNullOrEmpty()) {
            throw IllegalArgumentException("crossAccountPin is empty")
        }
        val user = PinUserCache.getInstance().getUserInfoByPin(crossAccountPin)
        // With a cross-account pin set but no cached user or extraCode, this throws so the
        // request is not sent under the default login's credentials.
        val a2 = user?.extraCode ?: throw IllegalArgumentException("crossAccountPin: $crossAccountPin  a2 is empry or invalid")
        // A value of five characters or fewer would leave nothing after getA2 drops its first
        // five, so it is rejected here.
        if (a2.isBlank() || a2.length <= 5) {
            throw IllegalArgumentException("crossAccountPin: $crossAccountPin  a2 is empry or invalid")
        }
        // Each request gets a new provider, so changing crossAccountInfo affects only requests
        // started afterwards.
        request.provider = AccountProvider(crossAccountPin, a2, this@MessageSubscribeViewModel, app)
    }
}
