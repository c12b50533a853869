/*
 * Queues read-receipt reports for chat messages and sends them one batch at a time from an IO
 * coroutine. reportDoReadRequest pushes a RequestData onto an unbounded channel. A single consumer
 * loop started in init takes each batch in send order and runs handleRequest. handleRequest drops
 * msgIds already held in processedItems and marks the rest. When isExposure is set, it first asks
 * the server which messages are already read. It then posts a group or single report and writes
 * the returned read time to ChatMessageDao and to each message's bDoRead on the main thread.
 * Marked ids are released on every path once a batch ends.
 */
package com.jd.sdk.imlogic.api

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.jd.sdk.imcore.tcp.core.ICoreContext
import com.jd.sdk.imcore.utils.TelephoneUtils
import com.jd.sdk.imlogic.api.factory.BaseApi
import com.jd.sdk.imlogic.database.chatMessage.ChatMessageDao
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage
import com.jd.sdk.imlogic.database.groupChat.GroupChatInfoDao
import com.jd.sdk.imlogic.repository.bean.DoReadRequest
import com.jd.sdk.imlogic.repository.bean.GetDoReadMsgInfo
import com.jd.sdk.imlogic.repository.bean.GetDoReadResponse
import com.jd.sdk.imlogic.repository.bean.GroupDoReadRequest
import com.jd.sdk.imlogic.utils.AtHelper
import com.jd.sdk.imlogic.utils.ChatDataUtils
import com.jd.sdk.libbase.http.BaseResponse
import com.jd.sdk.libbase.http.NetException
import com.jd.sdk.libbase.http.ResponseHelper
import com.jd.sdk.libbase.http.proxy.HttpRequestProxy
import com.jd.sdk.libbase.log.LogUtils2
import com.jd.sdk.libbase.utils.GsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.UUID

class MessageDoReadApiImpl(coreContext: ICoreContext) : BaseApi(coreContext), MessageDoReadApi {

    /**
     * One queued batch: a sessionType of 2 selects the group report, and isExposure turns on the
     * server pre-check and the media-type filter.
     */
    data class RequestData(
        val myKey: String,
        val sessionType: Int,
        val request: List<TbChatMessage>,
        val isExposure: Boolean
    )

    /**
     * Parsed from the data field of both report endpoints; when dongReadTime is null,
     * handleRequest uses the local clock instead.
     */
    data class DoReadResponse(
        @SerializedName("dongReadTime")
        val dongReadTime: Long? // 上报服务器的消息最新一条已读时间
    )

    /**
     * Holds the msgIds marked by handleRequest until the batch finishes; it is only read or
     * changed inside mutex.withLock, and any msgId found here is dropped by filterReportingItems.
     */
    private val processedItems = mutableSetOf<String>()

    // 互斥锁，确保线程安全
    private val mutex = Mutex()

    // 消息通道
    private val requestChannel = Channel<RequestData>(Channel.Factory.UNLIMITED)

    // 协程作用域
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Used only by reportDoReadRequest to enqueue batches; all processing happens on scope.
     */
    private val scopeMain = CoroutineScope(Dispatchers.Main)

    /**
     * Builds every request body and parses getDoReadStatus responses; report responses are parsed
     * with ResponseHelper.defaultGson instead.
     */
    private val gson = Gson()

    init {
        /**
         * handleRequest is awaited inside the loop, so one batch finishes completely before the
         * next is taken from the channel.
         */
        scope.launch {
            for (data in requestChannel) {
                handleRequest(data)
            }
        }
    }

    /**
     * Throws when msgItems is empty, the first item has no gid, or GroupDoReadRequest info is
     * missing from GroupChatInfoDao; reportGroupDoRead turns each of these into a failed Result.
     * The session, group fields and reader app/pin all come from the first item only.
     */
    private fun createGroupDoReadRequestBody(mePin: String, msgItems: List<TbChatMessage>): GroupDoReadRequest {
        val firstItem = msgItems.first()
        val gid = firstItem.gid ?: throw Exception("createGroupDoReadRequestBody gid is null")
        val groupChatInfo = GroupChatInfoDao.find(mePin, gid) ?: throw Exception("createGroupDoReadRequestBody groupChatInfo is null")
        val request = msgItems.map { item ->
            val atCurrentUser = isAtCurrentUser(item)
            GroupDoReadRequest.MsgInfo(
                atCurrentUser,
                item.mid,
                item.timestamp,
                item.fApp ?: "",
                item.fPin ?: ""
            )
        }
        // Each body gets a fresh UUID and the current time as readTimeStamp, so a retried batch is
        // sent as a new request.
        return GroupDoReadRequest(
            id = UUID.randomUUID().toString(),
            sessionId = gid,
            sessionType = 2,
            groupNumber = groupChatInfo.rosterSize,
            groupKind = groupChatInfo.kind,
            groupSubKind = groupChatInfo.subKind,
            groupBusType = groupChatInfo.busType,
            readerApp = firstItem.tApp ?: "",
            readerPin = firstItem.tPin ?: "",
            readTimeStamp = System.currentTimeMillis(),
            msgInfo = request
        )
    }

