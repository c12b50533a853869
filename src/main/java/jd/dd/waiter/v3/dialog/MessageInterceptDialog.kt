package jd.dd.waiter.v3.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.waiter.ui.main.DDUIHelper
import jd.dd.waiter.util.LogUtils

class MessageInterceptDialog : DialogFragment() {

    /**
     * Set by the host after newInstance; these lambdas are not in the arguments Bundle, so they
     * are null again if the fragment is recreated and the actions then only dismiss.
     */
    var onForceSend: ((TbChatMessages, TbChatMessages) -> Unit)? = null
    var onReturnModify: ((TbChatMessages, TbChatMessages) -> Unit)? = null

    /**
     * Set once the dialog has acted, so a double tap or a later button cannot fire a callback or
     * dismiss a second time.
     */
    private var resolved = false

    private val originalMessage: TbChatMessages? get() = arguments?.getSerializable(ARG_ORIGINAL_MESSAGE) as? TbChatMessages
    private val systemMessage: TbChatMessages? get() = arguments?.getSerializable(ARG_SYSTEM_MESSAGE) as? TbChatMessages

    /**
     * Missing message, missing extraInfo entry or a non-numeric value all read as 0, which is
     * never the quality-inspection code.
     */
    private val interceptCode: Int get() {
        val extraInfo = systemMessage?.extraInfo ?: return 0
        val codeStr = extraInfo["interceptCode"] ?: return 0
        return codeStr.toIntOrNull() ?: 0
    }

    /**
     * Only -19 gives the two buttons their force-send / return-to-modify meaning; any other code,
     * including the 0 fallback, sends "force send" to feedback and "return modify" to a plain
     * acknowledge.
     */
    private val isQualityInspection: Boolean get() = interceptCode == -19

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val cv = ComposeView(requireContext())
        cv.setContent {
            MessageInterceptContent(
                interceptCode = interceptCode,
                title = systemMessage?.extraInfo?.get("title") ?: "",
                content = systemMessage?.content ?: "",
                onOpenRule = { openRule() },
                onFeedback = { showFeedback() },
                onForceSend = {
                    if (isQualityInspection) {
                        forceSend()
                    } else {
                        showFeedback()
                    }
                },
                onReturnModify = {
                    if (isQualityInspection) {
                        returnModify()
                    } else {
                        acknowledge()
                    }
                }
            )
        }
        return cv
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun ruleUrl(): String? {
        val extraInfo = systemMessage?.extraInfo ?: return null
        return extraInfo["ruleUrl"]
    }

    private fun openRule() {
        val url = ruleUrl().orEmpty()
        // With no rule URL the tap does nothing and the dialog stays open.
        if (url.isEmpty()) return
        try {
            val activity = requireContext()
            DDUIHelper.openSafeWebViewActivity(activity, "", url, originalMessage?.mypin)
        } catch (e: Exception) {
            LogUtils.e(TAG, "open rule failed, url=$url", e)
            // If opening the page throws, the dialog stays open instead of closing over a page
            // that never appeared.
            return
        }
        dismissAfterJump()
    }

    /**
     * 跳转离开后关闭拦截弹窗（不回调 onForceSend / onReturnModify / acknowledge）。
     * 用于“查看反馈详情 / 查看规则”点击后的退出行为。
     */
    private fun dismissAfterJump() {
        if (resolved) return
        LogUtils.i(TAG, "dismiss intercept dialog after jump, code=${interceptCode}")
        resolved = true
        dismissAllowingStateLoss()
    }

    private fun showFeedback() {
        // Without the original message no feedback dialog opens and this dialog stays.
        val msg = originalMessage ?: return
        NegativeWarningFeedbackDialog.newInstance(
            mypin = msg.mypin,
            sid = msg.sid,
            app = msg.app,
            app_pin = msg.app_pin,
            msgid = msg.msgid,
            content = msg.content
        ).show(parentFragmentManager, "NegativeWarningFeedbackDialog")
        // 打开反馈弹窗后关闭当前拦截弹窗
        dismissAfterJump()
    }

    private fun forceSend() {
        // The flag is set only after both messages are found, so a missing argument leaves the
        // dialog open and the action retryable.
        if (resolved) return
        val orig = originalMessage ?: return
        val sys = systemMessage ?: return
        resolved = true
        onForceSend?.invoke(orig, sys)
        dismissAllowingStateLoss()
    }

    private fun returnModify() {
        if (resolved) return
        val orig = originalMessage ?: return
        val sys = systemMessage ?: return
        resolved = true
        onReturnModify?.invoke(orig, sys)
        dismissAllowingStateLoss()
    }

    private fun acknowledge() {
        if (resolved) return
        resolved = true
        dismissAllowingStateLoss()
    }

    companion object {
        const val TAG = "MessageInterceptDialog"
        private const val ARG_ORIGINAL_MESSAGE = "originalMessage"
        private const val ARG_SYSTEM_MESSAGE = "systemMessage"

        fun newInstance(
            originalMessage: TbChatMessages,
            systemMessage: TbChatMessages
        ): MessageInterceptDialog {
            return MessageInterceptDialog().apply {
                // Both messages travel as Serializable arguments so the getters above still read
                // them after the fragment is recreated.
                arguments = Bundle().apply {
                    putSerializable(ARG_ORIGINAL_MESSAGE, originalMessage)
                    putSerializable(ARG_SYSTEM_MESSAGE, systemMessage)
                }
            }
        }
    }
}
