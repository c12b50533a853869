/*
 * Runs one batch status change over every account from WaiterManager and reports when all of them
 * are settled. batchSwitch validates the target, then sends a logout, status change or login for
 * each account not already in that state, and parks each such pin in mTempMap. Packets and
 * commands delivered through BaseHelper remove pins as they succeed or fail, and each removal
 * calls checkAndFinish. Once mTempMap is empty, or the 10-second timer has marked the rest as
 * failed, the listener gets the results and release() resets everything, the listener included.
 * setStateChangedListener must therefore be called again before the next batchSwitch.
 */
package jd.dd.waiter.v3.waiter

import android.content.Intent
import android.text.TextUtils

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

import jd.dd.network.tcp.protocol.BaseMessage
import jd.dd.network.tcp.protocol.down.down_ack
import jd.dd.network.tcp.protocol.down.down_out_result
import jd.dd.network.tcp.protocol.down.failure
import jd.dd.repository.WorkBenchGreyRepo
import jd.dd.waiter.State
import jd.dd.waiter.account.WaiterManager
import jd.dd.waiter.account.model.Waiter
import jd.dd.waiter.ui.base.BaseHelpInterface
import jd.dd.waiter.ui.base.BaseHelper
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.v2.data.remote.UserRequest
import jd.dd.waiter.v2.utils.SynergyUtils

import app.context.AppContext

/**
 * 当前账号列表的状态切换，封装到此类里
 */
class WaiterStateHelper : BaseHelpInterface {

    companion object {

        private const val TAG = "WaiterState"

        private val instance = SingletonHolder.holder

        /**
         * Every caller shares this one instance, so its single task state is what keeps a second
         * batchSwitch from starting while one is pending.
         */
        @JvmStatic
        fun getInstance(): WaiterStateHelper {
            return instance
        }
    }

    /**
     * Built in batchSwitch with this object as its BaseHelpInterface, and destroyed by release().
     */
    private var mBaseHelper: BaseHelper? = null

    /**
     * 批量切换状态的缓存，key是线程安全的
     */
    private val mTempMap = ConcurrentHashMap<String, Waiter>()
    /**
     * Every pin the batch touched, including pins that were already in the target state and so
     * never became pending.
     */
    private val mOperatePins = ArrayList<String>()
    /**
     * Always a subset of mOperatePins, because pins only enter it from mTempMap.
     */
    private val mFailedPins = Collections.synchronizedList(ArrayList<String>())

    /**
     * 切换的目标状态
     */
    private var mToState = -1

    /**
     * Cleared by resetBatchChangeTask, so one listener serves at most one finished task.
     */
    private var mStateChangedListener: OnStateChangedListener? = null

    private var isMainAccountSyncOfflineSuccess = true

    /**
     * 任务超时后，未完成的账号都算作失败
     */
    private val mTimeoutHandler = TimeoutHandler {
        LogUtils.e(
            TAG,
            ">>> Timeout, tempMap.size: ${mTempMap.size} ," +
                    "failedPins.size: ${mFailedPins.size}"
        )
        if (mTempMap.isNotEmpty()) {
            for ((_, waiter) in mTempMap) {
                mFailedPins.add(waiter.getMyPin())
            }
            mTempMap.clear()
        }
        checkAndFinish()
    }

    /**
     * Returns true and reports the result only when nothing is pending. The lists are copied
     * before release() clears the originals, so the listener keeps its data.
     */
    private fun checkAndFinish(): Boolean {
        if (mTempMap.isEmpty()) {
            val toState = mToState
            val operate = ArrayList(mOperatePins)
            val failed = ArrayList(mFailedPins)
            // isMainAccountSyncOfflineSuccess is reported as it stands and is reset by
            // release(), so each task starts from true.
            mStateChangedListener?.onFinished(toState, operate, failed, isMainAccountSyncOfflineSuccess)
            release()
            LogUtils.i(
                TAG,
                ">>> Task Finished, result:${failed.isEmpty()}. toState:$mToState" +
                        " ,tempMap.size:${mTempMap.size}" +
                        " ,operatePins.size:${mOperatePins.size}" +
                        ", failedPins.size:${mFailedPins.size}，" +
                        "isMainAccountSyncOfflineSuccess:$isMainAccountSyncOfflineSuccess"
            )
            return true
        }
        return false
    }

