/*
 * Handles bridge calls that open a mobile URL or forward plugin open and refresh requests to the
 * main process, and passes every other method to the base handler. For openMobileUrl the param is
 * read once for the onCurrentPage flag and again by ProcessLauncher, whose emitted URL goes to
 * openUrl; success is reported before that URL arrives. Plugin calls get an origin field before
 * being sent over IPC.
 */
package com.obdanor.protocol.handler;

import logging.Logger2;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obdanor.ObdaNorModule;
import com.obdanor.process.ProcessLauncher;
import com.obdanor.process.client.IpcMainClient;
import com.obdanor.protocol.bridge.BridgeCallback;
import com.obdanor.protocol.bridge.BridgeContext;
import com.obdanor.protocol.bridge.js.JsContext;
import com.obdanor.protocol.handler.base.BaseBridgeHandler;
import com.obdanor.web.helper.WebLauncher;

public class MobileUrlHandler extends BaseBridgeHandler{

    public MobileUrlHandler(BridgeContext context) {
        super(context);
    }

    /**
     * Loads the URL into the attached JS context when there is one, otherwise opens a web page
     * with the application context. Exceptions from either path are logged at debug level and not
     * rethrown.
     */
    private void openUrl(boolean onCurrentPage, String url) throws Exception{
        if(onCurrentPage){
            try{
                JsContext jsContext = getJsContext();
                if(jsContext != null){
                    jsContext.loadTargetUrl(url);
                }
                else {
                    WebLauncher.openWeb(ObdaNorModule.getApplication(), url);
                }
            }
            catch (Exception e){
                Logger2.logDebug(e.getMessage());
            }
        }
    }

    /**
     * JSON key under which the calling page's URL is attached for plugin calls.
     */
    private static String originKey = "origin";

    @SuppressLint("CheckResult")
    @Override
    protected boolean onInvoke(String method, String param, BridgeCallback callback) throws Exception {
        switch (method){
            case "openMobileUrl":{
                try {
                    JSONObject jsonObject = JSON.parseObject(param);
                    // A missing key means false, e.g. {"url":"x"} gives false.
                    boolean onCurrentPage = jsonObject.containsKey("onCurrentPage") ? jsonObject.getBoolean("onCurrentPage") : false;
                    // The URL is delivered asynchronously, so openUrl may run after the success
                    // callback below.
                    ProcessLauncher.parseMobileUrl(param).subscribeNext(url -> openUrl(onCurrentPage, url));
                    callback.callbackOnSuccess(null);
                    return true;
                }
                catch (Exception e){
                    e.printStackTrace();
                }

                break;
            }
            case "openPlugin":
            case "refreshPlugin": {
                JSONObject jsonObject = JSON.parseObject(param);
                // A caller-supplied origin is kept; only a missing one is filled from the current
                // page URL, which needs a JS context to be attached.
                if(!jsonObject.containsKey(originKey)){
                    jsonObject.put(originKey, getJsContext().getUrl());
                }
                // The IPC result and error are both discarded; success is reported straight away.
                IpcMainClient.getInstance().callWithDefaultContext(method, jsonObject.toString()).subscribe(s -> {}, e -> {});
                callback.callbackOnSuccess(null);
                return true;
            }
            default:
                return super.onInvoke(method, param, callback);
        }

        return true;
    }

}
