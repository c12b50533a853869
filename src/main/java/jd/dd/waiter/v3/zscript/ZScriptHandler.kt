/*
 * Runs script commands on a background HandlerThread that sendMessage creates on first use and
 * then feeds each Message to handleMessageInterval. INSERT_SESSIONS builds customers, messages and
 * sessions through ZScriptGenerator and writes them to the database. GET_RUNTIME_INFO starts a
 * self-rescheduling loop that samples memory and thread counts, and GET_RUNTIME_INFO_STOP ends it.
 * Toasts and runtime notifications are posted to the main thread through uiHandler.
 */
package jd.dd.waiter.v3.zscript

import android.app.Application
import android.os.Bundle
import android.os.Debug
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import app.context.AppContext
import jd.dd.contentproviders.data.dao.UserDao
import jd.dd.contentproviders.data.service.ChatListService
import jd.dd.waiter.db.ChatDbHelper
import jd.dd.waiter.v3.utils.ToastUI
import kotlin.math.roundToInt

/**
 * 脚本执行
 */

class ZScriptHandler {

    /**
     * Set when a sampling tick runs and cleared on stop; it is written on the script thread.
     */
    var isTaskARunning = false;
    /**
     * Null until the first sendMessage, then bound to the script thread's looper.
     */
    private var handler: Handler? = null;

    companion object {
        const val INSERT_SESSIONS = 1

        const val GET_RUNTIME_INFO = 100
        const val GET_RUNTIME_INFO_STOP = 101

        /**
         * Bundle keys that insertSessions reads from an INSERT_SESSIONS message's data.
         */
        const val KEY_PIN = "pin";
        const val KEY_COUNT = "count";
    };

    private val application: Application = AppContext.getApp()

    private val uiHandler = Handler(Looper.getMainLooper())

    private fun dealRuntimeInfo(){
        // Sampling and notify happen on the main thread, while the next tick is queued here on the
        // script thread.
        uiHandler.post{
            val info = getRuntimeInfo();
            ZScriptRuntime.notify(info);
        };
        // Removing any pending tick first keeps at most one GET_RUNTIME_INFO queued, even if start
        // is sent twice.
        handler?.removeMessages(GET_RUNTIME_INFO)
        val message = Message.obtain();
        message.what = GET_RUNTIME_INFO;
        handler?.sendMessageDelayed(message,ZScriptTools.getRuntimeInfoInterval) ;
    }

    private fun getRuntimeInfo():MyRuntimeInfo{
        val mi = Debug.MemoryInfo()
        Debug.getMemoryInfo(mi);
        // totalPss is in kilobytes, so dividing by 1024 gives megabytes. maxMemory is in bytes and
        // becomes whole megabytes.
        val nativePss = mi.totalPss.toDouble() / 1024.0;
        val maxMem = (Runtime.getRuntime()
            .maxMemory() / (1024 * 1024));
        // Its size is the number of live threads at this moment.
        val allStackTraces = Thread.getAllStackTraces();
        return MyRuntimeInfo(nativePss.roundToInt(), maxMem.toInt(), allStackTraces.size)
    }

    /**
     * 处理脚本线程收到的消息
     */
    private fun handleMessageInterval(msg: Message): Boolean {
        when (msg.what) {
            GET_RUNTIME_INFO -> {
                isTaskARunning = true
                dealRuntimeInfo()
            }
            GET_RUNTIME_INFO_STOP -> {
                handler?.removeMessages(GET_RUNTIME_INFO);
                isTaskARunning = false
            }
            INSERT_SESSIONS -> {
                val data = msg.data;
                insertSessions(data)
            }
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }

    /**
     * 批量生成会话列表并插入数据库
     */
    private fun insertSessions(data: Bundle) {
        var pin = data.getString(KEY_PIN)
        // A missing count reads as 0 and fails the check below.
        var count = data.getInt(KEY_COUNT);
        if (count <= 0 || TextUtils.isEmpty(pin)) {
            showToast("参数不合法，执行失败")
        } else {
            var start = java.lang.System.currentTimeMillis()
            showToast("开始插入会话：" + count + "条")
            // Messages are built per customer, then sessions index into both lists. Users and
            // messages are stored before sessions.
            val customers = ZScriptGenerator.generateCustomers(pin!!, count);
            val chatMessages = ZScriptGenerator.generateLastMessage(customers);
            val sessions = ZScriptGenerator.generateSessions(customers, chatMessages);
            UserDao.insertBatch(application,pin,customers)
            ChatDbHelper.saveChatMessageList(pin, chatMessages)
            // This count shadows the requested one and holds what insertBatch returns, so the
            // toast reports that number.
            val count = ChatListService.insertBatch(application, pin, sessions)
            var end = java.lang.System.currentTimeMillis()
            // Elapsed time is shown in whole seconds through integer division; for example, 2,500
            // ms shows as 2.
            showToast("成功插入会话" + count + "条" + ",耗时" + ((end - start) / 1000) + "秒");
        }
    }

    private fun showToast(msg: String) {
        uiHandler.post{
            ToastUI.showToast(application, msg)
        }
    }

    /**
     * 开启消息处理线程并发送消息
     */
    fun sendMessage(msg: Message) {
        // Callers must set what and, for INSERT_SESSIONS, the KEY_PIN and KEY_COUNT data before
        // sending.
        if (handler == null) {
            val handlerThread = HandlerThread("script-thread");
            handlerThread.start();
            handler = Handler(handlerThread.looper, this::handleMessageInterval);
        }
        handler?.sendMessage(msg);
    }
}
