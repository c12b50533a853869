package jd.dd.waiter.v3.todo.viewmodel

import jd.dd.model.CreatorTab
import jd.dd.model.FilterTab
import jd.dd.model.Todo
import jd.dd.model.dto.Mixable
import jd.dd.model.mixin.WithPinNeedDesen
import jd.dd.waiter.viewstate.ViewState

data class TodoListUiState(
    val loadingState: ViewState<*>,
    val showFilterBottomSheet: Boolean = false,
    val todoList: List<Mixable<Todo, WithPinNeedDesen>> = listOf(),
    val creatorTab: CreatorTab = CreatorTab.ASSIGNED_TO_ME,
    val filterTab: FilterTab = FilterTab.TODO,
    val hasCustomFilter: Boolean = false,
    val hasMoreData: Boolean = true // 是否还可以加载更多数据。 false - 没有更多数据 true-可以加载更多数据
) {
    /**
     * Worked out again on every read, so it always agrees with loadingState.
     */
    val isLoading: Boolean
        get() = loadingState.isLoading()
}
