/*
 * Shows a chat-message intercept notice as a dialog whose content is drawn with Compose, driven by
 * two serialized messages passed through the fragment arguments. The system message's extraInfo
 * supplies the intercept code, an optional title and an optional rule URL, and its content becomes
 * the body text. Code -19 gives two buttons that hand both messages to the force-send or
 * return-modify callback; any other code gives a single acknowledge button. The rule and feedback
 * links in the body leave the dialog. A shared resolved flag lets only the first exit path dismiss
 * it.
 */
package jd.dd.waiter.v3.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.waiter.ui.chat.utils.MessageInterceptDisplay
import jd.dd.waiter.ui.main.DDUIHelper
import jd.dd.waiter.util.LogUtils

class MessageInterceptDialog : DialogFragment() {

    /**
     * Invoked with (original, system) when the user chooses to send anyway. These are plain
     * properties and are not saved in the arguments, so the caller must set them after
     * newInstance; if unset, the dialog still closes.
     */
    var onForceSend: ((TbChatMessages, TbChatMessages) -> Unit)? = null
    var onReturnModify: ((TbChatMessages, TbChatMessages) -> Unit)? = null

    /**
     * Set by every exit path before dismissing, so a second tap or a second link during the
     * dismiss is ignored.
     */
    private var resolved = false

    /**
     * Read back from the arguments on every access; it is null if newInstance was not used or the
     * stored value is not a TbChatMessages.
     */
    private val originalMessage: TbChatMessages? get() = arguments?.getSerializable(ARG_ORIGINAL_MESSAGE) as? TbChatMessages
    private val systemMessage: TbChatMessages? get() = arguments?.getSerializable(ARG_SYSTEM_MESSAGE) as? TbChatMessages

    /**
     * Falls back to 0 when extraInfo is missing, the key is absent or the value is not an integer.
     * For example, "-19" gives -19 and "abc" gives 0.
     */
    private val interceptCode: Int get() {
        val extraInfo = systemMessage?.extraInfo ?: return 0
        val codeStr = extraInfo["interceptCode"] ?: return 0
        return codeStr.toIntOrNull() ?: 0
    }

    /**
     * This check picks the actions in onCreateView. The Compose layout picks its buttons through
     * MessageInterceptDisplay.isQualityCode instead.
     */
    private val isQualityInspection: Boolean get() = interceptCode == -19

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
        // Back and outside taps close the dialog without setting resolved or calling either
        // callback.
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val cv = ComposeView(requireContext())
        // Every value is read once from the arguments when the content is set. The left and right
        // buttons map to different actions depending on the code.
        cv.setContent {
            MessageInterceptContent(
                code = interceptCode,
                title = systemMessage?.extraInfo?.get("title") ?: "",
                message = systemMessage?.content ?: "",
                onRuleClick = { openRule() },
                onFeedback = { showFeedback() },
                onLeftAction = {
                    if (isQualityInspection) {
                        forceSend()
                    } else {
                        showFeedback()
                    }
                },
                onRightAction = {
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
        // The transparent window background lets the Column's own rounded white background show.
        // Full width works together with its 32dp horizontal padding to inset the card.
        dialog?.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Returns null when there is no extraInfo or no ruleUrl entry.
     */
    private fun ruleUrl(): String? {
        val extraInfo = systemMessage?.extraInfo ?: return null
        return extraInfo["ruleUrl"]
    }

    private fun openRule() {
        val url = ruleUrl().orEmpty()
        // With no URL the tap does nothing and the dialog stays open.
        if (url.isEmpty()) return
        try {
            val activity = requireContext()
            DDUIHelper.openSafeWebViewActivity(activity, "", url, originalMessage?.mypin)
        } catch (e: Exception) {
            LogUtils.e(TAG, "open rule failed, url=$url", e)
            return
        }
        dismissAfterJump()
    }

    /**
     * 跳转离开后关闭拦截弹窗（不回调 onForceSend / onReturnModify / acknowledge）。
     * 用于“查看反馈详情 / 查看规则”点击后的退出行为。
     */
    private fun dismissAfterJump() {
        // Once an action has resolved the dialog, later taps don't log or dismiss again.
        if (resolved) return
        LogUtils.i(TAG, "dismiss intercept dialog after jump, code=${interceptCode}")
        resolved = true
        dismissAllowingStateLoss()
    }

    private fun showFeedback() {
        // Without an original message there is nothing to report, so the feedback dialog isn't
        // shown and this one stays open.
        val msg = originalMessage ?: return
        // The feedback dialog is shown on the parent's fragment manager, so it outlives this
        // dialog once this one is dismissed.
        NegativeWarningFeedbackDialog.newInstance(
            pin = msg.mypin,
            sid = msg.sid,
            cAppId = msg.app,
            cPin = msg.app_pin,
            msgId = msg.msgid,
            msgContent = msg.content
        ).show(parentFragmentManager, "NegativeWarningFeedbackDialog")
        // 打开反馈弹窗后关闭当前拦截弹窗
        dismissAfterJump()
    }

    private fun forceSend() {
        // If either message is missing, resolved stays false and the dialog stays open.
        if (resolved) return
        val orig = originalMessage ?: return
        val sys = systemMessage ?: return
        // resolved is set before the callback runs, so a tap that arrives while the callback is
        // still running is ignored.
        resolved = true
        onForceSend?.invoke(orig, sys)
        dismissAllowingStateLoss()
    }

    private fun returnModify() {
        // Same guard order as forceSend, but the outcome goes to onReturnModify.
        if (resolved) return
        val orig = originalMessage ?: return
        val sys = systemMessage ?: return
        resolved = true
        onReturnModify?.invoke(orig, sys)
        dismissAllowingStateLoss()
    }

    private fun acknowledge() {
        // Only closes the dialog; no callback is invoked.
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
            // Both messages go into the arguments as Serializable, so they survive recreation of
            // the fragment.
            return MessageInterceptDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_ORIGINAL_MESSAGE, originalMessage)
                    putSerializable(ARG_SYSTEM_MESSAGE, systemMessage)
                }
            }
        }
    }
}

