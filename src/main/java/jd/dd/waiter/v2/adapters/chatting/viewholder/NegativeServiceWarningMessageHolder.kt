/*
 * Shows a risk-warning row for a chat message, with a clickable feedback link appended to the
 * message text. Risk level 1 uses yellow text and backgrounds, and every other level uses red.
 * Tapping the link records a click statistic and opens a feedback dialog built from the user's
 * pins, the session id and the message id and content. The dialog is only shown when the context
 * is a FragmentActivity that UiUtils does not report as invalid. The row is not editable, and its
 * edit-mode hook does nothing.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import dd.ddui.R

import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.utils.UiUtils
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.StaticUtil
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v3.dialog.NegativeWarningFeedbackDialog
import jd.dd.waiter.v3.utils.ToastUI

class NegativeServiceWarningMessageHolder(
    context: Context,
    itemView: View,
    adapter: AbsChattingMessageAdapter,
    info: ChattingUserInfo
) :
    BaseChatItemHolder(context, itemView, adapter, info) {
    /**
     * Looked up in onViewHolderCreated and nullable because itemView may be null; later uses go
     * through ViewUtils or safe calls.
     */
    private var tvWarning: TextView? = null
    private var ivWarning: View? = null
    private var llWarning: LinearLayout? = null
    override fun getLayoutId(): Int {
        return R.layout.dd_item_negative_service_warning
    }

    override fun onViewHolderCreated(itemView: View?) {
        super.onViewHolderCreated(itemView)
        tvWarning = itemView?.findViewById(R.id.tv_warning_text)
        ivWarning = itemView?.findViewById(R.id.iv_warning_icon)
        llWarning = itemView?.findViewById(R.id.it_warning_view_layout)
    }

    override fun onBindViewHolder(item: TbChatMessages, position: Int) {
        super.onBindViewHolder(item, position)
        // LinkMovementMethod is needed for the ClickableSpan in the text to receive taps.
        tvWarning?.movementMethod = LinkMovementMethod.getInstance()
        ViewUtils.setText(tvWarning, getNegativeContent(item))
        LogUtils.d(TAG, "onBindViewHolder mid: ${item.mid} riskLevel: ${item.riskLevel}")

        // Only riskLevel 1 counts as slight; any other value, including 0, takes the red branch.
        when (item.riskLevel) {
            SLIGHT_WARNING_LEVEL -> {
                ViewUtils.setTextColor(tvWarning, getColor(R.color.dd_yellow_surface))
                ViewUtils.setViewBackgroundDrawableRes(
                    llWarning,
                    R.drawable.dd_view_warning_layout_bg_yellow
                )
                ViewUtils.setViewBackgroundDrawableRes(ivWarning, R.drawable.dd_icon_warning_yellow)
            }
            else -> {
                ViewUtils.setTextColor(tvWarning, getColor(R.color.dd_red_surface))
                ViewUtils.setViewBackgroundDrawableRes(llWarning, R.drawable.dd_view_warning_layout_bg_red)
                ViewUtils.setViewBackgroundDrawableRes(ivWarning, R.drawable.dd_icon_warning_red)
            }
        }
    }

    /**
     * Empty content is returned unchanged, with no suffix and no link.
     */
    private fun getNegativeContent(msg: TbChatMessages): CharSequence {
        val content: String = msg.content
        if (TextUtils.isEmpty(content)) {
            return content
        }

        val subStr = " 异常反馈"
        val allStr = content + subStr

        val spannableStr = SpannableString(allStr)
        // The span begins at the appended suffix, even if content already contains that text. The
        // leading space is left out of the link.
        val startIndex: Int = content.length + 1
        // For content "abc" (length 3) plus the 5-character suffix, allStr has length 8 and the
        // span covers indices 4 to 8.
        val endIndex: Int = allStr.length
        //给出一部分子字符串加点击事件
        spannableStr.setSpan(object : ClickableSpan() {

            override fun onClick(widget: View) {
                StaticUtil.statClick(
                    "Dongdong_Negtive_Feedback",
                    getMyPin(),
                    getAdapter().sid
                )
                showFeedBackDialog(msg)
            }

            // The link color is fixed and the underline is switched off, whatever the text view's
            // own style.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#598EF8")
                ds.isUnderlineText = false
            }
        }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableStr
    }


    private fun showFeedBackDialog(message: TbChatMessages) {
        val chattingUserInfo = getChattingUserInfo()
        // A null sid is passed to the dialog as an empty string.
        val sessionId = adapter.sid ?: ""
        // Missing user info shows a toast, and no dialog is created.
        if (chattingUserInfo == null) {
            ToastUI.showToast("用户信息为空")
            return
        }
        if (context == null) {
            return
        }
        try {
            val dialog: DialogFragment = NegativeWarningFeedbackDialog.newInstance(
                chattingUserInfo.getmMyPin(),
                sessionId,
                chattingUserInfo.getmCurrentChattingApp(),
                chattingUserInfo.getmAppPin(),
                message.msgid,
                message.content
            )
            // For any other kind of context the dialog is built but never shown.
            if (context is FragmentActivity) {
                val context = context as FragmentActivity
                if (UiUtils.isActivityInvalid(context)) {
                    return
                }

                dialog.show(context.supportFragmentManager, "NegativeWarningFeedbackDialog")
            }
        } catch (e: java.lang.Exception) {
            LogUtils.e(TAG, "showFeedBackDialog", e)
        }
    }

    /**
     * Empty on purpose: this row ignores the edit-mode checkboxes.
     */
    override fun handleEditModeIfEnabled(
        checkBox: CheckBox?,
        checklayout: CheckBox?,
        message: TbChatMessages?
    ) {
    }

    /**
     * Returning false marks the row as not editable.
     */
    override fun isEnableEdit(): Boolean {
        return false
    }

    companion object {
        /**
         * Compared against item.riskLevel in onBindViewHolder to choose the yellow styling.
         */
        const val SLIGHT_WARNING_LEVEL = 1
    }

}
