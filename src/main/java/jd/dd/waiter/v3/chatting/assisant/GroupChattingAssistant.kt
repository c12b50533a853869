/*
 * Sends image and video messages to a group chat, and resends video messages there. Each outgoing
 * message is built with UpChatMessageBuilder and addressed to the group taken from the
 * ChattingUserInfo passed to setInfo. A send saves the message through GroupMessageDbService,
 * passes it to ChatMessageSendUtils.sendChatPacket and shows it through viewDelegate. A resend
 * updates the stored row first. setInfo must run before sendVideoMessage, which reads info with
 * !!, while sendImageMessage does nothing until both info and myPin are set.
 */
package jd.dd.waiter.v3.chatting.assisant

import android.text.TextUtils

import androidx.compose.runtime.internal.StabilityInferred

import jd.dd.config.ConfigCenter
import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.database.framework.dbtable.TbGroupChatMessage
import jd.dd.network.http.utils.GenerateThumbnailUrl
import jd.dd.v3.message.MessageBuilderUtils
import jd.dd.v3.message.UpChatMessageBuilder
import jd.dd.waiter.CommonUtil
import jd.dd.waiter.db.GroupMessageDbService
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo
import jd.dd.waiter.util.ChatMessageSendUtils
import jd.dd.waiter.util.LogUtils

@StabilityInferred(parameters = 0)
class GroupChattingAssistant : BaseChattingAssistant() {

    /**
     * Group chat details. Its group value is used as both gid and toPin on every outgoing message,
     * and it is set only through setInfo.
     */
    private var info: ChattingUserInfo? = null
    /**
     * The current account's pin, taken from info in setInfo. It is used as the sender, as the
     * database owner and as the key for ConfigCenter.getTargetApp.
     */
    private var myPin: String? = null

    override fun resendVideoMessage(message: TbChatMessages) {
        // 如果不是一个群消息
        if (message !is TbGroupChatMessage) {
            return
        }

        // One timestamp feeds the stored row, its formatted datetime and the rebuilt packet, so
        // all three agree.
        val timestamp = System.currentTimeMillis()
        message.state = 2
        message.timestamp = timestamp.toString()
        message.datetime = MessageBuilderUtils.formatDatetime(timestamp)
        // Persists the new state and time before the view is updated and the packet is sent.
        GroupMessageDbService.updateChatMessage(myPin, message)
        // The old entry is removed here, and the rebuilt message is added back after sending.
        viewDelegate?.removeChatMessage(message)

        // Rebuilds the outgoing message from the stored body rather than from fresh input, so it
        // keeps the body's url and other fields.
        val chat_message = UpChatMessageBuilder()
                .setTimestamp(timestamp)
                .setBody(message)
                .buildWithBody()

        LogUtils.i("[sendVideoMessage] resendVideoUrl " +
                "pin:$myPin , " +
                "msgId:${chat_message.id} , " +
                "path:${chat_message.body.url}")

        ChatMessageSendUtils.sendChatPacket(chat_message)
        viewDelegate?.addChatMessage(chat_message,true)
    }

    override fun sendImageMessage(image: ChattingImage) {
        runOnTaskThread {
            // If setInfo has not run, the call does nothing and logs nothing.
            if (info != null && myPin != null) {
                // Only remote images are sent: a non-empty localPath skips sending, and an empty
                // url logs an error.
                if (!TextUtils.isEmpty(image.localPath)) {
                    // 本地路径不为空时不发送
                } else {
                    // path为空, 或者url有值的情况下, url为图片的地址
                    if (!TextUtils.isEmpty(image.url)) {
                        // 走发送数据包逻辑
                        val builder = UpChatMessageBuilder()
                                .setMyPin(myPin)
                                .setFromPin(myPin)
                                .setFromApp(ConfigCenter.getTargetApp(myPin))
                                .setGid(info!!.group)
                                .setToPin(info!!.group)
                                .setToApp(ConfigCenter.getTargetApp(myPin))
                                .setUrl(image.url)
                                .setMsgType("image")
                                .setTimestamp(System.currentTimeMillis())

                        // Non-positive sizes are left unset on the builder rather than sent as
                        // zero.
                        if (image.width > 0) {
                            builder.setWidth(image.width)
                        }
                        if (image.heighet > 0) {
                            builder.setHeight(image.heighet)
                        }

                        val chat_message = builder.build()

                        // When both sides are known, thumbnail size and url come from
                        // CommonUtil.computerDisplaySize and GenerateThumbnailUrl.splitUrl.
                        // Otherwise the full image url is reused as the thumbnail at 300 by 300.
                        if (image.width > 0 && image.heighet > 0) {
                            val point = CommonUtil.computerDisplaySize(image.width, image.heighet)
                            chat_message.body.thumbnail_url = GenerateThumbnailUrl
                                    .splitUrl(image.url, point.x.toInt(), point.y.toInt(), "")

                            chat_message.body.thumbWidth = point.x.toInt()
                            chat_message.body.thumbHeight = point.y.toInt()
                        } else {
                            chat_message.body.thumbnail_url = image.url
                            chat_message.body.thumbWidth = 300
                            chat_message.body.thumbHeight = 300
                        }

                        // The order here is save, show, then send; sendVideoMessage sends before
                        // it shows.
                        GroupMessageDbService.saveChatMessage(myPin, chat_message)
                        viewDelegate?.addChatMessage(chat_message, true)
                        ChatMessageSendUtils.sendChatPacket(chat_message)
                    } else {
                        LogUtils.e(logTag, "[sendImageMessage]error")
                    }
                }
            }
        }
    }

    override fun sendVideoMessage(video: ChattingVideo) {
        runOnTaskThread {
            // info!! throws if setInfo has not been called. Missing cover fields fall back to an
            // empty thumbnail, 300 by 300, size 0 and an empty format.
            val builder = UpChatMessageBuilder()
                .setMyPin(myPin)
                .setFromPin(myPin)
                .setFromApp(ConfigCenter.getTargetApp(myPin))
                .setGid(info!!.group)
                .setToPin(info!!.group)
                .setMsgType("video")
                .setTimestamp(System.currentTimeMillis())
                .setUrl(video.videoUrl)
                .setThumbnail(video.coverUrl ?: "")
                .setThumbWidth(video.coverWidth ?: 300)
                .setThumbHeight(video.coverHeight ?: 300)
                .setSize(video.videoSize ?: 0L)
                .setFormat(video.format ?: "")

            val chat_message = builder.build()

            chat_message.body.fileStatus = "下载完成"
            chat_message.body.thumbnail_url = video.coverUrl
            GroupMessageDbService.saveChatMessage(myPin, chat_message)
            ChatMessageSendUtils.sendChatPacket(chat_message)
            viewDelegate?.addChatMessage(chat_message, true)
        }
    }

    /**
     * Must be called before any send. It stores the info and derives myPin from it.
     */
    fun setInfo(info: ChattingUserInfo) {
        this.info = info
        myPin = info.getmMyPin()
    }
}
