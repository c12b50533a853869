package jd.dd.waiter.v3.todo.viewmodel

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jd.dd.model.TodoCategoryPrimary
import jd.dd.model.TodoCategoryPrimary.TodoCategorySecondary
import jd.dd.model.TodoOverdueStatus
import jd.dd.model.TodoStatus
import jd.dd.model.dto.Mixable
import jd.dd.model.findPrimary
import jd.dd.model.mixin.WithSelected
import jd.dd.repository.TodoRepo
import jd.dd.waiter.ui.widget.dialog.TodoCategorySelectionBottomSheet
import jd.dd.waiter.ui.widget.dialog.TodoDeadlineCustomBottomSheet
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.Calendar

class TodoFilterBottomSheetViewModel : ViewModel() {

    private val _uiState = MutableStateFlow(TodoFilterBottomSheetUiState())
    val uiState: MutableStateFlow<TodoFilterBottomSheetUiState> get() = _uiState

    /**
     * Stays null until a fetch succeeds, and while null the category picker is not opened.
     */
    private val _todoCategories = MutableStateFlow<List<TodoCategoryPrimary>?>(null)
    private val _selectedTodoCategory = MutableStateFlow<TodoCategorySecondary?>(null)
    val selectedTodoCategory: MutableStateFlow<TodoCategorySecondary?> get() = _selectedTodoCategory

    /**
     * Read inside the launched coroutine, so it must be assigned before fetchTodoCategories or
     * that coroutine throws UninitializedPropertyAccessException.
     */
    lateinit var myPin: String

    private fun setUiState(
        todoCategory: String? = null,
        todoStatusList: List<Mixable<TodoStatus, WithSelectedAndEnabled>>? = null,
        todoDeadlineDate: Calendar? = null,
        todoOverdueStatusList: List<Mixable<TodoOverdueStatus, WithSelected>>? = null,
    ) {
        // Because null means keep the current value, no field can be cleared through this method;
        // a deadline date, for example, is only dropped when onResetClick replaces the whole
        // state.
        val currentState = _uiState.value
        val updatedState = currentState.copy(
            todoCategory = todoCategory ?: currentState.todoCategory,
            todoStatusList = todoStatusList ?: currentState.todoStatusList,
            todoDeadlineDate = todoDeadlineDate ?: currentState.todoDeadlineDate,
            todoOverdueStatusList = todoOverdueStatusList ?: currentState.todoOverdueStatusList,
        )
        _uiState.value = updatedState
    }

    fun fetchTodoCategories() {
        viewModelScope.launch {
            val result = TodoRepo.getTodoCategory(myPin)
            // A failed result leaves any earlier list in place and reports nothing.
            if (result.isSuccess) {
                _todoCategories.value = result.getOrNull()
            }
        }
    }

    // With the flag set only PENDING is offered, selected and not enabled
    fun initTodoStatusList(isForeignLang: Boolean, initTodoStatusList: List<TodoStatus>) {
        if (isForeignLang) {
            setTodoStatusList(listOf(
                Mixable(TodoStatus.PENDING, object : WithSelectedAndEnabled {
                    override var enabled = false
                    override val selected = true
                })
            ))
        } else {
            // Every status is enabled and is selected only if it appears in the given list; with
            // an empty list, as onResetClick passes, none starts selected.
            setTodoStatusList(TodoStatus.all.map { todoStatus ->
                Mixable(todoStatus, object : WithSelectedAndEnabled {
                    override val enabled = true
                    override val selected = initTodoStatusList.contains(todoStatus)
                })
            })
        }
    }

    private fun setTodoDeadlineCustomDate(calendar: Calendar) {
        setUiState(
            todoDeadlineDate = calendar
        )
    }

    private fun setTodoStatusList(todoStatusList: List<Mixable<TodoStatus, WithSelectedAndEnabled>>) {
        setUiState(
            todoStatusList = todoStatusList,
        )
    }

