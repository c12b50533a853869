/*
 * Launches one plugin by asking a backend which command to run and then carrying that command out:
 * a native route, a web page, a Flutter route, a mini program, the authorization page, a tip or a
 * confirm dialog. start hands over to startPlugin, which picks one of three requests (normal,
 * older IM or newer IM); each runs on a CoroutineManager and passes its result to a handler. For
 * the normal and newer IM responses, handleBeforeBiz may show a tip and wait before finishStartup
 * runs dispatchCommand and reports success or failure through the callback. Empty IM results are
 * routed to handleStartupError instead. The resultCode field carries the code of whichever step
 * failed to the later onFail call, and the pluginStartupTakeTime timer started in startPlugin is
 * ended in finishStartup or in handleStartupError.
 */
package com.jd.jm.workbench.plugin;

import static com.jd.jm.workbench.plugin.PluginConstants.authActivityPath;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.jm.router.Router;
import com.jd.jm.workbench.R;
import com.jd.jm.workbench.plugin.PluginConstants.CommandKey;
import com.jd.jm.workbench.plugin.PluginConstants.ErrorCode;
import com.jd.jm.workbench.plugin.PluginConstants.ExtraKey;
import com.jd.jm.workbench.plugin.PluginConstants.StartStep;
import com.jd.jm.workbench.plugin.model.ImPluginStartupResponse;
import com.jd.jm.workbench.plugin.repository.ImPluginRepository;
import com.jd.jm.workbench.plugin.repository.ImPluginStartupRepository;
import com.jd.jm.workbench.plugin.repository.PluginStartupParam;
import com.jd.jm.workbench.plugin.repository.PluginStartupRepository;
import com.jd.jm.workbench.plugin.repository.ServiceAuthorityRepository;
import com.jm.performance.PerformanceManager;
import com.jm.performance.env.EnvHelper;
import com.jm.performance.buried.BizProvider;
import com.jm.performance.buried.EventTimer;
import com.jm.performance.buried.TimedCallback;
import com.jm.performance.dao.inner.BizBase;
import com.jm.performance.dao.inner.BuriedBiz;
import com.obdanor.MonitorReporter;
import com.obdanor.entity.DDParam;
import com.obdanor.entity.IPluginKitCallback;
import com.obdanor.entity.JmPlugin;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.mutual.MutualRouter;
import com.obdanor.router.service.MiniProgramService;
import com.obdanor.web.helper.WebLauncher;
import com.meltatix.account.AccountHelper;
import app.account.UserInfo2;
import com.meltatix.application.AppActivityManager;
import com.meltatix.base.BaseView2;
import com.meltatix.net.tcp.core.TcpEndpointProvider;
import com.meltatix.protocol.tcp.TcpFailException;
import com.meltatix.utils.CoroutineManager;
import com.meltatix.utils.CommonUtils;
import app.plugin.bean.ImPluginViewBean2;
import app.plugin.bean.PluginStartupViewBean;
import tracking.DataTracker;
import com.meltatix.utils.StringUtils2;
import com.jd.jmworkstation.helper.DialogHelper;
import com.jd.jmworkstation.jmview.ToastUtils2;
import io.reactivex.functions.Consumer;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import logging.Logger2;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.Continuation;

/**
 * Holds the state of a launch in instance fields that the asynchronous steps write, so callback
 * and resultCode describe the most recent launch started on this instance.
 */
public class PluginStarter {

    /**
     * Fixed for the life of the starter. It may be null, and start checks for that only after its
     * non-Activity branch.
     */
    private final JmPlugin plugin;

    private IPluginKitCallback callback;
    /**
     * Starts at 0. It is written just before a step reports failure and passed unchanged to onFail
     * by finishStartup and handleStartupError.
     */
    private int resultCode;

    /**
     * The anonymous implementation adds nothing, so every log call uses the interface's default
     * debug output.
     */
    private final PluginLaunchLogger logger = new PluginLaunchLogger() { /* 使用默认方法实现 */ };

