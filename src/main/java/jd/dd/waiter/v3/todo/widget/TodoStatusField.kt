/*
 * Maps a to-do's status to a filled tag showing the status's label: orange for PENDING, green for
 * COMPLETED and gray for CANCELLED.
 */
package jd.dd.waiter.v3.todo.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import jd.dd.model.Todo
import jd.dd.model.TodoStatus

private class TodoStatusField(
    private val todo: Todo,
) {

    @Composable
    operator fun RowScope.invoke() {
        // Any other status value emits nothing into the row.
        when (todo.status) {
            TodoStatus.PENDING -> TodoTag.Filled.Orange(todo.status.label)
            TodoStatus.COMPLETED -> TodoTag.Filled.Green(todo.status.label)
            TodoStatus.CANCELLED -> TodoTag.Filled.Gray(todo.status.label)
            else -> Unit
        }
    }
}

/** The status field's entry (written from TodoDetailScreen, its caller). */
@Composable
internal fun RowScope.statusField(todo: Todo) {
    val field = TodoStatusField(todo)
    with(field) { invoke() }
}
