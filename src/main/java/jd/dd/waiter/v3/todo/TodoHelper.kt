package jd.dd.waiter.v3.todo

import android.app.Activity
import androidx.fragment.app.FragmentManager
import app.context.AppContext
import com.jd.sdk.libbase.dialog.DialogClickListener2
import com.jd.sdk.libbase.dialog.IMDialog
import com.jd.sdk.libbase.toast.ToastFacade
import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.model.Todo
import jd.dd.network.newhttp.NetException
import jd.dd.repository.TodoRepo
import jd.dd.utils.floweventbus.FlowEventBus
import jd.dd.waiter.AppConfig
import jd.dd.waiter.R
import jd.dd.waiter.ui.UIHelper
import jd.dd.waiter.ui.main.LogicHelper
import jd.dd.waiter.ui.widget.dialog.CreateTodoBottomSheet
import jd.dd.waiter.util.StaticUtil
import jd.dd.waiter.util.eqIgnoreCase
import jd.dd.waiter.v2.utils.SynergyUtils
import jd.dd.waiter.v3.dialog.DialogTools
import jd.dd.waiter.v3.utils.ToastUI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object TodoHelper {

    /**
     * 启动会话页面
     */
    fun launchChat(activity: Activity, myPin: String, targetUserPin: String, targetUserAppId: String, vendorId: String) {
        // Opening a chat with oneself is refused; pins are compared ignoring case, so "Abc" and
        // "abc" count as the same account.
        if (eqIgnoreCase(myPin, targetUserPin)) {
            ToastUI.showToast("不能打开与自己的会话")
            return
        }
        // This runs before the synergy check below, so the other activities are finished even when
        // that check then returns without opening the chat.
        AppConfig.getInst().finishActivitysExceptCacheUI()
        val isStuAD = LogicUtils.isSynergyChat(targetUserAppId)
        if (isStuAD) {
            // Synergy chats open only for a main account; any other pin gets the permission toast
            // and no chat.
            if (!SynergyUtils.isJmMainAccount(myPin)) {
                ToastUI.showToast(R.string.login_permission_tip)
                return
            }
        }
        UIHelper.showChatActivity(activity, myPin, targetUserPin, targetUserAppId, vendorId, LogicHelper.isWorkmate(targetUserAppId))
    }

    fun launchTodoDetail(activity: Activity, myPin: String, todoId: String) {
        val intent = TodoDetailActivity.createIntent(activity, myPin, todoId)
        activity.startActivity(intent)
    }

    /**
     * The confirm listener reads the dialog's input text when it is tapped and passes it to
     * completeTodo as the result message. The exposure stat is recorded once the dialog has been
     * requested.
     */
    fun showCompleteTodoDialog(activity: Activity, myPin: String, todo: Todo, scope: CoroutineScope) {
        DialogTools.showInput(
            activity,
            "通知客户处理结果",
            todo.replyTemplate,
            "消息内容",
            300,
            "填写内容将发送给顾客",
            object : DialogClickListener2 {
                override fun onClick(dialog: IMDialog): Boolean {
                    // The request runs in the caller's scope, so if that scope is cancelled the
                    // coroutine stops and no toast or refresh event follows.
                    scope.launch {
                        val result = TodoRepo.completeTodo(myPin, todo.id, dialog.getInputText().toString())
                        if (result.isSuccess) {
                            ToastFacade.show(AppContext.getApp(), "待办已完成")
                            FlowEventBus.tryPost("refreshTodo", todo.id)
                        }
                        // A Result holds either a value or an exception, so only one of the
                        // success and failure branches acts. A NetException shows its
                        // displayMessage, and any other error shows the fixed failure text.
                        result.exceptionOrNull()?.let {
                            if (it is NetException) {
                                ToastUI.showFailure(it.displayMessage)
                            } else {
                                ToastUI.showFailure("待办处理失败")
                            }
                        }
                    }
                    // This is recorded right away, before the launched request finishes, so it
                    // counts taps rather than successful completions.
                    StaticUtil.statClick("Dongong_TodolistResult_Send_Click", myPin)
                    return true
                }
            },
            object : DialogClickListener2 {
                override fun onClick(it: IMDialog): Boolean {
                    StaticUtil.statClick("Dongdong_TodolistResult_Cancel_Click", myPin)
                    return true
                }
            }
        )
        StaticUtil.statExposure("Dongdong_TodolistResult_Expose", myPin)
    }

    /**
     * On confirm this calls deleteTodo and follows the same toast and refresh pattern as the
     * complete dialog, but takes no input and records no stats.
     */
    fun showDeleteTodoConfirmDialog(activity: Activity, myPin: String, todo: Todo, scope: CoroutineScope) {
        DialogTools.showSimple(
            activity,
            "您确定要将此待办取消？",
            null,
            object : DialogClickListener2 {
                override fun onClick(it: IMDialog): Boolean {
                    scope.launch {
                        val result = TodoRepo.deleteTodo(myPin, todo.id)
                        if (result.isSuccess) {
                            ToastFacade.show(AppContext.getApp(), "待办已取消")
                            FlowEventBus.tryPost("refreshTodo", todo.id)
                        }
                        result.exceptionOrNull()?.let {
                            if (it is NetException) {
                                ToastUI.showFailure(it.displayMessage)
                            } else {
                                ToastUI.showFailure("待办取消失败")
                            }
                        }
                    }
                    return true
                }
            }
        )
    }

    fun showEditTodoBottomSheet(myPin: String, todo: Todo, fragmentManager: FragmentManager) {
        // The callback only posts the refresh event; CreateTodoBottomSheet decides when to invoke
        // it.
        val bottomSheet = CreateTodoBottomSheet.edit(myPin, todo) {
            FlowEventBus.tryPost("refreshTodo", todo.id)
        }
        bottomSheet.show(fragmentManager, "CreateTodoBottomSheet")
    }
}
