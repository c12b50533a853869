package jd.dd.waiter.v3.todo.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jd.dd.model.Todo
import jd.dd.waiter.R

class TodoIdInfoField(
    private val todo: Todo,
    private val onTodoIdCopyClick: (String) -> Unit,
) {

    @Composable
    operator fun RowScope.invoke() {
        // The nested Row centres the text and icon against each other, however the outer row
        // aligns this group.
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = todo.id,
                color = Color(0xFF262626),
                fontSize = 14.sp
            )
            // Keeps a 4 dp gap between the id text and the icon.
            Spacer(Modifier.width(4.dp))
            Image(
                painter = painterResource(R.drawable.basic_ui_ic_copy),
                contentDescription = "复制",
                modifier = Modifier
                    .size(14.dp)
                    .clickable { onTodoIdCopyClick(todo.id) },
            )
        }
    }
}

/** The to-do number field's entry (written from TodoDetailScreen, its caller). */
@Composable
internal fun RowScope.todoIdField(todo: Todo, onTodoIdCopyClick: (String) -> Unit) {
    val field = TodoIdInfoField(todo, onTodoIdCopyClick)
    with(field) { invoke() }
}