    /**
     * The session id comes from the first item's sessionKey through ChatDataUtils.getMeSessionId
     * and becomes "" when that returns null; like the group body, it throws on an empty list.
     */
    private fun createSingleDoReadRequestBody(msgItems: List<TbChatMessage>): DoReadRequest {
        val firstItem = msgItems.first()
        val request = msgItems.map { item ->
            DoReadRequest.MsgInfo(
                item.mid,
                item.timestamp,
                item.fApp ?: "",
                item.fPin ?: "",
                ""
            )
        }
        return DoReadRequest(
            UUID.randomUUID().toString(),
            ChatDataUtils.getMeSessionId(firstItem.sessionKey) ?: "",
            1,
            firstItem.tApp ?: "",
            firstItem.tPin ?: "",
            "android",
            1,
            TelephoneUtils.getDeviceID() ?: "",
            0,
            request
        )
    }


    /**
     * 过滤掉服务器已标记为已读的消息，并在本地保存其已读时间
     */
    private suspend fun filterDoReadMsg(myKey: String,sessionType: Int, msgItems: List<TbChatMessage>): List<TbChatMessage> {
        // Returning early here keeps first() below from throwing on an empty batch.
        if (msgItems.isEmpty()) return emptyList()
        val firstItem = msgItems.first()
        val msgIds = msgItems.map { it.mid.toLong() }
        val getDoReadResponse = getDoReadStatus(
            myKey = myKey,
            readerApp = firstItem.tApp,
            readerPin = firstItem.tPin,
            sessionType = sessionType,
            sessionKey = firstItem.sessionKey,
            mids = msgIds
        ).getOrElse { exception ->
            LogUtils2.error(TAG,"filterDoReadMsg error", exception)
            // If the status query fails in any way, this falls back to the type filter alone, so
            // messages are still reported instead of being dropped.
            return getValidMsgType(msgItems)
        }
        return try {
            val validMsgItems = getValidMsgType(msgItems)
            // Entries that are null or fail isValidDoRead are discarded; the remaining ones are
            // treated as already read on the server.
            val needToSaveMsgInfo = getDoReadResponse.msgInfo?.filter { it != null && it.isValidDoRead() }
            if(!needToSaveMsgInfo.isNullOrEmpty()){
                // This receives the unfiltered msgItems, so image, video, file or voice messages
                // the server reports as read still get their read time saved locally.
                saveDoRead(myKey, needToSaveMsgInfo, msgItems)
            }
            val doReadMsgIds = needToSaveMsgInfo?.mapNotNull { it?.mid }?.toSet() ?: setOf()
            // Example: text mids 1 and 3 plus image mid 2, with the server reporting 3 as read,
            // give validMsgItems [1, 3] and doReadMsgIds {3}, so only message 1 is reported.
            val needReportMsgItems = validMsgItems.filter { it.mid !in doReadMsgIds }
            needReportMsgItems
        }catch (e:Exception){
            LogUtils2.error(TAG,"filterDoReadMsg onSuccess error", e)
            getValidMsgType(msgItems)
        }
    }

    private fun getValidMsgType(msgItems: List<TbChatMessage>):List<TbChatMessage>{
        // Media types are removed only on the exposure path; batches without isExposure report
        // every type.
        return msgItems.filter { !filterInValidType(it.bType) }
    }

    /**
     * 过滤掉不合法的消息类型
     * @param bType String
     * @return Boolean
     */
    private fun filterInValidType(bType: String) = bType == "image" || bType == "video" || bType == "file" || bType == "voice"

    // 过滤已处理的项目
    private suspend fun filterReportingItems(items: List<TbChatMessage>): List<TbChatMessage> {
        return mutex.withLock {
            items.filterNot { processedItems.contains(it.msgId) }
        }
    }

