/*
 * Turns broadcasts from other modules into named FlowEventBus posts that business code can
 * subscribe to. The BaseHelper held here is built with this object as its callback, so events only
 * arrive between init and clear. Local intents are dispatched on their "key" extra, core service
 * commands on an integer code, and received TCP packets on their type string. Each branch checks
 * or defaults its inputs and then posts a typed event or a plain value; inputs that fail the
 * checks are dropped without a post.
 */
package jd.dd.datasource

import android.annotation.SuppressLint
import android.content.Intent
import androidx.annotation.MainThread
import jd.dd.DDApp
import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.eventdata.EventAccountStatusChange
import jd.dd.eventdata.EventAuthResult
import jd.dd.eventdata.EventExamInfo
import jd.dd.eventdata.EventPcOnlineStatus
import jd.dd.eventdata.EventRefreshReplyTiming
import jd.dd.eventdata.EventRefreshTimerChangeByTransfer
import jd.dd.eventdata.EventRevokeMsg
import jd.dd.eventdata.EventRobotStatus
import jd.dd.eventdata.EventTokenInvalid
import jd.dd.eventdata.EventUserStatusChange
import jd.dd.network.http.color.request.WaiterExamInfoRequest
import jd.dd.network.tcp.protocol.BaseMessage
import jd.dd.network.tcp.protocol.down.auth_result
import jd.dd.network.tcp.protocol.down.down_chat_transfer_in
import jd.dd.network.tcp.protocol.down.down_chat_transfer_result
import jd.dd.network.tcp.protocol.down.down_out_result
import jd.dd.network.tcp.protocol.down.failure
import jd.dd.network.tcp.protocol.up.revoke_message
import jd.dd.utils.CollectionUtils
import jd.dd.utils.floweventbus.FlowEventBus
import jd.dd.waiter.CommonUtil
import jd.dd.waiter.account.model.Waiter
import jd.dd.waiter.ui.base.BaseHelpInterface
import jd.dd.waiter.ui.base.BaseHelper
import jd.dd.waiter.util.LocalStatus
import jd.dd.waiter.util.LogUtils

/**
 * desc: 监听及收集来自其他库【原始事件】的数据，收到事件转为 FlowEvent 事件通知给各业务
 */
object EventDataSource : BaseHelpInterface {

    const val TAG = "EventDataSource"

    /**
     * Holds the application context, so the lint warning is suppressed; it is null before init and
     * after clear, and then no callbacks reach this object.
     */
    @SuppressLint("StaticFieldLeak")
    private var baseHelper: BaseHelper? = null

    /**
     * Destroys the helper before dropping the reference, so the callbacks registered through it
     * are torn down rather than just forgotten.
     */
    fun clear() {
        baseHelper?.destroy()
        baseHelper = null
    }

    @MainThread
    fun init() {
        LogUtils.d(TAG, "init")
        // Passes this object as the callback interface, which is how the three on* methods below
        // get called.
        baseHelper = BaseHelper(DDApp.getApplication(), this)
    }

