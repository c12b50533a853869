package com.weltetia.lib.operation.d;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.weltetia.lib.operation.JdOMConfig;
import com.weltetia.lib.operation.JdOMSdk;
import com.weltetia.lib.operation.c.ConfigManager;
import com.weltetia.lib.operation.e.LogConfig;
import com.weltetia.lib.operation.strategy.StrategyEntity;
import com.weltetia.lib.operation.strategy.StrategyHandler;

/**
 * 周期性更新配置. 消息3: 拉取一次配置并按策略周期(cycle, 秒)再次排期
 */
public class UpdateScheduler {

    public static final int MSG_UPDATE_CONFIG = 3;

    private static volatile UpdateScheduler sInstance;

    /** 配置来源, 由宿主设置; 未设置时不拉取 */
    public static volatile ConfigSource configSource;

    public final Handler handler;

    private UpdateScheduler() {
        HandlerThread thread = new HandlerThread("JdOMSdk-update");
        thread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_UPDATE_CONFIG) {
                    update();
                    sendEmptyMessageDelayed(MSG_UPDATE_CONFIG, cycleMillis());
                }
            }
        };
    }

    public static UpdateScheduler getInstance() {
        if (sInstance == null) {
            synchronized (UpdateScheduler.class) {
                if (sInstance == null) {
                    sInstance = new UpdateScheduler();
                }
            }
        }
        return sInstance;
    }

    private void update() {
        ConfigSource source = configSource;
        ConfigManager manager = ConfigManager.getInstance();
        if (source == null || manager == null) {
            return;
        }
        try {
            JdOMConfig config = JdOMSdk.getConfig();
            String result = source.fetch(config);
            if (result != null) {
                manager.onConfigUpdated(result);
            }
        } catch (Throwable t) {
            LogConfig.log("update config failed: " + t);
        }
    }

    private static long cycleMillis() {
        StrategyHandler handler = JdOMSdk.getConfig().getStrategyHandler();
        StrategyEntity entity = handler != null ? handler.getStrategyEntity() : null;
        int cycle = entity != null && entity.cycle > 0 ? entity.cycle : 300;
        return cycle * 1000L;
    }

    /**
     * 拉取配置的来源, 返回配置JSON
     */
    public interface ConfigSource {
        String fetch(JdOMConfig config) throws Exception;
    }
}