    /**
     * This never throws. Every outcome is a Result: -1000 for a parse error, -1001 for a null
     * response, -1002 for null data, the server's code and subCode on an unsuccessful response, or
     * the caught exception. The mids are sent comma-joined, so [5, 7] becomes "5,7".
     */
    private fun getDoReadStatus(myKey: String, readerApp: String, readerPin: String, sessionType: Int, sessionKey: String, mids: List<Long>): Result<GetDoReadResponse> {
        return try {
            val body = mutableMapOf<String, Any?>().apply {
                put("id", UUID.randomUUID().toString())
                put("sessionId", ChatDataUtils.getMeSessionId(sessionKey))
                put("sessionType", sessionType)
                put("mids", mids.joinToString(","))
                put("readerApp", readerApp)
                put("readerPin", readerPin)
            }
            val param = obtainBaseHttpParamsBody(myKey, "getMultiDongReadMsg", gson.toJson(body))
            val result = HttpRequestProxy.getInstance().post(param)
            result?.let {
                val baseResponse = try {
                    val baseType = object : TypeToken<BaseResponse<GetDoReadResponse>>() {}.type
                    gson.fromJson<BaseResponse<GetDoReadResponse>>(result, baseType)
                } catch (e: Exception) {
                    // let is inline, so this return exits getDoReadStatus itself, not just the
                    // lambda.
                    return Result.failure(NetException(-1000, -1, "Failed to parse response: ${e.message}"))
                }

                if (baseResponse.isSuccess) {
                    baseResponse.data?.let {
                        Result.success(it)
                    } ?: Result.failure(
                        NetException(-1002, -1, baseResponse.message ?: "Response data is null")
                    )
                } else {
                    Result.failure(NetException(
                        baseResponse.codeInt(),
                        baseResponse.subCodeInt(),
                        baseResponse.message
                    ))
                }
            } ?: Result.failure(
                NetException(-1001, -1, "Response is null")
            )
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * 处理消息项目
     *
     */
    private suspend fun handleRequest(data: RequestData){
        val myKey = data.myKey
        val sessionType = data.sessionType
        val items = data.request
        val needHandleItems = filterReportingItems(items)
        if (needHandleItems.isEmpty()) return
        // 添加到处理集合
        markItemsAsProcessed(needHandleItems)

        // Without isExposure, every unmarked item goes straight to the report.
        var needReportItems = needHandleItems
        if(data.isExposure){
            needReportItems = try {
                filterDoReadMsg(myKey, sessionType, needHandleItems)
            } catch (e: Exception) {
                LogUtils2.error(TAG,"handleRequest filterDoReadMsg error", e)
                // This releases the whole incoming list, not only needHandleItems, so marked ids
                // are always freed.
                removeItems(items)
                return
            }
        }
        if(needReportItems.isEmpty()){
            removeItems(items)
            return
        }
        try {
            // sessionType 为 2 时按群聊上报
            val resultJob = if (sessionType == 2) {
                reportGroupDoRead(myKey, needReportItems)
            } else {
                reportSingleDoRead(myKey, needReportItems)
            }
            // On failure nothing is written locally; the ids are still released below, so a later
            // request can report the same messages again.
            resultJob.fold(
                onSuccess = { response ->
                    val actionTime = response.dongReadTime ?: System.currentTimeMillis()
                    val successIds = mutableListOf<String>()
                    for(item in needReportItems){
                        // Every reported message is stamped with the same actionTime, whether it
                        // came from the server or from the fallback clock.
                        ChatMessageDao.updateDoRead(myKey, item.msgId, actionTime)
                        successIds.add(item.msgId)
                    }
                    LogUtils2.info(TAG,"handleRequest success ids: $successIds")
                    withContext(Dispatchers.Main){
                        // These are the same objects the caller passed to reportDoReadRequest, so
                        // the caller sees the new bDoRead; the change is made on Main.
                        needReportItems.forEach {
                            it.bDoRead = actionTime
                        }
                    }
                },
                onFailure = { LogUtils2.error(TAG,"handleRequest result error", it) }
            )
            // 移除处理集合
            removeItems(items)
        }catch (e:Exception){
            LogUtils2.error(TAG,"handleRequest handle result error", e)
            removeItems(items)
        }
    }

    /**
     * Parses bAtUsers as a JSON list and returns true when any entry's pin equals the message's
     * tPin; an empty list, null parse result or parse error gives false.
     */
    private fun isAtCurrentUser(message: TbChatMessage):Boolean{
        return try {
            val typeToken = object : TypeToken<List<AtHelper.AtUser>>() {}.type
            val atUsers = GsonUtils.getInstance().fromStringType<List<AtHelper.AtUser>>(message.bAtUsers, typeToken)
            if(atUsers.isNullOrEmpty()) return false
            atUsers.any { it?.pin == message.tPin }
        }catch (e:Exception){
            false
        }
    }

    // 标记项目为已处理
    private suspend fun markItemsAsProcessed(items: List<TbChatMessage>) {
        mutex.withLock { items.forEach { processedItems.add(it.msgId) } }
    }

    // 移除已处理项目
    private suspend fun removeItems(items: List<TbChatMessage>) {
        mutex.withLock { items.forEach { processedItems.remove(it.msgId) } }
    }

    /**
     * Any exception, including those thrown while building the body, is logged and returned as a
     * failed Result, so handleRequest only sees a thrown error from its own success branch.
     */
    private fun reportGroupDoRead(myKey: String, msgItems: List<TbChatMessage>):Result<DoReadResponse>{
        return try {
            val requestBody = createGroupDoReadRequestBody(myKey, msgItems)
            val param = obtainBaseHttpParamsBody(
                myKey,
                "groupDongReadMsg",
                gson.toJson(requestBody)
            )
            val result = HttpRequestProxy.getInstance().post(param)
                ?: throw NetException(-1001, -1, "Response is null")
            val baseResponse = try {
                val gson = ResponseHelper.defaultGson
                val baseType = object : TypeToken<BaseResponse<DoReadResponse>>() {}.type
                gson.fromJson<BaseResponse<DoReadResponse>>(result, baseType)
            } catch (e: Exception) {
                throw NetException(-1000, -1, "Failed to parse response: ${e.message}")
            }

            if (!baseResponse.isSuccess) {
                throw NetException(
                    baseResponse.codeInt(),
                    baseResponse.subCodeInt(),
                    baseResponse.message
                )
            }
            val data = baseResponse.data
                ?: throw NetException(-1002, -1, baseResponse.message ?: "Response data is null")
            Result.success(data)
        } catch (e: Exception) {
            LogUtils2.error(TAG,"reportGroupDoRead error", e)
            Result.failure(e)
        }
    }


    /**
     * Same flow as reportGroupDoRead, but with the single-chat body and the "dongReadMsg" function
     * name.
     */
    private fun reportSingleDoRead(myKey: String, msgItems: List<TbChatMessage>): Result<DoReadResponse>{
        return try {
            val requestBody = createSingleDoReadRequestBody(msgItems)
            val param = obtainBaseHttpParamsBody(
                myKey,
                "dongReadMsg",
                gson.toJson(requestBody)
            )
            val result = HttpRequestProxy.getInstance().post(param)
                ?: throw NetException(-1001, -1, "Response is null")
            val baseResponse = try {
                val gson = ResponseHelper.defaultGson
                val baseType = object : TypeToken<BaseResponse<DoReadResponse>>() {}.type
                gson.fromJson<BaseResponse<DoReadResponse>>(result, baseType)
            } catch (e: Exception) {
                throw NetException(-1000, -1, "Failed to parse response: ${e.message}")
            }

            if (!baseResponse.isSuccess) {
                throw NetException(
                    baseResponse.codeInt(),
                    baseResponse.subCodeInt(),
                    baseResponse.message
                )
            }
            val data = baseResponse.data
                ?: throw NetException(-1002, -1, baseResponse.message ?: "Response data is null")
            Result.success(data)
        } catch (e: Exception) {
            LogUtils2.error(TAG,"reportGroupDoRead error", e)
            Result.failure(e)
        }
    }

    /**
     * Returns at once. On the unlimited channel, send does not suspend while the channel is open,
     * and any error is only logged, so the caller is never told about failures.
     */
    override fun reportDoReadRequest(myKey: String, sessionType:Int, request: List<TbChatMessage>, isExposure: Boolean) {
        scopeMain.launch {
            try {
                requestChannel.send(RequestData(myKey, sessionType, request, isExposure))
            } catch (e: Exception) {
                // 添加错误处理
                LogUtils2.info(TAG,"submitDoReadRequest error: ${e.message}")
            }
        }
    }

    /**
     * Matches server entries to local messages by mid; if several messages share a mid, only the
     * last one in msgItems is updated. Entries that are null, have an unknown mid or have a null
     * msgReadTimestamp are skipped.
     */
    private suspend fun saveDoRead(myKey: String, needToSaveMsgInfo:List<GetDoReadMsgInfo?>, msgItems: List<TbChatMessage>){
        val map = msgItems.associateBy { it.mid }
        for(info in needToSaveMsgInfo){
            info?:continue
            val thisDoReadMsgItem = map[info.mid] ?: continue
            val doReadTime = info.msgReadTimestamp?.toLong()?:continue
            // The database is written before the in-memory object, and each message switches to
            // Main separately for its bDoRead update.
            ChatMessageDao.updateDoRead(myKey, thisDoReadMsgItem.msgId, doReadTime)
            withContext(Dispatchers.Main){
                thisDoReadMsgItem.bDoRead = doReadTime
            }
        }
    }

}
