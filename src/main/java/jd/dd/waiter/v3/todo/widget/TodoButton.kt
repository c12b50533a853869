package jd.dd.waiter.v3.todo.widget

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import jd.dd.waiter.v3.compose.Container

object TodoButton {
    /**
     * Build is the only place that sets the shape, border width and text padding, so both looks
     * share them; its Filled default is never used, because both callers pass a style explicitly.
     */
    @Composable
    private fun Build(
        modifier: Modifier,
        text: String,
        style: TodoButtonStyle = TodoButtonStyle.Filled,
        onClick: (() -> Unit)?
    ) {
        Container(
            modifier = modifier,
            color = style.backgroundColor,
            border = BorderStroke(1.dp, style.borderColor),
            shape = RoundedCornerShape(4.dp),
            onClick = onClick,
            alignment = Alignment.Center,
        ) {
            // The text takes only its color from the style; the padding is the same for both
            // looks.
            Text(
                text,
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 6.dp),
                style = TextStyle(color = style.textColor),
                textAlign = TextAlign.Center
            )
        }
    }

    @Composable
    fun Filled(
        modifier: Modifier = Modifier,
        text: String,
        onClick: (() -> Unit)? = null,
    ) {
        Build(modifier = modifier, text = text, style = TodoButtonStyle.Filled, onClick = onClick)
    }

    @Composable
    fun Outlined(
        modifier: Modifier = Modifier,
        text: String,
        onClick: (() -> Unit)? = null
    ) {
        Build(modifier = modifier, text = text, style = TodoButtonStyle.Outlined, onClick = onClick)
    }
}

@Preview()
@Composable
fun PreviewTodoButton() {
    // The two variants are stacked so that their colors can be compared in the preview.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TodoButton.Outlined(
            text = "修改"
        )
        TodoButton.Filled(
            text = "处理"
        )
    }
}
