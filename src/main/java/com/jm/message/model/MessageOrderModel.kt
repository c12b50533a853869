/*
 * Wraps the message-center order endpoints as RxJava observables. Each public method builds one of
 * the nested ApiRequest subclasses, hands it to ApiManager, runs the call on the io scheduler and
 * delivers results on the Android main thread. Every nested request sends the same body shape: a
 * JSON object holding one "param" object, partly filled from PinUserCache when the body is built.
 * Each request also supplies an API name and a Gson TypeToken for its ApiResponse wrapper.
 * fetchSettings does the most work: it turns the raw setting response into a view bean, saves it
 * to a repository, pushes unread counts to UnreadCountManager and then publishes the bean through
 * MessageOrderSettingStore's LiveData, in that order.
 */
package com.jm.message.model

import com.google.gson.reflect.TypeToken
import com.jm.message.contract.JMMessageOrderContract
import com.jm.message.entity.MessageOrderListResponse
import com.jm.message.entity.MessageOrderSettingResponse
import com.jm.message.entity.MessageOrderSettingViewBean
import com.jm.message.entity.SystemMessageNotify
import com.jm.message.repository.MessageOrderSettingStore
import com.jm.message.transform.MessageOrderSettingTransformer
import com.jm.message.utils.UnreadCountManager
import com.obdanor.MonitorReporter
import com.obdanor.app.JmAppProxy
import com.obdanor.login.db.PinUserCache
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.transform.base.TransformerContext
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Type
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no state of its own, so every call starts an independent request and repeated calls are
 * not deduplicated.
 */
class MessageOrderModel : JMMessageOrderContract.OrderModel {

