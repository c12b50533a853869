package com.jm.message.repository

import com.jm.message.cache.MessageBoxGrayCacheHolder
import com.jm.message.entity.JMMultiItem
import com.jm.message.entity.MessageListResponse
import com.jm.message.entity.MessageOrderListResponse
import com.jm.message.entity.MessageOrderSettingData
import com.jm.message.entity.SystemMessageNotify
import com.jm.message.model.MessageOrderRepository
import com.jm.message.transform.MessageOrderSettingMapper
import com.jm.message.transform.MessageOrderSettingTransformer
import com.jm.message.utils.UnreadCountManager
import com.obdanor.MonitorReporter
import com.obdanor.app.JmAppProxy
import com.obdanor.login.db.PinUserCache
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import logging.Logger2

class MessageOrderRepositoryNew {
    private val messageCategoryApi = "dsm.jm.msgbox.MessageBoxFacade.getMessageCategory"
    private val msgListForPageApi = "dsm.pop.jm.msg.center.jsf.message.MessageListProxy.getMsgListForPage"
    private val msgListApi = "dsm.pop.jm.msg.center.MsgBoxListFacade.getMsgList"
    private val msgSingleReadApi = "dsm.pop.jm.msg.center.jsf.message.MessageReadProxy.msgSingleReadNew"
    private val msgBatchReadApi = "dsm.jm.msgbox.MessageReadFacade.messageBatchRead"
    private val isGrayApi = "dsm.shop.home.comm.grayFacade.isGray"

    suspend fun fetchMessageBoxGray(
        bizRequest: String? = "msg_box_revision",
    ): Boolean = withContext(Dispatchers.IO) {
        val gray = withTimeoutOrNull(GRAY_TIMEOUT_MILLIS) {
            ApiManager.suspendRequest(GrayRequest(isGrayApi, "1.0", true, bizRequest)).data
        } ?: false
        MessageBoxGrayCacheHolder.cache.saveCache(
            Pair(PinUserCache.getInstance().currentPinKey, gray)
        )
        gray
    }


    // 这里的请求接口: dsm.pop.jm.msg.center.MsgBoxListFacade.getMsgList
    suspend fun getMsgList(
        categoryNew: String?,
        page: Int = 1,
        msgTypeParamList: List<Pair<String, String>>? = null,
        msgId: Int? = null,
    ): ApiResponse<MessageListResponse> {
        val result = withContext(Dispatchers.IO) {
            ApiManager.suspendRequest(MsgListRequest(msgListApi, "1.0", true, msgTypeParamList, categoryNew, page, msgId))
        }
        // 该分类有未读数但列表为空时上报
        try {
            val messageTabUnread = MessageOrderSettingStore.getSettingResponse()
                ?.messageCategoryDtoList
                ?.firstOrNull { it.categoryNew == categoryNew }
                ?.unread
                ?: 0
            if (result.success() &&
                messageTabUnread > 0 &&
                result.data?.messageInfoDataList.isNullOrEmpty()
            ) {
                MonitorReporter.reportEventWithData(
                    "sysMsg_getMsgList_unread_but_empty",
                    "systemMsgList",
                    hashMapOf(
                        "categoryNew" to (categoryNew ?: ""),
                        "page" to page.toString(),
                        "tabUnread" to messageTabUnread.toString(),
                        "msgTypeParamList" to (msgTypeParamList?.joinToString { "${it.first}:${it.second}" }.orEmpty()),
                        "hasData" to (result.data != null).toString(),
                        "code" to "${result.code}",
                        "msg" to "${result.msg}",
                        "tracId" to "${result.dsmTraceId}",
                        "belongType" to PinUserCache.getInstance().defaultBelongType.orEmpty()
                    )
                )
            }
        } catch (e: Exception) {
        }
        return result
    }

