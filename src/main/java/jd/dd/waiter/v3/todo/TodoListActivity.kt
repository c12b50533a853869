package jd.dd.waiter.v3.todo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.jd.sdk.imui.group.settings.widget.LoadingDialog
import java.util.concurrent.CancellationException
import jd.dd.utils.floweventbus.FlowEventBus
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.StaticUtil
import jd.dd.waiter.v3.todo.viewmodel.TodoListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * The default ignores every event, so composables used outside this activity's provider still run,
 * but their clicks do nothing.
 */
val LocalUiEventSink: ProvidableCompositionLocal<(UiEvent) -> Unit> =
    staticCompositionLocalOf {
        {}
    }

/**
 * 待办列表页面
 */
class TodoListActivity : FragmentActivity() {

    companion object {

        const val TAG = "TodoListActivity"

        /**
         * 显式启动的intent
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            myPin: String
        ): Intent {
            // The pin is stored under "myPin", the key onCreate reads back.
            return Intent(
                context, TodoListActivity::class.java
            ).apply {
                putExtra("myPin", myPin)
            }
        }
    }

    private val viewModel: TodoListViewModel by viewModels()
    /**
     * This stays null if the extra is missing, and then every click branch below does nothing
     * because each one is wrapped in myPin?.let.
     */
    private var myPin: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        myPin = intent.getStringExtra("myPin")
        // The pin is set before setContent and before the refresh coroutines are launched, so the
        // view model already has it when they start.
        viewModel.myPin = myPin
        setContent {
            // 用 CompositionLocal 暴露“发射事件”的函数给 UI 使用
            val scope = rememberCoroutineScope()
            // BUFFERED lets send return without waiting for the consumer while the buffer has
            // room. remember keeps one channel across recompositions, so the sink and the consumer
            // loop share it.
            val events = remember { Channel<UiEvent>(Channel.BUFFERED) }
            // rememberUpdatedState lets the single long-running loop below call the latest handler
            // instead of the one captured at first composition.
            val handleTodoClick by rememberUpdatedState { event: UiEvent ->
                when (event) {
                    is UiEvent.ClickGoDetail -> {
                        myPin?.let { pin ->
                            TodoHelper.launchTodoDetail(activity = this, myPin = pin, todoId = event.todo.id)
                            StaticUtil.statClick("Dongdong_TodolistBoard_More_Click", myPin)
                        }
                    }
                    is UiEvent.ClickCompleteButton -> {
                        // lifecycleScope, not the composition scope, is passed to the dialog
                        // handlers, so their requests survive recomposition and are cancelled only
                        // with the activity's lifecycle.
                        myPin?.let { pin ->
                            TodoHelper.showCompleteTodoDialog(
                                activity = this,
                                myPin = pin,
                                todo = event.todo,
                                scope = lifecycleScope
                            )
                            StaticUtil.statClick("Dongdong_TodolistBoard_Dealwith_Click", myPin)
                        }
                    }
                    is UiEvent.ClickDeleteButton -> {
                        myPin?.let { pin ->
                            TodoHelper.showDeleteTodoConfirmDialog(
                                activity = this,
                                myPin = pin,
                                todo = event.todo,
                                scope = lifecycleScope
                            )
                            StaticUtil.statClick("Dongdong_TodolistBoard_Cancel_Click", myPin)
                        }
                    }
                    is UiEvent.ClickEditButton -> {
                        myPin?.let { pin ->
                            TodoHelper.showEditTodoBottomSheet(
                                myPin = pin,
                                todo = event.todo,
                                fragmentManager = supportFragmentManager
                            )
                            StaticUtil.statClick("Dongdong_TodolistBoard_Edit_Click", myPin)
                        }
                    }
                }
            }
            // 这里只调用一次
            LaunchedEffect(Unit) {
                // The loop ends when the channel is closed on dispose or when this effect leaves
                // composition.
                for (e in events) handleTodoClick(e)
            }
            // 关停
            DisposableEffect(Unit) { onDispose { events.close() } }
            // Each event is sent from a new coroutine on Main.immediate, so a call made on the
            // main thread starts sending at once, in the caller's order. After dispose closes the
            // channel, send throws, and the error is logged instead of crashing.
            CompositionLocalProvider(
                LocalUiEventSink provides { e ->
                    scope.launch(Dispatchers.Main.immediate) {
                        try {
                            events.send(e)
                        } catch (t: Throwable) {
                            // Cancellation is rethrown so the coroutine still ends normally when
                            // the composition scope is cancelled.
                            if (t is CancellationException) throw t
                            LogUtils.e(TAG, "分发事件时发生错误: $e", t) // 队列已关闭时不会崩溃
                        }
                    }
                }
            ) {
                TodoListScreen(
                    viewModel = viewModel,
                    fragmentManager = supportFragmentManager,
                    showLoadingDialog = {
                        LoadingDialog.show(this, true, 5000L)
                    },
                    hideLoadingDialog = { LoadingDialog.dismiss() }
                )
            }
        }

        // 启动时加载待办数据
        lifecycleScope.launch {
            // This full load runs once per onCreate. A recreated activity, for example after
            // rotation, runs it again even though the viewModels() instance survives.
            viewModel.refreshTodoList()
        }
        lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the activity drops below STARTED and
            // restarts it on the next start, so refreshSingleTodo only runs from here while the
            // screen is started.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // 监听待办刷新事件
                FlowEventBus.subscribe<String>("refreshTodo").collect { it ->
                    viewModel.refreshSingleTodo(it)
                }
            }
        }
    }
}
