/*
 * Uploads the local image of an outgoing chat message on a background dispatcher, then records the
 * result on the stored message and tells listeners. uploadImage opens a monitor trace and hands
 * the work to uploadImageInternal. That method checks the packet, registers a BitmapUploaderEx
 * under the message id and posts it. The uploader's end callback goes to a progress listener,
 * which calls uploadSuccess or uploadError, drops the task entry and closes the trace. On success
 * the packet body becomes the updated database row and the chat packet is sent.
 */
package jd.dd.waiter.v3.chatting.assisant

import android.app.Application
import android.text.TextUtils

import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

import jd.dd.contentproviders.data.service.ChatListService
import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.monitor.KfBizMonitorHelper
import jd.dd.monitor.KfBizMonitorParamsFactory
import jd.dd.monitor.KfBizPacketTraceRoute
import jd.dd.network.http.BaseUploadProgress
import jd.dd.network.http.okhttp.UploadProgressListener
import jd.dd.network.http.upload.BitmapUploader
import jd.dd.network.http.utils.GenerateThumbnailUrl
import jd.dd.network.tcp.protocol.up.chat_message
import jd.dd.utils.ErrorReporter
import jd.dd.waiter.db.ChatDbHelper
import jd.dd.waiter.util.ChatMessageSendUtils
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.concurrent.DDThreadFactory
import jd.dd.waiter.v2.UIBCLocalLightweight

import app.context.AppContext

/**
 * 聊天信息上传
 */
class ChattingUploader private constructor() {
    /**
     * Keyed by message id. An entry lives from just before post until either listener callback
     * removes it, and while it exists a second upload of the same id is refused.
     */
    private val taskMap = ConcurrentHashMap<String, BitmapUploader>()
    private val context: Application = AppContext.getApplication()

