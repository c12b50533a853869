/*
 * Wraps the view model's hide-filter-sheet call as a no-argument function value for callers.
 */
package jd.dd.waiter.v3.todo

import jd.dd.waiter.v3.todo.viewmodel.TodoListViewModel

private class HideFilterSheetAction(
  private val viewModel: TodoListViewModel,
) : () -> Unit {
  override fun invoke() {
    viewModel.hideFilterBottomSheet()
  }
}
