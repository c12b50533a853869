package jd.dd.waiter.v3.dialog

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
import jd.dd.waiter.ui.chat.utils.MessageInterceptDisplay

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
    val quality = MessageInterceptDisplay.isQualityCode(code)
    // Quality codes get an orange icon. Every other code gets red.
    val iconColor = Color(if (quality) 0xFFFFA940 else 0xFFFF4D4F)

    // Modifier order matters here. The first padding sits outside the clip and background, so it
    // acts as a side margin. The second padding sits inside the white card.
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
                // This fallback applies only when title is empty. A non-empty title is shown as
                // given, whatever the code.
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

        // Only quality codes offer two choices, so onLeftAction can fire only in this branch.
        // Every other code shows a single button wired to onRightAction.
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
    val annotated = buildAnnotatedString {
        // Violation codes show the message, or a built-in default text when it is empty. Other
        // codes show the message only if present, followed by a rule prefix.
        if (MessageInterceptDisplay.isViolationCode(code)) {
            append(message.ifEmpty { "当前消息可能包含辱骂、诋毁、讽刺等引起消费者不满的服务态度问题，针对重复违规行为若平台多次审核属实后，示例商城有权视违规程度采取包括但不限于扣除违约金、店铺屏蔽，全店商品下架等处理措施。" })
            // Each push must be matched by the pop below. Without it, the following feedback text
            // would also carry the rule tag and trigger onRuleClick.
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
            // The prefix is appended directly after the message with no separator added here.
            append(MessageInterceptDisplay.rulePrefix(code))
            pushStringAnnotation(TAG_RULE, "《消息服务规则》")
            withStyle(SpanStyle(color = Color(0xFF3768FA))) {
                append("《消息服务规则》")
            }
            pop()
            appendFeedbackLink(this)
        }
    }
    // Taps are resolved by character offset against the same annotated string that was built
    // above, so tags and text stay in step.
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
                // Returning here means a tap position that carries both tags fires only
                // onRuleClick.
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
 * This is shared by both branches. Its leading comma assumes it is appended right after the rule
 * link, and it leaves the builder with no open annotation.
 */
private fun appendFeedbackLink(builder: AnnotatedString.Builder) {
    builder.append("，如有疑义请点击")
    builder.pushStringAnnotation(TAG_FEEDBACK, "异常反馈")
    builder.withStyle(SpanStyle(color = Color(0xFF3768FA))) {
        append("异常反馈")
    }
    builder.pop()
}

@Composable
private fun InterceptDialogButton(
    text: String,
    filled: Boolean,
    modifier: Modifier,
    onClick: () -> Unit
) {
    // Filled buttons still draw a transparent 1 dp border, so both variants keep identical
    // outlines and height side by side.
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

@Preview(showBackground = true)
@Composable
private fun QualityInterceptPreview() {
    // Preview with a code meant to take the quality branch, showing two buttons.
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

@Preview(showBackground = true)
@Composable
private fun RiskInterceptPreview() {
    // Preview with a code meant to take the single-button branch.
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
