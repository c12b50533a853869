/*
 * Opens the TCP connection for login. After initConnection on the panel, it tries the tracker
 * addresses given through setTrackers. If none were given or that attempt fails, it retries with
 * the config center's default trackers. notifyStatusChanged is then called whatever the outcome.
 */
package com.jd.sdk.imcore.tcp.core.auth;

import com.jd.sdk.imcore.config.ConfigCenter;
import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imcore.tcp.core.connection.ConnectionPanel;
import com.jd.sdk.imcore.tcp.core.connection.TcpHostAddress;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.List;

/**
 * 连接任务
 */
public class ConnectSubTask implements SubTask {

    public static final String TAG = LoginCommand.TAG;
    private final ConnectionPanel mConnectionPanel;
    private List<TcpHostAddress> mTrackers;
    private final ConfigCenter mConfigCenter;

    public ConnectSubTask(ICoreContext iCoreContext) {
        this.mConnectionPanel = iCoreContext.getConnectionPanel();
        mConfigCenter = iCoreContext.getConfigCenter();
    }

    @Override
    public void cancel() {
        // Delegates to the panel, so an execute running on another thread can be stopped
        // mid-connect.
        mConnectionPanel.cancelConnect();
    }

    @Override
    public boolean execute() {
        if (mConnectionPanel == null) {
            return false;
        }
        boolean result = false;
        // 初始化一些connection
        mConnectionPanel.initConnection();
        // A null or empty tracker list skips straight to the default trackers.
        if(!ListUtils.isEmpty(mTrackers)) {
            result = mConnectionPanel.startConnect(mTrackers);
            LogUtils2.info(TAG, ">>>> ConnectSubTask 使用 Tracker 服务下发地址 连接tcp ，succeed=" + result);
        }
        if(!result) {
            // 给默认传值
            List<TcpHostAddress> mTrackerPorts = mConfigCenter.getDefaultTrackers();
            result = mConnectionPanel.startConnect(mTrackerPorts);
            LogUtils2.info(TAG, ">>>> ConnectSubTask 使用 DefaultTrackers 连接tcp ，succeed=" + result);
        }
        mConnectionPanel.notifyStatusChanged();
        return result;
    }

    /**
     * Takes effect only if called before execute. Passing null leaves only the default trackers.
     */
    public void setTrackers(List<TcpHostAddress> trackers) {
        this.mTrackers = trackers;
    }
}
