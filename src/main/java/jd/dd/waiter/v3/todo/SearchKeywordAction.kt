/*
 * Passes each search keyword to the view model unchanged, as a function taking one string.
 */
package jd.dd.waiter.v3.todo

import jd.dd.waiter.v3.todo.viewmodel.TodoListViewModel

private class SearchKeywordAction(
  private val viewModel: TodoListViewModel,
) : (String) -> Unit {
  override fun invoke(keyword: String) {
    viewModel.onSearchKeywordChange(keyword)
  }
}
