/*
 * Exposes the view model's creator-tab setter as a function value whose type matches the setter
 * SelectCreatorTab takes.
 */
package jd.dd.waiter.v3.todo

import jd.dd.model.CreatorTab
import jd.dd.waiter.v3.todo.viewmodel.TodoListViewModel

private class SetCreatorTabAction(
  private val viewModel: TodoListViewModel,
) : (CreatorTab) -> Unit {
  override fun invoke(tab: CreatorTab) {
    viewModel.setCreatorTab(tab)
  }
}
