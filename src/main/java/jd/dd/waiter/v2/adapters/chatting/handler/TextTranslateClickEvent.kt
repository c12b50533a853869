/*
 * Forwards a text translate click to the listener given at construction, passing the clicked
 * message. A click with a null message is ignored, and the bundle is never read.
 */
package jd.dd.waiter.v2.adapters.chatting.handler

import android.os.Bundle

import jd.dd.database.framework.dbtable.TbChatMessages

class TextTranslateClickEvent(context: IChatItemOwner, private val onTextTranslateListener: OnTextTranslateListener) : AbstractChatClickEvent(context) {
    override fun getType(): Int {
        return 17
    }

    override fun handleClick(dbMsg: TbChatMessages?, bundle: Bundle?) {
        if (dbMsg == null) {
            return
        }
        onTextTranslateListener.doTranslate(dbMsg)
    }

    interface OnTextTranslateListener {
        fun doTranslate(dbMsg: TbChatMessages)
    }
}
