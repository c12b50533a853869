package jd.dd.waiter.viewmodel

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Calendar
import jd.dd.model.Todo
import jd.dd.model.TodoCategoryPrimary
import jd.dd.model.findByCode
import jd.dd.network.newhttp.NetException
import jd.dd.repository.TodoRepo
import jd.dd.utils.anyNullOrEmpty
import jd.dd.utils.markAsHasRun
import jd.dd.waiter.ui.widget.dialog.CreateTodoBottomSheet
import jd.dd.waiter.ui.widget.dialog.TodoAssigneeSelectionBottomSheet
import jd.dd.waiter.ui.widget.dialog.TodoCategorySelectionBottomSheet
import jd.dd.waiter.ui.widget.dialog.TodoDeadlineCustomBottomSheet
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.StaticUtil
import jd.dd.waiter.v2.gui.dialogs.orderlist.PluginOrderListDialog
import jd.dd.waiter.v3.utils.ToastUI
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

private const val TAG_CREATE_TODO_VM = "CreateTodoBottomSheetVM"
/**
 * The three scene values equal those fetchTodoCategories computes from the mode and the creator.
 */
private const val SCENE_CREATE_TODO = 1
private const val SCENE_EDIT_TODO_QUALITY_SYSTEM = 2 // 编辑待办（创建人是质检系统）
private const val SCENE_EDIT_TODO_DEFAULT = 3 // 编辑待办（创建人不是质检系统）
private const val CREATOR_PIN_QUALITY_SYSTEM = "质检系统"
const val KEY_CREATE_TODO_BOTTOM_SHEET_SAVED_STATE = "KEY_CREATE_TODO_BOTTOM_SHEET_SAVED_STATE"
/**
 * Same limit as the "/ 300" shown by the UI state's note counter.
 */
const val MAX_TODO_NOTE_COUNT = 300