    /**
     * 检查参数合法性，如果有问题，返回错误提示语
     */
    private fun checkArguments(waiters: ConcurrentHashMap<String, Waiter>?, toState: Int): String? {
        // Covers both a null map and an empty one, so the !! in batchSwitch can't throw.
        if (waiters.isNullOrEmpty()) {
            return "batch change state task start failed. waiters can't be empty!"
        }
        val stateStr = State.getStateStr(AppContext.getContext(), toState)
        // 只允许切换到 0、1、3 这几种状态
        if (toState != 0
            && toState != 1
            && toState != 3
        ) {
            return "batch change state task start failed. " +
                    "to state:$toState($stateStr) is invalid!"
        }
        // A running task is one with pending pins. A batch whose every account already matched the
        // target finishes inside batchSwitch and never blocks the next one.
        if (isBatchChangeTaskRunning()) {
            return "batch change state task is running , " +
                    "to state:$toState($stateStr) return. " +
                    "tempMap.size:${mTempMap.size} ," +
                    "failedPins.size:${mFailedPins.size}"
        }
        return null
    }

    /**
     * Example: if the target is 1 and the accounts are in states 1, 0 and 3, the first is only
     * recorded; the second goes pending with a login, and the third goes pending with
     * changeStatus.
     */
    private fun doChangeState(waiter: Waiter, toState: Int) {
        val pin = waiter.getMyPin()
        mOperatePins.add(pin)
        // An account already in the target state counts as operated but can neither be pending nor
        // fail.
        if (waiter.state.state == toState) {
            return
        }
        mTempMap[pin] = waiter
        if (toState == 0) { //目标状态为离线时走下线接口
            UserRequest.logout(pin)
        } else {
            if (waiter.state.isOnline) {
                UserRequest.changeStatus(pin, toState)
            } else {
                UserRequest.login(waiter, toState)
            }
        }
    }

    private fun isBatchChangeTaskRunning(): Boolean {
        return mTempMap.isNotEmpty()
    }

    /**
     * A reply with an empty pin is ignored without checking whether the task is done.
     */
    private fun operateFailure(waiter: Waiter) {
        val pin = waiter.getMyPin()
        if (TextUtils.isEmpty(pin)) {
            return
        }
        // Only a failure reply for a pin that is still pending adds that pin to mFailedPins.
        if (mTempMap.remove(pin) != null) {
            mFailedPins.add(pin)
        }
        LogUtils.e(
            TAG, ">>> operate failure" +
                    " toState:$mToState " +
                    ",pin:$pin " +
                    ",tempMap.size:${mTempMap.size}" +
                    " ,failedPins.size:${mFailedPins.size}"
        )
        // This also runs for pins that were not pending, which finishes the task if nothing else
        // is pending.
        checkAndFinish()
    }

    /**
     * Reached only from out_result handling, which ends the wait that operateSuccess keeps for
     * main accounts with offline sync open.
     */
    private fun operateOutResultSuccess(waiter: Waiter) {
        val pin = waiter.getMyPin()
        if (TextUtils.isEmpty(pin)) {
            return
        }
        mTempMap.remove(pin)
        LogUtils.i(
            TAG, ">>> operateOutResultSuccess" +
                    " toState:$mToState" +
                    " ,pin:$pin" +
                    " ,tempMap.size:${mTempMap.size}" +
                    " ,failedPins.size:${mFailedPins.size}"
        )
        checkAndFinish()
    }

    private fun operateSuccess(waiter: Waiter) {
        val pin = waiter.getMyPin()
        if (TextUtils.isEmpty(pin)) {
            return
        }
        // 开启离线同步的主账号要等收到out_result才算完成
        if (!WorkBenchGreyRepo.isOpenSyncOffline(pin)) {
            LogUtils.i(TAG, "operateSuccess downgrade or not int whiteList")
            mTempMap.remove(pin)
        } else if (!SynergyUtils.isJmMainAccount(pin)) {
            LogUtils.i(TAG, "operateSuccess is not main account")
            mTempMap.remove(pin)
        }
        LogUtils.i(
            TAG, ">>> operate success" +
                    " toState:$mToState" +
                    " ,pin:$pin" +
                    " ,tempMap.size:${mTempMap.size}" +
                    " ,failedPins.size:${mFailedPins.size}"
        )
        checkAndFinish()
    }

    /**
     * This also cancels the timer, so a timeout can't fire into the next task.
     */
    private fun resetBatchChangeTask() {
        mToState = -1
        mTempMap.clear()
        mOperatePins.clear()
        mFailedPins.clear()
        mTimeoutHandler.cancel()
        mStateChangedListener = null
        isMainAccountSyncOfflineSuccess = true
    }

