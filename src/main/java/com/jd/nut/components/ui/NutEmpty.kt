/*
 * Renders an empty-state block as a centered vertical column: a fixed-size image, then an optional
 * title, description, caller-supplied extra content and actions, then a centered row of up to two
 * buttons. Each text or button appears only when its string is neither null nor empty. Each shown
 * piece brings its own spacer below it, so gaps disappear along with omitted pieces. Button clicks
 * go straight to the passed callbacks.
 */
package com.jd.nut.components.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.theme.textDp
import com.jd.nut.components.ui.data.Fill
import com.jd.nut.components.ui.data.Type

/**
 * 通用空态
 *
 * @param image 图片资源
 * @param imageSize 图片size
 * @param title 标题
 * @param description 描述
 * @param actions 按钮
 * @param positiveButtonText 正向行为按钮文案
 * @param negativeButtonText 负向行为按钮文案
 * @param onClickPositiveButton 正向行为点击事件
 * @param onClickNegativeButton 负向行为点击事件
 * @param customText 描述下方的额外内容
 *
 */
@Composable
fun NutEmpty(
    image: Int,
    imageSize: Dp = 120.dp,
    title: String? = null,
    description: String? = null,
    actions: (@Composable () -> Unit)? = null,
    positiveButtonText: String? = null,
    negativeButtonText: String? = null,
    onClickPositiveButton: () -> Unit = {},
    onClickNegativeButton: () -> Unit = {},
    customText: (@Composable () -> Unit)? = null,
    modifier: Modifier = Modifier
) {

    // The caller's modifier applies only to this outer column; every child builds on a fresh
    // Modifier, so caller padding or size never reaches the image or texts.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // ContentScale.FillBounds stretches the drawable to exactly imageSize by imageSize (120.dp
        // by default), so a non-square drawable is distorted rather than letterboxed.
        Image(
            painter = painterResource(id = image),
            contentDescription = "",
            modifier = Modifier.size(imageSize),
            contentScale = ContentScale.FillBounds,
        )

        // This 16.dp gap is always drawn, even when nothing follows the image.
        Spacer(Modifier.height(16.dp))

        // A null or empty title skips both the text and its 4.dp spacer. The title is one line
        // with no width cap.
        title?.let {
            if (it.isNotEmpty()) {
                Text(
                    text = it,
                    color = NutColors.colorToken33,
                    fontSize = textDp(16),
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                )
                Spacer(Modifier.height(4.dp))
            }
        }

        description?.let {
            if (it.isNotEmpty()) {
                if (it.isEmpty()) return
                // The description is capped at 120.dp wide and one line, so longer text is cut off
                // with an ellipsis.
                Text(
                    text = it,
                    modifier = Modifier.sizeIn(maxWidth = 120.dp),
                    color = NutColors.colorToken34,
                    fontSize = textDp(14),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Spacer(Modifier.height(16.dp))
            }
        }

        // customText is drawn before actions and gets a 16.dp spacer after it; actions gets no
        // spacer.
        customText?.let {
            it.invoke()
            Spacer(Modifier.height(16.dp))
        }

        actions?.invoke()

        // 按钮
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Center
        ) {
            // The outlined negative button sits on the left. Its 8.dp spacer is added even when no
            // positive button follows.
            if (!negativeButtonText.isNullOrEmpty()) {
                NutButton(
                    buttonText = negativeButtonText,
                    fill = Fill.OUTLINE,
                    onClick = onClickNegativeButton
                )
                Spacer(Modifier.width(8.dp))
            }
            // The positive button uses Type.PRIMARY. When both button texts are null or empty, the
            // row has no content.
            if (!positiveButtonText.isNullOrEmpty()) {
                NutButton(
                    buttonText = positiveButtonText,
                    type = Type.PRIMARY,
                    onClick = onClickPositiveButton
                )
            }
        }
    }
}
