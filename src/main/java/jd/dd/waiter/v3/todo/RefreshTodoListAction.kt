/*
 * Wraps the view model's to-do list refresh as a no-argument function value.
 */
package jd.dd.waiter.v3.todo

import jd.dd.waiter.v3.todo.viewmodel.TodoListViewModel

private class RefreshTodoListAction(
  private val viewModel: TodoListViewModel,
) : () -> Unit {
  override fun invoke() {
    viewModel.refreshTodoList()
  }
}
