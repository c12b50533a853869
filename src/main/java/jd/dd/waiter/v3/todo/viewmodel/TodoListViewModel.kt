package jd.dd.waiter.v3.todo.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jd.dd.model.CreatorTab
import jd.dd.model.FilterTab
import jd.dd.model.Todo
import jd.dd.model.TodoCategoryPrimary
import jd.dd.model.TodoListFilter
import jd.dd.model.TodoOverdueStatus
import jd.dd.model.TodoStatus
import jd.dd.model.dto.Mixable
import jd.dd.model.mixin.WithHasMore
import jd.dd.model.mixin.WithPinNeedDesen
import jd.dd.repository.TodoRepo
import jd.dd.utils.Debounce
import jd.dd.waiter.viewstate.ViewState
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

const val FETCH_TODO_LIST_SIZE_EACH_TIME = 10
const val KEY_TODO_LIST_FILTER_SAVED_STATE = "KEY_TODO_LIST_FILTER_SAVED_STATE"

class TodoListViewModel(
  private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

  /**
   * Created lazily with 200L on first use; every keyword change from onSearchKeywordChange goes
   * through it before reaching setFilter.
   */
  private val runDebounce by lazy { Debounce(200L) }

  // 当前用户PIN（由外部注入）
  var myPin: String? = null

  // 使用SavedStateHandle持久化筛选条件
  private val _savedFilter: StateFlow<TodoListFilter> = savedStateHandle.getStateFlow(
    KEY_TODO_LIST_FILTER_SAVED_STATE,
    TodoListFilter()
  )

  // UI状态
  private val _loadingState = MutableStateFlow<ViewState<*>>(ViewState.Loading)

  // 筛选弹窗显示状态
  private val _showFilterBottomSheet = MutableStateFlow(false)

  // 分页相关状态
  private val _currentPage = MutableStateFlow(0)
  /**
   * Starts true so the first loadMore may run; fetchTodoList overwrites it from each successful
   * page's WithHasMore mixin, and loadMore returns early once it is false.
   */
  private val _hasMoreData = MutableStateFlow(true)
  /**
   * Keeps only the most recent loadMore coroutine, so that refreshTodoList can cancel it.
   */
  private var loadMoreJob: Job? = null

  // 待办列表倉庫
  private val _todoList = MutableStateFlow<List<Mixable<Todo, WithPinNeedDesen>>>(emptyList())

  // 将各个StateFlow组合成一个UI状态流
  val uiState: StateFlow<TodoListUiState> = combine(
    _loadingState,
    _showFilterBottomSheet,
    _todoList,
    _savedFilter,
    _hasMoreData
  ) { loadingState, showBottomSheet, todoList, savedFilter, hasMoreData ->
    TodoListUiState(
      loadingState = loadingState,
      showFilterBottomSheet = showBottomSheet,
      todoList = todoList,
      creatorTab = savedFilter.creatorTab,
      filterTab = savedFilter.filterTab,
      hasCustomFilter = savedFilter.hasCustomFilter,
      hasMoreData = hasMoreData
    )
  }.stateIn(
    viewModelScope,
    SharingStarted.WhileSubscribed(5000),
    TodoListUiState(loadingState = ViewState.Loading) // 初始默认狀態
  )


  val filterState: StateFlow<TodoListFilter>
    get() = _savedFilter

  /**
   * 获取待办列表
   * @param showLoadingIndicator 是否显示加载状态
   */
  private suspend fun fetchTodoList(showLoadingIndicator: Boolean = true): List<Mixable<Todo, WithPinNeedDesen>> {
    // With no pin, no request is made and no state changes, but the caller still gets an empty
    // list, so a refresh leaves the list empty.
    val userPin = myPin ?: return emptyList()

    if (showLoadingIndicator) {
      _loadingState.value = ViewState.Loading
    }

    // Asks for the page after the last loaded one: after refreshTodoList sets _currentPage to 0
    // this is page 1, and after two successful loads it is page 3.
    val nextPage = _currentPage.value + 1
    val rs =
      TodoRepo.getTodoList(userPin, _savedFilter.value, nextPage, 10)
    // Runs after the suspending repo call, so a job cancelled in the meantime throws here and
    // touches no state.
    currentCoroutineContext().ensureActive()
    rs.onSuccess {
      _loadingState.value =ViewState.Success(null)
    }

    rs.onFailure {
      _loadingState.value = ViewState.Error("")
    }

    // On failure the error state is already set, and page number and hasMore are left as they
    // were, so the next loadMore asks for the same page again.
    val data = rs.getOrNull() ?: return emptyList()

    _hasMoreData.value = (data.mixin as WithHasMore).hasMore
    _currentPage.value = nextPage

    return data.base
  }

  fun loadMore() {
    if (!_hasMoreData.value) return

    loadMoreJob = viewModelScope.launch {
      // Copies the list when the coroutine starts and adds the new page to the copy; the result is
      // a new list, so StateFlow emits a changed value.
      val currentList = _todoList.value.toMutableList()
      currentList.addAll(fetchTodoList())
      _todoList.value = currentList
    }
  }

  /**
   * Passes showLoadingIndicator = false, so the loading state is not switched to Loading and the
   * current list stays on screen while search results refresh.
   */
  fun onSearchKeywordChange(keyword: String) = runDebounce {
    setFilter(keyword = keyword, showLoadingIndicator = false)
  }

  fun refreshSingleTodo(todoId: String) = myPin?.let { userPin ->
    val index = _todoList.value.indexOfFirst { it.base.id == todoId }

    if (index != -1) {
      // Uses the screen-wide loading state, so refreshing one item shows the same indicator,
      // success and error states as a list load.
      _loadingState.value = ViewState.Loading

      viewModelScope.launch {
        val rs = TodoRepo.getTodoById(userPin, todoId)
        rs.onSuccess {
          _loadingState.value =ViewState.Success(null)
        }

        rs.onFailure {
          _loadingState.value = ViewState.Error("")
        }

        val todo = rs.getOrNull() ?: return@launch

        val currentList = _todoList.value.toMutableList()
        // The item is looked up again, since the list may have been replaced by a refresh meanwhile.
        val currentIndex = currentList.indexOfFirst { it.base.id == todoId }
        if (currentIndex == -1) return@launch
        currentList[currentIndex] = todo
        _todoList.value = currentList
      }
    }
  }

  /**
   * 刷新待办列表
   */
  fun refreshTodoList(showLoadingIndicator: Boolean = true) {
    // Cancels a pending page load first, so it cannot add items to the list that is being rebuilt
    // from page 1.
    loadMoreJob?.cancel()
    viewModelScope.launch {
      _currentPage.value = 0
      _todoList.value =
        fetchTodoList(showLoadingIndicator)
    }
  }

  /**
   * 设置创建者标签（"我创建的"/"待我处理的"）
   */
  fun setCreatorTab(tab: CreatorTab) = setFilter(tab = tab)

  /**
   * 显示筛选选择界面
   */
  fun showFilterBottomSheet() {
    _showFilterBottomSheet.value = true
  }

  /**
   * 隐藏筛选选择界面
   */
  fun hideFilterBottomSheet() {
    _showFilterBottomSheet.value = false
  }

  /**
   * 设置过滤条件
   * 
   * @param tab 创建者标签："我创建的"或"待我处理的"
   * @param filterTab 筛选标签："待办"或"已完成待办"
   * @param secondary 待办分类
   * @param statuses 待办状态
   * @param dueAt 完成期限
   * @param keyword 搜索关键词
   * @param clearCategory 是否清除分类筛选，默认为false
   * @param clearDueAt 是否清除日期筛选，默认为false
   * @param showLoadingIndicator 刷新列表时是否显示加载状态，默认为true
   */
  fun setFilter(
    tab: CreatorTab? = null,
    filterTab: FilterTab? = null,
    secondary: TodoCategoryPrimary.TodoCategorySecondary? = null,
    statuses: List<TodoStatus>? = null,
    dueAt: Long? = null,
    overdueStatuses:List<TodoOverdueStatus>?=null,
    keyword:String?=null,
    clearCategory: Boolean = false,
    clearDueAt: Boolean = false,
    showLoadingIndicator: Boolean = true
  ) = _savedFilter.value.copy(
      creatorTab = tab ?: _savedFilter.value.creatorTab,
      filterTab = filterTab ?: _savedFilter.value.filterTab,
      todoCategory = secondary ?: if (clearCategory) null else _savedFilter.value.todoCategory,
      todoStatus = statuses ?: _savedFilter.value.todoStatus,
      dueAt = dueAt ?: if (clearDueAt) null else _savedFilter.value.dueAt,
      overdueStatus = overdueStatuses ?: _savedFilter.value.overdueStatus,
      keyword = keyword ?: _savedFilter.value.keyword
    ).let {
      // Each null argument keeps the saved value. Category and due date are cleared only through
      // clearCategory or clearDueAt, and a non-null secondary or dueAt wins over its clear flag.
      // For example, setFilter(keyword = "a") changes only the keyword. Writing through
      // SavedStateHandle is what updates _savedFilter, which fetchTodoList reads, so this step has
      // to come before the refresh.
      savedStateHandle[KEY_TODO_LIST_FILTER_SAVED_STATE] = it
      viewModelScope.launch {
        refreshTodoList(showLoadingIndicator)
      }
    }

  /**
   * 设置筛选标签状态
   * 当选择"待办"标签时，自动设置状态为PENDING
   */
  fun setFilterTab(tab: FilterTab) {
    if (tab == FilterTab.TODO) {
      setFilter(filterTab = tab, statuses = listOf(TodoStatus.PENDING))
    } else {
      setFilter(filterTab = tab, statuses = listOf())
    }
  }

  companion object {
    const val KEY_TODO_LIST_FILTER_SAVED_STATE = "KEY_TODO_LIST_FILTER_SAVED_STATE"
  }
}
