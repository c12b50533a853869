/*
 * Maps a to-do's overdue status to a text tag coloured by urgency: black for NORMAL, orange for
 * DUE_SOON and red for OVERDUE, each showing that status's label.
 */
package jd.dd.waiter.v3.todo.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import jd.dd.model.Todo
import jd.dd.model.TodoOverdueStatus

class TodoOverdueField(
    private val todo: Todo,
) {

    @Composable
    operator fun RowScope.invoke() {
        // Any other status value draws no tag, so this field adds nothing to the row.
        when (todo.overdueStatus) {
            TodoOverdueStatus.NORMAL -> TodoTag.Text.Black(todo.overdueStatus.label)
            TodoOverdueStatus.DUE_SOON -> TodoTag.Text.Orange(todo.overdueStatus.label)
            TodoOverdueStatus.OVERDUE -> TodoTag.Text.Red(todo.overdueStatus.label)
            else -> Unit
        }
    }
}

/** The overdue field's entry (written from TodoDetailScreen, its caller). */
@Composable
internal fun RowScope.overdueField(todo: Todo) {
    val field = TodoOverdueField(todo)
    with(field) { invoke() }
}
