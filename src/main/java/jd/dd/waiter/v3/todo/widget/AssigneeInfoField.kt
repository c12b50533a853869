/*
 * Renders a to-do's assignee as a NameTag whose avatar slot holds a 16 dp circular image from
 * assigneeAvatar, with a default portrait drawable as fallback. followerField builds the holder
 * class and runs its RowScope invoke, so the tag lands in the caller's row.
 */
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
        // myPin lets NameTag compare the assignee with the current user.
        NameTag(
            pin = assignee,
            myPin = myPin,
            onClick = onAssigneeClick,
            avatar = {
                DDImage(
                    modifier = Modifier
                        .size(16.dp)
                        .clip(CircleShape),
                    url = assigneeAvatar,
                    defaultResource = R.drawable.basic_ui_ic_default_portrait,
                    contentDescription = "跟进人头像",
                )
            }
        )
    }

}

/** The follower field's entry (written from TodoDetailScreen, its caller). */
@Composable
internal fun RowScope.followerField(todo: Todo, myPin: String?, onAssigneeClick: () -> Unit, assigneeAvatar: String?) {
    val field = AssigneeInfoField(todo, myPin, onAssigneeClick, assigneeAvatar)
    // invoke is a member extension on RowScope, so it needs both receivers: with(field) supplies
    // the instance, and this function supplies the row.
    with(field) { invoke() }
}
