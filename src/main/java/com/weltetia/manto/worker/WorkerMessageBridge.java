/*
 * Exposed to a worker's JavaScript, postMsgToAppService forwards a message to the context's web
 * view by calling JDWorker.workerMsgHandler with this bridge's workerId.
 */
package com.weltetia.manto.worker;

import android.webkit.JavascriptInterface;

import com.weltetia.manto.JsApiContext;

public class WorkerMessageBridge {
    private JsApiContext context;
    public WorkerMessageBridge(JsApiContext context) {
        this.context = context;
    }
    public int workerId;

    /**
     * 返回数据给小程序
     */
    @JavascriptInterface
    public void postMsgToAppService(String msg){
        if(context == null || context.getWebView() == null) return ;
        /**
         * 返回数据执行的js代码
         */
        String script = String.format("JDWorker.workerMsgHandler(%d,%s)", Integer.valueOf(workerId), msg);
        context.getWebView().evaluateJavascript(script, null);
    }
}
