/*
 * Models a to-do item and turns a raw network record into it, failing fast when required fields
 * are missing. Derived properties read the stored status, overdue status and deadline. The two
 * list extensions search a primary-category list by a secondary category's code or by the
 * secondary itself.
 */
package jd.dd.model

import jd.dd.utils.format
import jd.dd.utils.toDate

data class Todo(
    val id: String,
    val category: String,
    val categoryCode: String,
    val note: String?,
    val status: TodoStatus,
    val overdueStatus: TodoOverdueStatus,
    val deadlineTime: Long,
    val assignee: String,
    val assigneeAppId: String,
    val assigneeVendorId: String,
    val createTime: Long,
    val creator: String,
    val customerPin: String,
    val customerAppId: String,
    val vendorId: String,
    val orderId: List<String>,
    val replyTemplate: String,
    val reply: String?
) : BasePojo() {

    companion object {
        @Throws(IllegalArgumentException::class)
        fun fromNetwork(todoFromNetwork: TodoFromNetwork): Todo {
            return Todo(
                id = requireNotNull(todoFromNetwork.id).toString(),
                category = requireNotNull(todoFromNetwork.todoTypeName),
                categoryCode = requireNotNull(todoFromNetwork.todoTypeCode),
                note = todoFromNetwork.remark,
                status = TodoStatus.of(requireNotNull(todoFromNetwork.todoItemStatus)),
                overdueStatus = TodoOverdueStatus.of(requireNotNull(todoFromNetwork.overdueStatus)),
                deadlineTime = requireNotNull(todoFromNetwork.deadlineTime),
                assignee = requireNotNull(todoFromNetwork.assigneePin),
                createTime = requireNotNull(todoFromNetwork.createTime),
                creator = requireNotNull(todoFromNetwork.creatorPin),
                assigneeAppId = requireNotNull(todoFromNetwork.waiterAppId),
                assigneeVendorId = requireNotNull(todoFromNetwork.venderId),
                customerPin = requireNotNull(todoFromNetwork.customerPin),
                customerAppId = requireNotNull(todoFromNetwork.customerAppId),
                vendorId = requireNotNull(todoFromNetwork.sessionVenderId),
                orderId = todoFromNetwork.orderIds?.split(",") ?: emptyList(),
                replyTemplate = requireNotNull(todoFromNetwork.processTemplate),
                reply = todoFromNetwork.processResult
            )
        }
    }

    /**
     * The deadline is passed through toDate and rendered with minute precision, for example as
     * "2024-05-01 18:30" style text.
     */
    val formattedDeadlineTime: String
        get() = toDate(deadlineTime).format("yyyy-MM-dd HH:mm")

    val isOverdue: Boolean
        get() = overdueStatus == TodoOverdueStatus.OVERDUE

    val isDueSoon: Boolean
        get() = overdueStatus == TodoOverdueStatus.DUE_SOON

    val isPending: Boolean
        get() = status == TodoStatus.PENDING

    val isCompleted: Boolean
        get() = status == TodoStatus.COMPLETED

    val isCancelled: Boolean
        get() = status == TodoStatus.CANCELLED

    /**
     * This is false for both a null note and an empty one.
     */
    val hasNote: Boolean
        get() = !note.isNullOrEmpty()
}

/**
 * 根据二级分类的代号，查找其对应的一级分类和二级分类
 */
fun List<TodoCategoryPrimary>.findByCode(code: String): Pair<TodoCategoryPrimary, TodoCategoryPrimary.TodoCategorySecondary>? {
    // Primaries are scanned in list order, and the first secondary whose code matches wins, so
    // later duplicates are never reached. Null means no primary has a child with that code.
    forEach { categoryPrimary ->
        val findSecondary = categoryPrimary.children.find { categorySecondary -> categorySecondary.code == code }
        if (findSecondary != null) {
            return Pair(categoryPrimary, findSecondary)
        }
    }
    return null
}

/**
 * 通过二级分类查找对应的一级分类
 */
fun List<TodoCategoryPrimary>.findPrimary(secondary: TodoCategoryPrimary.TodoCategorySecondary): TodoCategoryPrimary? {
    // contains compares children by equality, so the first primary holding an equal secondary is
    // returned, or null if none does.
    forEach { categoryPrimary ->
        if (categoryPrimary.children.contains(secondary)) {
            return categoryPrimary
        }
    }
    return null
}
