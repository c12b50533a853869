package jd.dd.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TodoListFilter(
    val creatorTab: CreatorTab = CreatorTab.ASSIGNED_TO_ME,
    val filterTab: FilterTab = FilterTab.TODO,
    val todoCategory: TodoCategoryPrimary.TodoCategorySecondary? = null,
    val todoStatus: List<TodoStatus> = listOf(TodoStatus.PENDING),
    val dueAt: Long? = null,
    val overdueStatus: List<TodoOverdueStatus>? = null,
    val keyword: String? = null,
) : Parcelable {

    init {
        require(
            !(filterTab == FilterTab.TODO) ||
                    todoStatus.isEmpty() || todoStatus == listOf(TodoStatus.PENDING),
        ) {
            "todoStatus cannot be other than PENDING when filterTab is TODO"
        }
    }

    val hasCustomFilter: Boolean
        get() = todoCategory != null ||
                (filterTab != FilterTab.TODO && todoStatus.isNotEmpty()) ||
                (overdueStatus?.isNotEmpty() ?: false) ||
                dueAt != null
}
