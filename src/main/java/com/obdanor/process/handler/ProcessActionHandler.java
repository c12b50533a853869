/*
 * Dispatches a fixed set of named actions, each with a string payload that usually holds JSON, to
 * page launchers, plugin services, login and risk services, and reports outcomes through a
 * ProcessCallback. handleWithContext switches on the action and delegates to one helper per
 * action, passing the context and callback along. Work that touches the UI, such as mutual
 * routing, JM scheme URLs and Flutter pages, is moved to the Android main thread by observing an
 * already-completed RxJava Completable on AndroidSchedulers.mainThread(). Several answers come
 * from asynchronous callbacks, so the callback may run after handleWithContext has returned.
 */
package com.obdanor.process.handler;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.jm.router.Router;
import com.selroza.risk.biometric.core.BiometricManager;
import com.selroza.risk.identity.verify.IdentityVerityEngine;
import com.selroza.risk.util.httputil.LorasHttpCallback;
import com.jm.performance.buried.VmpReporter;
import com.obdanor.app.JmAppProxy;
import com.obdanor.entity.DDParam;
import com.obdanor.entity.JmPlugin;
import com.obdanor.mutual.MutualRouter;
import com.obdanor.process.ProcessCallback;
import com.obdanor.process.ProcessHandler;
import com.obdanor.process.ProcessHelper;
import com.obdanor.redirect.ProtocolResolver;
import com.obdanor.router.service.PageLoader;
import com.obdanor.router.service.PluginService;
import com.obdanor.router.service.UserInfoService;
import com.obdanor.web.helper.WebLauncher;
import com.meltatix.account.AccountHelper;
import com.meltatix.application.AppActivityManager;
import com.meltatix.helper.PerfEventReporter;
import com.meltatix.route.UrlRouter;
import com.meltatix.rxbus.RxBus2;
import app.callback2.CallbackBase;
import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.android.schedulers.AndroidSchedulers;
import logging.Logger2;

import java.util.HashMap;
import java.util.Map;

public class ProcessActionHandler implements ProcessHandler {

    /**
     * Each action name below is listed in getActions and has its own case in handleWithContext.
     * There it must match exactly, including case, unlike the case-insensitive check in
     * CacheClearHandler.
     */
    public static final String ACTION_OPEN_MUTUAL_SETTING = "openMutualSetting";
    public static final String ACTION_OPEN_PLUGIN = "openPlugin";//打开插件
    public static final String ACTION_REFRESH_PLUGIN = "refreshPlugin";//刷新插件 RXBUS 发送消息
    public static final String ACTION_OPEN_PAGE = "openPage";//打开指定URL地址
    public static final String ACTION_HANDLE_JM_SCHEME = "handleJmScheme";//打开 JM协议URL
    public static final String ACTION_OPEN_PLUGIN_BY_CODE = "openPluginByCode";//根据插件code打开插件
    public static final String ACTION_OPEN_PLUGIN_SETTING = "openPluginSetting";//打开插件设置页面

    public static final String ACTION_OPEN_QUESTION_DETAIL = "openQuestionDetail";//打开问题详情
    public static final String ACTION_OPEN_MY_ANSWER_LIST_PAGE = "openMyAnswerListPage";//打开我的回答列表页
    public static final String ACTION_OPEN_MY_QUESTION_AND_ANSWER_PAGE = "openMyQuestionAndAnswerPage";//打开我的问答列表页
    public static final String ACTION_OPEN_ASK_QUESTION_PAGE = "openAskQuestionPage";//打开提问页面
    public static final String ACTION_OPEN_FLUTTER_PAGE = "openFlutterPage";//打开任意flutter页面

    public static final String ACTION_HANDLE_MUTUAL = "handleMutual";//处理互通协议
    public static final String ACTION_ID_RECOGNITION = "idRecognition";//开启实名认证
    public static final String ACTION_DIOMETRIC = "diometric";//开启生物认证
    public static final String ACTION_GET_PT_KEY = "getPtKey";//获取ptkey
    public static final String ACTION_GET_COOKIE_STR = "getCookieStr";//生成cookiestring

    @Override
    public String[] getActions() {
        return new String[]{ACTION_OPEN_MUTUAL_SETTING, ACTION_OPEN_PLUGIN, ACTION_REFRESH_PLUGIN,
                ACTION_OPEN_PAGE, ACTION_HANDLE_JM_SCHEME,
                ACTION_OPEN_QUESTION_DETAIL, ACTION_OPEN_MY_ANSWER_LIST_PAGE, ACTION_OPEN_MY_QUESTION_AND_ANSWER_PAGE, ACTION_OPEN_ASK_QUESTION_PAGE,
                ACTION_OPEN_FLUTTER_PAGE, ACTION_OPEN_PLUGIN_BY_CODE, ACTION_OPEN_PLUGIN_SETTING,
                ACTION_HANDLE_MUTUAL, ACTION_ID_RECOGNITION, ACTION_DIOMETRIC, ACTION_GET_PT_KEY, ACTION_GET_COOKIE_STR};
    }