    /**
     * @param toState 状态常量 [State]
     */
    fun batchSwitch(toState: Int) {
        // Every account WaiterManager holds is switched; no single pin can be chosen.
        val waiters = WaiterManager.getInstance().getWaiters()
        val errorInfo = checkArguments(waiters, toState)
        if (!TextUtils.isEmpty(errorInfo)) {
            LogUtils.e(TAG, ">>> $errorInfo")
            return
        }
        mBaseHelper = BaseHelper(AppContext.getContext(), this)
        mToState = toState
        // Requests are sent in map order, and the pins are registered as pending before their
        // replies can arrive.
        for ((_, waiter) in waiters!!) {
            doChangeState(waiter, mToState)
        }
        val stateStr = State.getStateStr(AppContext.getContext(), toState)
        LogUtils.i(
            TAG, ">>> batch change state , map.size:${mTempMap.size}" +
                    ", operate.size:${mOperatePins.size}" +
                    " ,to state:$toState($stateStr) "
        )
        // 如果上面的工作已经操作完，不用执行超时了，直接走到回调
        if (!checkAndFinish()) {
            // 10秒作为超时时间，超时就不管操作成功的数量
            mTimeoutHandler.timeout = 10 * 1000L
            // This is armed only when at least one pin is still pending after all requests were
            // sent.
            mTimeoutHandler.start()
        }
    }

    /**
     * Only ack and failure packets whose body type is waiter_status_switch count. Packets for pins
     * WaiterManager doesn't know are dropped.
     */
    override fun onServiceReceivedPacket(message: BaseMessage?) {
        val messageType = message?.type
        if (TextUtils.equals(messageType, "ack")) {
            val ack = message as? down_ack
            val body = ack?.body
            if (ack == null || body == null || ack.to == null) {
                return
            }
            if (!TextUtils.equals(body.type, "waiter_status_switch")) {
                return
            }
            val waiter = WaiterManager.getInstance().getWaiter(ack.to.pin) ?: return
            operateSuccess(waiter)
        } else if (TextUtils.equals(messageType, "failure")) {
            val failure = message as? failure
            val body = failure?.body
            if (failure == null || body == null || failure.to == null) {
                return
            }
            if (!TextUtils.equals(body.type, "waiter_status_switch")) {
                return
            }
            val waiter = WaiterManager.getInstance().getWaiter(failure.to.pin) ?: return
            operateFailure(waiter)
        } else if (TextUtils.equals(messageType, "out_result")) {
            val outResult = message as? down_out_result
            val body = outResult?.body
            if (outResult == null || body == null || outResult.to == null) {
                return
            }
            try {
                val waiter = WaiterManager.getInstance().getWaiter(outResult.to.pin) ?: return
                // Example: if out_result says the sync failed for a main account, the flag turns
                // false, but the pin still counts as done, not as failed.
                if (!WorkBenchGreyRepo.isOpenSyncOffline(outResult.to.pin)) {
                    return
                }
                if (outResult.body.isSyncFailed && SynergyUtils.isJmMainAccount(outResult.to.pin)) {
                    isMainAccountSyncOfflineSuccess = false
                }
                operateOutResultSuccess(waiter)
            } catch (ex: Exception) {
                LogUtils.e(TAG, "onServiceReceivedPacket MESSAGE_OUT_RESULT error", ex)
            }
        }
    }

    override fun onServiceSentPacket(message: BaseMessage?) {
        // do nothing
    }

    override fun onServiceCommand(type: Int, param1: Any?, param2: Any?) {
        when (type) {
            // 登录成功
            1024 -> {
                if (param2 != null && param2 is Waiter) {
                    operateSuccess(param2)
                }
            }
            // 登录失败
            1025 -> {
                if (param2 != null && param2 is Waiter) {
                    operateFailure(param2)
                }
            }
            // 一批账号操作成功
            1225 -> {
                // Only the Waiter elements of the list are counted; any other element is skipped.
                if (param2 != null && param2 is List<*>) {
                    for (o in param2) {
                        if (o is Waiter) {
                            operateSuccess(o)
                        }
                    }
                }
            }
            // 单个账号操作失败
            1226 -> {
                // This case reads the waiter from param1, while the other cases read it from
                // param2.
                if (param1 != null && param1 is Waiter) {
                    operateFailure(param1)
                }
            }
        }
    }

    // 暂时用不到
    override fun onLocalLightweightNotify(intent: Intent?) {
        // do nothing
    }

    /**
     * operatePins lists every pin the batch covered; failedPins lists those that got a failure
     * reply or were still pending at the timeout.
     */
    interface OnStateChangedListener {
        fun onFinished(
            toState: Int,
            operatePins: List<String>,
            failedPins: List<String>,
            isMainAccountSyncOfflineSuccess: Boolean
        )
    }

    private object SingletonHolder {
        val holder = WaiterStateHelper()
    }

    fun setStateChangedListener(listener: OnStateChangedListener?) {
        mStateChangedListener = listener
    }

    /**
     * 如果还有未操作完的任务，需要结束掉
     */
    fun release() {
        resetBatchChangeTask()
        mBaseHelper?.destroy()
    }

}
