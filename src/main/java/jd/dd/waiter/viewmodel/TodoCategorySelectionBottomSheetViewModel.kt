/*
 * Drives a two-level category picker. Its list, chosen primary and secondary names and current
 * page live under one SavedStateHandle key, while the completion callback is a plain field set by
 * init. Picking a primary clears the secondary and moves to page 1. Picking a secondary that
 * completes the pair looks both items up by name, reports them and dismisses the sheet.
 */
package jd.dd.waiter.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import jd.dd.model.TodoCategoryPrimary
import kotlinx.coroutines.flow.StateFlow

const val KEY_TODO_CATEGORY_SELECTION_SAVED_STATE = "KEY_TODO_CATEGORY_SELECTION_SAVED_STATE"


class TodoCategorySelectionBottomSheetViewModel(private val savedStateHandle: SavedStateHandle) :
    ViewModel() {
    private val _savedUiState =
        savedStateHandle.getStateFlow(
            key = KEY_TODO_CATEGORY_SELECTION_SAVED_STATE,
            initialValue = TodoCategorySelectionUiState()
        )
    val uiState: StateFlow<TodoCategorySelectionUiState> = _savedUiState

    /**
     * Both lookups go by name, the secondary one within the list mapped to the selected primary
     * name; if either lookup misses, no callback is made.
     */
    private fun onBothCategorySelected() {
        val primaryTabItem: TodoCategoryPrimary =
            uiState.value.primaryTabItems.find { it.name == uiState.value.selectedPrimaryTab } ?: return
        val secondaryTabItem: TodoCategoryPrimary.TodoCategorySecondary =
            uiState.value.secondaryTabItems[uiState.value.selectedPrimaryTab]?.find { it.name == uiState.value.selectedSecondaryTab } ?: return
        onCategorySelected?.invoke(
            primaryTabItem,
            secondaryTabItem
        )
    }

    private fun setUiState(
        todoCategories: List<TodoCategoryPrimary>? = null,
        primaryTab: String? = uiState.value.selectedPrimaryTab, // null to unset the tab
        secondaryTab: String? = uiState.value.selectedSecondaryTab, // null to unset the tab
        currentPage: Int? = null,
    ) {
        savedStateHandle.set(KEY_TODO_CATEGORY_SELECTION_SAVED_STATE, uiState.value.run {
            copy(
                todoCategories = todoCategories ?: this.todoCategories,
                selectedPrimaryTab = primaryTab, // uses input by default
                selectedSecondaryTab = secondaryTab, // uses input by default
                currentPage = currentPage ?: this.currentPage
            )
        })
    }

    /**
     * Not in saved state, so a new instance of this ViewModel starts with it null even when saved
     * state is restored, and the invoke above is skipped until init runs.
     */
    private var onCategorySelected: ((TodoCategoryPrimary, TodoCategoryPrimary.TodoCategorySecondary) -> Unit)? =
        null

    fun init(
        todoCategories: List<TodoCategoryPrimary>,
        onCategorySelected: (TodoCategoryPrimary, TodoCategoryPrimary.TodoCategorySecondary) -> Unit,
        previousTab: Pair<TodoCategoryPrimary, TodoCategoryPrimary.TodoCategorySecondary>? = null,
    ) {
        setUiState(
            todoCategories = todoCategories,
        )
        this.onCategorySelected = onCategorySelected
        // A previous selection reopens the sheet on page 1 with both names preselected.
        if (previousTab != null) setUiState(
            primaryTab = previousTab.first.name,
            secondaryTab = previousTab.second.name,
            currentPage = 1
        )
    }

    fun onPrimaryCategoryItemSelected(category: String) {
        setUiState(
            primaryTab = category,
            secondaryTab = null, // reset secondary tab selection
            currentPage = 1,
        )
    }

    fun onPrimaryTabClick() {
        setUiState(currentPage = 0)
    }

    fun onSecondaryCategoryItemSelected(
        category: String,
        dismissBottomSheet: () -> Unit
    ) {
        setUiState(
            secondaryTab = category
        )
        // The sheet is dismissed once isBothCategorySelected holds, even when a lookup in
        // onBothCategorySelected finds nothing and no callback fires.
        if (uiState.value.isBothCategorySelected()) {
            onBothCategorySelected()
            dismissBottomSheet()
        }
    }

    fun onSecondaryTabClick() {
        setUiState(currentPage = 1)
    }
}
