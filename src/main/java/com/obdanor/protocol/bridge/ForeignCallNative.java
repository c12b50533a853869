/*
 * Routes commands sent from JavaScript to registered native handlers. handleJsMessage builds a
 * reply callback through the subclass's getBridgeCallback. It then moves to the UI thread and
 * offers the command to each handler in registration order until one accepts it. For an accepted
 * command it records a tracking event, and it reports the bridge call at the end. Handlers are
 * added by registerJsHandler and dropped by destroy, after which getJsHandlerList returns null.
 */
package com.obdanor.protocol.bridge;

import android.text.TextUtils;

import com.jd.jmworkstation.jmview.utils.ThreadUtils2;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.obdanor.MonitorReporter;
import com.obdanor.protocol.handler.base.BaseBridgeHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * JS主动调用NATIVE接口
 */
public abstract class ForeignCallNative {

    private List<BaseBridgeHandler> jsHandlerList = new ArrayList<BaseBridgeHandler>();
    private Bridge mBridge;

    public ForeignCallNative(Bridge bridge) {
        this.mBridge = bridge;
    }

    /**
     * js调用此方法进行交互
     *
     * @param bridgeMessage
     */
    public void handleJsMessage(final BridgeMessage bridgeMessage) {
        final BridgeCallback bridgeCallback = getBridgeCallback(bridgeMessage, mBridge);
        ThreadUtils2.runOnUiThread(() -> {
            // If the bridge has no live context, the message is dropped with no reply and no
            // report.
            if (!mBridge.ensureContext()) {
                return;
            }
            for (BaseBridgeHandler jsHandler : jsHandlerList) {
                boolean handled = false;
                String command = null;
                String param = null;
                try {
                    command = bridgeMessage.getCommand();
                    param = (bridgeMessage.getParam() != null) ? bridgeMessage.getParam().toString() : "";
                    // When invoke2 returns false, the handler does not take this command, so the
                    // next handler is tried.
                    handled = jsHandler.invoke2(command, param, bridgeCallback);
                } catch (Exception e) {
                    // A thrown exception counts as handled. JSON parse errors reply with result
                    // "json exception...", any other exception gets a fail reply, and no later
                    // handler sees the command.
                    if (e instanceof JSONException || e instanceof com.alibaba.fastjson.JSONException) {
                        bridgeCallback.callback("json exception...", null);
                    } else {
                        bridgeCallback.callbackOnFail(null);
                    }
                    e.printStackTrace();
                    handled = true;
                }
                if (handled) {
                    if (!TextUtils.isEmpty(command)) {
                        afterHandle(command, param);
                    }
                    break;
                }
            }
            // The report is sent after the loop, whether or not any handler accepted the command.
            MonitorReporter.INSTANCE.reportH5Bridge(mBridge.getBridgeContext().getContext(),
                    bridgeMessage.getCommand(), mBridge.getJsContext().getUrl());
        });
    }

    /**
     * Only bridges that extend BridgeContextHolderImpl and have a live context are tracked. For
     * example, command "share" sends event "JM_ANDROID_JS_share" with the parameter string under
     * "param".
     */
    public void afterHandle(String method, String params) {
        // 为埋点添加JS通信监控
        if (mBridge instanceof BridgeContextHolderImpl) {
            BridgeContextHolderImpl holderImpl = (BridgeContextHolderImpl) mBridge;
            if (holderImpl.ensureContext()) {
                JdmaTracker.sendEventWithParams(holderImpl.getContext(), "JM_ANDROID_JS_" + method,
                        JdmaTracker.toParamArray(TrackParam.of("param", params)));
            }
        }
    }

    /**
     * 获取回调对象
     *
     * @return
     */
    public abstract BridgeCallback getBridgeCallback(BridgeMessage bridgeMessage, Bridge bridge);

    /**
     * 注册JS调用NATIVE
     *
     * @param jsHandler
     */
    public void registerJsHandler(BaseBridgeHandler jsHandler) {
        jsHandlerList.add(jsHandler);
    }


    /**
     * 销毁
     */
    public void destroy() {
        jsHandlerList.clear();
        jsHandlerList = null;
    }

    public List<BaseBridgeHandler> getJsHandlerList() {
        return jsHandlerList;
    }
}
