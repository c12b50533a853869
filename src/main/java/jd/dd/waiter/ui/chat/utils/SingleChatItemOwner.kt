/*
 * Implements IChatItemOwner for single chat by forwarding each call to one of four nullable
 * collaborators: the fragment for identity, activity and refresh, the adapter for list edits, the
 * menu dialog and audio playback, the presenter for upload callbacks, and the assistant for
 * resends. A null collaborator turns a call into a no-op or a null or false result. Only
 * clearInterceptOnResend has its own logic. It reads a systemMsgId from the message's extraInfo
 * and clears the intercept info. It then removes the matching system message from the adapter and
 * deletes its database row on a background executor.
 */
package jd.dd.waiter.ui.chat.utils

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.model.MessageInterceptInfo
import jd.dd.network.file.upload.uploader.FileUploaderBean
import jd.dd.waiter.db.ChatDbHelper
import jd.dd.waiter.ui.chat.ChattingFragment
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter
import jd.dd.waiter.ui.chat.model.ChatSingleMsgPresenter
import jd.dd.waiter.ui.task.ImageMessage
import jd.dd.waiter.ui.widget.dialog.chatmenu.ChatMenuDialogManager
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.concurrent.DDThreadFactory
import jd.dd.waiter.v2.adapters.chatting.handler.IChatItemOwner
import jd.dd.waiter.v3.chatting.assisant.SingleChattingAssistant

/**
 * 单聊 IChatItemOwner 适配实现。
 */
@StabilityInferred(parameters = 0)
class SingleChatItemOwner(
    private val fragment: ChattingFragment?,
    private val adapter: AbsChattingMessageAdapter?,
    private val presenter: ChatSingleMsgPresenter?,
    private val assistant: SingleChattingAssistant?
) : IChatItemOwner {
    
    companion object {
        private const val TAG = "SingleChatItemOwner"
    }
    
    override fun getMyPin(): String? {
        // Returns null when the fragment or its info is null; clearInterceptOnResend then falls
        // back to an empty pin.
        return fragment?.info()?.getmMyPin()
    }
    
    override fun notifyDataSetChanged() {
        fragment?.refresh()
    }
    
    /**
     * A missing fragment or info counts as not a workmate.
     */
    override fun isWorkmate(): Boolean = fragment?.info()?.ismIsWorkmate() ?: false
    
    override fun obtainActivity(): Activity? {
        return fragment?.getActivity()
    }
    
    override fun obtainFragment(): Fragment? {
        return fragment
    }
    
    override fun getChatMenuDialog(): ChatMenuDialogManager? {
        return adapter?.chatMenuDialogManager
    }
    
    override fun addChatMsg(tb: TbChatMessages?) {
        adapter?.addChatMsg(tb)
    }
    
    override fun replaceChatMsg(messages: TbChatMessages?, tb: TbChatMessages?) {
        adapter?.replaceChatMsg(messages, tb)
    }
    
    override fun remove(messages: TbChatMessages?) {
        adapter?.remove(messages)
    }
    
    override fun videoThumbnailUploadComplete(
        tb: TbChatMessages?,
        videoUrl: String?,
        thumbnailUrl: String?,
        cachePath: String?,
        message: ImageMessage?,
        isFirstUpload: Boolean,
        context: Context?
    ) {
        presenter?.videoThumbnailUploadComplete(tb, videoUrl, thumbnailUrl, cachePath, message, isFirstUpload, context)
    }
    
    override fun uploadMediaError(path: String?, imageMessage: ImageMessage?) {
        presenter?.uploadMediaError(path, imageMessage)
    }
    
    override fun imageUploadComplete(
        tb: TbChatMessages?,
        bigUrl: String?,
        smallUrl: String?,
        filePath: String?,
        isReSend: Boolean
    ) {
        presenter?.imageUploadComplete(tb, bigUrl, smallUrl, filePath, isReSend)
    }
    
    override fun startSendFileMsg(fileUploaderBean: FileUploaderBean?, isResend: Boolean) {
        presenter?.startSendFileMsg(fileUploaderBean, isResend)
    }
    
    /**
     * A null message is dropped here, because the assistant is only ever handed a non-null
     * message.
     */
    override fun resendImageMessage(tb: TbChatMessages?) {
        if (tb != null) {
            assistant?.resendImageMessage(tb)
        }
    }
    
    override fun resendVideoMessage(tb: TbChatMessages?) {
        if (tb != null) {
            assistant?.resendVideoMessage(tb)
        }
    }
    
    override fun stopAudioPlay(tb: TbChatMessages?) {
        adapter?.stopAudioPlay(tb)
    }
    
    override fun audioMessagePlay(tb: TbChatMessages?) {
        adapter?.audioMessagePlay(tb)
    }
    
    override fun clearInterceptOnResend(originalMessage: TbChatMessages?) {
        // A null message or null extraInfo leaves the id null, so the method does nothing.
        val extraInfo = originalMessage?.extraInfo
        val existingSystemMsgId = if (extraInfo != null) {
            // The value is cast to String?, so a missing key yields null.
            extraInfo["systemMsgId"] as String?
        } else null
        
        // Nothing happens, including no clearing, unless a non-empty systemMsgId was stored on the
        // original message.
        if (!existingSystemMsgId.isNullOrEmpty()) {
            LogUtils.i(TAG, "clear intercept on resend, originalMsgId=${originalMessage?.msgid}, systemMsgId=$existingSystemMsgId")
            // Non-null here, because a non-empty id could only come from this message's extraInfo.
            MessageInterceptInfo.clearInterceptInfo(originalMessage!!)
            
            // 从 adapter 删除系统消息，数据库异步删除
            val myPin = getMyPin() ?: ""
            // Both values are captured before the background task, so the task does not read the
            // fragment or the map later.
            val systemMsgId = existingSystemMsgId!!
            
            // 先从 UI 删除
            adapter?.let { adp ->
                val systemMsg = adp.findMsgbyMsgId(systemMsgId)
                // If the adapter does not hold the system message, the UI step is skipped but the
                // database delete still runs.
                systemMsg?.let { adp.remove(it) }
            }
            
            // 异步删除数据库记录
            DDThreadFactory.obtainThreadDispatcher().globalChatDBExecutor.execute {
                // Runs on the shared chat database executor, so it is ordered with other chat
                // database work on that executor; an empty pin is passed if none was available.
                ChatDbHelper.deleteChatMessages(myPin, systemMsgId)
            }
        }
    }
}
