/*
 * Handles one-to-one chat actions for one conversation partner: it loads and saves drafts in the
 * chat list, and it sends or resends image and video messages. setInfo must run first. Each
 * override except resendVideoMessage returns early while info or myPin is null. Most work runs
 * inside runOnTaskThread and first copies the fields into locals. A message takes a fixed path: it
 * is built with UpChatMessageBuilder, written through ChatDbHelper and shown through viewDelegate.
 * Local images then go to ChattingUploader, while URL images and videos go to
 * ChatMessageSendUtils.sendChatPacket.
 */
package jd.dd.waiter.v3.chatting.assisant

import android.text.TextUtils

import java.io.File

import app.context.AppContext
import jd.dd.config.ConfigCenter
import jd.dd.contentproviders.data.entity.ChatListEntity
import jd.dd.contentproviders.data.service.ChatListService
import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.network.http.utils.GenerateThumbnailUrl
import jd.dd.utils.FileUtils
import jd.dd.v3.message.MessageBuilderUtils
import jd.dd.v3.message.UpChatMessageBuilder
import jd.dd.waiter.CommonUtil
import jd.dd.waiter.R
import jd.dd.waiter.db.ChatDbHelper
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo
import jd.dd.waiter.util.ChatMessageSendUtils
import jd.dd.waiter.util.FileTools
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.v2.UIBCLocalLightweight

class SingleChattingAssistant : BaseChattingAssistant() {

    /**
     * Partner and vendor details for the open conversation; null until setInfo is called.
     */
    private var info: ChattingUserInfo? = null
    /**
     * The caller's own pin, always taken from info in setInfo, so the two fields are set together.
     */
    private var myPin: String? = null

    /**
     * Reads the stored draft for this pin, partner app pin and vendor from ChatListService and
     * passes it to viewDelegate. Nothing is delivered when the conversation has an anchor, no
     * chat-list row exists, or the draft is empty.
     */
    override fun loadDraft() {
        runOnTaskThread({
            val info = info
            val myPin = myPin
            if (info == null || myPin == null) {
                return@runOnTaskThread
            }

            if (info.hasAnchor()) {
                return@runOnTaskThread
            }

            val entity = ChatListService.query(AppContext.getApplication(), myPin, info.getmAppPin(), info.getVenderId())
            if (entity == null || TextUtils.isEmpty(entity.getDraftContent())) {
                return@runOnTaskThread
            }

            viewDelegate?.onDraftLoaded(entity.getDraftContent())
        })
    }

    /**
     * Writes the chat-list row after chatting and then broadcasts through UIBCLocalLightweight.
     * With a non-empty draft it updates the existing row, and returns without broadcasting if no
     * row is found. Otherwise it overwrites the row with a fresh entity built from tb.
     */
    override fun refreshChatList(draft: String?, tb: TbChatMessages?) {
        runOnTaskThread({
            val info = info
            val myPin = myPin
            if (info == null || myPin == null) {
                return@runOnTaskThread
            }

            // Normalises tb's timestamp through LogicUtils before either branch reads tb; a null
            // tb skips the assignment.
            tb?.timestamp = LogicUtils.chatMsgTimestamp(tb).toString()
            val chatList: ChatListEntity?
            if (!TextUtils.isEmpty(draft)) {
                chatList = ChatListService.query(AppContext.getApplication(), myPin, info.getmAppPin(), info.getVenderId())
                if (chatList == null) {
                    return@runOnTaskThread
                }
                chatList.fillWithDraft(draft)

                //match my pin
                if (LogicUtils.comparePins(chatList.pin, tb?.mypin)) {
                    // handleLeaveMsg runs only when the stored row's pin matches the message's own
                    // pin.
                    chatList.handleLeaveMsg(tb)
                }
                ChatListService.updateOneChat(AppContext.getApplication(), chatList)
            } else {
                // A new entity replaces whatever draft the row held, so an empty draft also clears
                // the stored one.
                chatList = ChatListEntity(myPin)
                chatList.fillWithChattingRefresh(info.getmCurrentChattingUID(), info.getmCurrentChattingApp(),
                        info.getVenderId(), tb)
                ChatListService.updateOneChat(AppContext.getApplication(), chatList)
            }

            UIBCLocalLightweight.notifyChattingFinished(AppContext.getApplication(), myPin, tb)
        })
    }

