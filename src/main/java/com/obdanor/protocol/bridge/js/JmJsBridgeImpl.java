/*
 * Implements the JS bridge over a JsContext by pairing two routers: JsCallNative for requests
 * started in JavaScript, and NativeCallJs for native calls into JavaScript and their replies.
 * doCallNative receives batches of messages from the page and sends each message to one of the two
 * routers by its nativeId.
 */
package com.obdanor.protocol.bridge.js;

import logging.Logger2;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.obdanor.protocol.bridge.BridgeContextHolderImpl;
import com.obdanor.protocol.bridge.BridgeMessage;
import com.obdanor.protocol.bridge.JmJsBridge;
import com.obdanor.protocol.bridge.NativeCallback;
import com.obdanor.protocol.handler.base.BaseBridgeHandler;

import java.util.Iterator;
import java.util.List;

/**
 * JS互调总接口实现类
 */
public class JmJsBridgeImpl extends BridgeContextHolderImpl implements JmJsBridge {

    private JsCallNative jsCallNative = new JsCallNative(this);
    private NativeCallJs nativeCallJs = new NativeCallJs(this);

    public JmJsBridgeImpl(JsContext jsContext) {
        super(jsContext);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Every registered handler receives the result. An exception from one handler is printed,
        // and the handlers after it are skipped.
        try {
            List<BaseBridgeHandler> jsHandlerList = jsCallNative.getJsHandlerList();
            // The list is null once jsCallNative has been destroyed.
            if (jsHandlerList != null) {
                for (BaseBridgeHandler handler : jsHandlerList) {
                    handler.dispatchActivityResult(requestCode, resultCode, intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void registerJsHandler(BaseBridgeHandler jsHandler) {
        jsCallNative.registerJsHandler(jsHandler);
    }

    @Override
    public void destroy() {
        // Releases the holder state first, then empties both routers and clears the references to
        // them.
        super.destory();
        jsCallNative.destroy();
        nativeCallJs.destroy();
        nativeCallJs = null;
        jsCallNative = null;
    }

    @Override
    public void doCallJs(String method, String jsonParam, NativeCallback nativeCallback) {
        this.nativeCallJs.callJsFunction(method, jsonParam, nativeCallback);
    }

    @JavascriptInterface
    @Override
    public void doCallNative(String message) {
        Logger2.logDebug("JmJsBridgeImpl", "message=" + message);
        try {
            // The message is a JSON array of BridgeMessage objects. Any parse or handling
            // exception is printed and ends the rest of the batch.
            List<BridgeMessage> array = JSON.parseArray(message, BridgeMessage.class);
            for (Iterator it = array.iterator(); it.hasNext(); ) {
                BridgeMessage e = (BridgeMessage) it.next();
                // An empty nativeId means JavaScript started the call. A non-empty nativeId is one
                // that NativeCallJs assigned earlier, so the message is a reply to a native call.
                if (TextUtils.isEmpty(e.getNativeId())) {
                    Logger2.logDebug("JmJsBridgeImpl", "jsCallNative.handleJsMessage(e)=" + e);
                    this.jsCallNative.handleJsMessage(e);
                } else {
                    Logger2.logDebug("JmJsBridgeImpl", "nativeCallJs.handleJsMessage(e)=" + e);
                    this.nativeCallJs.handleJsMessage(e);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