class CreateTodoBottomSheetViewModel(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    // region 初始化数据
    private lateinit var myPin: String
    private lateinit var customerPin: String
    private lateinit var customerAppId: String
    private lateinit var vendorId: String
    private var todoId: String? = null
    /**
     * Stored by initData and used only to pick the category scene; onConfirmClicked takes its own
     * mode argument instead.
     */
    private var mode: CreateTodoBottomSheet.Mode = CreateTodoBottomSheet.Mode.Create

    // 初始化待办创建者pin
    private var initCreatorPin: String? = null

    // 记录当前待办分类编码
    private var _selectedTodoCategoryCode: String? = null
    // 已获取的待办分类列表
    private var _todoCategories: List<TodoCategoryPrimary>? = null

    // 预期输入：用户接待过程中的pin、customerPin、应用id, vendorId
    // 初始化方法（保存参数并设置界面状态）
    fun initData(
        mode: CreateTodoBottomSheet.Mode,
        myPin: String,
        customerPin: String,
        customerAppId: String,
        vendorId: String,
        todo: Todo?,
        todoNote: String?
    ) {
        // Reading any of these lateinit fields throws until this method has run once.
        this.myPin = myPin
        this.customerPin = customerPin
        this.customerAppId = customerAppId
        this.vendorId = vendorId
        this.todoId = todo?.id
        this.mode = mode
        this.initCreatorPin = todo?.creator

        when (mode) {
            CreateTodoBottomSheet.Mode.Create -> {
                setUiState(
                    title = "创建待办",
                    confirmButton = "创建",
                    todoAssignee = myPin
                )
            }

            CreateTodoBottomSheet.Mode.Edit -> {
                setUiState(
                    title = "修改待办",
                    confirmButton = "修改"
                )
            }
        }

        if (todo != null) {
            setUiState(
                showWarning = false,
                todoCategory = todo.category,
                todoDeadlineType = CreateTodoBottomSheetUiState.DeadlineType.CUSTOM,
                todoCustomDeadline = Calendar.getInstance().also { it.timeInMillis = todo.deadlineTime },
                todoOrders = todo.orderId,
                todoAssignee = todo.assignee,
                todoNote = todo.note
            )
            // The code is kept beside the display text because requests send the code, and
            // onConfirmClicked checks the code, not the text.
            _selectedTodoCategoryCode = todo.categoryCode
        }

        // 传入的备注覆盖当前备注
        if (todoNote != null) {
            setUiState(todoNote = todoNote)
        }
    }
    // endregion

    // region 任务类型接口
    /**
     * scene:
     * 1 =新建待办时；
     * 2=修改待办，且创建人为质检系统；
     * 3=修改待办，且创建人不是质检系统；
     */
    fun fetchTodoCategories() {
        val scene = when (mode) {
            CreateTodoBottomSheet.Mode.Create -> 1
            CreateTodoBottomSheet.Mode.Edit -> {
                if (initCreatorPin == "质检系统") 2 else 3
            }
        }
        LogUtils.d(
            "CreateTodoBottomSheetVM",
            "fetchTodoCategories: mode=$mode creatorPin=$initCreatorPin scene=$scene"
        )
        // The request runs asynchronously, so until it succeeds _todoCategories keeps its old
        // value, null at first, in which case the category sheet does not open; a failed result
        // leaves it unchanged.
        viewModelScope.launch {
            val result = TodoRepo.getTodoCategory(myPin = myPin, scene = scene)
            if (result.isSuccess) {
                _todoCategories = result.getOrNull()
            }
        }
    }

    fun setTodoCategory(primary: TodoCategoryPrimary, secondary: TodoCategoryPrimary.TodoCategorySecondary) {
        val primaryName = primary.name
        val secondaryName = secondary.name
        // For primary A and secondary B the text is "【A】B"; only the secondary code is kept for
        // requests.
        val combinedCategory = "【$primaryName】$secondaryName"
        _selectedTodoCategoryCode = secondary.code
        setUiState(todoCategory = combinedCategory)
    }

    fun setTodoDeadline(deadlineType: CreateTodoBottomSheetUiState.DeadlineType) {
        setUiState(todoDeadlineType = deadlineType)
    }

    /**
     * Date and time picks both replace the whole Calendar with the one the picker returns; nothing
     * here merges the new date into the old time or the reverse.
     */
    private fun setTodoDeadlineCustomDate(calendar: Calendar) {
        setUiState(todoCustomDeadline = calendar)
    }

    private fun setTodoDeadlineCustomTime(calendar: Calendar) {
        setUiState(todoCustomDeadline = calendar)
    }

    private fun setTodoOrder(list: List<String>) {
        setUiState(todoOrders = list)
    }

    private fun setTodoAssignee(string: String) {
        setUiState(todoAssignee = string)
    }

    /**
     * Passing null keeps the current note rather than clearing it, as with every argument of
     * setUiState.
     */
    fun setTodoNote(string: String?) {
        setUiState(todoNote = string)
    }

    /**
     * Each null argument means keep the current value, so no form field can be set back to null
     * through this method.
     */
    private fun setUiState(
        title: String? = null,
        confirmButton: String? = null,
        showWarning: Boolean? = null,
        todoCategory: String? = null,
        todoDeadlineType: CreateTodoBottomSheetUiState.DeadlineType? = null,
        todoCustomDeadline: Calendar? = null,
        todoOrders: List<String>? = null,
        todoAssignee: String? = null,
        todoNote: String? = null
    ) {
        val currentUiState = uiState.value
        val newUiState =
            currentUiState.copy(
                title = title ?: currentUiState.title,
                confirmButton = confirmButton ?: currentUiState.confirmButton,
                showWarning = showWarning ?: currentUiState.showWarning,
                todoCategory = todoCategory ?: currentUiState.todoCategory,
                todoDeadlineType = todoDeadlineType ?: currentUiState.todoDeadlineType,
                todoCustomDeadline = todoCustomDeadline ?: currentUiState.todoCustomDeadline,
                todoOrders = todoOrders ?: currentUiState.todoOrders,
                todoAssignee = todoAssignee ?: currentUiState.todoAssignee,
                todoNote = todoNote ?: currentUiState.todoNote
            )
        // Writing this key updates the StateFlow that getStateFlow returned for the same key, so
        // uiState.value already holds the new state when the next call reads it.
        savedStateHandle["KEY_CREATE_TODO_BOTTOM_SHEET_SAVED_STATE"] = newUiState
    }
    // endregion

    // region 用户操作接口
    fun onCancelClicked(bottomSheet: CreateTodoBottomSheet) {
        bottomSheet.dismiss()
        StaticUtil.statClick("Dongdong_TodolistCancel_Click", myPin)
    }

    fun onConfirmClicked(mode: CreateTodoBottomSheet.Mode, hideBottomSheet: () -> Unit) {
        // Guards the !! in createTodo and editTodo: with no category code or assignee, nothing is
        // sent and no click is recorded.
        if (anyNullOrEmpty(_selectedTodoCategoryCode, uiState.value.todoAssignee)) return

        viewModelScope.launch {
            when (mode) {
                CreateTodoBottomSheet.Mode.Create -> {
                    createTodo(hideBottomSheet)
                }

                CreateTodoBottomSheet.Mode.Edit -> {
                    editTodo(hideBottomSheet)
                }
            }
        }

        // Recorded as soon as the request is launched, before its result is known.
        StaticUtil.statClick("Dongdong_TodolistSubmit_Click", myPin)
    }

    fun selectTodoAssignee(fragmentManager: FragmentManager) {
        TodoAssigneeSelectionBottomSheet(
            myPin = myPin,
            onAssigneeSelected = { string -> setTodoAssignee(string) }
        ).show(
            fragmentManager,
            "TodoAssigneeSelectionBottomSheet"
        )
    }

    fun selectTodoDeadlineCustomDate(fragmentManager: FragmentManager) {
        TodoDeadlineCustomBottomSheet.date(
            initialDate = uiState.value.todoCustomDeadline,
            fromToday = true
        ) { _, calendar ->
            setTodoDeadlineCustomDate(
                calendar
            )
        }.show(fragmentManager, "TodoDeadlineCustomBottomSheet")
    }

    fun selectTodoDeadlineCustomTime(fragmentManager: FragmentManager) {
        TodoDeadlineCustomBottomSheet.time(
            initialTime = uiState.value.todoCustomDeadline
        ) { _, calendar ->
            setTodoDeadlineCustomTime(
                calendar
            )
        }.show(fragmentManager, "TodoDeadlineCustomBottomSheet")
    }

    fun selectTodoOrder(fragmentManager: FragmentManager) {
        // The dialog gets a fresh ArrayList copy of the current orders, or an empty one when none
        // are set.
        val fromList = (uiState.value.todoOrders?.toCollection(ArrayList()) ?: ArrayList())
        // 取这个dialog
        val pluginOrderListDialog =
            PluginOrderListDialog.newPluginOrderListDialog(
                myPin,
                customerPin,
                "创建待办",
                fromList
            )
        // Confirming stores the returned list and closes the dialog from inside its own callback.
        pluginOrderListDialog.setOnConfirm { list ->
            setTodoOrder(list)
            pluginOrderListDialog.dismissDialog()
        }
        pluginOrderListDialog.showDialog(fragmentManager)
    }

    fun showTodoCategorySelectionBottomSheet(fragmentManager: FragmentManager) {
        // Returns without showing anything when categories have not been fetched, or when a code
        // is selected but findByCode finds nothing; with no code selected the sheet opens with a
        // null default.
        val defaultSelection =
            _selectedTodoCategoryCode?.let { (_todoCategories ?: return).findByCode(it) ?: return }

        TodoCategorySelectionBottomSheet(_todoCategories ?: return, defaultSelection) { primary, secondary ->
            setTodoCategory(
                primary,
                secondary
            )
        }.show(fragmentManager, "TodoCategorySelectionBottomSheet")
    }
    // endregion

    // region 接口调用
    suspend fun createTodo(onSuccess: () -> Unit) {
        // Precondition: a category code and an assignee are set, as onConfirmClicked checks, or
        // the !! throws. The deadline pair comes from the UI state, where one of the two is always
        // null.
        val result = TodoRepo.createTodo(
            myPin = myPin,
            todoTypeCode = _selectedTodoCategoryCode!!,
            deadlineOffset = uiState.value.deadlineOffset,
            deadlineTime = uiState.value.deadlineTime,
            orderIds = uiState.value.todoOrders,
            assigneePin = uiState.value.todoAssignee!!,
            remark = uiState.value.todoNote,
            customerPin = customerPin,
            customerAppId = customerAppId,
            sessionVenderId = vendorId
        )
        if (result.isSuccess) {
            ToastUI.showSuccess("待办已创建")
            onSuccess()
        }
        // Success and failure are separate checks on the Result. A NetException shows its own
        // displayMessage and any other failure shows a fixed text, while onSuccess runs only on
        // success.
        result.exceptionOrNull()?.let {
            if (it is NetException) {
                ToastUI.showFailure(it.displayMessage)
            } else {
                ToastUI.showFailure("待办创建失败")
            }
        }
    }

    suspend fun editTodo(onSuccess: () -> Unit) {
        todoId?.also todoId@{
            val result = TodoRepo.editTodo(
                myPin = myPin,
                todoItemId = it,
                todoTypeCode = _selectedTodoCategoryCode!!,
                deadlineOffset = uiState.value.deadlineOffset,
                deadlineTime = uiState.value.deadlineTime,
                orderIds = uiState.value.todoOrders,
                assigneePin = uiState.value.todoAssignee!!,
                remark = uiState.value.todoNote
            )
            if (result.isSuccess) {
                ToastUI.showSuccess("待办修改成功")
                onSuccess()
            }
            result.exceptionOrNull()?.let {
                if (it is NetException) {
                    ToastUI.showFailure(it.displayMessage)
                } else {
                    ToastUI.showFailure("待办修改失败")
                }
            }
        }
    }

    fun hideWarning() {
        // Uses the same key string that the UI state's showWarning default checks.
        markAsHasRun("show_create_todo_warning")
        setUiState(showWarning = false)
    }
    // endregion

    // region 状态
    private val _savedUiState =
        savedStateHandle.getStateFlow(
            "KEY_CREATE_TODO_BOTTOM_SHEET_SAVED_STATE",
            CreateTodoBottomSheetUiState()
        )

    /**
     * 由调用者自行从 Flow 中collect
     */
    val uiState: StateFlow<CreateTodoBottomSheetUiState> =
        _savedUiState
    // endregion
}
