/*
 * Singleton that, once started, sends a client network check point to the analytics service every
 * 15 seconds through a self-rescheduling Handler. The first start call posts the initial delayed
 * message, and later calls return at once. Each handled message posts the next one unless a config
 * switch says to stop. Once stopped, the loop does not resume, because isStart stays true and
 * start returns early.
 */
package jd.dd.service;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import jd.dd.dependency.IJMConfigProvider;
import jd.dd.mta.MtaService;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.util.LogUtils;

/**
 * @description 网络检测
 */
public class NetworkCheckTasker {
    public static final String TAG = NetworkCheckTasker.class.getSimpleName();
    private static final int DELAY_MILLS = 15 * 1000;
    private static NetworkCheckTasker instance = new NetworkCheckTasker();
    private volatile boolean isStart;
    /**
     * Built with the no-argument Handler constructor when the static instance is created. It
     * therefore binds to the looper of the thread that first loads this class.
     */
    private Handler mHandler = new CheckHandler();
    private NetworkCheckTasker() {

    }

    public static NetworkCheckTasker getInstance() {
        return instance;
    }

    public synchronized void start() {
        if (isStart) {
            return;
        }

        isStart = true;
        LogUtils.e(TAG, "start running。。。");
        Message message = Message.obtain();
        mHandler.sendMessageDelayed(message, DELAY_MILLS);
    }

    private class CheckHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            // Checked on every tick, so turning the switch on stops the loop at the next message.
            if(isStopCheck()){
                return;
            }

            recordNetworkInfo();

            this.sendMessageDelayed(Message.obtain(), DELAY_MILLS);
        }

        /**
         * 是否关闭网络状态定时检测
         * @return boolean
         * 默认false  true:关闭，false：不关闭
         */
        private boolean isStopCheck(){
            IJMConfigProvider configProvider = AppConfig.getInst().mJMConfigProvider;
            if(configProvider!=null){
                return configProvider.getSwitchAsBoolean("network", "stopCheckNetworkStatusSwitch", false);
            }
            return false;
        }

        private void recordNetworkInfo() {
            MtaService.sendClientNetworkCheckPoint();
        }
    }
}