    @Override
    public void handleWithContext(final Context context, String action, String data, final ProcessCallback callback) throws RemoteException {
        // A String switch throws NullPointerException when action is null. A name outside the list
        // falls through without an answer.
        switch (action) {
            case ACTION_OPEN_MUTUAL_SETTING:
                openMutualSetting(context, data, callback);
                break;
            case ACTION_REFRESH_PLUGIN:
                refreshPlugin(context, data, callback);
                break;
            case ACTION_OPEN_PLUGIN:
                openPlugin(context, data, callback);
                break;
            case ACTION_OPEN_PAGE:
                openPluginPage(context, data, callback);
                break;
            case ACTION_OPEN_PLUGIN_BY_CODE:
                openPluginByCode(context, data, callback);
                break;
            case ACTION_OPEN_PLUGIN_SETTING:
                openPluginSetting(context, data, callback);
                break;
            case ACTION_OPEN_ASK_QUESTION_PAGE:
                openAskQuestionPage(context, callback);
                break;
            case ACTION_OPEN_QUESTION_DETAIL:
                openQuestionDetail(context, data, callback);
                break;
            case ACTION_OPEN_FLUTTER_PAGE:
                openFlutterPage(context, data, callback);
                break;
            case ACTION_HANDLE_JM_SCHEME:
                // Success is reported at once, before the URL is resolved on the main thread. It
                // only means the request was queued.
                handleJmUrl(context, data);
                callback.onResult(true, null);
                break;
            case ACTION_OPEN_MY_ANSWER_LIST_PAGE:
                openMyAnswerListPage(context, callback);
                break;
            case ACTION_OPEN_MY_QUESTION_AND_ANSWER_PAGE:
                openMyQuestionAndAnswerPage(context, callback);
                break;
            case ACTION_HANDLE_MUTUAL:
                // The payload carries the target api, its param string and an isDD flag.
                // getBooleanValue yields false when isDD is absent. This action sends no answer
                // through the callback.
                JSONObject jsonParam = JSON.parseObject(data);
                handleMutualRequest(context, jsonParam.getString("api"),
                        jsonParam.getString("param"), jsonParam.getBooleanValue("isDD"));
                break;
            case ACTION_ID_RECOGNITION:
                checkIdentity(context, data, callback);
                break;
            case ACTION_DIOMETRIC:
                getBiometricToken(context, data, callback);
                break;
            case ACTION_GET_PT_KEY:
                // The login service is found by its router path. If it is not registered, this
                // action sends no answer.
                UserInfoService userInfoService = Router.getServiceByUri(UserInfoService.class, "/LoginModule/LoginService");
                if (userInfoService != null) {
                    try {
                        JSONObject array = JSON.parseObject(data);
                        final String url = array.getString("url");
                        // A missing onCurrentPage key counts as false, which opens the result as a
                        // page instead of returning it to the caller.
                        final boolean onCurrentPage = array.containsKey("onCurrentPage") ? array.getBoolean("onCurrentPage") : false;
                        // The key arrives asynchronously. onPtKeyResult then chooses between the
                        // primary and backup key and either answers or opens a page.
                        userInfoService.getPtKeyVal("", url, "js调用", (success, ptKey, pin, backUpPtKey, errCode, errMsg) -> {
                            onPtKeyResult(onCurrentPage, callback, context, success, ptKey, pin, backUpPtKey, errCode, errMsg);
                        });
                    } catch (Exception e) {
                        Logger2.logDebug(e.getMessage());
                        callback.onResult(false, e.getMessage());
                    }
                }
                break;
            case ACTION_GET_COOKIE_STR:
                Logger2.logDebug(" function  force getWebCookie : process：" + ProcessHelper.getProcessName(JmAppProxy.mInstance.getApplication()));
                // The raw data is passed straight through as the cookie request. Success returns
                // the cookie string, and failure returns "code:" plus the code and message; for
                // example, errCode 3 with errMsg "x" gives "code:3 x".
                UserInfoService userInfoServiceMain = Router.getServiceByUri(UserInfoService.class, "/LoginModule/LoginService");
                if (userInfoServiceMain != null) {
                    userInfoServiceMain.getCookieString(data, "js调用", new CallbackBase() {
                        @Override
                        public void onFailure(int errCode, @Nullable String errMsg) {
                            Logger2.logDebug(" function  fail force getWebCookie : process：" + ProcessHelper.getProcessName(JmAppProxy.mInstance.getApplication()));
                            // Exceptions from onResult are caught and dropped here, so a failed
                            // answer does not propagate into the login service's callback.
                            if (callback != null){
                                try {
                                    callback.onResult(false,"code:"+errCode+" "+errMsg);
                                }catch (Exception e){

                                }
                            }
                        }

                        @Override
                        public void onSuccess3(@Nullable String account, @Nullable String data) {
                            Logger2.logDebug(" function  onSuccess force getWebCookie : process：" + ProcessHelper.getProcessName(JmAppProxy.mInstance.getApplication()));
                            if (callback != null){
                                try {
                                    callback.onResult(true,data);
                                }catch (Exception e){

                                }
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * A non-empty backup key replaces the primary: ptKey "a" with backUpPtKey "b" gives "b", while
     * an empty or null backup keeps "a". With onCurrentPage, the success flag and chosen value go
     * back through the callback. Otherwise the value is passed to WebLauncher.openWeb with the
     * context, and no answer is sent. On failure, a business event tagged "jssdk-getptkey" is also
     * reported with the error code and message.
     */
    private static void onPtKeyResult(boolean onCurrentPage, final ProcessCallback callback, Context context, boolean success, String ptKey, String pin, String backUpPtKey, int errCode, String errMsg) {
        ptKey = TextUtils.isEmpty(backUpPtKey) ? ptKey : backUpPtKey;
        if (onCurrentPage) {
            try {
                callback.onResult(success, ptKey);
            } catch (RemoteException e) {
                Logger2.logDebug(e.getMessage());
            }
        }else {
            WebLauncher.openWeb(context,ptKey);
        }
        if (!success){
            PerfEventReporter.INSTANCE.reportBizEventCode("jssdk-getptkey",errCode,errMsg);
        }
    }

    /**
     * Routing runs on the main thread by observing a completed Completable there. The subscription
     * is not kept, hence the CheckResult suppression. With isDD, the param JSON supplies waiterPin
     * and toPin for a DDParam; otherwise the param string is routed unchanged. Any error inside
     * run, including a param that fails to parse, is only logged.
     */
    @SuppressLint("CheckResult")
    private void handleMutualRequest(final Context context, final String api, final String param, final boolean isDD){
        Completable.complete()
                .observeOn(AndroidSchedulers.mainThread())//主线程执行
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (isDD){
                            JSONObject paramObj = JSON.parseObject(param);
                            DDParam ddParam = new DDParam();
                            ddParam.setWaiterPin(paramObj.getString("waiterPin"));
                            ddParam.setCustomerPin(paramObj.getString("toPin"));
                            MutualRouter.openWithDDParam(context, api, param, ddParam);
                        } else {
                            MutualRouter.openWithParam(context, api, param);
                        }
                    }
                }, throwable -> Logger2.logDebug(throwable.getMessage()));
    }

    /**
     * Requests a biometric token for the logged-in pin, passing the data through unchanged. Both
     * failure callbacks answer failure with the message text. Success wraps the token in a
     * fastjson object {"token": ...} and answers with its JSON string.
     */
    private void getBiometricToken(final Context context, String data, final ProcessCallback callback){
        String pin = AccountHelper.getLoginHelper().getPin();
        BiometricManager.getInstance().getToken(context, data, pin, new LorasHttpCallback() {
            @Override
            public void onFailInCurentThread(int i, String s) {
                try {
                    callback.onResult(false, s);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailInNetThread(int i, String s) {
                try {
                    callback.onResult(false, s);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("token", s);
                    callback.onResult(true, object.toJSONString());
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uses the context as the Activity when it is one; otherwise it uses the activity that
     * AppActivityManager reports as current. Empty data answers failure with a fixed
     * invalid-parameter message before the engine is called.
     */
    private void checkIdentity(Context context, String data, final ProcessCallback callback){
        Activity activity;
        if (!(context instanceof Activity)){
            activity = AppActivityManager.getInstance().getCurrentActivity();
        }else{
            activity = (Activity) context;
        }
        if (TextUtils.isEmpty(data)){
            try {
                callback.onResult(false, "参数不合法");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return;
        }
        IdentityVerityEngine.getInstance().checkIdentityVerity(activity, null, data, (errCode, errMsg, errPin, bundle, orderId) -> onIdentityResult(callback, errCode, errMsg, errPin, bundle, orderId));
    }

    /**
     * Success means errCode 0. The value the engine names orderId is forwarded as the payload,
     * while the message, pin and bundle are not passed on.
     */
    private static void onIdentityResult(ProcessCallback callback, int errCode, String errMsg, String errPin, Bundle bundle, String output) {
        try {
            callback.onResult(errCode == 0, output);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * On the main thread, MutualRouter first tries the whole URL. Only when it returns null, and
     * the URL contains "url=" in any letter case, does the text after the first such marker go to
     * ProtocolResolver.
     */
    @SuppressLint("CheckResult")
    private void handleJmUrl(final Context context, final String url) {
        Completable.complete().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
            @Override
            public void run() throws Exception {
                Logger2.logDebug("handleJmRequest url = " + url);
                if (MutualRouter.resolve(context, url, true, true) == null && url.toLowerCase().contains("url=")) {
                    int from = url.toLowerCase().indexOf("url=") + 4;
                    int to = url.toLowerCase().length();
                    String webUrl = url.substring(from, to);//跳转到指定页面
                    ProtocolResolver.newInstance().resolve(context, webUrl);
                }
            }
        });
    }


    /**
     * Opens one of two workbench pages, both with the floor code "shop_plugin_app" and a flag to
     * hide the module setting. Success is answered after navigation has been started.
     */
    private void openPluginSetting(Context context, String data, ProcessCallback callback) throws RemoteException {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_FLOOR_CODE", "shop_plugin_app");
        bundle.putBoolean("KEY_NEED_HIDE_MODULE_SET", true);
        int routing = AccountHelper.getLoginHelper().getRouting();
        // A routing value of 1 selects the plugin setting page; every other value, including 0,
        // selects the app center.
        if (routing != 1) {
            Router.buildPostcard(context, "/JmWorkbenchModule/AppCenterActivity")
                    .withExtras(bundle).navigate();
        } else {
            Router.buildPostcard(context, "/JmWorkbenchModule/PluginSettingActivity")
                    .withExtras(bundle).navigate();
        }
        callback.onResult(true, null);
    }

    /**
     * serviceCode and entranceTag are optional and stay null when absent. If the plugin service is
     * not registered, nothing opens and no answer is sent.
     */
    private void openPluginByCode(final Context context, String data, final ProcessCallback callback) throws RemoteException {
        PluginService pluginService = Router.getServiceByUri(PluginService.class, "/JmWorkbenchModule/PluginKit");
        if (pluginService != null) {
            JSONObject object = JSON.parseObject(data);
            String serviceCode = object.containsKey("serviceCode") ? object.getString("serviceCode") : null;
            String entranceTtag = object.containsKey("entranceTag") ? object.getString("entranceTag") : null;
            pluginService.openPlugin(context, serviceCode, entranceTtag, null);
            callback.onResult(true, null);
        }
    }

    /**
     * A non-empty url is required; without it the method returns with no answer. origin defaults
     * to "JmAndroid", and the plugin code comes from serviceCode, or from pluginCode when
     * serviceCode is absent. Any exception, such as data that is not JSON, answers failure.
     */
    private void openPluginPage(final Context context, String data, final ProcessCallback callback) throws RemoteException {
        try {
            JSONObject object = JSON.parseObject(data);
            String url = object.getString("url");
            if (TextUtils.isEmpty(url)) {
                return;
            }
            String origin = "JmAndroid";
            String serviceCode = null;
            if (object.containsKey("origin")) {
                origin = object.getString("origin");
            }
            if (object.containsKey("serviceCode")) {
                serviceCode = object.getString("serviceCode");
            } else if (object.containsKey("pluginCode")) {
                serviceCode = object.getString("pluginCode");
            }

            if (url.startsWith("mailto:")) {
                UrlRouter.openUrl(context, url);
            } else {
                // When this service is missing, the page opens as a plain web page through
                // WebLauncher with the same url.
                PluginService pluginService = Router.getServiceByUri(PluginService.class, "/JmWorkbenchModule/PluginKit");
                JmPlugin plugin = new JmPlugin();
                plugin.setEnterTag(origin);
                if (serviceCode != null){
                    plugin.setServiceCode(serviceCode);
                }
                // fastjson binds the ddParam object to DDParam only when the key is present.
                if (object.containsKey("ddParam")) {
                    plugin.setDdParam(object.getObject("ddParam", DDParam.class));
                }
                if (pluginService != null) {
                    pluginService.openPluginPage(context, url, plugin);
                } else {
                    WebLauncher.openWeb(context, url);
                }
            }
            callback.onResult(true, null);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onResult(false, null);
        }
    }

    /**
     * Hands the raw data to the plugin service's protocol opener and answers success before
     * reporting startup metrics. The report reads origin (default "JmAndroid") and takes the code
     * from serviceCode, then pluginCode, then pulginCode, in that order. A parse failure here only
     * skips the report. Without the plugin service, nothing opens and no answer is sent.
     */
    private void openPlugin(final Context context, String data, final ProcessCallback callback) throws RemoteException {
        PluginService pluginService = Router.getServiceByUri(PluginService.class, "/JmWorkbenchModule/PluginKit");
        if (pluginService != null) {
            pluginService.openPluginByProtocol(context, data);
            callback.onResult(true, null);
            //上报参数
            String origin = "JmAndroid";
            String serviceCode = null;
            try {
                JSONObject object = JSON.parseObject(data);
                if (object.containsKey("origin")) {
                    origin = object.getString("origin");
                }
                if (object.containsKey("serviceCode")) {
                    serviceCode = object.getString("serviceCode");
                } else if (object.containsKey("pluginCode")) {
                    serviceCode = object.getString("pluginCode");
                } else if (object.containsKey("pulginCode")) {//可能存在入参错误
                    serviceCode = object.getString("pulginCode");
                }
                VmpReporter.reportPluginStartup(context, serviceCode, origin);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Broadcasts the action name on the RxBus tag "RXBUG_TAG_REFRESHPLUGIN" and answers success at
     * once. Subscribers must listen on this exact tag.
     */
    private void refreshPlugin(Context context, String data, ProcessCallback callback) throws RemoteException {
        RxBus2.getInstance().post(ACTION_REFRESH_PLUGIN, "RXBUG_TAG_REFRESHPLUGIN");
        callback.onResult(true, null);
    }


    /**
     * Success is answered whether or not the plugin service was found.
     */
    private void openMutualSetting(Context context, String data, ProcessCallback callback) throws RemoteException {
        PluginService pluginService = Router.getServiceByUri(PluginService.class, "/JmWorkbenchModule/PluginKit");
        if (pluginService != null) {
            pluginService.openMutualSetting(context, data);
        }
        callback.onResult(true, null);
    }

    /**
     * Each of these openers maps to a fixed Flutter page name with empty params. The exceptions
     * are openFlutterPage, which uses the payload as the name, and openQuestionDetail, which
     * passes questionId.
     */
    public void openAskQuestionPage(Context context, ProcessCallback callback) throws RemoteException {
        loadFlutterPage(context, "qa_request", new HashMap<>(), callback);
    }

    /**
     * The whole data string is taken as the page name; it is not parsed as JSON.
     */
    public void openFlutterPage(Context context, String pageUrl, ProcessCallback callback) throws RemoteException {
        loadFlutterPage(context, pageUrl, new HashMap<>(), callback);
    }

    @SuppressLint("CheckResult")
    public void openMyAnswerListPage(Context context, ProcessCallback callback) throws RemoteException {
        loadFlutterPage(context, "my_answerList", new HashMap<>(), callback);
    }

    @SuppressLint("CheckResult")
    public void openQuestionDetail(Context context, String data, ProcessCallback callback) throws RemoteException {
        // Without a questionId key, no page opens and no answer is sent. The id is read as a long,
        // so a non-numeric value fails before loading.
        JSONObject object = JSON.parseObject(data);
        if (object.containsKey("questionId")) {
            long questionId = object.getLong("questionId");
            Map<String, Object> params = new HashMap<>();
            params.put("questionId", questionId);
            loadFlutterPage(context, "question_detail", params, callback);
        }
    }

    public void openMyQuestionAndAnswerPage(Context context, ProcessCallback callback) throws RemoteException {
        loadFlutterPage(context, "my_qa", new HashMap<>(), callback);
    }

    /**
     * Schedules the loader lookup and page load on the main thread and answers from there, so the
     * answer arrives after this method returns. A missing page loader answers failure. The try
     * only covers errors raised while subscribing, not those thrown inside run.
     */
    @SuppressLint("CheckResult")
    private void loadFlutterPage(final Context context, final String pageUrl, final Map params, final ProcessCallback callback) throws RemoteException {
        try {
            Completable.complete()
                    .observeOn(AndroidSchedulers.mainThread())//主线程执行
                    .subscribe(new Action() {
                        @Override
                        public void run() throws Exception {
                            PageLoader pageLoader = Router.getServiceByUri(PageLoader.class, "/JmFlutter/JmFlutterService");
                            if (pageLoader != null) {
                                pageLoader.loadPage(context, pageUrl, params);
                                callback.onResult(true, null);
                            }else {
                                callback.onResult(false, null);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            callback.onResult(false, null);
        }
    }
}
