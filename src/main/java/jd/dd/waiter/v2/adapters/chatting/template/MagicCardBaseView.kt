/*
 * Base for magic card parts. The constructor inflates the subclass layout into this frame, and
 * init binds the adapter, message and chat info. Subclasses then fill their views and post clicks
 * through the adapter's click handler.
 */
package jd.dd.waiter.v2.adapters.chatting.template

import android.content.Context
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.network.tcp.protocol.bodybean.MagicCardData
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo
import jd.dd.waiter.v2.adapters.chatting.handler.AbstractChatClickHandler

abstract class MagicCardBaseView : FrameLayout {

    protected lateinit var adapter: AbsChattingMessageAdapter
    protected lateinit var message: TbChatMessages
    protected lateinit var chattingInfo: ChattingUserInfo

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    /**
     * getLayoutId runs inside the superclass constructor, before subclass properties are set. It
     * must therefore return a value that needs no subclass state.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        addView(LayoutInflater.from(context).inflate(getLayoutId(), this, false))
    }

    abstract fun getLayoutId(): Int

    abstract fun fillView(body: Any, data: MagicCardData.Data)

    /**
     * Must be called before fillView or sendClickMessage touches the lateinit fields, which throw
     * if read unset.
     */
    fun init(adapter: AbsChattingMessageAdapter, message: TbChatMessages, chatInfo: ChattingUserInfo) {
        this.adapter = adapter
        this.message = message
        this.chattingInfo = chatInfo
    }

    /**
     * The message is dropped when the adapter has no click handler.
     */
    protected fun sendClickMessage(message: Message) {
        val handler: AbstractChatClickHandler = adapter.chatClickHandler
                ?: return
        handler.sendMessage(message)
    }
}