private const val TAG_RULE = "rule"
private const val TAG_FEEDBACK = "feedback"

@Composable
fun MessageInterceptContent(
    code: Int,
    title: String,
    message: String,
    onRuleClick: () -> Unit,
    onFeedback: () -> Unit,
    onLeftAction: () -> Unit,
    onRightAction: () -> Unit
) {
    // The icon turns one color for quality codes and another otherwise.
    val quality = MessageInterceptDisplay.isQualityCode(code)
    val iconColor = Color(if (quality) 0xFFFFA940 else 0xFFFF4D4F)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White)
            .padding(horizontal = 20.dp, vertical = 22.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(42.dp)
                .background(iconColor, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "!",
                color = Color.White,
                fontSize = 27.sp,
                fontWeight = FontWeight.Bold
            )
        }

        Text(
            text = if (title.isEmpty()) {
                when {
                    quality -> "质检拦截"
                    MessageInterceptDisplay.isViolationCode(code) -> "违规消息发送失败"
                    else -> "消极服务违规警告"
                }
            } else title,
            modifier = Modifier.padding(top = 14.dp),
            color = Color(0xFF1C1D1F),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )

        InterceptBodyText(
            code = code,
            message = message,
            modifier = Modifier.padding(top = 12.dp),
            onRuleClick = onRuleClick,
            onFeedback = onFeedback
        )

        Spacer(Modifier.height(22.dp))

        // Quality codes get two equal-weight buttons with a 12dp gap. Any other code gets only the
        // full-width acknowledge button, wired to onRightAction.
        if (quality) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                InterceptDialogButton(
                    text = "仍要发送",
                    filled = false,
                    modifier = Modifier.weight(1f),
                    onClick = onLeftAction
                )
                InterceptDialogButton(
                    text = "返回修改",
                    filled = true,
                    modifier = Modifier.weight(1f),
                    onClick = onRightAction
                )
            }
        } else {
            InterceptDialogButton(
                text = "我知道了",
                filled = true,
                modifier = Modifier.fillMaxWidth(),
                onClick = onRightAction
            )
        }
    }
}

