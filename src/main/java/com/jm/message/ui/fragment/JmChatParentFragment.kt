/*
 * Shows a single chat screen inside the message parent frame. Before base view setup, it adds a
 * warn bar to the content layout, tagged with the chat pin argument when one is given. The child
 * fragment comes from a chat service looked up by router URI, and the chat type argument picks
 * which one.
 */
package com.jm.message.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.jd.jm.router.Router
import com.jm.message.R
import com.jm.message.view.JmMsgWarnBar
import com.obdanor.router.service.ChatService

class JmChatParentFragment : JmAbsMsgParentFragment() {
    companion object {
        const val CHAT_PIN_KEY = "chatPin"
        const val CHAT_TYPE_KEY = "chatType"
    }

    override fun findViews(view: View?) {
        if (view != null) {
            val localMsgRoot = view.findViewById<LinearLayout>(R.id.layout_content)
            jmMsgWarnBar = JmMsgWarnBar(mContext, null, 0).also {
                arguments?.getString(CHAT_PIN_KEY)?.let { pin ->
                    it.currentPin = pin
                }
            }
            localMsgRoot.addView(jmMsgWarnBar)
        }
        // Runs even when view is null, and only after the warn bar has been added to the layout.
        super.findViews(view)
    }

    override fun getChildFragment(args: Bundle?): Fragment? {
        val type = args?.getInt(CHAT_TYPE_KEY)
        val pin = args?.getString(CHAT_PIN_KEY)
        val p = Router.getServiceByUri(
            ChatService::class.java,
            "/DDModule/DDInterface"
        )
        // If args is null, type is null and the P branch is taken; if args exist but lack the key,
        // getInt returns 0 and the C branch is taken.
        return if (type == 0) {
            // Yields null when the router finds no ChatService at that URI.
            p?.getCChatFragment(childFragmentManager, pin)
        } else {
            p?.getPChatFragment(childFragmentManager, pin)
        }
    }

    override fun needBackBtn() = true
    override fun getAsTab() = false
}