    override fun fetchSettings(): Observable<MessageOrderSettingViewBean> {
        // The same API name is passed to the request and, below, to the TransformerContext
        // together with the response's dsmTraceId.
        return ApiManager.request(MessageSettingRequest("dsm.pop.jm.msg.center.jsf.message.MessageListProxy.getMsgSetting"))
            .subscribeOn(Schedulers.io())
            .flatMap {
                val repository = JmAppProxy.getService(MessageOrderRepository::class.java)
                // A bean is emitted only when a MessageOrderRepository service is registered, the
                // response reports success and its data is non-null.
                if (repository != null && it.success() && it.data != null) {
                    val bean = MessageOrderSettingTransformer().transform(
                        it.data!!,
                        TransformerContext("dsm.pop.jm.msg.center.jsf.message.MessageListProxy.getMsgSetting", it.dsmTraceId)
                    )
                    if (bean != null) {
                        // The bean is saved before it is emitted, so the repository holds it
                        // before the unread counts or LiveData are updated; the second argument is
                        // always false here.
                        repository.saveSetting(bean,false)
                        return@flatMap Observable.just(bean)
                    }
                }
                // Only failed responses are reported, with their code and msg. A successful
                // response with null data, a null transform result or a missing repository ends
                // quietly.
                if (!it.success()) {
                    MonitorReporter.reportEventWithData("xxx", "msgSetting", hashMapOf(Pair("code", it.code.toString()), Pair("msg", it.msg.toString())))
                }
                // An empty observable skips both maps below, so the subscriber gets completion
                // with no value and neither unread counts nor LiveData change.
                Observable.empty()
            }
            .map {
                val messageCategoryDtoList = it.messageCategoryDtoList
                val notificatinTemp = SystemMessageNotify.SysNotificatinTemp()
                val systemMessageNotify = SystemMessageNotify()
                systemMessageNotify.from = 5
                systemMessageNotify.notificatinTemp = notificatinTemp
                // Each category is matched on categoryNew; any other value is ignored, and a
                // repeated category overwrites the earlier one. For example, entries order=3,
                // shop=1, order=5 leave order at 5 and shop at 1.
                for(messageCategoryDto in messageCategoryDtoList){
                    if("order" == messageCategoryDto.categoryNew){
                        notificatinTemp.order = messageCategoryDto.unread
                    }else if("shop" == messageCategoryDto.categoryNew){
                        notificatinTemp.shop = messageCategoryDto.unread
                    }else if("warning" == messageCategoryDto.categoryNew){
                        notificatinTemp.warning = messageCategoryDto.unread
                    }
                }
                // Runs on the io thread set by subscribeOn, before the switch to the main thread
                // below.
                UnreadCountManager.getInstance().updateUnread(systemMessageNotify)
                it
            }
            .map {
                // postValue is used because this map still runs on the io thread; LiveData
                // delivers the value to observers on the main thread.
                MessageOrderSettingStore.getSettingViewBeanLiveData().postValue(it)
                it
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The given value becomes the constructor argument of MarkAllReadRequest, which sends it in
     * the body under "categoryNew".
     */
    override fun requestSubscribe(pin: String?): Observable<ApiResponse<Boolean>>? {
        return ApiManager.request(MarkAllReadRequest(pin))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun requestOrderList(msgId: String?, categoryNew: String?, msgTypeList: List<String>?): Observable<ApiResponse<MessageOrderListResponse>>? {
        // Arguments are reordered to match the MessageListRequest constructor: category, type
        // list, then message id.
        return ApiManager.request(MessageListRequest(categoryNew, msgTypeList, msgId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun requestUpdateSetting(
        msgType: String?,
        msgCategory: String?,
        msgId: String?,
        venderMsgId: String?
    ): Observable<ApiResponse<Boolean>>? {
        // Despite the method name, this sends the single-message read request with all four values
        // unchanged.
        return ApiManager.request(MarkSingleReadRequest(msgType, msgCategory, msgId, venderMsgId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    class MessageSettingRequest(private val api: String) :
        ApiRequest<MessageOrderSettingResponse>() {

        override fun getBody(): String {
            // JSONException is checked in org.json, so it is wrapped in an unchecked
            // RuntimeException that escapes getBody.
            try {
                val jsonObject = JSONObject()

                val param = JSONObject()
                // belongType and pin are read from PinUserCache each time the body is built, so
                // they follow the currently logged-in account rather than the moment the request
                // was created.
                param.put("belongType",
                    PinUserCache.getInstance().defaultBelongType)
                param.put("pin",
                    PinUserCache.getInstance().currentPinKey)
                // These four fields are fixed values sent on every settings request.
                param.put("requestType", 0)
                param.put("catVersion", 0)
                param.put("platform", "mobile")
                param.put("crossStore", 0)

                jsonObject.put("param", param)

                return jsonObject.toString()
            } catch (e: JSONException) {
                throw RuntimeException(e)
            }
        }

        override fun getType(): Type {
            // An anonymous TypeToken subclass keeps the full generic type
            // ApiResponse<MessageOrderSettingResponse>, which Gson needs to parse the nested data.
            return MessageSettingResponseType().type
        }

        override fun getApi(): String {
            return api
        }

        class MessageSettingResponseType : TypeToken<ApiResponse<MessageOrderSettingResponse>>()
    }

    /**
     * 一键已读请求
     */
    class MarkAllReadRequest(private val categoryNew: String?) : ApiRequest<Boolean>() {

        override fun getBody(): String {
            try {
                val jsonObject = JSONObject()

                val param = JSONObject()
                param.put("belongType",
                    PinUserCache.getInstance().defaultBelongType)
                param.put("pin",
                    PinUserCache.getInstance().currentPinKey)
                // Android's JSONObject.put removes the key when the value is null, so a null
                // categoryNew is left out of the body entirely.
                param.put("categoryNew", categoryNew)
                param.put("platform", "mobile-android")

                jsonObject.put("param", param)

                return jsonObject.toString()
            } catch (e: JSONException) {
                throw RuntimeException(e)
            }
        }

        override fun getType(): Type {
            return MarkAllReadResponseType().type
        }

        override fun getApi(): String {
            return "dsm.pop.jm.msg.center.jsf.message.MessageReadProxy.msgAllReadNew"
        }

        class MarkAllReadResponseType : TypeToken<ApiResponse<Boolean>>()
    }

    /**
     * 单条消息已读
     */
    class MarkSingleReadRequest(
        private val msgType: String?,
        private val msgCategory: String?,
        private val msgId: String?,
        private val venderMsgId: String?
    ) : ApiRequest<Boolean>() {

        override fun getBody(): String {
            try {
                val jsonObject = JSONObject()

                // This body carries no belongType, unlike the other requests; null message fields
                // are dropped from the JSON, as with put elsewhere.
                val pin = PinUserCache.getInstance().currentPinKey
                val param = JSONObject()
                param.put("msgType", msgType)
                param.put("pin", pin)
                param.put("msgcategory", msgCategory)
                param.put("msgId", msgId)
                param.put("venderMsgId", venderMsgId)
                param.put("platform", "mobile-android")

                jsonObject.put("param", param)

                return jsonObject.toString()
            } catch (e: JSONException) {
                throw RuntimeException(e)
            }
        }

        override fun getType(): Type {
            return MarkSingleReadResponseType().type
        }

        override fun getApi(): String {
            return "dsm.pop.jm.msg.center.jsf.message.MessageReadProxy.msgSingleReadNew"
        }

        class MarkSingleReadResponseType : TypeToken<ApiResponse<Boolean>>()
    }

    /**
     * 消息列表请求
     */
    class MessageListRequest(
        private val categoryNew: String?,
        private val msgTypeList: List<String>?,
        private val msgId: String?
    ) : ApiRequest<MessageOrderListResponse>() {

        override fun getBody(): String {
            try {
                val jsonObject = JSONObject()

                val param = JSONObject()
                param.put("belongType",
                    PinUserCache.getInstance().defaultBelongType)
                param.put("pin",
                    PinUserCache.getInstance().currentPinKey)
                param.put("categoryNew", categoryNew)
                // Paging is fixed at the first page of 10 items; no argument changes it.
                param.put("page", 1)
                param.put("pageSize", 10)
                // 处理 msgTypeList 参数
                if (msgTypeList.isNullOrEmpty()) {
                    // A null or empty list sends the string "[]" rather than a JSONArray.
                    param.put("msyTypeList", "[]")
                } else {
                    val msgTypeArray = JSONArray()
                    // Kotlin smart-casts msgTypeList to non-null here, because isNullOrEmpty
                    // already returned false; list order is kept in the array.
                    for (msgType in msgTypeList) {
                        msgTypeArray.put(msgType)
                    }
                    param.put("msgTypeList", msgTypeArray)
                }

                // A null msgId drops the key, while "previous" is always sent as true.
                param.put("msgId", msgId)
                param.put("previous", true)

                jsonObject.put("param", param)

                return jsonObject.toString()
            } catch (e: JSONException) {
                throw RuntimeException(e)
            }
        }

        override fun getType(): Type {
            return MessageListResponseType().type
        }

        override fun getApi(): String {
            return "dsm.pop.jm.msg.center.jsf.message.MessageListProxy.getMsgListForPage"
        }

        class MessageListResponseType : TypeToken<ApiResponse<MessageOrderListResponse>>()
    }
}