    fun onResetClick(isForeignLang: Boolean) {
        _selectedTodoCategory.value = null
        _uiState.value = TodoFilterBottomSheetUiState()  // 重置所有 UI 状态
        // Must run after the state is replaced, since the fresh default state would otherwise
        // discard the rebuilt status list.
        initTodoStatusList(isForeignLang, emptyList())
    }

    fun showTodoCategorySelectionBottomSheet(fragmentManager: FragmentManager) {
        val selectedTodoCategory = _selectedTodoCategory.value
        var initData: Pair<TodoCategoryPrimary, TodoCategorySecondary>? = null
        // With a stored secondary the picker opens preset to it and its primary; if that secondary
        // is not found among the loaded categories, nothing is shown.
        if (selectedTodoCategory != null) {
            var todoCategories = _todoCategories.value ?: return
            val categoryPrimary =
                todoCategories.findPrimary(selectedTodoCategory) ?: return
            initData = Pair(categoryPrimary, selectedTodoCategory)
        }
        val existTodoCategories = _todoCategories.value ?: return
        TodoCategorySelectionBottomSheet(
            todoCategories = existTodoCategories,
            initCategory = initData,
            onCategorySelected = { primary: TodoCategoryPrimary, secondary: TodoCategorySecondary ->
                setTodoCategory(primary, secondary)
            },
        ).show(fragmentManager, "TodoCategorySelectionBottomSheet")
    }

    fun onTodoStatusClick(todoStatus: Mixable<TodoStatus, WithSelectedAndEnabled>) {
        val currentList = uiState.value.todoStatusList.toMutableList()

        // Inverts the clicked item's own selection and keeps its enabled flag, so a click on an
        // item whose selected is true stores one whose selected is false.
        val updatedMixin = object : WithSelectedAndEnabled {
            override val enabled get() =  todoStatus.mixin.enabled
            override val selected get() =  !todoStatus.mixin.selected
        }
        val updatedItem = Mixable(todoStatus.base, updatedMixin)
        // Every entry with the same base is replaced; if none matches, the list stays as it was.
        for (i in currentList.indices) {
            if (currentList[i].base == todoStatus.base) {
                currentList[i] = updatedItem
            }
        }
        setUiState(
            todoStatusList = currentList
        )
    }

    fun onTodoOverdueStatusClick(todoOverdueStatus: Mixable<TodoOverdueStatus, WithSelected>) {
        val currentList = uiState.value.todoOverdueStatusList.toMutableList()

        // Same toggle as for statuses, with no enabled flag to carry over.
        val updatedMixin = object : WithSelected {
            override val selected get() =  !todoOverdueStatus.mixin.selected
        }
        val updatedItem = Mixable(todoOverdueStatus.base, updatedMixin)
        for (i in currentList.indices) {
            if (currentList[i].base == todoOverdueStatus.base) {
                currentList[i] = updatedItem
            }
        }
        setUiState(
            todoOverdueStatusList = currentList
        )
    }

    fun selectTodoDeadlineDate(fragmentManager: FragmentManager) {
        // The picker starts at the stored date, or at the current time if none was chosen; the
        // calendar it returns becomes the new deadline.
        val calendar = uiState.value.todoDeadlineDate ?: Calendar.getInstance()
        TodoDeadlineCustomBottomSheet.date(calendar, fromToday = false) { _, calendar ->
            setTodoDeadlineCustomDate(calendar)
        }.show(fragmentManager, "TodoDeadlineCustomBottomSheet")
    }

    private fun setTodoCategory(
        primary: TodoCategoryPrimary, secondary: TodoCategorySecondary
    ) {
        // The primary name goes in 【】 brackets before the secondary name, so primary A and
        // secondary B give 【A】B.
        val category = "【${primary.name}】${secondary.name}"
        _selectedTodoCategory.value = secondary
        setUiState(
            todoCategory = category,
        )
    }
}
