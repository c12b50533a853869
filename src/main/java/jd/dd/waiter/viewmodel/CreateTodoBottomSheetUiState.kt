package jd.dd.waiter.viewmodel

import android.os.Parcelable
import java.util.Calendar
import jd.dd.utils.allNotNullOrEmpty
import jd.dd.utils.format
import jd.dd.utils.hasRunBefore
import kotlinx.parcelize.Parcelize

@Parcelize
data class CreateTodoBottomSheetUiState(
    val title: String = "创建待办",
    val confirmButton: String = "创建",
    val showWarning: Boolean = !hasRunBefore("show_create_todo_warning"), // 只需显示一次
    // ---- 待办内容 START ----
    val todoCategory: String? = null,
    val todoDeadlineType: DeadlineType = DeadlineType.FOUR_HOURS,
    val todoCustomDeadline: Calendar = Calendar.getInstance(),
    val todoOrders: List<String>? = null,
    val todoAssignee: String? = null,
    val todoNote: String = ""
    // ---- 待办内容 END ----
) : Parcelable {
    enum class DeadlineType {
        FOUR_HOURS,
        ONE_DAY,
        CUSTOM
    }

    /**
     * For every type exactly one of deadlineOffset and deadlineTime is non-null. FOUR_HOURS and
     * ONE_DAY give 240 and 1440 here (4 × 60 and 24 × 60) with a null time, and CUSTOM gives null
     * here and a timestamp below.
     */
    val deadlineOffset: Int?
        // 根据待办类型选择 deadlineOffset
        get() = when (todoDeadlineType) {
            DeadlineType.FOUR_HOURS -> 240
            DeadlineType.ONE_DAY -> 1440
            DeadlineType.CUSTOM -> null
        }
    val deadlineTime: Long?
        // 根据待办类型选择 deadlineTime
        get() = when (todoDeadlineType) {
            DeadlineType.FOUR_HOURS, DeadlineType.ONE_DAY -> null
            // apply changes the Calendar held by this state in place, so reading this property
            // also alters what the formatted getters show afterwards.
            DeadlineType.CUSTOM -> {
                // 将customDeadline的秒和毫秒设置为59.999，就是将这一分钟的最后一毫秒作为时间戳
                todoCustomDeadline.apply {
                    set(Calendar.SECOND, 59)
                    set(Calendar.MILLISECOND, 999)
                }
                todoCustomDeadline.timeInMillis
            }
        }
    val formattedCustomDeadlineDate: String
        get() = todoCustomDeadline.time.format("yyyy 年 MM 月 dd 日")
    val formattedCustomDeadlineTime: String
        get() = todoCustomDeadline.time.format("HH:mm")
    val formattedTodoOrders: String?
        get() = todoOrders?.joinToString(", ")
    val showCustomDeadlineLayout: Boolean
        get() = todoDeadlineType == DeadlineType.CUSTOM
    /**
     * For example a 12-character note gives "12 / 300".
     */
    val todoNoteCount: String
        get() = "${todoNote.length} / 300"
    /**
     * Only category and assignee count here; deadline, orders and note never disable the button.
     */
    val isConfirmButtonEnabled: Boolean
        get() = allNotNullOrEmpty(todoCategory, todoAssignee)
}