    /**
     * The "key" extra picks the branch and the "value" string is usually the account pin. Most
     * branches post nothing when that pin is null; extra fields come from "value2".."value4" or
     * from named extras.
     */
    override fun onLocalLightweightNotify(intent: Intent?) {
        if (intent == null) return
        val event = intent.getStringExtra("key")
        val value = intent.getStringExtra("value")
        LogUtils.d(TAG, "onLocalLightweightNotify event: $event pin: $value")
        when (event) {
            "event_group_chat_session_log_end", "event_chat_session_log_end", "key_update_chat_list" -> {
                // 更新会话列表
                value?.let {
                    FlowEventBus.tryPost("updateConversationList", it)
                }
            }
            "key_chatting_finished" -> {
                // 当前选中的会话：消息更新
                if (value != null) {
                    // The serialized message is forwarded only if it really is a TbChatMessages;
                    // any other object is ignored without a log.
                    val obj = intent.getSerializableExtra("value2")
                    if (obj is TbChatMessages) {
                        val tbMsg = obj
                        FlowEventBus.tryPost("chattingFinished", tbMsg)
                    }
                }
            }
            "event_update_chat_list" -> {
                // 收到新消息时，更新会话列表
                val obj = intent.getSerializableExtra("value")
                // Unlike the other branches, this one reads "value" as a serializable object, not
                // as a pin string, so it does not depend on the null check that the others use.
                if (obj is TbChatMessages) {
                    val tbMsg = obj
                    FlowEventBus.tryPost("receiveNewMessage", tbMsg)
                }
            }
            "event_clear_all_chats" -> {
                // 清除所有会话列表
                value?.let {
                    FlowEventBus.tryPost("clearAllConversations", it)
                }
            }
            "event_pc_online_status_notify" -> {
                if (value != null) {
                    // PC在线状态通知
                    val type = intent.getIntExtra("value2", 0)
                    FlowEventBus.tryPost("pcOnlineStatusNotify", EventPcOnlineStatus(value, type))
                }
            }
            "event_reception_info_update" -> {
                if (value != null) {
                    // 接待信息更新
                    val isRefresh = intent.getBooleanExtra("value2", true)
                    FlowEventBus.tryPost("accountStatusUpdate", EventAccountStatusChange(value, isRefresh))
                }
            }
            "after_left_revoke_message" -> {
                // 撤回消息
                if (value != null) {
                    val obj = intent.getSerializableExtra("value2")
                    if (obj is revoke_message) {
                        val msg = obj
                        // A revoke packet without a body or uuid gives no event, because the uuid
                        // is what identifies the message to remove.
                        msg.body?.uuid?.let {
                            FlowEventBus.tryPost("afterRevokeMessage", EventRevokeMsg(value, it))
                        }
                    }
                }
            }
            "event_scroll_chat_list" -> {
                // 滚动到第一条未读
                if ("INTRO_ID_DD_WAITER_TAB" == value && "scroll_to_unread" == intent.getStringExtra("value2")) {
                    FlowEventBus.tryPost("conversationScroll", "")
                }
            }
            "key_refresh_reply_timing" -> {
                // 刷新会话回复时效
                if (value != null) {
                    val groupData = intent.getSerializableExtra("value2")
                    // Missing "value3" or "value4" become empty strings, while groupData may be
                    // null or of any serializable type and is passed on unchecked.
                    FlowEventBus.tryPost("refreshReplyTiming", EventRefreshReplyTiming(value, intent.getStringExtra("value3") ?: "",
                        intent.getStringExtra("value4") ?: "", groupData))
                }
            }
            "key_user_status_changed" -> {
                // 用户状态的展示
                if (value != null) {
                    // The status defaults to 1 when the extra is absent.
                    val status = intent.getIntExtra("status", 1)
                    FlowEventBus.tryPost("userStatusChanged", EventUserStatusChange(value, status))
                }
            }
            "key_open_robot_remind" -> {
                // 开启机器人提醒
                if (value != null) {
                    val isOpenRemind = intent.getBooleanExtra("isOpen", false)
                    val hint = intent.getStringExtra("hint") ?: ""
                    FlowEventBus.tryPost("openRobotRemind", EventRobotStatus(value, isOpenRemind, hint))
                }
            }
            "key_close_robot_remind" -> {
                // 关闭机器人提醒
                value?.let {
                    FlowEventBus.tryPost("closeRobotRemind", it)
                }
            }
            "key_open_exam_prompt" -> {
                // 考试提醒
                if (value != null) {
                    val examUrl = intent.getStringExtra("url") ?: ""
                    val hintList = mutableListOf<WaiterExamInfoRequest.Hint>()
                    val list = intent.getSerializableExtra("hintList")
                    // The hint list is converted by CollectionUtils.asListOfType, and only when
                    // the extra is an ArrayList; otherwise the event still goes out with an empty
                    // list and the url defaults to "".
                    if (list is ArrayList<*>) {
                        hintList.addAll(CollectionUtils.asListOfType(list, WaiterExamInfoRequest.Hint::class.java))
                    }
                    FlowEventBus.tryPost("openExamPrompt", EventExamInfo(value, examUrl, hintList))
                }
            }
            "key_attach_account_style_changed" -> {
                // 附属账号样式变化
                FlowEventBus.tryPost("attachAccountStyleChanged", intent.getIntExtra("style", 1))
            }
            "key_manual_logout" -> {
                // 退出登录
                value?.let { FlowEventBus.tryPost("manualLogout", it) }
            }
        }
    }

