package jd.dd.waiter.v3.todo.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Preview renders every tag variant in one column for visual comparison.
 */
@Composable
@Preview
fun PreviewTodoTag() {
    // Spacing of 4.dp keeps the stacked tags from touching in the preview.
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
