/*
 * Handles back presses on the chat screen and is enabled from construction. If the full-screen
 * input is showing, it closes that input and stops. Otherwise it finishes the activity. A setter
 * that was never called means that step is skipped.
 */
package jd.dd.waiter.v3.chatting

import android.app.Activity

import androidx.activity.OnBackPressedCallback

import jd.dd.waiter.v3.chatting.fullInput.FullInputPanel

class ChattingBackPressedCallback() : OnBackPressedCallback(true) {
    private var fullInputPanel: FullInputPanel? = null
    private var chattingActivity: Activity? = null

    fun setActivity(chattingActivity: Activity) {
        this.chattingActivity = chattingActivity
    }

    fun setFullInputPanel(fullInputPanel: FullInputPanel) {
        this.fullInputPanel = fullInputPanel
    }

    override fun handleOnBackPressed() {
        try {
            // These local copies let the null checks smart-cast the mutable properties.
            val panel = fullInputPanel
            val activity = chattingActivity

            //如果当前是全屏输入状态，返回则关闭全屏输入
            if (panel?.isFullInputShowing == true) {
                panel.closeFullInput()
                return
            }

            //否则直接销毁
            activity?.finish()
        } catch (e: Exception) {
        }
    }
}