    /**
     * Re-uploads an image that never got a URL. It prefers localFilePath and falls back to
     * ThumbnailPath. If that file is gone, it shows a toast and leaves the message and database
     * untouched.
     */
    private fun resendImageMessageInternal(currentChattingPin: String, msg: TbChatMessages) {
        val imagePath = if (TextUtils.isEmpty(msg.localFilePath)) {
            msg.ThumbnailPath
        } else {
            msg.localFilePath
        }
        if (!FileUtils.isFileExist(imagePath)) {
            toast(R.string.wechat_chat_picture_lost_hint)
            return
        }

        // 更新界面
        val now = System.currentTimeMillis()
        // Marks the old message, stamps it with the current time and saves it. It is removed from
        // the view before the rebuilt copy is added, so the list does not hold both.
        msg.state = 2
        msg.fileStatus = "\u6b63\u5728\u4e0b\u8f7d"
        msg.timestamp = now.toString()
        msg.datetime = MessageBuilderUtils.formatDatetime(now)
        ChatDbHelper.updateChatMessage(currentChattingPin, msg)
        viewDelegate?.removeChatMessage(msg)

        // send
        val builder = UpChatMessageBuilder()
        // buildWithBody reuses the stored body, so the upload keeps the original id and local
        // path.
        val chatMsg = builder.setTimestamp(now).setBody(msg).buildWithBody()
        viewDelegate?.addChatMessage(chatMsg, true)

        LogUtils.i("[sendImageMessage] resend uploadImage pin:$currentChattingPin , msgId:${chatMsg.id} ," +
                " path:${chatMsg.body.localFilePath}")

        val uploader: ChattingUploader = ChattingUploader.instance
        uploader.uploadImage(currentChattingPin, chatMsg)
    }

    /**
     * Resends an image whose url is already set, so no upload is needed. Unlike the local path,
     * the packet is sent before the rebuilt message is added to the view.
     */
    private fun resendImageMessageUrl(msg: TbChatMessages) {
        // 更新界面
        val now = System.currentTimeMillis()
        msg.state = 2
        msg.timestamp = now.toString()
        msg.datetime = MessageBuilderUtils.formatDatetime(now)
        ChatDbHelper.updateChatMessage(myPin, msg)
        viewDelegate?.removeChatMessage(msg)

        // 更新界面后，再走发送
        val builder = UpChatMessageBuilder()
        val chatMsg = builder.setTimestamp(now).setBody(msg).buildWithBody()

        LogUtils.i("[sendImageMessage] resendImageUrl pin:$myPin , msgId:${chatMsg.id} , path:${chatMsg.body.url}")
        ChatMessageSendUtils.sendChatPacket(chatMsg)
        viewDelegate?.addChatMessage(chatMsg, true)
    }

    /**
     * Chooses the resend route by url. An empty url means the upload never finished, so the file
     * is uploaded again; otherwise only the packet is resent. An offline pin gets a toast and
     * nothing else.
     */
    override fun resendImageMessage(message: TbChatMessages) {
        runOnTaskThread({
            val myPin = myPin
            if (info == null || myPin == null) {
                return@runOnTaskThread
            }

            if (CommonUtil.isPinOffline(myPin)) {
                toastOffline()
                return@runOnTaskThread
            }

            if (TextUtils.isEmpty(message.url)) {
                resendImageMessageInternal(myPin, message)
            } else {
                resendImageMessageUrl(message)
            }
        })
    }

