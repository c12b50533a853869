package jd.dd.waiter.v3.todo.viewmodel

import java.util.Calendar
import jd.dd.model.TodoOverdueStatus
import jd.dd.model.TodoStatus
import jd.dd.model.dto.Mixable
import jd.dd.model.mixin.WithSelected
import jd.dd.model.mixin.withSelected
import jd.dd.utils.format

/**
 * @param formattedTodoDeadlineDate 格式: yyyy 年 MM 月 dd 日
 * @param todoDeadlineTimestamp 选择的日期的 23:59 的时间戳
 */
data class TodoFilterBottomSheetUiState(
    val todoCategory: String? = null,
    val todoStatusList: List<Mixable<TodoStatus, WithSelectedAndEnabled>> = emptyList(),
    val todoDeadlineDate: Calendar? = null,
    val todoOverdueStatusList: List<Mixable<TodoOverdueStatus, WithSelected>> = listOf(
        TodoOverdueStatus.OVERDUE withSelected false,
        TodoOverdueStatus.DUE_SOON withSelected false
    ),
) {

    val formattedTodoDeadlineDate: String
        get() = todoDeadlineDate?.time?.format("yyyy 年 MM 月 dd 日") ?: "请选择"
    val todoDeadlineTimestamp: Long?
        get() = todoDeadlineDate?.also {
            // Fields 11 to 14 are Calendar's HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, giving
            // 23:59:59.999; also changes the held Calendar in place on every read.
            it.set(11, 23)
            it.set(12, 59)
            it.set(13, 59)
            it.set(14, 999)
        }?.timeInMillis
    val todoCategoryDisplayText: String
        get() = todoCategory ?: "请选择"

    val isTodoCategorySelected: Boolean get() = todoCategory != null
    val isTodoDeadlineDateSelected: Boolean get() = todoDeadlineDate != null
}
