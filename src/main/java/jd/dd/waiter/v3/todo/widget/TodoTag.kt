package jd.dd.waiter.v3.todo.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import jd.dd.waiter.v3.compose.Container
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * The to-do's status and overdue labels (written from their callers): one composable a colour,
 * drawn in its TodoTagStyle.
 */
object TodoTag {
    /**
     * The 2.dp corner radius is fixed for every variant, so a style cannot change it. The padding
     * is applied to the Text inside the Container, so the border sits around the padded label.
     */
    @Composable
    private fun Build(label: String, style: TodoTagStyle.Style) {
        Container(color = style.backgroundColor, border = style.border, shape = RoundedCornerShape(2.dp)) {
            Text(
                label,
                modifier = Modifier.padding(style.padding),
                style = TextStyle(color = style.textColor, fontSize = style.textSize, fontWeight = style.fontWeight)
            )
        }
    }

    object Filled {
        @Composable fun Orange(label: String) = Build(label, TodoTagStyle.Filled.Orange)
        @Composable fun Green(label: String) = Build(label, TodoTagStyle.Filled.Green)
        @Composable fun Gray(label: String) = Build(label, TodoTagStyle.Filled.Gray)
    }

    object Outlined {
        @Composable fun Red(label: String) = Build(label, TodoTagStyle.Outlined.Red)
        @Composable fun Orange(label: String) = Build(label, TodoTagStyle.Outlined.Orange)
    }

    object Text {
        @Composable fun Red(label: String) = Build(label, TodoTagStyle.Text.Red)
        @Composable fun Orange(label: String) = Build(label, TodoTagStyle.Text.Orange)
        @Composable fun Black(label: String) = Build(label, TodoTagStyle.Text.Black)
    }
}

/**
 * Shows every variant once for the IDE preview, stacked with 4.dp gaps and centred. Some labels
 * repeat across families so the same colour can be compared in each style.
 */
@Composable
@Preview
fun PreviewTodoTag() {
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TodoTag.Filled.Orange("已逾期")
        TodoTag.Filled.Green("已处理")
        TodoTag.Filled.Gray("已取消")
        TodoTag.Outlined.Red("已逾期")
        TodoTag.Outlined.Orange("即将逾期")
        TodoTag.Text.Red("已逾期")
        TodoTag.Text.Orange("即将逾期")
        TodoTag.Text.Black("未逾期")
    }
}
