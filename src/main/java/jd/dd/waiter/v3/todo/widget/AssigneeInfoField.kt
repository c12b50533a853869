package jd.dd.waiter.v3.todo.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import jd.dd.model.Todo
import jd.dd.waiter.R
import jd.dd.waiter.v3.compose.DDImage

private class AssigneeInfoField(
    private val todo: Todo,
    private val myPin: String?,
    private val onAssigneeClick: () -> Unit,
    private val assigneeAvatar: String?,
) {

    @Composable
    operator fun RowScope.invoke() {
        val assignee = todo.assignee
        // Null color is passed through so NameTag applies its own default; myPin lets it compare
        // the assignee with the current user.
        NameTag(
            userId = assignee,
            myPin = myPin,
            color = null,
            onNameClick = onAssigneeClick,
            head = {
                DDImage(
                    modifier = Modifier
                        .size(16.dp)
                        .clip(CircleShape),
                    url = assigneeAvatar,
                    placeholderResId = R.drawable.basic_ui_ic_default_portrait,
                    contentDescription = "跟进人头像",
                )
            }
        )
    }

}
