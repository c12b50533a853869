/*
 * Exposes the view model's filter-tab setter as a function that takes the chosen tab.
 */
package jd.dd.waiter.v3.todo

import jd.dd.model.FilterTab
import jd.dd.waiter.v3.todo.viewmodel.TodoListViewModel

private class SetFilterTabAction(
  private val viewModel: TodoListViewModel,
) : (FilterTab) -> Unit {
  override fun invoke(tab: FilterTab) {
    viewModel.setFilterTab(tab)
  }
}
