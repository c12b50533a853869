/*
 * Applies the four filter choices to the view model in one call, then closes the filter bottom
 * sheet.
 */
package jd.dd.waiter.v3.todo

import jd.dd.model.TodoCategoryPrimary.TodoCategorySecondary
import jd.dd.model.TodoOverdueStatus
import jd.dd.model.TodoStatus
import jd.dd.waiter.v3.todo.viewmodel.TodoListViewModel

private class ApplyFilterAction(
  private val viewModel: TodoListViewModel,
) : (
  TodoCategorySecondary?,
  List<TodoStatus>?,
  Long?,
  List<TodoOverdueStatus>?,
) -> Unit {
  override fun invoke(
    categorySecondary: TodoCategorySecondary?,
    status: List<TodoStatus>?,
    groupId: Long?,
    overdueStatus: List<TodoOverdueStatus>?,
  ) {
    // Null arguments pass through unchanged, groupId goes to assignGroupId, and reset and
    // autoApply are true on every call.
    viewModel.setFilter(
      categorySecondary = categorySecondary,
      status = status,
      assignGroupId = groupId,
      overdueStatus = overdueStatus,
      reset = true,
      autoApply = true,
    )
    viewModel.hideFilterBottomSheet()
  }
}