    // 这里的请求接口: "dsm.pop.jm.msg.center.jsf.message.MessageListProxy.getMsgListForPage"
    suspend fun getMsgListForPage(
        msgId: String?,
        categoryNew: String?,
        msgType: String?,
    ): ApiResponse<MessageOrderListResponse> {
        return withContext(Dispatchers.IO) {
            ApiManager.suspendRequest(MsgListPageRequest(msgListForPageApi, "1.0", true, categoryNew, msgId, msgType))
        }
    }

    // 这里的请求接口: dsm.jm.msgbox.MessageBoxFacade.getMessageCategory
    suspend fun getMsgSetting(): ApiResponse<MessageOrderSettingData> {
        return withContext(Dispatchers.IO) {
            ApiManager.suspendRequest(MsgSettingRequest(messageCategoryApi, "1.0", true))
        }
    }

    // 这里的请求接口: dsm.jm.msgbox.MessageBoxFacade.getMessageCategory
    suspend fun getMsgSettingNew() {
        withContext(Dispatchers.IO) {
            val settingResult = getMsgSetting()
            if (settingResult.success().not()) {
                MonitorReporter.reportEventWithData(
                    "msgSetting_subscribe_getMsgSetting",
                    "msgSetting",
                    hashMapOf(
                        "code" to settingResult.code.toString(),
                        "msg" to settingResult.msg.toString()
                    )
                )
                return@withContext
            }

            val response = MessageOrderSettingMapper.toSettingResponse(settingResult.data)
            MessageOrderSettingStore.setSettingResponse(response)
            if (response == null) return@withContext
            Logger2.logDebug("", "$response")
            Logger2.logDebug("", "${MessageOrderSettingTransformer().transform(response)}")
            val convertResponse = MessageOrderSettingTransformer().transform(response)
            val storeHolder = JmAppProxy.getService(MessageOrderRepository::class.java)
            storeHolder?.saveSetting(convertResponse, true)
            val messageNotify = convertResponse.messageCategoryDtoList
            val msgNotify = SystemMessageNotify.SysNotificatinTemp()
            val switchSystemMsg = SystemMessageNotify()
            switchSystemMsg.from = 5
            switchSystemMsg.notificatinTemp = msgNotify

            messageNotify.forEach {
                when (it.categoryNew) {
                    "shop" -> {
                        msgNotify.shop = it.unread
                    }
                    "order" -> {
                        msgNotify.order = it.unread
                    }
                    "warning" -> {
                        msgNotify.warning = it.unread
                    }
                }
            }
            withContext(Dispatchers.Main.immediate) {
                UnreadCountManager.getInstance().updateUnread(switchSystemMsg)
            }
            withContext(Dispatchers.Main.immediate) {
                MessageOrderSettingStore.getSettingViewBeanLiveData().value = convertResponse
            }
        }
    }

    // 这里的请求接口: dsm.jm.msgbox.MessageReadFacade.messageBatchRead
    suspend fun msgAllReadNew(categoryNew: String?, readType: Int?, msgCodeList: List<Int>? = arrayListOf()): ApiResponse<Boolean> {
        return withContext(Dispatchers.IO) {
            ApiManager.suspendRequest(MsgAllReadRequest(msgBatchReadApi, "1.0", true, readType, categoryNew, msgCodeList))

        }
    }

    suspend fun msgSingleReadNew(msgType: String?, msgCategory: String?, msgId: String?, venderMsgId: String?): ApiResponse<Boolean> {
        return withContext(Dispatchers.IO) {
            ApiManager.suspendRequest(SingleReadRequest(msgSingleReadApi, "1.0", true, msgType, msgCategory, msgId, venderMsgId))
        }
    }

    fun toMultiItems(data: MessageOrderListResponse?): List<JMMultiItem<MessageOrderListResponse.MessageInfoData>> {
        return mutableListOf<JMMultiItem<MessageOrderListResponse.MessageInfoData>>().also { multiList ->
            data?.messageInfoDataList?.forEach { messageInfoData ->
                multiList.add(JMMultiItem(messageInfoData.contentType, messageInfoData))
            }
        }
    }

    private companion object {
        const val GRAY_TIMEOUT_MILLIS = 2_000L
    }
}