    /**
     * 收到Core层来的广播
     */
    override fun onServiceCommand(command: Int, obj: Any?, optionObj: Any?) {
        // The command is logged through the readable description table below before dispatch;
        // codes not matched by the when are logged and then ignored.
        LogUtils.d(TAG, "收到Core层来的广播: " + getTcpConstantLogDesc(command))
        when (command) {
            1025 -> {
                // 登录失败
                handleLoginFailed(obj, optionObj)
            }
            1225 -> {
                // 登出成功
                FlowEventBus.tryPost("logoutSuccess", "")
            }
            1226 -> {
                // 登出失败
                FlowEventBus.tryPost("logoutFailed", "")
            }
            1024 -> {
                // 登录成功
                FlowEventBus.tryPost("authSuccess", obj ?: "")
            }
            1177 -> {
                // auth前回调
                val authPin = obj as String?
                if (authPin == null || authPin.isEmpty()) {
                    LogUtils.e(TAG, "NOTIFY_PRE_AUTH_BY_PIN authPin is null")
                } else {
                    FlowEventBus.tryPost("beforeAuthByPin", authPin)
                }
            }
            // Auto relogin, sync offline and connect error all collapse into the same payload-free
            // refresh signal, as do codes 1040 and 1028 below.
            1026, 1041, 1032 -> {
                FlowEventBus.tryPost("updateAccountStatus", "")
            }
            1166 -> {
                // 捕获异常
                try {
                    // 当前用户的状态发生改变
                    FlowEventBus.tryPost("updatePresenceState", CollectionUtils.asListOfType(obj as ArrayList<*>, LocalStatus::class.java))
                } catch (e: Exception) {
                    LogUtils.e(TAG, "NOTIFY_UPDATE_PRESENCE_STATE error", e)
                }
            }
            1040 -> {
                // 被踢了
                FlowEventBus.tryPost("updateAccountStatus", "")
            }
            1028 -> {
                // 连接关闭
                FlowEventBus.tryPost("updateAccountStatus", "")
            }
        }
    }

    /**
     * Used only for the log line in onServiceCommand; any code not listed maps to "未知事件".
     */
    private fun getTcpConstantLogDesc(command: Int): String {
        return when (command) {
            1026 -> "开始连接, NOTIFY_AUTO_RELOGIN"
            1028 -> "连接关闭，NOTIFY_STATUS_CONNECTED_CLOSED"
            1032 -> "连接失败，NOTIFY_STATUS_CONNECTED_ERROR"
            1024 -> "登录成功，NOTIFY_STATUS_LOGIN_SUCCESS"
            1025 -> "登录失败，NOTIFY_STATUS_LOGIN_FAILED"
            1225 -> "登出成功，NOTIFY_STATUS_LOGOUT_SUCCESS"
            1226 -> "登出失败，NOTIFY_STATUS_LOGOUT_FAILED"
            1041 -> "被同步离线了，NOTIFY_SYNC_OFFLINE"
            1040 -> "被踢了，NOTIFY_FAILURE_88"
            1166 -> "状态变化, NOTIFY_UPDATE_PRESENCE_STATE"
            1177 -> "auth前回调，NOTIFY_PRE_AUTH_BY_PIN"
            else -> "未知事件"
        }
    }