@Composable
private fun InterceptBodyText(
    code: Int,
    message: String,
    modifier: Modifier,
    onRuleClick: () -> Unit,
    onFeedback: () -> Unit
) {
    // Violation codes append the message, or a default warning if it is empty, followed by the
    // rule link. Other codes append the message only when it is non-empty, then rulePrefix(code)
    // and the bracketed rule link. Both forms end with the feedback link.
    val annotated = buildAnnotatedString {
        if (MessageInterceptDisplay.isViolationCode(code)) {
            append(message.ifEmpty { "当前消息可能包含辱骂、诋毁、讽刺等引起消费者不满的服务态度问题，针对重复违规行为若平台多次审核属实后，示例商城有权视违规程度采取包括但不限于扣除违约金、店铺屏蔽，全店商品下架等处理措施。" })
            // The annotation marks only the link text, and the matching pop() closes it. Without
            // the pop, the range would run on over the feedback sentence appended after it.
            pushStringAnnotation(TAG_RULE, "点击查看规则详情")
            withStyle(SpanStyle(color = Color(0xFF3768FA))) {
                append("点击查看规则详情")
            }
            pop()
            appendFeedbackLink(this)
        } else {
            if (message.isNotEmpty()) {
                append(message)
            }
            append(MessageInterceptDisplay.rulePrefix(code))
            pushStringAnnotation(TAG_RULE, "《消息服务规则》")
            withStyle(SpanStyle(color = Color(0xFF3768FA))) {
                append("《消息服务规则》")
            }
            pop()
            appendFeedbackLink(this)
        }
    }
    ClickableText(
        text = annotated,
        modifier = modifier.fillMaxWidth(),
        style = TextStyle(
            color = Color(0xFF595959),
            fontSize = 12.sp,
            textAlign = TextAlign.Left,
            lineHeight = 18.sp
        ),
        // A tap on the rule link wins over the feedback link
        onClick = { offset ->
            val ruleSpan = annotated.getStringAnnotations(TAG_RULE, offset, offset)
            if (ruleSpan.isNotEmpty()) {
                onRuleClick()
                return@ClickableText
            }
            val feedbackSpan = annotated.getStringAnnotations(TAG_FEEDBACK, offset, offset)
            if (feedbackSpan.isNotEmpty()) {
                onFeedback()
            }
        }
    )
}

/**
 * Appends the lead-in text and a feedback link tagged TAG_FEEDBACK, which the click handler in
 * InterceptBodyText looks up by that tag.
 */
private fun appendFeedbackLink(builder: AnnotatedString.Builder) {
    builder.append("，如有疑义请点击")
    builder.pushStringAnnotation(TAG_FEEDBACK, "异常反馈")
    builder.withStyle(SpanStyle(color = Color(0xFF3768FA))) {
        append("异常反馈")
    }
    // Closes the feedback annotation so that it ends at the link text.
    builder.pop()
}

@Composable
private fun InterceptDialogButton(
    text: String,
    filled: Boolean,
    modifier: Modifier,
    onClick: () -> Unit
) {
    // A filled button is a solid fill with a transparent border. An outlined one is white with a
    // grey 1dp border, so both kinds keep the same size.
    Box(
        modifier = modifier
            .height(42.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(if (filled) Color(0xFF3768FA) else Color.White)
            .border(
                width = 1.dp,
                color = if (filled) Color.Transparent else Color(0xFFD9D9D9),
                shape = RoundedCornerShape(4.dp)
            )
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = if (filled) Color.White else Color(0xFF515357),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Renders the two-button layout with code -19.
 */
@Preview(showBackground = true)
@Composable
private fun QualityInterceptPreview() {
    MessageInterceptContent(
        code = -19,
        title = "质检拦截",
        message = "当前回复未通过质检，请修改后重新发送。",
        onRuleClick = {},
        onFeedback = {},
        onLeftAction = {},
        onRightAction = {}
    )
}

/**
 * Renders the single-button layout with code -17.
 */
@Preview(showBackground = true)
@Composable
private fun RiskInterceptPreview() {
    MessageInterceptContent(
        code = -17,
        title = "消极服务违规警告",
        message = "当前回复可能存在消极服务风险，请确认后继续操作。",
        onRuleClick = {},
        onFeedback = {},
        onLeftAction = {},
        onRightAction = {}
    )
}
