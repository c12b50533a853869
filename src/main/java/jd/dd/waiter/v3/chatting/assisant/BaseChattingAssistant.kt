/*
 * Default chat assistant in which every load, send, resend and refresh method is empty, for
 * subclasses to override. It holds the view delegate, set by register and cleared by release. It
 * also offers threading helpers. Background work goes to the DDThreadFactory dispatcher. UI work
 * runs at once on the main thread or is posted through a main-looper Handler. Toasts are routed
 * through that UI path, so subclasses may call them from any thread.
 */
package jd.dd.waiter.v3.chatting.assisant

import android.os.Handler
import android.os.Looper

import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.waiter.R
import jd.dd.waiter.util.concurrent.DDThreadFactory
import jd.dd.waiter.v3.utils.ToastUI

open class BaseChattingAssistant : IChattingAssistant {
    protected var viewDelegate: IChattingViewDelegate? = null
    protected val logTag = "ChattingAssistant"

    //主线程 handler
    private val uiHandler = Handler(Looper.getMainLooper())

    fun register(viewDelegate: IChattingViewDelegate?) {
        this.viewDelegate = viewDelegate
    }

    /**
     * After release, viewDelegate is null, so subclass callbacks that finish later must null-check
     * it.
     */
    override fun release() {
        if (viewDelegate != null) {
            viewDelegate = null
        }
    }

    override fun loadInfo() {

    }

    override fun loadHistory() {

    }

    override fun loadDraft() {

    }

    override fun loadPluginList() {

    }

    override fun sendImageMessage(images: List<ChattingImage>) {

    }

    override fun sendImageMessage(image: ChattingImage) {

    }

    override fun resendImageMessage(data: TbChatMessages) {

    }

    override fun resendVideoMessage(data: TbChatMessages) {

    }

    override fun sendVideoMessage(video: ChattingVideo) {

    }

    override fun sendFileMessage(files: List<ChattingFile>) {

    }

    override fun refreshChatList(msgId: String?, msg: TbChatMessages?) {

    }

    protected fun runOnTaskThread(task: Runnable) {
        DDThreadFactory.obtainThreadDispatcher().execute(task)
    }

    protected fun runOnUiThread(task: Runnable) {
        // On the main thread the task runs synchronously before this returns. From other threads
        // it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run()
        } else {
            uiHandler.post(task)
        }
    }

    protected fun toast(resId: Int) {
        runOnUiThread(Runnable { ToastUI.showToast(resId) })
    }

    protected fun toastOffline() {
        runOnUiThread(Runnable { ToastUI.showToast(R.string.imapp_waitting_offline_ill_order) })
    }
}
