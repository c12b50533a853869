/*
 * Singleton that, once watch is called, wakes every 60 seconds on the main thread. It compares
 * each waiter's in-memory state with the state stored for its pin. When they differ and the stored
 * value is positive, it starts a login with the stored state, provided the network is available.
 * The handler reschedules itself after every check, and each watch call posts another initial
 * message, so repeated calls run loops side by side.
 */
package jd.dd.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import jd.dd.DDApp;
import jd.dd.network.NetUtils;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.State;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.util.LogUtils;

/**
 * @description 监视器
 */
public class WatchDog {

    private static final String TAG = WatchDog.class.getSimpleName();
    private static final int DELAY_MILLS = 60 * 1000;
    private final Handler mHandler = new WatchHandler();

    private WatchDog() {}

    public static WatchDog getInstance() {
        return SingletonClassInstance.instance;
    }

    /**
     * 单例实例
     */
    private static class SingletonClassInstance {
        /**
         * Holder idiom: the JVM initializes this class on the first getInstance call, creating the
         * one instance without explicit locking.
         */
        private static final WatchDog instance = new WatchDog();
    }

    public void watch() {
        LogUtils.i(TAG, "[" + this.hashCode() + "] Start Watching...");
        Message message = Message.obtain();
        mHandler.sendMessageDelayed(message, DELAY_MILLS);
    }

    /**
     * 消息处理器
     */
    private static class WatchHandler extends Handler {
        public WatchHandler() {
            // Bound to the main looper, so it can be created from any thread. Checks and the
            // logins they trigger run on the main thread.
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            checkTcpState();
            // Rescheduled even after a failed check, because checkTcpState catches its own
            // exceptions.
            sendMessageDelayed(Message.obtain(), DELAY_MILLS);
        }

        /**
         * 检查TCP状态
         */
        private void checkTcpState() {
            try {
                LogUtils.i(TAG, "[" + this.hashCode() + "] check...");

                // The catch wraps the whole loop, so one exception skips the remaining waiters
                // until the next tick.
                for (Waiter waiter : WaiterManager.getInstance().getWaiters().values()) {
                    String pin = waiter.getMyPin();
                    int dbState = ServiceManager.getInstance().getCustomerDBState(pin);
                    final State state = waiter.getState();
                    // A null in-memory state, or a stored state of zero or less, is ignored.
                    // Example: in-memory 1 with stored 3 triggers a login asking for state 3,
                    // while in-memory 3 with stored 3 does nothing.
                    if (state != null && state.getState() != dbState && dbState > 0) {
                        triggerLogin(waiter, dbState);
                    }
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "[" + this.hashCode() + "] checkTcpState error : " + e.getMessage());
            }
        }

        /**
         * 真实的登陆逻辑
         * @param pin 商家ID
         * @param a2 认证ID
         * @param state 状态值
         */
        private void realLogin(String pin, String a2, int state) {
            try {
                // Exceptions are logged so that a failed login attempt does not stop the watch
                // loop.
                ServiceManager.getInstance().loginAsA2v2(pin, a2, state, null, false);
            } catch (Exception e) {
                LogUtils.e(TAG, "[" + this.hashCode() + "] triggerLogin error : " + e.getMessage());
            }
        }

        /**
         * 触发一个登录动作
         * @param waiter 商家对象
         * @param state 状态值
         */
        private void triggerLogin(Waiter waiter, int state) {
            try {
                // Without a network the attempt is skipped. The mismatch remains, so the next tick
                // tries again.
                boolean networkAvailable = NetUtils.isNetworkAvailable(DDApp.getApplication());
                if (networkAvailable) {
                    if (waiter != null) {
                        LogUtils.i(TAG, "[" + this.hashCode() + "] WatchDog triggerLogin pin:" + waiter.getMyPin() + ",state:" + state);
                        realLogin(waiter.getMyPin(), waiter.getA2(), state);
                    } else {
                        LogUtils.w(TAG, "[" + this.hashCode() + "] WatchDog triggerLogin waiter is null . ");
                    }
                } else {
                    LogUtils.w(TAG, "[" + this.hashCode() + "] network is unavailable do not start trigger login . ");
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "[" + this.hashCode() + "] triggerLogin error : " + e.getMessage());
            }
        }

    }

}
