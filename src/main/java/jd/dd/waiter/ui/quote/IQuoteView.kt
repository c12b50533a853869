/*
 * Contract for filling a chat item's quoted-message block, with view lookup done before each bind.
 */
package jd.dd.waiter.ui.quote

import android.view.View

import jd.dd.database.framework.dbtable.TbChatMessages

interface IQuoteView {
    fun initView(view: View)
    fun handleQuoteView(messages: TbChatMessages)
}
