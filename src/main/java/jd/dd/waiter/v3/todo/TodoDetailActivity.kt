package jd.dd.waiter.v3.todo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import jd.dd.model.Todo
import jd.dd.model.dto.Mixable
import jd.dd.model.mixin.WithPinNeedDesen
import jd.dd.repository.TodoRepo
import jd.dd.utils.anyNullOrEmpty
import jd.dd.utils.floweventbus.FlowEventBus
import jd.dd.waiter.R
import jd.dd.waiter.util.StringUtils
import jd.dd.waiter.v2.data.model.SearchModel
import jd.dd.waiter.v2.flavors.UiFlavorsManager
import jd.dd.waiter.v3.todo.widget.TodoDetailScreen
import jd.dd.waiter.v3.utils.ToastUI
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TodoDetailActivity : FragmentActivity() {

    companion object {
        private const val EXTRA_MY_PIN = "my_pin"
        private const val EXTRA_TODO_ID = "extra_todo_id"

        /**
         * Both extras are required: initData closes the activity if either is null or empty.
         */
        fun createIntent(context: Context, myPin: String, todoId: String): Intent {
            return Intent(context, TodoDetailActivity::class.java).apply {
                putExtra(EXTRA_MY_PIN, myPin)
                putExtra(EXTRA_TODO_ID, todoId)
            }
        }
    }

    private lateinit var myPin: String
    private lateinit var todoId: String
    /**
     * Stays null until the first successful fetch, and the screen draws nothing while it is null.
     */
    private val todoState = MutableStateFlow<Mixable<Todo, WithPinNeedDesen>?>(null)
    /**
     * Stays null until the lookup returns at least one workmate.
     */
    private val assigneeAvatarState = MutableStateFlow<String?>(null)

    private val searchModel by lazy {
        SearchModel().also { it.init(this, myPin) }
    }

    private fun initData() {
        val pin = intent.getStringExtra(EXTRA_MY_PIN)
        val id = intent.getStringExtra(EXTRA_TODO_ID)
        if (anyNullOrEmpty(pin, id)) {
            finish()
            return
        }
        // The check above ensures both values are non-null here.
        myPin = pin!!
        todoId = id!!

        lifecycleScope.launch {
            val result = TodoRepo.getTodoById(myPin, todoId)
            result.onSuccess { todo ->
                todoState.value = todo
            }.onFailure {
                finish()
            }
        }
    }

    private fun initObserver() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                todoState.collectLatest { mixable ->
                    mixable?.let {
                        val base = it.base
                        updateAssigneeAvatar(myPin, base.assignee)
                    }
                }
            }
        }
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED, and it is restarted
            // each time the activity returns to that state.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Reload when a "refreshTodo" event names this todo
                FlowEventBus.subscribe<String>("refreshTodo").collect {
                    if (it == todoId) {
                        refreshTodo()
                    }
                }
            }
        }
    }

    private fun refreshTodo() {
        lifecycleScope.launch {
            TodoRepo.getTodoById(myPin, todoId).onSuccess { todo ->
                todoState.value = todo
            }
        }
    }

    private fun updateAssigneeAvatar(myPin: String, assigneePin: String) {
        // Only the avatar of the first workmate returned is kept. A null or empty result clears it
        // to null.
        searchModel.searchWorkmates(this, myPin, assigneePin, -1) { _, workmates ->
            assigneeAvatarState.value = workmates?.firstOrNull()?.avatar
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initObserver()
        initData()

        setContent {
            val todo by todoState.collectAsState()
            val avatar by assigneeAvatarState.collectAsState()
            todo?.let {
                val base = it.base

                TodoDetailScreen(
                    todo = it,
                    myPin = myPin,
                    assigneeAvatar = avatar,
                    onAssigneeClick = {
                        TodoHelper.launchChat(
                            this@TodoDetailActivity,
                            myPin,
                            base.assignee,
                            base.assigneeAppId,
                            base.vendorId
                        )
                    },
                    onCustomerPinClick = {
                        TodoHelper.launchChat(
                            this@TodoDetailActivity,
                            myPin,
                            base.customerPin,
                            base.customerAppId,
                            base.vendorId
                        )
                    },
                    onOrderClick = { orderId, customerPin, customerAppId ->
                        UiFlavorsManager.getInstance().OpenOrderDetailPage(
                            this@TodoDetailActivity,
                            orderId,
                            customerPin, customerAppId,
                            myPin, 1
                        )
                    },
                    onTodoIdCopyClick = {
                        if (StringUtils.copyContent(this@TodoDetailActivity, base.id)) {
                            // The toast appears only when copyContent reports success.
                            ToastUI.showSuccess(getString(R.string.copy_order_id_success))
                        }
                    },
                    onDeleteClick = {
                        TodoHelper.showDeleteTodoConfirmDialog(
                            this@TodoDetailActivity,
                            myPin,
                            base,
                            lifecycleScope
                        )
                    },
                    onEditClick = {
                        TodoHelper.showEditTodoBottomSheet(myPin, base, supportFragmentManager)
                    },
                    onCompleteClick = {
                        TodoHelper.showCompleteTodoDialog(
                            this@TodoDetailActivity,
                            myPin,
                            base,
                            lifecycleScope
                        )
                    }
                )
            }
        }
    }
}