    /**
     * Sends a single image that is already hosted. Any image with a localPath is ignored here, and
     * an image with neither path nor url is only logged.
     */
    override fun sendImageMessage(image: ChattingImage) {
        runOnTaskThread({
            val info = info
            val myPin = myPin
            if (info == null || myPin == null) {
                return@runOnTaskThread
            }

            if (!TextUtils.isEmpty(image.localPath)) {
                // 不支持发送图片本地路径的消息
                return@runOnTaskThread
            }

            if (!TextUtils.isEmpty(image.url)) {

                // send builder
                val builder = UpChatMessageBuilder()
                        .setMyPin(myPin)
                        .setFromPin(myPin)
                        .setFromApp(ConfigCenter.getClientApp(myPin))
                        .setToPin(info.getmCurrentChattingUID())
                        .setToApp(info.getmCurrentChattingApp())
                        .setVenderId(info.getVenderId())
                        .setUrl(image.url)
                        .setMsgType("image")
                        .setTimestamp(System.currentTimeMillis())
                // Width and height are set separately. For example, width 800 with height 0 sets
                // only the width, and the thumbnail below falls back to 300 by 300.
                if (image.width > 0) {
                    builder.setWidth(image.width)
                }
                if (image.heighet > 0) {
                    builder.setHeight(image.heighet)
                }

                val sendMsg = builder.build()
                // Both sides must be positive to derive a scaled thumbnail URL from the display
                // size. Otherwise the full image URL serves as thumbnail at 300 by 300.
                if (image.width > 0 && image.heighet > 0) {
                    val size = CommonUtil.computerDisplaySize(image.width, image.heighet)
                    sendMsg.body.thumbnail_url = GenerateThumbnailUrl.splitUrl(image.url, size.x.toInt(), size.y.toInt(), "")
                    sendMsg.body.thumbWidth = size.x.toInt()
                    sendMsg.body.thumbHeight = size.y.toInt()
                } else {
                    sendMsg.body.thumbnail_url = image.url
                    sendMsg.body.thumbWidth = 300
                    sendMsg.body.thumbHeight = 300
                }

                // db
                ChatDbHelper.saveChatMessage(myPin, sendMsg)

                // 更新界面 - 可以在发送之前
                viewDelegate?.addChatMessage(sendMsg, true)

                // 更新界面后，再走发送
                ChatMessageSendUtils.sendChatPacket(sendMsg)
            } else {
                LogUtils.e(logTag, "[sendImageMessage]error")
            }
        })
    }

    /**
     * Sends a batch of local images one message each. Entries with an empty path or a missing file
     * are skipped and the loop goes on; return@forEach only ends that item.
     */
    override fun sendImageMessage(list: List<ChattingImage>) {
        runOnTaskThread({
            val myPin = myPin
            if (info == null || list.isEmpty() || myPin == null) {
                return@runOnTaskThread
            }

            LogUtils.i("[sendImageMessage] sendImageMessage start pin:$myPin , list.size:${list.size}")
            list.forEach {
                val imagePath = it.localPath
                if (TextUtils.isEmpty(imagePath) || !File(imagePath).exists()) {
                    // 文件不存在，无法发送
                    return@forEach
                }

                sendImageMessageInternal(myPin, it)
            }
        })
    }