    companion object {
        // A lazily built, synchronized singleton; @JvmStatic also exposes it to Java as a static
        // getter.
        @JvmStatic
        val instance: ChattingUploader by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ChattingUploader()
        }
    }

    /**
     * Begin and end calls build the route from the same event name and msgId, which is how an end
     * record pairs with its begin. On begin, result and desc are ignored.
     */
    private fun monitorUploadImage(
        isBegin: Boolean,
        pin: String,
        msgId: String,
        result: Boolean?,
        desc: String?
    ) {
        val route = KfBizPacketTraceRoute("dd_uploadImage", msgId)
        if (isBegin) {
            KfBizMonitorHelper.monitorBegin(
                route,
                pin,
                30000L
            )
        } else {
            val builder = KfBizMonitorParamsFactory.createFile(
                KfBizMonitorParamsFactory.createHttpBuilder()
            ).eventName("dd_uploadImage")
                .subBiz("upload").msgId(msgId).result(result)
            // TextUtils.isEmpty is true for null, so desc!! below cannot fail.
            if (!TextUtils.isEmpty(desc)) {
                val descMap: MutableMap<String, Any> = HashMap()
                descMap["failDesc"] = desc!!
                builder.desc(descMap)
            }

            KfBizMonitorHelper.monitorEnd(route, builder)
        }
    }

    /**
     * Marks the stored message and its chat-list entry as failed and notifies the UI. If the
     * message row is missing, it only logs.
     */
    private fun uploadError(pin: String, msgId: String, desc: String?) {
        val chatMessage: TbChatMessages? = ChatDbHelper.findMessageByMsgId(pin, msgId)
        if (chatMessage != null) {
            chatMessage.state = 4
            chatMessage.fileStatus = "下载失败"
            ChatDbHelper.updateChatMessage(pin, chatMessage)
            val entity = ChatListService.queryByMsgId(context, pin, msgId)
            if (entity != null) {
                entity.msgSendStatus = 4
                ChatListService.updateOneChat(context, entity)
            }
            UIBCLocalLightweight.notifyImageUploadFailure(
                context,
                pin,
                chatMessage.app_pin,
                msgId,
                desc
            )
            LogUtils.e(
                "[sendImageMessage] uploadImageInternal upload failure. pin:" + pin + " , msgId:" + chatMessage.id + " , desc:" + desc
            )
        } else {
            LogUtils.e(
                "[sendImageMessage] uploadImageInternal upload failure message not found . pin:" + pin + " , msgId:" + msgId + " , desc:" + desc
            )
        }
        // The report is sent whether or not the message was found.
        ErrorReporter.report(
            "upload.failure",
            "[Image]Pin:" + pin + ",msgId:" + msgId + ",desc:" + desc
        )
    }

    /**
     * Missing fields throw IllegalArgumentException, which uploadImage turns into uploadError. A
     * duplicate id throws a plain Exception, which uploadImage only logs, so the upload already
     * running for that id is left alone.
     */
    @Throws(IllegalArgumentException::class, Exception::class)
    private fun uploadImageInternal(myPin: String, packet: chat_message) {
        val msgId = packet.id
        if (TextUtils.isEmpty(msgId)) {
            throw IllegalArgumentException("msgId isEmpty")
        }
        val body = packet.body
            ?: throw IllegalArgumentException("packet.body isEmpty")
        val imagePath = body.localFilePath
        if (TextUtils.isEmpty(imagePath)) {
            throw IllegalArgumentException("imagePath isEmpty")
        }
        if (taskMap.containsKey(msgId)) {
            throw Exception("taskMap.contains already task id: $msgId")
        }
        val uploader = BitmapUploaderEx(msgId)
        val progressListener: UploadProgressListener = object : BaseUploadProgress() {
            // On either outcome the order is: update the message, remove the task entry, then
            // close the monitor trace.
            override fun onCompleted(filePath: String?, urlTail: String, md5: String?) {
                uploadSuccess(myPin, packet, urlTail, md5)
                taskMap.remove(msgId)
                monitorUploadImage(false, myPin, packet.id, true, null)
            }

            override fun onError(filePath: String?, desc: String?) {
                uploadError(myPin, msgId, desc)
                taskMap.remove(msgId)
                monitorUploadImage(false, myPin, packet.id, false, desc)
            }
        }
        // The task is registered before post, so that a callback removing it always finds the
        // entry.
        taskMap[msgId] = uploader
        LogUtils.i(
            "[sendImageMessage] uploadImageInternal post. pin:" + myPin + " , msgId:" + packet.id + " , taskMap.size:" + taskMap.size
        )
        uploader.post(myPin, imagePath, progressListener)
    }

    /**
     * Writes the remote url, md5 and a thumbnail url, built from that url and the stored thumbnail
     * size, into the message row. The row then becomes the packet body, so the sent packet carries
     * the uploaded location.
     */
    private fun uploadSuccess(pin: String, packet: chat_message, url: String, md5: String?) {
        val msgId = packet.id
        val message: TbChatMessages? = ChatDbHelper.findMessageByMsgId(pin, msgId)
        if (message != null) {
            message.url = url
            message.fileStatus = "下载完成"
            message.md5 = md5
            message.thumbnail_url = GenerateThumbnailUrl.splitUrl(
                url,
                message.thumbWidth,
                message.thumbHeight,
                message.app
            )
            ChatDbHelper.updateChatMessage(pin, message)
            UIBCLocalLightweight.notifyImageUploadSucceed(
                context,
                pin,
                message.app_pin,
                msgId,
                message.url,
                message.thumbnail_url,
                message.fileStatus,
                message.md5
            )
            // The packet is only sent when the row exists; otherwise the success is just logged.
            packet.body = message
            LogUtils.i(
                "[sendImageMessage] uploadImageInternal upload succeed. pin:" + pin + " , msgId:" + packet.id + " , url:" + packet.body.url
            )
            // 发送chat_message，表示消息发送完成
            ChatMessageSendUtils.sendChatPacket(packet)
        } else {
            LogUtils.e(
                "[sendImageMessage] uploadImageInternal upload succeed message not found . pin:" + pin + " , msgId:" + packet.id
            )
        }
    }

    /**
     * Public entry point. The monitor begin runs on the caller's thread and everything else runs
     * on the dispatcher, so the call returns at once.
     */
    fun uploadImage(myPin: String, packet: chat_message) {
        monitorUploadImage(true, myPin, packet.id, null, null)
        DDThreadFactory.obtainThreadDispatcher().execute(Runnable {
            try {
                uploadImageInternal(myPin, packet)
            } catch (e: IllegalArgumentException) {
                uploadError(myPin, packet.id, e.message)
            } catch (e: Exception) {
                LogUtils.e(
                    "[sendImageMessage] uploadImageInternal pin:" + myPin + " , msgId:" + packet.id + " , error: " + e.message
                )
            }
        })
    }

    /**
     * The upload counts as a success only when result is true and a url tail was returned.
     * Anything else goes to onError with the entity's desc, or null when there is no entity.
     */
    private class BitmapUploaderEx(val id: String) : BitmapUploader() {
        val msgId: String = id

        override fun callBackForEnd(result: Boolean, entity: BitmapUploader.BitmapUploaderEntity?) {
            if (result && !TextUtils.isEmpty(mResultUrlTail)) {
                mProgressListener?.onCompleted(mLocalFilePath, mResultUrlTail, md5)
            } else {
                mProgressListener?.onError(mLocalFilePath, entity?.desc)
            }
        }
    }
}
