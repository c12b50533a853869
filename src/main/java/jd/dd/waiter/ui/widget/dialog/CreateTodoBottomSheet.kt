package jd.dd.waiter.ui.widget.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dd.ddui.R
import dd.ddui.databinding.DdBottomSheetCreateTodoBinding
import jd.dd.model.Todo
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo
import jd.dd.waiter.v2.utils.DisplayUtils
import jd.dd.waiter.viewmodel.CreateTodoBottomSheetUiState
import jd.dd.waiter.viewmodel.CreateTodoBottomSheetUiState.DeadlineType
import jd.dd.waiter.viewmodel.CreateTodoBottomSheetViewModel
import kotlinx.coroutines.launch

/**
 * The to-do sheet: creates a to-do for the customer of a chat, or edits one of the to-do list.
 * The state and the requests are the view model's; the sheet shows the state and hands the taps on.
 * [onDone] runs after the server took the to-do.
 */
class CreateTodoBottomSheet private constructor(
    private val mode: Mode,
    private val myPin: String,
    private val customerPin: String,
    private val customerAppId: String,
    private val vendorId: String,
    private val todo: Todo?,
    private val todoNote: String?,
    private val onDone: () -> Unit
) : DDBaseBottomSheetDialog<DdBottomSheetCreateTodoBinding>() {

    enum class Mode { Create, Edit }

    private val viewModel: CreateTodoBottomSheetViewModel by viewModels()

    override fun getLayoutId() = R.layout.dd_bottom_sheet_create_todo

    override fun viewBindingBind(): (View) -> DdBottomSheetCreateTodoBinding = DdBottomSheetCreateTodoBinding::bind

    override fun getPeekHeight() = DisplayUtils.dp2px(context, 600f)

    override fun dragToClose() = false

    override fun initView(view: View) {
        viewModel.initData(mode, myPin, customerPin, customerAppId, vendorId, todo, todoNote)
        viewModel.fetchTodoCategories()
        with(viewBinding) {
            firstTextView.setOnClickListener { viewModel.onCancelClicked(this@CreateTodoBottomSheet) }
            secondImageView.setOnClickListener { viewModel.onCancelClicked(this@CreateTodoBottomSheet) }
            thirdTextView.setOnClickListener {
                viewModel.onConfirmClicked(mode) {
                    onDone()
                    dismiss()
                }
            }
            firstImageView.setOnClickListener { viewModel.hideWarning() }
            firstLayout.setOnClickListener { viewModel.showTodoCategorySelectionBottomSheet(childFragmentManager) }
            fifthTextView.text = "4小时"
            fifthTextView.setOnClickListener { viewModel.setTodoDeadline(DeadlineType.FOUR_HOURS) }
            sixthTextView.text = "1天"
            sixthTextView.setOnClickListener { viewModel.setTodoDeadline(DeadlineType.ONE_DAY) }
            seventhTextView.text = "自定义"
            seventhTextView.setOnClickListener { viewModel.setTodoDeadline(DeadlineType.CUSTOM) }
            eighthTextView.setOnClickListener { viewModel.selectTodoDeadlineCustomDate(childFragmentManager) }
            ninthTextView.setOnClickListener { viewModel.selectTodoDeadlineCustomTime(childFragmentManager) }
            fourthLayout.setOnClickListener { viewModel.selectTodoOrder(childFragmentManager) }
            fifthLayout.setOnClickListener { viewModel.selectTodoAssignee(childFragmentManager) }
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    viewModel.setTodoNote(s?.toString() ?: return)
                }
            })
        }
        lifecycleScope.launch {
            viewModel.uiState.collect { show(it) }
        }
    }

    private fun show(state: CreateTodoBottomSheetUiState) = with(viewBinding) {
        secondTextView.text = state.title
        thirdTextView.text = state.confirmButton
        thirdTextView.isEnabled = state.isConfirmButtonEnabled
        secondLayout.visibility = if (state.showWarning) View.VISIBLE else View.GONE
        fourthTextView.text = state.todoCategory ?: "请选择"
        fifthTextView.isSelected = state.todoDeadlineType == DeadlineType.FOUR_HOURS
        sixthTextView.isSelected = state.todoDeadlineType == DeadlineType.ONE_DAY
        seventhTextView.isSelected = state.todoDeadlineType == DeadlineType.CUSTOM
        thirdLayout.visibility = if (state.showCustomDeadlineLayout) View.VISIBLE else View.GONE
        eighthTextView.text = state.formattedCustomDeadlineDate
        ninthTextView.text = state.formattedCustomDeadlineTime
        if (editText.text.toString() != state.todoNote) editText.setText(state.todoNote)
        tenthTextView.text = state.todoNoteCount
        eleventhTextView.text = state.formattedTodoOrders ?: "请选择"
        twelfthTextView.text = state.todoAssignee ?: "请选择"
    }

    companion object {
        /** A to-do for the customer of the open chat. */
        @JvmStatic
        fun create(info: ChattingUserInfo, onDone: () -> Unit) = CreateTodoBottomSheet(
            Mode.Create, info.getmMyPin(), info.getmCurrentChattingUID(), info.getmCurrentChattingApp(),
            info.venderId, null, null, onDone
        )

        /** A to-do from a message of the chat: the message's text is the note. */
        @JvmStatic
        fun create(
            myPin: String, customerPin: String, customerAppId: String, vendorId: String,
            sid: String?, content: String?, onDone: () -> Unit
        ) = CreateTodoBottomSheet(Mode.Create, myPin, customerPin, customerAppId, vendorId, null, content, onDone)

        /** Edits a to-do of the list. */
        @JvmStatic
        fun edit(myPin: String, todo: Todo, onDone: () -> Unit) = CreateTodoBottomSheet(
            Mode.Edit, myPin, todo.customerPin, todo.customerAppId, todo.vendorId, todo, null, onDone
        )
    }
}
