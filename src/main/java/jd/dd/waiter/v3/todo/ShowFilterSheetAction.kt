/*
 * Wraps the view model's show-filter-sheet call as a no-argument function value.
 */
package jd.dd.waiter.v3.todo

import jd.dd.waiter.v3.todo.viewmodel.TodoListViewModel

private class ShowFilterSheetAction(
  private val viewModel: TodoListViewModel,
) : () -> Unit {
  override fun invoke() {
    viewModel.showFilterBottomSheet()
  }
}