    public PluginStarter(JmPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * A non-Activity context skips the request entirely. It opens the authorization Activity with
     * a null url and the plugin in the bundle, logs nothing and never calls the callback.
     */
    public void start(Context context, boolean useCache, IPluginKitCallback callback) {
        if (!(context instanceof Activity)) {
            Bundle bundle = new Bundle();
            bundle.putString(ExtraKey.urlKey, null);
            bundle.putSerializable(ExtraKey.pluginParamKey, plugin);
            Router.buildPostcard(context, authActivityPath).withBundle(bundle).navigate();
            return;
        }
        logger.logStartLaunch();
        // A null plugin ends the launch after the start log; the callback is neither stored nor
        // called.
        if (plugin == null) {
            return;
        }
        // A null callback is replaced by an empty one, so later steps can call onSuccess and
        // onFail without null checks.
        this.callback = (callback != null) ? callback : new IPluginKitCallback() { /* 默认实现 */ };
        startPlugin(context, useCache);
    }

    private void startPlugin(Context context, boolean useCache) {
        // A DD plugin without an api uses the older IM request, a DD plugin with an api uses the
        // newer IM request, and any other plugin uses the normal request. Each request is only
        // started here, so the timer below begins after the request has been launched.
        if (plugin.isDDPlugin()) {
            if (TextUtils.isEmpty(plugin.getApi())) {
                startDdImPlugin(context, useCache);
            } else {
                startDdImStartupPlugin(context, useCache);
            }
        } else {
            startNormalPlugin(context, useCache);
        }
        // 开始插件启动耗时计时
        EventTimer.startEvent("pluginStartupTakeTime", new BizProvider() {
            @Override
            public BizBase createBiz() {
                // With no service code the provider yields no record. Otherwise the record carries
                // the server time, the service code and the belong id, and duration and outcome
                // are added when the event ends.
                if (TextUtils.isEmpty(plugin.getServiceCode())) {
                    return null;
                }
                BuriedBiz biz = new BuriedBiz("pluginStartupTakeTime");
                biz.setOpdate(CommonUtils.getServerTimeString());
                biz.setExtend1(plugin.getServiceCode());
                // The account's belong id; none while signed out (no login helper).
                UserInfo2 account = AccountHelper.getLoginHelper();
                biz.setExtend2(account == null ? null : account.getBelongID());
                return biz;
            }
        });
    }

    // 常规插件启动
    public void startNormalPlugin(Context context, boolean useCache) {
        PluginStartupRepository repo = new PluginStartupRepository();
        // Builds the request parameters from the plugin's service code, api and param plus
        // useCache, and runs repo.startPlugin. The result, which may be null, goes to
        // onPluginStartupResult.
        new CoroutineManager()
                .<PluginStartupParam, PluginStartupViewBean>executeWithParam(
                        new PluginStartupParam(plugin.getServiceCode(), useCache, plugin.getApi(), plugin.getParam()),
                        repo::startPlugin,
                        result -> onPluginStartupResult(context, result),
                        true
                );
    }

    private void onPluginStartupResult(Context context, PluginStartupViewBean result) {
        // A null result counts as a first-path failure: it logs step 1 and reports errorFirstPath
        // directly. It does not go through handleStartupError, so no toast is shown and the timer
        // is not ended here.
        if (result == null) {
            logger.logRequest(StartStep.firstStep, false);
            resultCode = ErrorCode.errorFirstPath;
            callback.onFail(plugin, ErrorCode.errorFirstPath);
            return;
        }

        logger.logRequest(1, true);

        // Passes the pre-processing type and info along with the final biz JSON and the service
        // type, so a tip can be shown before the command in biz is dispatched.
        handleBeforeBiz(context, result.getBeforeBizType(), result.getBeforeBiz(),
                result.getBiz(), result.getServiceType()
        );
    }

    // 咚咚插件启动（老版接口）
    public void startDdImPlugin(Context context, boolean useCache) {
        DDParam ddParam = plugin.getDdParam();
        // Without DD parameters no request is made and the callback is not called;
        // startDdImStartupPlugin behaves the same way.
        if (ddParam == null) {
            return;
        }
        ImPluginRepository repo = new ImPluginRepository();
        new CoroutineManager()
                .<ImPluginViewBean2>execute(
                        continuation -> fetchImPlugin(repo, ddParam, useCache, continuation),
                        result -> onImPluginLoaded(context, result),
                        true
                );
    }

    /**
     * Bridges to the repository's suspend-style call by passing the coroutine's Continuation
     * through. The waiter pin comes from the DD parameters and the category code from the plugin.
     */
    private Object fetchImPlugin(ImPluginRepository repo, DDParam ddParam, boolean useCache, Continuation<? super ImPluginViewBean2> continuation) {
        return repo.startImPlugin(
                ddParam.getWaiterPin(),
                plugin.getCategoryCode(),
                useCache,
                continuation
        );
    }

    private void onImPluginLoaded(Context context, ImPluginViewBean2 result) {
        // The older IM path has no pre-processing step: a non-null result goes straight to
        // finishStartup, with its protocol used as the command JSON.
        if (result != null) {
            logger.logRequest(2, true);
            finishStartup(context, result.getProtocol(), result.getServiceType());
        } else {
            try {
                // A null result becomes an exception handled as a path-2 failure, which ends the
                // timer and reports errorSecondPath. accept is declared to throw Exception, which
                // is why the call is wrapped in a catch.
                createStartupErrorHandler(context, 2).accept(new IllegalStateException("empty im plugin result"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 咚咚插件启动（新版接口）
    public void startDdImStartupPlugin(Context context, boolean useCache) {
        DDParam ddParam = plugin.getDdParam();
        if (ddParam == null) {
            return;
        }
        // The page event, tagged with the command id, is reported before the request is sent and
        // whatever its outcome.
        HashMap<String, String> ddMap = new HashMap<>();
        ddMap.put("cmd", "1000011");
        MonitorReporter.reportPageEvent("launchDDPluginByMutual", ddMap);

        ImPluginStartupRepository repo = new ImPluginStartupRepository();
        new CoroutineManager()
                .<ImPluginStartupResponse>execute(
                        continuation -> fetchImStartupPlugin(repo, ddParam, useCache, continuation),
                        result -> onImStartupResponse(context, result),
                        true
                );
    }

    private Object fetchImStartupPlugin(
            ImPluginStartupRepository repo, DDParam ddParam, boolean useCache, Continuation<? super ImPluginStartupResponse> continuation
    ) {
        // Unlike the older path, this request sends the plugin's service code, api and param along
        // with the waiter pin.
        return repo.startImPluginNew(
                ddParam.getWaiterPin(),
                plugin.getServiceCode(),
                plugin.getApi(),
                plugin.getParam(),
                useCache,
                continuation
        );
    }

    private void onImStartupResponse(Context context, ImPluginStartupResponse result) {
        // The newer IM response carries the same pre-processing fields as the normal response, so
        // both share handleBeforeBiz.
        if (result != null) {
            logger.logRequest(3, true);
            handleBeforeBiz(context,
                    result.getBeforeBizType(),
                    result.getBeforeBiz(),
                    result.getBiz(),
                    result.getServiceType()
            );
        } else {
            // A null result is reported as a path-3 failure only when the context is a BaseView2.
            // For any other context nothing is logged and the callback is not called.
            if (context instanceof BaseView2) {
                try {
                    createStartupErrorHandler(context, 3).accept(new IllegalStateException("empty im startup result"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 处理品方授权动作
     *
     * @param repository 品方授权仓库，用于发送授权请求
     * @param context 上下文，用于显示 Toast 及后续跳转
     * @param view 触发授权动作的 View（由点击提供）
     */
    private void onAuthorityConfirm(ServiceAuthorityRepository repository, Context context, View view) {
        // 发起品方授权请求，并通过回调处理成功/失败
        repository.serviceAuthorityWithCallback(
                plugin.getServiceCode(),
                new ServiceAuthorityRepository.ServiceAuthorityCallback() {
                    // The tracking event and the closing of the auth Activity below run as soon as
                    // the request is issued, not after either callback. On failure the code only
                    // logs step 4 (printed with the generic label), updates resultCode and shows
                    // the message; the launch callback is not called here.
                    @Override
                    public void onFailure(String msg) {
                        // 记录失败日志并设置错误码
                        logger.logRequest(4, false);
                        resultCode = ErrorCode.errorThirdPath;
                        ToastUtils2.showIconToast(context, R.drawable.toast_get_authority_fail, msg);
                    }

                    @Override
                    public void onSuccess(String title) {
                        // 成功时 Toast 提示授权成功
                        ToastUtils2.showIconToast(context, R.drawable.toast_get_authority_fail, title);
                    }
                }
        );

        // 记录前往授权的数据上报
        DataTracker.trackEvent(context, "Workstation_Main_PopupClose_Forward", plugin.getServiceCode());

        // 关闭授权页面（若是授权 Activity）
        finishAuthActivity(context);
    }

    // 处理Biz前置处理信息
    @SuppressLint("CheckResult")
    private void handleBeforeBiz(Context context, int processType, String processInfo, String finalResult, String category) {
        // Type 1 with info that parses to an object shows the info's content as a toast and
        // continues 1500 ms later. Any other type, or info that parses to null, dispatches at
        // once. For example, type 1 with content "done" shows "done", then calls finishStartup 1.5
        // s later.
        if (processType == 1) {
            logger.logZeroBuy();
            JSONObject jsonObject = JSON.parseObject(processInfo);
            if (jsonObject != null) {
                String content = jsonObject.getString("content");
                ToastUtils2.show(context, content);
                Completable completable = Completable.complete().delay(1500, TimeUnit.MILLISECONDS);
                // Binding to the view's destroy lifecycle ties the delayed continuation to that
                // screen. With any other context the delay is not bound.
                if (context instanceof BaseView2) {
                    completable = completable.compose(((BaseView2) context).bindDestroy());
                }
                // RxJava's delay emits on a scheduler thread by default, so the continuation is
                // moved to the main thread before it opens pages or shows toasts.
                completable.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> continueStartup(context, finalResult, category));
                return;
            }
        }

        finishStartup(context, finalResult, category);
    }

    /**
     * Declared to throw Exception so it fits the RxJava Action passed to subscribe.
     */
    private void continueStartup(Context context, String finalResult, String category) throws Exception {
        finishStartup(context, finalResult, category);
    }

    private void finishStartup(Context context, String finalResult, String category) {
        // Whether the launch succeeded is decided only by dispatchCommand's return value; on
        // false, the code it left in resultCode is reported. The timer ends in both cases with
        // extend4 set to 1 and extend3 to the elapsed milliseconds, so a start of 1000 and an end
        // of 1350 give 350.
        boolean dispatchResult = dispatchCommand(context, finalResult, category);
        if (dispatchResult) {
            callback.onSuccess(plugin);
        } else {
            callback.onFail(plugin, resultCode);
        }
        logger.logLaunchComplete();

        EventTimer.endEvent(context, "pluginStartupTakeTime", new TimedCallback<BuriedBiz>() {
            @Override
            public void onEventComplete(BuriedBiz biz, long starTime, long endTime) {
                biz.setExtend3(String.valueOf(endTime - starTime));
                biz.setExtend4("1");
            }
        });
    }


    /**
     * Wraps handleStartupError as an RxJava Consumer fixed to one path index; callers invoke
     * accept directly.
     */
    private Consumer<Throwable> createStartupErrorHandler(Context context, int pathIndex) {
        return throwable -> {
            handleStartupError(context, pathIndex, throwable);
        };
    }

    /**
     * 处理启动过程中的错误
     *
     * @param context 上下文
     * @param pathIndex 启动路径标记（用于区分一二三路径并选择相应的错误日志与错误码）
     * @param err 异常
     * @throws Exception 抛出异常
     */
    private void handleStartupError(Context context, int pathIndex, Throwable err) throws Exception {
        // 提取业务失败信息（若是业务异常）
        String errorMessage = (err instanceof TcpFailException)
                ? ((TcpFailException) err).getFailMessage()
                : null;
        // 展示错误提示
        if (!TextUtils.isEmpty(errorMessage)) {
            // Only a TcpFailException carries a business message to show; any other error produces
            // no toast.
            ToastUtils2.show(context, errorMessage);
        }

        // The record gets the duration, outcome 0, the error message (or the exception's toString
        // when the message is empty) and the resolved address of the online TCP host, or
        // UnknownHost if resolution throws. The name lookup runs inside this callback.
        EventTimer.endEvent(context, "pluginStartupTakeTime", new TimedCallback<BuriedBiz>() {
            @Override
            public void onEventComplete(BuriedBiz biz, long starTime, long endTime) {
                String errorTip = err.getMessage();
                if (TextUtils.isEmpty(errorTip)) {
                    errorTip = err.toString();
                }
                biz.setExtend3(String.valueOf(endTime - starTime));
                biz.setExtend4("0");
                biz.setExtend5(errorTip);

                TcpEndpointProvider serviceTcpConfig = Router.getServiceByUri(TcpEndpointProvider.class, "/jmLibjm/getCustomeTcpConfig");
                if (serviceTcpConfig != null) {
                    String host = serviceTcpConfig.getTCPOnlineHost();
                    try {
                        InetAddress address = InetAddress.getByName(host);
                        biz.setExtend6(address.getHostAddress());
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        biz.setExtend6("UnknownHost");
                    }
                }
            }
        });

        // 根据不同路径记录日志与设置对应错误码，随后回调失败
        if (pathIndex == 1) {
            // Indexes 1 to 3 map to the matching StartStep log and error code. Any other index
            // sets errorUnknownStartup without a log line. The callers shown pass 2 and 3.
            logger.logRequest(StartStep.firstStep, false);
            resultCode = ErrorCode.errorFirstPath;
        } else if (pathIndex == 2) {
            logger.logRequest(StartStep.secondStep, false);
            resultCode = ErrorCode.errorSecondPath;
        } else if (pathIndex == 3) {
            logger.logRequest(StartStep.thirdStep, false);
            resultCode = ErrorCode.errorThirdPath;
        } else {
            resultCode = ErrorCode.errorUnknownStartup;
        }
        // Uses the stored callback, which start has already made non-null.
        this.callback.onFail(plugin, resultCode);
    }

    /**
     * 通过指令分派执行对应的插件命令
     * <p>
     * 主要功能：
     * 1) 解析业务 JSON，读取命令字与参数；
     * 2) 根据不同命令执行对应行为（原生跳转、打开WebView、跳转授权页，呼起品方小程序、展示确认、处理 DD 插件等）；
     * 3) 捕获异常并与错误码一致地写回（成功返回 true，失败返回 false 并赋值 resultCode）。
     *
     * @param context 上下文
     * @param biz     原始业务 JSON 文本
     * @param category 服务类型（打开小程序时传入）
     * @return true 表示命令已被处理；false 表示处理失败，并通过 resultCode 指示错误类型
     */
    private boolean dispatchCommand(Context context, String biz, String category) {
        logger.logParseBiz();

        boolean dispatchResult = false;
        try {
            // Any exception from here on is caught below and reported as errorNativeDispatch. That
            // includes a null parse result and a missing command, since a switch on a null String
            // throws NullPointerException.
            JSONObject jsonObject = JSON.parseObject(biz);
            String command = jsonObject.getString(CommandKey.commandKey);
            Bundle bundle;
            // Cases that complete their work break out to the line that sets dispatchResult to
            // true. openTip, openConfirm, unknown commands and an empty url return false with a
            // code, and openMiniProgram returns its own result.
            switch (command) {
                case CommandKey.commandOpenNative:
                    // This case reads no field of the JSON and opens the NotFound route.
                    MutualRouter.open(context, "NotFound");
                    break;
                case CommandKey.commandOpenUrl:
                    String url = jsonObject.getString(CommandKey.urlKey);
                    if (!TextUtils.isEmpty(url)) {
                        // A url equal to the router's not-found address is still opened, but it is
                        // first reported along with the reason, the url and the full biz JSON.
                        if ("https://router-host.example/JMRouter/NotFound".equalsIgnoreCase(url)) {
                            // 上报没有匹配到路由的路由
                            HashMap<String, String> stringMap = new HashMap<>();
                            stringMap.put("reason", "plugin_url_is_not_found");
                            stringMap.put("detail", url);
                            stringMap.put("bizJson", biz);
                            PerformanceManager.reportEvent("378",
                                    "open_not_found_page",
                                    "互通",
                                    "Interconnection",
                                    stringMap
                            );
                        }
                        openWebUrl(context, url);
                    } else {
                        // A missing or empty url fails with errorNotFoundPage instead of opening
                        // anything.
                        resultCode = ErrorCode.errorNotFoundPage;
                        return false;
                    }
                    break;
                case CommandKey.commandOpenTip:
                    ToastUtils2.show(context, jsonObject.getString(CommandKey.tipDescKey));
                    // The tip is shown, but the launch is still reported as failed with errorTip,
                    // so callers get onFail after the toast.
                    resultCode = ErrorCode.errorTip;
                    return false;
                case CommandKey.commandOpenAuth:
                    // With no url in the JSON, an authorization url for the current environment is
                    // built from the plugin's service code. The auth Activity receives both the
                    // url and the plugin.
                    url = jsonObject.getString(CommandKey.urlKey);
                    if (TextUtils.isEmpty(url)) {
                        // 生成url地址
                        url = buildAuthUrl(context);
                    }
                    bundle = new Bundle();
                    bundle.putString(ExtraKey.urlKey, url);
                    bundle.putSerializable(ExtraKey.pluginParamKey, plugin);
                    Router.buildPostcard(context, authActivityPath)
                            .withBundle(bundle)
                            .navigate();

                    logger.logDoAuth();
                    break;
                case CommandKey.commandOpenFlutter:
                    String info = jsonObject.getString(CommandKey.infoKey);
                    // A null info makes this constructor throw, and the outer catch turns that
                    // into errorNativeDispatch.
                    StringBuilder flutterUrl = new StringBuilder(info);

                    //咚咚插件需要附加 pin 和 userPin 参数
                    try {
                        if (plugin.isDDPlugin() && plugin.getDdParam() != null) {
                            DDParam param = plugin.getDdParam();
                            //已有参数时用 & 连接
                            boolean containID = info.contains("?");
                            // The pins are appended as query parameters, joined with & when info
                            // already has a query. For example, page?a=1 becomes
                            // page?a=1&pin=P&userPin=C, and page becomes page?pin=P&userPin=C.
                            if (containID) {
                                flutterUrl.append("&");
                            } else {
                                flutterUrl.append("?");
                            }
                            flutterUrl.append("pin=").append(PinUserCache.getPinOf(param.getWaiterPin()));
                            flutterUrl.append("&");
                            flutterUrl.append("userPin=").append(param.getCustomerPin());

                        }

                    } catch (Exception e) {
                        // A failure while adding the pins is only logged. The route is still
                        // resolved with whatever had been appended so far.
                        Logger2.logInfo(e.getMessage());
                    }
                    MutualRouter.resolve(context, flutterUrl.toString(), false, true);
                    break;

                case CommandKey.commandOpenMiniProgram:
                    // Returns the mini program result directly. resultCode is set by that handler
                    // whenever it returns false.
                    return handleOpenMiniProgram(jsonObject, category);
                case CommandKey.commandOpenConfirm:
                    String innerInfo = jsonObject.getString(CommandKey.infoKey);
                    // fastjson's getIntValue returns 0 when task_id is missing, which selects the
                    // authority dialog.
                    int taskId = jsonObject.getIntValue(CommandKey.taskIdKey);
                    // 确认品方未授权插件，此处info为msgAuthority
                    if (CommandKey.infoMsgAuthority.equals(innerInfo)) {
                        // Both dialogs cast the context to Activity, so a non-Activity context is
                        // replaced by the current foreground Activity.
                        if (!(context instanceof Activity)) {
                            context = AppActivityManager.getInstance().getCurrentActivity();
                        }
                        // 任务ID为0，则跳转品方授权界面
                        if (0 == taskId) {
                            showAuthorityDialog(context);
                        } else {
                            // 其他则为任务ID，跳转任务详情
                            showConfirmDialog(context, taskId);
                        }
                        // openConfirm always returns false. resultCode is set to errorConfirm only
                        // when info is msgAuthority; otherwise it keeps its earlier value.
                        resultCode = ErrorCode.errorConfirm;
                    }
                    return false;
                case CommandKey.commandOpenDdNative:
                    // Hands the command name and the raw biz JSON to the router unchanged.
                    MutualRouter.openWithParam(context, command, biz);
                    break;
                default:
                    resultCode = ErrorCode.errorUnknownCommand;
                    return false;
            }
            dispatchResult = true;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception thrown during dispatch, including one from a router call, maps to
            // errorNativeDispatch.
            resultCode = ErrorCode.errorNativeDispatch;
            return false;
        }

        return dispatchResult;
    }


    private boolean handleOpenMiniProgram(JSONObject jsonObject, String category) {
        boolean dispatchResult = false;
        String appId = jsonObject.getString("appKey");

        try {
            // An api in the command JSON is merged into its param JSON, so api x with param
            // {"a":1} gives {"a":1,"api":"x"}; if there is no param JSON, param stays null.
            // Without a JSON api, the plugin's own api is merged into its param or into an empty
            // object, giving for example {"api":"y"}. With neither api, param is null.
            String api = jsonObject.getString("api");
            String param = null;
            if (!TextUtils.isEmpty(api)) {
                String paramJson = jsonObject.getString("param");
                if (!StringUtils2.isEmpty(paramJson)) {
                    JSONObject jsonObject1 = JSON.parseObject(paramJson);
                    jsonObject1.put("api", api);
                    param = jsonObject1.toJSONString();
                }
            } else if (!TextUtils.isEmpty(plugin.getApi())) {
                if (TextUtils.isEmpty(plugin.getParam())) {
                    jsonObject = new JSONObject();
                } else {
                    jsonObject = JSON.parseObject(plugin.getParam());
                }
                jsonObject.put("api", plugin.getApi());
                param = jsonObject.toJSONString();
            }
            dispatchResult = startMiniProgram(appId, param, category);
        } catch (Exception exception) {
            exception.printStackTrace();
            // A parsing failure reports errorAuthFail and returns false; failures inside
            // startMiniProgram set their own code.
            resultCode = ErrorCode.errorAuthFail;
        }
        return dispatchResult;
    }

    private String buildAuthUrl(Context context) {
        String server;
        // A non-zero prepare state selects the staging authorization host and zero selects the
        // production host. The plugin's service code is appended as the pluginCode query value.
        if (EnvHelper.getPrepareState(context) != 0) {
            server = "auth-staging.example";
        } else {
            server = "auth.example";
        }
        return "https://" + server + "/authorizeRemind/toRemind.action?pluginCode=" + plugin.getServiceCode();
    }

    /**
     * 关闭当前打开的品方插件授权界面
     *
     * @param context 上下文
     */
    private void finishAuthActivity(Context context) {
        // Only a PluginAuthActivity is finished; any other context is left as it is.
        if (context instanceof PluginAuthActivity) {
            ((PluginAuthActivity) context).finish();
        }
    }

    // 显示品方授权弹窗
    private void showAuthorityDialog(Context context) {
        ServiceAuthorityRepository repository = new ServiceAuthorityRepository();
        // Confirm sends the authority request through onAuthorityConfirm using a new repository,
        // and give-up records a tracking event. Both of them close the auth Activity.
        DialogHelper.showConfirmDialog((Activity) context, false,
                context.getString(R.string.plugin_unbind_dialog_tip),
                context.getString(R.string.plugin_unbind_dialog_content), context.getString(R.string.plugin_unbind_dialog_confirm),
                context.getString(R.string.plugin_unbind_dialog_cancel),
                (view) -> onAuthorityConfirm(repository, context, view),
                (view) -> onGiveUpClicked(context, view));
    }

    private boolean startMiniProgram(String appId, String param, String category) {
        boolean dispatchResult = false;
        // Without the mini program service nothing is launched and errorNativeDispatch is set.
        MiniProgramService miniProgramService = Router.getServiceByUri(MiniProgramService.class, "/JmMiniProgram/JmMiniProgramService");
        if (miniProgramService != null) {
            // The debug flag selects vapptype 2; otherwise vapptype is 1.
            boolean isTest = miniProgramService.getBoolean("MMKV_MINI_DEBUG");
            String path = "";
            String api = "";
            // path and api are read from the param built in handleOpenMiniProgram. If param cannot
            // be parsed, api falls back to empty and path stays empty.
            if (!TextUtils.isEmpty(param)) {
                try {
                    JSONObject jsonObject = JSON.parseObject(param);
                    path = jsonObject.getString("path");
                    api = jsonObject.getString("api");
                } catch (Exception e) {
                    e.printStackTrace();
                    api = "";
                }
            }

            JSONObject startMiniJson = new JSONObject();
            startMiniJson.put("category", "jump");
            startMiniJson.put("des", "vapp");
            startMiniJson.put("appId", appId);
            startMiniJson.put("path", TextUtils.isEmpty(path) ? "" : path);
            startMiniJson.put("vapptype", isTest ? "2" : "1");
            startMiniJson.put("pkgurl", "");
            startMiniJson.put("extras", "");
            if (!TextUtils.isEmpty(param)) {
                startMiniJson.put("param", param);
                // A present param is sent as param and also added to pageAlias: api x with param P
                // gives x?x=P. With no param, pageAlias is the bare api.
                api = api + "?" + api + "=" + param;
            }
            startMiniJson.put("pageAlias", api);
            Map<String, Object> tracker = new HashMap<>();
            tracker.put("APP_ID", appId);
            tracker.put("SERVICE_CODE", plugin.getServiceCode());
            tracker.put("IS_DD_SERVICE", plugin.isDDPlugin());
            tracker.put("SERVICE_TYPE", category);
            // For DD plugins, the waiter and customer pins are added to the tracking data saved
            // before the launch.
            if (plugin.isDDPlugin()) {
                DDParam ddParam = plugin.getDdParam();
                tracker.put("waiterPin", ddParam.getWaiterPin());
                tracker.put("customerPin", ddParam.getCustomerPin());
            }
            miniProgramService.saveCellData(tracker);
            // An empty category uses the single-argument start; otherwise the category and the
            // service code are passed too.
            if (TextUtils.isEmpty(category)) {
                miniProgramService.startMiniProgram(startMiniJson.toJSONString());
            } else {
                miniProgramService.startMiniProgram(startMiniJson.toJSONString(), category, plugin.getServiceCode());
            }
            // dispatchResult becomes true once the service call returns without throwing.
            dispatchResult = true;
        } else {
            resultCode = ErrorCode.errorNativeDispatch;
        }

        return dispatchResult;

    }

    /**
     * 显示确认弹窗
     * 功能：在插件打开前提示用户确认；
     * 入参：context 上下文，taskId 任务ID（用于跳转详情），内部还包含标题/内容/按钮文案等；
     * 出参：无；内部根据用户选择跳转任务详情或关闭授权页面。
     *
     * @param context 上下文
     * @param taskId  任务ID
     */
    private void showConfirmDialog(Context context, int taskId) {
        // Confirm opens the task detail page for taskId and closes the auth Activity; cancel only
        // closes it.
        DialogHelper.showConfirmDialog((Activity) context, false,
                context.getString(R.string.plugin_task_dialog_tip),
                context.getString(R.string.plugin_task_dialog_content), context.getString(R.string.plugin_task_dialog_confirm),
                context.getString(R.string.plugin_task_dialog_cancel),
                (view) -> onTaskDetailClicked(taskId, context, view),
                (view) -> onCloseClicked(context, view));
    }

    private void onCloseClicked(Context context, View view) {
        // 关闭授权页面
        finishAuthActivity(context);
    }

    private void onTaskDetailClicked(int taskId, Context context, View view) {
        // 跳转任务详情页面
        Bundle bundle = new Bundle();
        bundle.putInt("taskId", taskId);
        Router.buildPostcard(context, "/JmTask/JMTaskDetailActivity")
                .withBundle(bundle)
                .navigate();
        // 关闭授权页面
        finishAuthActivity(context);
    }

    // 放弃品方授权提示
    private void onGiveUpClicked(Context context, View view) {
        // 记录放弃授权的数据上报
        DataTracker.trackEvent(context, "Workstation_Main_PopupClose_Giveup", plugin.getServiceCode());
        // 关闭授权页面
        finishAuthActivity(context);
    }

    private void openWebUrl(Context context, String url) {
        // DD plugins open the IM plugin web page and other plugins the regular plugin web page;
        // both receive the plugin.
        if (plugin.isDDPlugin()) {
            WebLauncher.openImPluginWeb(context, url, plugin);
        } else {
            WebLauncher.openWebWithPlugin(context, url, plugin);
        }
    }
}