    /**
     * 登录失败
     */
    private fun handleLoginFailed(obj: Any?, optionObj: Any?) {
        // obj and optionObj can carry different types. Only these two combinations post anything:
        // an auth_result, or a failure paired with a Waiter.
        if (obj is auth_result) { // 发送了auth包
            val authResult = obj
            // A missing pin becomes "" and a non-numeric or missing currentStatus becomes -1, so
            // "3" gives 3 while "x" gives -1.
            FlowEventBus.tryPost("loginFailed", EventAuthResult(authResult.to?.pin ?: "", authResult.body?.currentStatus?.toIntOrNull() ?: -1))
        } else if (obj is failure && optionObj is Waiter) { // 失效的包
            val failure = obj
            // The pin comes from the Waiter passed as optionObj, not from the packet; a missing
            // failure code becomes -1.
            FlowEventBus.tryPost("tokenInvalid", EventTokenInvalid(optionObj.myPin ?: "", failure.body?.code ?: -1))
        }
    }

    override fun onServiceReceivedPacket(message: BaseMessage?) {
        if (message == null) return
        // The type string only picks the handler; each handler then checks the concrete class with
        // is, so a packet whose class does not match its type is dropped.
        when (message.type) {
            "out_result" -> {
                handleOutResult(message)
            }
            "chat_transfer_in" -> {
                handleTransferIn(message)
            }
            "chat_transfer_result" -> {
                handleTransferResult(message)
            }
        }
    }

    // 同步失败的 out_result 回调
    private fun handleOutResult(message: BaseMessage) {
        if (message is down_out_result) {
            val toPin = message.to?.pin
            LogUtils.d(TAG, "handleOutResult pin: $toPin")
            // The post needs both a sync failure and a non-empty pin; a successful out_result is
            // logged but not forwarded.
            if (message.body?.isSyncFailed == true && !toPin.isNullOrEmpty()) {
                FlowEventBus.tryPost("outResult", toPin)
            }
        }
    }

    // 转接会话，被转接用户受到的回调
    private fun handleTransferIn(message: BaseMessage) {
        if (message is down_chat_transfer_in) {
            val toPin = message.to?.pin
            // Only a null pin stops this branch; an empty pin is still forwarded, unlike the
            // out_result and transfer-result checks.
            if (toPin == null) return
            val venderId = message.body?.venderId ?: ""
            LogUtils.d(TAG, "handleTransferIn venderId: $venderId pin: $toPin")
            val appPin = CommonUtil.formatAppPin(message.body?.customer, message.body?.appId)
            // Without a customer app pin the receiver cannot match the conversation, so nothing is
            // posted; venderId falls back to "".
            if (appPin == null) return
            FlowEventBus.tryPost("chatTransferIn", EventRefreshTimerChangeByTransfer(toPin, appPin, venderId, message))
        }
    }

    // 转接会话，转接用户自己受到的回调
    private fun handleTransferResult(message: BaseMessage) {
        if (message is down_chat_transfer_result) {
            val code = message.body?.code
            val toPin = message.to?.pin
            LogUtils.d(TAG, "handleTransferResult code: $code pin: $toPin")
            // The code is compared as the string "1", so a missing code or any other value,
            // including a numeric-looking one with different text, posts nothing.
            if ("1" == code && !toPin.isNullOrEmpty()) {
                val appPin = CommonUtil.formatAppPin(message.body?.customer, message.body?.appId)
                // Unlike handleTransferIn, appPin is passed on even if null, and venderId is
                // always "".
                FlowEventBus.tryPost("chatTransferResult", EventRefreshTimerChangeByTransfer(toPin, appPin, "", message))
            }
        }
    }

    /**
     * Packets this client sends produce no events.
     */
    override fun onServiceSentPacket(message: BaseMessage?) {
    }
}
