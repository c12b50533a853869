/*
 * Routes the bridge calls of a plugin page: some open native pages, some are forwarded over IPC to
 * the main process, some launch other processes, and the rest go to the base handler. The plugin's
 * pin and code are captured at construction and added to outgoing requests where needed. Results
 * reach the page through a bridge callback, either the one passed to onInvoke or the handler's own
 * callback field, depending on the helper. destory drops the RxBus subscriptions this handler
 * registers.
 */
package com.obdanor.protocol.handler;

import logging.Logger2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.jm.router.Router;
import com.selroza.risk.identity.verify.IdentityVerityCallback;
import com.selroza.risk.identity.verify.IdentityVerityEngine;
import com.obdanor.aigc.AigcViewSwitchHelper;
import com.obdanor.mutual.MutualRouter;
import com.obdanor.process.ProcessLauncher;
import com.obdanor.process.client.IpcMainClient;
import com.obdanor.protocol.bridge.BridgeCallback;
import com.obdanor.protocol.bridge.BridgeContext;
import com.obdanor.protocol.handler.base.BaseBridgeHandler;
import com.obdanor.protocol.handler.base.BridgeHost;
import com.obdanor.router.service.WindowService;
import com.meltatix.rxbus.RxBus2;
import com.meltatix.utils.AppInstallUtils;

import io.reactivex.functions.Consumer;

public class PluginPageHandler extends BaseBridgeHandler{

    /**
     * Pin of the plugin, taken once from pluginInfo; openDongDong only acts when it is non-empty.
     */
    private String pin;
    /**
     * Added to openPage requests while set; cleared by destory.
     */
    private String pluginCode;
    /**
     * Source of the pin, the host activity and the extra parameter added by openPage.
     */
    private BridgeHost pluginInfo;

    /**
     * pluginInfo must not be null here, since its pin is read at once.
     */
    public PluginPageHandler(BridgeContext bridgeContext, BridgeHost pluginInfo, String pluginCode) {
        super(bridgeContext);
        this.pluginCode = pluginCode;
        this.pin = pluginInfo.getPin();
        this.pluginInfo = pluginInfo;
    }

    /**
     * Answers success without reading param; the fail path is taken only if the success call
     * itself throws.
     */
    private void reportClick(String param) {
        try {
            callback.callbackOnSuccess(null);
        } catch (Exception e) {
            e.printStackTrace();
            callback.callbackOnFail(null);
        }
    }

    /**
     * Reads the "mid_sentense" key (spelled as it stands) from the request params; an empty or
     * missing value shows nothing, and parse errors are only logged.
     */
    private void showMidSentence(String param) {
        try {
            JSONObject object = JSON.parseObject(param);
            String midSentence = object.getString("mid_sentense");
            if (TextUtils.isEmpty(midSentence)) return;
            AigcViewSwitchHelper.showSentence(midSentence);
        }catch (Exception e) {
            Logger2.logError(e.getMessage());
        }
    }

