/*
 * WorkerManager calls start on a worker before init, and destroys the worker when init returns
 * non-zero.
 */
package com.weltetia.manto.worker;

import com.weltetia.manto.jsengine.IMantoBaseInterface;

import org.json.JSONObject;

public interface MantoWorker extends IMantoBaseInterface {
    /**
     * 初始化 worker
     * @return 0表示初始化成功， 否则表示失败
     */
    int init(WorkerMessageBridge bridge, String script, JSONObject packageParams);

    void destroy();

    void postMessage(String message);

    void dispatchMessage(String msg);
    void start();
}
