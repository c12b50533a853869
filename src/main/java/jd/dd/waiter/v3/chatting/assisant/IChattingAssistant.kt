/*
 * Declares the contract a chat screen uses to load its data, refresh its list, send or resend
 * media and file messages, and release resources. Single-image and multi-image sends are overloads
 * of sendImageMessage.
 */
package jd.dd.waiter.v3.chatting.assisant

import jd.dd.database.framework.dbtable.TbChatMessages

interface IChattingAssistant {

    /**
     * 加载附属信息
     */
    fun loadInfo()

    fun loadHistory()

    /**
     * 刷新聊天列表
     */
    fun refreshChatList(pin : String?,lastMsg: TbChatMessages?)

    /**
     * 加载草稿
     */
    fun loadDraft()

    /**
     * 加载玩法列表
     */
    fun loadPluginList()

    /**
     * 发送多张图片
     */
    fun sendImageMessage(images : List<ChattingImage>)

    /**
     * 发送单张图片消息
     */
    fun sendImageMessage(image : ChattingImage)

    /**
     * 发送视频消息
     */
    fun sendVideoMessage(video : ChattingVideo)

    /**
     * 重新发送图片
     */
    fun resendImageMessage(message: TbChatMessages)

    /**
     * 重新发送视频
     */
    fun resendVideoMessage(message: TbChatMessages)

    /**
     * 发送多个文件
     */
    fun sendFileMessage(files : List<ChattingFile>)

    fun release()
}