    /**
     * Requires info to be non-null, which the callers check first. Unless the image is flagged
     * original, the compressed file from FileTools.compress is sent instead of the picked path.
     */
    private fun sendImageMessageInternal(currentChattingPin: String, image: ChattingImage) {
        val imagePath = if (image.isOriginal) {
            image.localPath
        } else {
            FileTools.compress(image.localPath)
        }

        // db - 更新界面 - send
        val builder = UpChatMessageBuilder()
                .setMyPin(currentChattingPin)
                .setFromPin(currentChattingPin)
                .setFromApp(ConfigCenter.getClientApp(currentChattingPin))
                .setToPin(info!!.getmCurrentChattingUID())
                .setToApp(info!!.getmCurrentChattingApp())
                .setVenderId(info!!.getVenderId())
                .setMsgType("image")
                .setTimestamp(System.currentTimeMillis())

        val chatMsg = builder.build()

        val cacheBody = chatMsg.body
        // The same path is used both as the upload source and as the preview thumbnail until the
        // upload returns.
        cacheBody.localFilePath = imagePath
        cacheBody.ThumbnailPath = imagePath
        cacheBody.fileStatus = "\u6b63\u5728\u4e0b\u8f7d"
        CommonUtil.computerImageViewSize(cacheBody)

        // Saves before showing and uploading, so the uploader works on a message that already
        // exists in the database.
        ChatDbHelper.saveChatMessage(currentChattingPin, chatMsg)
        viewDelegate?.addChatMessage(chatMsg, true)

        LogUtils.i("[sendImageMessage] uploadImage pin:$currentChattingPin , msgId:${chatMsg.id} , path:${chatMsg.body.localFilePath}")

        val uploader: ChattingUploader = ChattingUploader.instance
        uploader.uploadImage(currentChattingPin, chatMsg)
    }

    /**
     * Sends an already-hosted video. Missing cover data falls back to an empty cover, 300 by 300,
     * size 0 and an empty format; the body is then saved, sent and shown in that order.
     */
    override fun sendVideoMessage(video: ChattingVideo) {
        runOnTaskThread({
            val info = info
            val myPin = myPin
            if (info == null || myPin == null) {
                return@runOnTaskThread
            }

            // send builder
            val chatMsg = UpChatMessageBuilder()
                    .setMyPin(myPin)
                    .setFromPin(myPin)
                    .setFromApp(ConfigCenter.getClientApp(myPin))
                    .setToPin(info.getmCurrentChattingUID())
                    .setToApp(info.getmCurrentChattingApp())
                    .setVenderId(info.getVenderId())
                    .setMsgType("video")
                    .setTimestamp(System.currentTimeMillis())
                    .setUrl(video.videoUrl)
                    .setThumbnail(video.coverUrl ?: "")
                    .setThumbWidth(video.coverWidth ?: 300)
                    .setThumbHeight(video.coverHeight ?: 300)
                    .setSize(video.videoSize ?: 0L)
                    .setFormat(video.format ?: "")
                    .build()

            // body
            val body = chatMsg.body
            body.fileStatus = "\u4e0b\u8f7d\u5b8c\u6210"
            // This overrides the builder's "" fallback with coverUrl itself, which can be null.
            body.thumbnail_url = video.coverUrl

            // save
            ChatDbHelper.saveChatMessage(myPin, chatMsg)

            // send
            ChatMessageSendUtils.sendChatPacket(chatMsg)

            // update UI
            viewDelegate?.addChatMessage(chatMsg, true)
        })
    }

    /**
     * Runs on the caller's thread and skips the null checks the other overrides make. It refreshes
     * the stored message and then resends it through sendChatPacket without uploading again.
     */
    override fun resendVideoMessage(message: TbChatMessages) {
        val now = System.currentTimeMillis()
        message.state = 2
        message.timestamp = now.toString()
        message.datetime = MessageBuilderUtils.formatDatetime(now)
        ChatDbHelper.updateChatMessage(myPin, message)
        viewDelegate?.removeChatMessage(message)

        // 更新界面后，再走发送
        val builder = UpChatMessageBuilder()
        val chatMsg = builder.setTimestamp(now).setBody(message).buildWithBody()

        LogUtils.i("[sendVideoMessage] resendVideoUrl pin:$myPin , msgId:${chatMsg.id} , path:${chatMsg.body.url}")
        ChatMessageSendUtils.sendChatPacket(chatMsg)
        viewDelegate?.addChatMessage(chatMsg, true)
    }

    /**
     * Sets both fields in one step. The other methods do nothing until this has been called.
     */
    fun setInfo(info: ChattingUserInfo) {
        this.info = info
        myPin = info.getmMyPin()
    }

}