    /**
     * 人脸识别
     */
    // 人脸识别
    private void verifyIdentity(String param, BridgeCallback callback) {
        // An empty param and any missing required field fail with the same message; extension is
        // optional and passed on even when null.
        if (TextUtils.isEmpty(param)) {
            callback.callbackOnFail("参数不合法");
            return;
        }

        JSONObject object = (JSONObject) JSON.parse(param);
        String businessId = object.getString("businessId");
        String appName = object.getString("appName");
        String appAuthorityKey = object.getString("appAuthorityKey");
        String token = object.getString("token");
        String extension = object.getString("extension");
        if (TextUtils.isEmpty(businessId) ||
                TextUtils.isEmpty(appName) ||
                TextUtils.isEmpty(appAuthorityKey) ||
                TextUtils.isEmpty(token)) {
            callback.callbackOnFail("参数不合法");
            return;
        }

        // The engine receives the fields nested under IdentityParams, with token renamed to
        // verifyToken.
        JSONObject json = new JSONObject();
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("businessId", businessId);
        jsonParams.put("appName", appName);
        jsonParams.put("appAuthorityKey", appAuthorityKey);
        jsonParams.put("verifyToken", token);
        jsonParams.put("extension", extension);
        json.put("IdentityParams", jsonParams);
        // The outcome is only logged, and the engine is released once the result arrives.
        IdentityVerityEngine.getInstance().checkIdentityVerity(getContext(), null, json.toJSONString(), new IdentityVerityCallback() {
            @Override
            public void onVerifyResult(int callbackResultCode, String resultMsg, String responseToken, Bundle responseBundle, String IdentityVerityCallback) {

                Logger2.logInfo("FACEIDENTIFY", "callbackResultCode:" + callbackResultCode);
                Logger2.logInfo("FACEIDENTIFY", "resultMsg:" + resultMsg);
                Logger2.logInfo("FACEIDENTIFY", "token:" + (TextUtils.isEmpty(responseToken) ? responseToken : "***"));
                Logger2.logInfo("FACEIDENTIFY", "IdentityVerityCallback:" + IdentityVerityCallback);
                Logger2.logInfo("FACEIDENTIFY", "bundle:" + responseBundle);
                // 释放引擎
                IdentityVerityEngine.getInstance().release();
            }
        });

    }
    /**
     * 触发统一调用服务
     */
    @SuppressLint("CheckResult")
    private void postData(final String param, String method, final BridgeCallback callback) {
        // Sends the raw param to the main process under the same method name; the IPC call's
        // success or error becomes a success or fail callback with no payload.
        IpcMainClient.getInstance().callWithDefaultContext(method, param).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                callback.callbackOnSuccess(null);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callback.callbackOnFail(null);
            }
        });
    }

    /**
     * Maps the method name to a form code. Codes 0 and 1 open pages directly through
     * WindowService; codes 2 to 5 are forwarded over IPC. For example openQuestionDetail gives 2
     * and goes to postData, which answers the callback itself, so the return skips the success
     * call below.
     */
    private void openMqPage(Context context, String param, String method) {
        if (TextUtils.isEmpty(param)) {
            // An empty param is answered through the generic callback with an error text and null
            // data.
            callback.callback("param is empty...", null);
            return;
        }

        try {
            JSONObject params = JSON.parseObject(param);
            WindowService windowService = Router.getServiceByUri(WindowService.class, "/IxvoNo/MttEngine");
            // Stays -1 for a method not listed below; that matches no case, so only success is
            // reported.
            int form = -1;
            switch (method) {
                case "openServiceDetail": {
                    form = 0;
                }
                break;
                case "openTopicPage": {
                    form = 1;
                }
                break;
                case "openQuestionDetail": {
                    form = 2;
                }
                break;
                case "openMyAnswerListPage": {
                    form = 3;
                }
                break;
                case "openMyQuestionAndAnswerPage": {
                    form = 4;
                }
                break;
                case "openAskQuestionPage": {
                    form = 5;
                }
                break;
            }
            switch (form) {
                case 0: {
                    windowService.gotoMqSNODetail(context, params);
                }
                break;
                case 1: {
                    windowService.gotoMqTopicPage(context, params);
                }
                break;
                case 2:
                case 3:
                case 4:
                case 5:
                    postData(param, method, callback);
                    return;
            }

            callback.callbackOnSuccess(null);
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse or navigation exception is answered through the generic callback with an
            // error text.
            callback.callback("json exception...", null);
        }
    }

    /**
     * Same IPC forwarding as postData; used for idRecognition.
     */
    @SuppressLint("CheckResult")
    private void postDataWithCallback(String param, String method, BridgeCallback callback) {
        IpcMainClient.getInstance().callWithDefaultContext(method, param).subscribe(s -> {
            callback.callbackOnSuccess(null);
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callback.callbackOnFail(null);
            }
        });
    }

    /**
     * Does nothing without pluginInfo. Otherwise it adds pluginCode when set and, when
     * isDDPlugin() is true, ddParam from getDDParam(), then forwards the request with the
     * handler's callback field rather than the one passed to onInvoke.
     */
    private void openPage(String method, String param) {
        if(pluginInfo == null) return;

        JSONObject jsonParam = JSON.parseObject(param);
        if(pluginCode != null) {
            jsonParam.put("pluginCode", pluginCode);
        }
        if(pluginInfo.isDDPlugin()){
            jsonParam.put("ddParam", pluginInfo.getDDParam());
        }
        postData(jsonParam.toString(), method, callback);
    }

    @Override
    public void destory() {
        // Runs the base cleanup first, then clears pluginCode and removes every RxBus subscription
        // owned by this handler, including the one made for miniappClose.
        super.destory();
        pluginCode = null;
        RxBus2.getDefault().unsubscribe(this);
    }

    /**
     * Only a name equal to refreshPage, ignoring case, is handled: the page reloads if a JS
     * context exists, success is reported and true is returned. Any other name returns false.
     */
    public boolean handleRefreshPage(String param) {
        JSONObject object = JSON.parseObject(param);
        String name = object.getString("name");
        if ("refreshPage".equalsIgnoreCase(name)) {
            if (getJsContext() != null) {
                getJsContext().reload();
            }
            callback.callbackOnSuccess(null);
            return true;
        }
        return false;
    }

    /**
     * A status of true lets the activity rotate freely and false locks it to portrait. A missing
     * status throws while being unboxed and is caught, leaving the orientation unchanged.
     */
    protected void setOrientation(Activity activity, String param) {
        try {
            JSONObject jsonObject = JSON.parseObject(param);
            if (jsonObject.getBoolean("status")) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected boolean onInvoke(String method, String param, BridgeCallback callback) throws Exception {
        switch (method) {
            case "setQuickEntry": {
                postData(param, method, callback);
            }
            break;
            case "selectLanguage":{
                postData(param, method, callback);
            }
            break;
            case "openServiceDetail":{
                openMqPage(getContext(), param, method);
            }
            break;
            case "openTopicPage":{
                openMqPage(getContext(), param, method);
            }
            break;
            case "openQuestionDetail":{
                openMqPage(getContext(), param, method);
            }
            break;
            case "openMyAnswerListPage":{
                openMqPage(getContext(), param, method);
            }
            break;
            case "openMyQuestionAndAnswerPage":{
                openMqPage(getContext(), param, method);
            }
            break;
            case "openAskQuestionPage":{
                openMqPage(getContext(), param, method);
            }
            break;
            // api selects the route and params is passed on as a string; the mid sentence from the
            // same params is shown first.
            case "request":{
                JSONObject object = JSON.parseObject(param);
                String requestMethod = object.getString("api");
                String requestParam = object.getString("params");

                showMidSentence(requestParam);

                MutualRouter.openWithParam(pluginInfo.getActivity(),requestMethod,requestParam);
            }
            break;
            case "closePage":{
                // Success is sent before the activity finishes, while the page can still receive
                // it.
                callback.callbackOnSuccess(null);
                getActivity().finish();
            }
            break;
            case "openPage":{
                openPage(method, param);
            }
            break;
            case "closeModalAndOpenPage":{
                // Forwarded as openPage, so the main process sees the same request as a plain
                // openPage, and the current activity then closes.
                openPage("openPage", param);
                getActivity().finish();
            }
            break;
            case "openStudyVideo":
            case "openStudyLive":{
                // The flag is passed as false here, unlike openDongDong, which passes true.
                ProcessLauncher.launchByMethod(getContext(), method, param, false).launch();
            }
            break;
            case "setScreenRotate":{
                // Success is reported before the orientation is applied, so a bad param still
                // reports success.
                callback.callbackOnSuccess(null);
                setOrientation(getActivity(), param);
            }
            break;
            case "addClickPoint":{
                reportClick(param);
            }
            break;
            case "isJDInstalled":{
                // The caller's param, which must be a JSON object, is echoed back with the install
                // flag added.
                boolean isInstalled = AppInstallUtils.isShoppingAppInstalled(getActivity());
                JSONObject jsonObject = JSON.parseObject(param);
                jsonObject.put("isJDInstalled", isInstalled);
                callback.callbackOnSuccess(jsonObject.toString());
                break;
            }

            case "openDongDong":{
                // Without a pin nothing is launched. The info string is read as a URL query by
                // prefixing a fixed scheme, e.g. info "pin=a&gid=7&isMate=true" gives toPin a, gid
                // 7 and isWorkMate true; a missing isMate parses as false.
                if (!TextUtils.isEmpty(pin)){
                    JSONObject obj2 = JSON.parseObject(param);
                    String infoWithKey = obj2.getString("info");
                    Uri uri = Uri.parse("JINGMAI://JINGMAI?"+infoWithKey);
                    String toPin = uri.getQueryParameter("pin");
                    String gid = uri.getQueryParameter("gid");
                    boolean isMate = Boolean.parseBoolean(uri.getQueryParameter("isMate"));
                    // The plugin's own pin is sent as waiterPin next to the target pin.
                    obj2.put("waiterPin", pin);
                    obj2.put("toPin", toPin);
                    obj2.put("gid", gid);
                    obj2.put("isWorkMate", isMate);
                    obj2.put("entry","sdk_H5");
                    ProcessLauncher.launchByMethod(getContext(), "openChat", obj2.toString(), true).launch();
                }
            }
            break;
            case "idRecognition":{
                postDataWithCallback(param, method, callback);
            }
            break;
            case "postNotice": {
                // Returning false lets the caller treat a notice that is not refreshPage as
                // unhandled.
                if (!handleRefreshPage(param)) {
                    return false;
                }
            }
            break;
            case "miniappClose":{
                // The subscription stays until destory; each false event on this tag sends success
                // to the callback passed to this call.
                RxBus2.getDefault().subscribe(this, "RXBUS_TAG_MINI_APPLIFE", new RxBus2.RxBusConsumer<Boolean>() {
                    @Override
                    public void onEvent(Boolean event) {
                        if (!event) {
                            callback.callbackOnSuccess("success");
                        }
                    }
                });
            }
            break;
            case "openMutualLink": {
                // An empty or missing url is ignored; otherwise it is resolved against the host
                // activity.
                JSONObject object = JSON.parseObject(param);
                String url = object.getString("url");
                if (!TextUtils.isEmpty(url)) {
                    MutualRouter.resolve(pluginInfo.getActivity(), url, true, true);
                }
            }
            break;
            default:
                return super.onInvoke(method, param, callback);
        }
        // Every handled case returns true, even when the callback is answered later.
        return true;
    }

}
