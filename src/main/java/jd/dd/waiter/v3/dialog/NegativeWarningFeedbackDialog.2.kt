package jd.dd.waiter.v3.dialog

import androidx.compose.foundation.Canvas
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jd.dd.model.FeedbackInfo
import jd.dd.waiter.R

/**
 * Code of the option that reveals the free-text reason box.
 */
private const val OTHER_REASON_CODE = 3

@Composable
private fun FeedbackDialogButton(
    text: String,
    primary: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(4.dp)
    val baseModifier = modifier
        .height(36.dp)
        .clip(shape)
    // Primary buttons are filled; secondary ones get only an outline using the same rounded shape
    // as the clip.
    val buttonModifier = if (primary) {
        baseModifier.background(Color(0xFF3768FA))
    } else {
        baseModifier.border(1.dp, Color(0xFFD0D1D6), shape)
    }
    // Clickable is applied after clip, so the touch ripple stays inside the rounded corners.
    Box(
        modifier = buttonModifier.clickable { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            fontSize = 14.sp,
            color = if (primary) Color.White else Color(0xFF515357),
        )
    }
}

@Composable
private fun FeedbackOption(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(18.dp)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Box(
            modifier = Modifier
                .size(16.dp)
                .clip(CircleShape)
                .background(if (selected) Color(0xFF3768FA) else Color.White)
                .border(1.dp, if (selected) Color(0xFF3768FA) else Color(0xFFD0D1D6), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            if (selected) {
                // Checkmark drawn as two rounded strokes
                Canvas(modifier = Modifier.size(9.dp)) {
                    val strokeWidth = 1.5.dp.toPx()
                    drawLine(
                        color = Color.White,
                        start = Offset(size.width * 0.18f, size.height * 0.52f),
                        end = Offset(size.width * 0.42f, size.height * 0.76f),
                        strokeWidth = strokeWidth,
                        cap = StrokeCap.Round,
                    )
                    drawLine(
                        color = Color.White,
                        start = Offset(size.width * 0.42f, size.height * 0.76f),
                        end = Offset(size.width * 0.84f, size.height * 0.26f),
                        strokeWidth = strokeWidth,
                        cap = StrokeCap.Round,
                    )
                }
            }
        }
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text = text,
            fontSize = 14.sp,
            color = Color(0xFF1C1D1F),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

@Composable
internal fun NegativeFeedbackContent(
    items: List<FeedbackInfo>,
    onCancel: () -> Unit,
    onSubmit: (List<FeedbackInfo>, String) -> Unit,
) {
    // Selection is keyed by code, not by index, so it follows items by code if the list is
    // reordered.
    var selectedCodes by remember { mutableStateOf(emptySet<Int>()) }
    // Held even when the text box is hidden, so it survives toggling the other-reason option off
    // and on.
    var specificReason by remember { mutableStateOf("") }

    // Outer padding insets the card from the screen edges; the padding after background is the
    // card's inner spacing.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White)
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.score_info),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            color = Color(0xFF1C1D1F),
        )
        Spacer(modifier = Modifier.height(16.dp))
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            items.forEachIndexed { index, item ->
                val code = item.code
                val selected = code in selectedCodes
                // A spacer goes only between rows, so the first option sits directly under the
                // title spacer.
                if (index > 0) Spacer(modifier = Modifier.height(20.dp))
                FeedbackOption(
                    text = item.msg.orEmpty(),
                    selected = selected,
                    onClick = {
                        if (code != null) {
                            // Tapping toggles membership; a new Set is assigned rather than
                            // mutating, so Compose sees the state change and recomposes. Two items
                            // sharing a code select and deselect together.
                            selectedCodes = if (code in selectedCodes) selectedCodes - code else selectedCodes + code
                        }
                    },
                )
                // The free-text box appears only while the option whose code equals
                // OTHER_REASON_CODE is selected; deselecting it hides the box but keeps
                // specificReason, so text typed earlier is still sent on submit.
                if (code == OTHER_REASON_CODE && selected) {
                    Spacer(modifier = Modifier.height(12.dp))
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(100.dp)
                            .clip(RoundedCornerShape(6.dp))
                            .background(Color(0xFFF4F4F4))
                            .padding(horizontal = 14.dp, vertical = 8.dp),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // Placeholder is drawn under the text field in the same Box and shown only
                        // while the text is empty.
                        if (specificReason.isEmpty()) {
                            Text(
                                text = stringResource(R.string.specific_reason),
                                fontSize = 14.sp,
                                color = Color(0xFF8C8C8C),
                            )
                        }
                        BasicTextField(
                            value = specificReason,
                            onValueChange = { specificReason = it.take(100) },
                            modifier = Modifier.fillMaxWidth(),
                            textStyle = TextStyle(fontSize = 14.sp, color = Color(0xFF1C1D1F)),
                        )
                        // Counter counts UTF-16 chars of the untrimmed text, matching the
                        // take(100) limit rather than what is submitted.
                        Text(
                            text = "${specificReason.length}/100",
                            fontSize = 14.sp,
                            color = Color(0xFF8C8C8C),
                            modifier = Modifier.align(Alignment.BottomEnd),
                        )
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(24.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            FeedbackDialogButton(
                text = stringResource(R.string.cancel),
                primary = false,
                modifier = Modifier.weight(1f),
                onClick = onCancel,
            )
            Spacer(modifier = Modifier.width(6.dp))
            FeedbackDialogButton(
                text = stringResource(R.string.submit),
                primary = true,
                modifier = Modifier.weight(1f),
                onClick = { onSubmit(items.filter { it.code in selectedCodes }, specificReason.trim()) },
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun NegativeFeedbackPreview() {
    NegativeFeedbackContent(
        items = listOf(
            FeedbackInfo(code = 1, msg = "识别错误"),
            FeedbackInfo(code = 2, msg = "异常咨询"),
            FeedbackInfo(code = 3, msg = "其他原因"),
        ),
        onCancel = { },
        onSubmit = { _, _ -> },
    )
}
