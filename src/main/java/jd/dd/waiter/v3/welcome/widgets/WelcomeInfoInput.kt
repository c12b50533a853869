/*
 * Renders a white, rounded card with a title, an optional required-field star, a text field and an
 * optional character counter. The composable holds no state of its own. The caller keeps the text,
 * receives each edit through onValueChange, and must pass the new value back as inputText for it
 * to show. Height, hint, colour and counter are all set by the arguments.
 */
package jd.dd.waiter.v3.welcome.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun WelcomeInfoInput(
    modifier: Modifier = Modifier,
    title: String = "",
    isRequired: Boolean? = false,
    inputText: String = "",
    inputTextHeightDp: Dp? = 0.dp,
    inputHint: String? = "",
    maxCharCount: Int? = null,
    textColor: Color? = null,
    isEditable: Boolean = true,
    onValueChange: (String) -> Unit
) {
    // Derived again on each recomposition. With maxCharCount 10 and 11 characters, the flag is
    // true. A null maxCharCount always gives false. The limit only changes the counter colour; the
    // field still accepts longer text.
    val currentCharCount = inputText.length
    val isExceededCharCount = maxCharCount?.let { currentCharCount > it } ?: false

    Column(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(color = Color.White)
            .padding(horizontal = 12.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                text = title,
                color = Color(0xFF262626),
                fontSize = 14.sp,
            )
            // Because the parameter is nullable, only an explicit true shows the star; false and
            // null both hide it.
            if (isRequired == true) {
                Text(
                    text = "*",
                    modifier = Modifier
                        .padding(start = 4.dp),
                    color = Color(0xFFD33C20)
                )
            }
        }

        Spacer(modifier = Modifier.height(8.dp))


        // 输入框
        Column(
            modifier = Modifier
                .then(
                    if (inputTextHeightDp != null && inputTextHeightDp > 0.dp) {
                        Modifier.height(inputTextHeightDp)
                    } else {
                        Modifier.wrapContentHeight()
                    }
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // When isEditable is false, enabled blocks editing and the default text colour drops
            // to half alpha. A non-null textColor is used as given in both states.
            BasicTextField(
                value = inputText,
                onValueChange = onValueChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .then(
                        if (inputTextHeightDp != null && inputTextHeightDp > 0.dp) {
                            // Lets the field stretch to the pinned column height, so taps anywhere
                            // in that area reach the field. Without a fixed height, no stretch is
                            // added.
                            Modifier.fillMaxHeight()
                        } else {
                            Modifier
                        }
                    )
                    .heightIn(),
                enabled = isEditable,
                textStyle = LocalTextStyle.current.copy(
                    color = textColor ?: Color(0xFF262626).copy(
                        alpha = if (isEditable) 1f else 0.5f
                    ),
                    fontSize = 14.sp
                ),
                decorationBox = { innerTextField ->
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The hint shows only while the text is empty. It sits in the same Box
                        // under the field, so the cursor appears over it.
                        if (inputText.isEmpty() && inputHint != null) {
                            Text(
                                text = inputHint,
                                color = Color(0xFF8C8C8C),
                                fontSize = 14.sp
                            )
                        }
                        // The decoration box must call innerTextField for the editable text to be
                        // drawn. It is called after the hint so it is drawn on top.
                        innerTextField()
                    }
                }
            )
        }

        // 字数统计
        if (maxCharCount != null) {
            Box(modifier = Modifier.fillMaxWidth()) {
                // Shows, for example, "7/10", and turns red once the count passes the maximum.
                Text(
                    text = "$currentCharCount/$maxCharCount",
                    modifier = Modifier.align(Alignment.CenterEnd),
                    color = if (isExceededCharCount) Color(0xFFE02600) else Color(0xFF8C8C8C),
                    fontSize = 14.sp
                )
            }
        }
    }
}
