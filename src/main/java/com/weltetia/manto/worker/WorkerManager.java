/*
 * Creates and tracks script workers for one JsApiContext. createWorker chooses the worker class
 * from the context's web view, then starts the worker and initialises it with a new
 * WorkerMessageBridge. Only a worker whose init succeeds is stored under a fresh id. Later calls
 * use that id to post or dispatch messages to the worker or to destroy it, and the worker's
 * replies return through its bridge.
 */
package com.weltetia.manto.worker;

import android.util.SparseArray;

import com.weltetia.manto.JsApiContext;
import com.weltetia.manto.webview.AppServiceWebView;
import com.weltetia.manto.webview.PageWebView;
import com.weltetia.manto.jsengine.IMantoWebViewJS;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * worker 管理类
 */
public class WorkerManager {
    /**
     * workerId 生成器
     */
    private final AtomicInteger idGenerator = new AtomicInteger(0);

    /**
     * The map holds only workers whose init returned 0, keyed by the id handed back to the caller.
     */
    public final SparseArray<MantoWorker> workers = new SparseArray<>();
    private JsApiContext context;

    public WorkerManager(JsApiContext context) {
        this.context = context;
    }

    /**
     * 创建 worker
     * @return workerId，失败时返回错误码
     */
    public int createWorker(String script) {
        // The failure codes -100 (no context) and -101 (an AppServiceWebView) are negative, while
        // stored ids start at 1.
        if (context == null) {
            return -100;
        }
        IMantoWebViewJS webview = context.getWebView();
        if (webview instanceof AppServiceWebView) {
            return -101;
        }

        MantoWorker worker;
        if (webview instanceof PageWebView) {
            worker = new CardFragment(context.getRuntime());
        } else {
            worker = new FragmentKeyHelper(context.getRuntime());
        }
        worker.start();

        WorkerMessageBridge bridge = new WorkerMessageBridge(context);
        // When init fails, the worker is destroyed and init's code is returned without taking an
        // id, so the ids that are handed out stay consecutive.
        int res = worker.init(bridge, script, context.getPackageParams());
        if (res != 0) {
            worker.destroy();
            return res;
        }
        // The counter starts at 0 and is incremented before use, so the first id is 1. Until the
        // next line runs, the bridge's workerId stays at 0.
        int workerId = idGenerator.addAndGet(1);
        workers.put(workerId, worker);
        bridge.workerId = workerId;
        return workerId;
    }

    public void destroyAll() {
        if (workers == null) return;
        for (int i = 0; i < workers.size(); i++) {
            MantoWorker w = workers.valueAt(i);

            if (w != null) {
                w.destroy();
            }
        }

        // The map is cleared only after every stored worker has been destroyed. Ids are not reset,
        // so new workers keep getting higher numbers.
        workers.clear();

    }

    public void destroyWorker(int id) {
        MantoWorker w = workers.get(id);

        if (w != null) {
            w.destroy();
            workers.remove(id);
        }
    }

    public void postMessageToWorker(int workerId, String msg) {
        MantoWorker w = workers.get(workerId);

        if (w != null) {
            w.postMessage(msg);
        }
    }

    public void dispatchToWorker(int workerId, String msg) {
        MantoWorker w = workers.get(workerId);

        if (w != null) {
            w.dispatchMessage(msg);
        }
    }
}
