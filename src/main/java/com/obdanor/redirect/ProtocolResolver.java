/*
 * Resolves a protocol string. resolve stores the context weakly, together with the tracking ids
 * and the listener, in fields, then has ProtocolRepository fetch the resolved protocol through
 * CoroutineManager. The callback routes the result to handleFail or handleSuccess, and both read
 * those fields. handleSuccess URL-decodes the returned protocol JSON, may record a tracking event,
 * then either opens an external link in a browser or hands the protocol to the static redirect,
 * which dispatches on its command. Each resolve call overwrites the stored state, so one instance
 * reflects only its latest call.
 */
package com.obdanor.redirect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.jd.jm.router.Router;
import com.jd.jmworkstation.helper.DialogHelper;
import com.jm.performance.buried.VmpReporter;
import com.obdanor.MonitorReporter;
import com.obdanor.app.JmAppProxy;
import com.obdanor.model.ProtocolResponse;
import com.obdanor.repository.ProtocolRepository;
import com.obdanor.repository.ProtocolViewBean;
import com.obdanor.router.service.PluginService;
import com.obdanor.web.helper.UrlSchemeHandler;
import com.meltatix.base.BaseComponent;
import com.meltatix.base.ComponentHost;
import com.meltatix.net.tcp.TcpMessageHolder;
import com.meltatix.protocol.tcp.TcpPacket;
import com.meltatix.route.UrlRouter;
import com.meltatix.utils.CoroutineManager;
import tracking.DataTracker;
import logging.Logger2;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * <ul>
 *     <li>解析JINGMAI协议</li>
 * </ul>
 */
public class ProtocolResolver extends BaseComponent {
    /**
     * 京麦自定义协议字段：命令
     */
    public static final String KEY_COMMAND = "command";
    /**
     * Read by redirect for openPlugin only when no serviceCode key is present.
     */
    public static final String KEY_PLUGIN_CODE = "pluginCode";
    public static final String KEY_SERVICE_CODE = "serviceCode";
    public static final String KEY_IDENTIFICATION = "identification";

    /**
     * Despite the KEY_ prefix, this is a command value; redirect matches it to open the url
     * through UrlRouter.openUrl.
     */
    public static final String KEY_OPENNATIVE = "openSpecifiedPage";
    /**
     * 京麦自定义协议URL字段
     */
    public static final String KEY_URL = "url";
    /**
     * 协议值：打开链接
     */
    public static final String COMMAND_VALUE_OPEN_URL = "openUrl";
    /**
     * 协议值：打开插件
     */
    public static final String COMMAND_VALUE_OPEN_PLUGIN = "openPlugin";

    /**
     * Command value that makes redirect return without doing anything.
     */
    public static final String USER_NO_PERMISSIONE = "USER_NO_PERMISSIONE";
    /**
     * 分隔符
     */
    public static final String SPLIT_CHARACTER = "$";

    /**
     * Held weakly so the pending fetch does not keep the context alive; if it is cleared,
     * handleSuccess returns without notifying the listener.
     */
    private WeakReference<Context> contextWr;
    /**
     * Tracking ids are set on every resolve call and are read only by handleSuccess.
     */
    private String eventId;
    private String pageId;
    private String itemId;
    private String identification;
    /**
     * May be null; every callback site checks for null before calling it.
     */
    private OnResolveFinishListener onResolveFinishListener;

    /**
     * 解析监听
     */
    public interface OnResolveFinishListener {
        /**
         * intranet is true only when the url took the external-browser path; intranetUrl is the
         * protocol's url, which may be null, or an empty string on failure.
         */
        void onResolveFinish(boolean success, boolean intranet, String intranetUrl);
    }

    /**
     * 构造函数
     */
    public ProtocolResolver(ComponentHost host) {
        super(host);
    }

    /**
     * Notifies the listener of failure, then reports sysMsg_InitiateProtocol with the code turned
     * into a string, for example 500 becomes "500".
     */
    private void handleFail(int code, String msg) {
        if (onResolveFinishListener != null) {
            onResolveFinishListener.onResolveFinish(false, false, "");
        }
        String codestr = code+"";
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("code", codestr);
        map1.put("msg", msg);

        MonitorReporter.reportEventWithData("sysMsg_InitiateProtocol", "systemMsgMain", map1);


    }

    private void handleSuccess(ProtocolResponse response) {
        // A cleared context ends handling silently, with no listener call and no report.
        if (contextWr == null || contextWr.get() == null) {
            return;
        }
        final Context context = contextWr.get();
        try {
            String protocolStr = response.getProtocol();
            // An empty protocol counts as failure for the listener but sends no monitoring event.
            if (TextUtils.isEmpty(protocolStr)) {
                if (onResolveFinishListener != null) {
                    onResolveFinishListener.onResolveFinish(false, false, "");
                }
                return;
            }
            // The protocol arrives URL-encoded and is decoded as UTF-8 before JSON parsing;
            // redirect later receives this decoded string.
            protocolStr = URLDecoder.decode(protocolStr, "utf-8");

            JSONObject protocolJson = JSON.parseObject(protocolStr);
            String serviceCode = null;
            if (protocolJson.containsKey(KEY_SERVICE_CODE)) {
                serviceCode = protocolJson.getString(KEY_SERVICE_CODE);
            }
            // Tracking needs non-empty identification, eventId and pageId, a non-null serviceCode,
            // and openUrl or openPlugin as the value of any key, because containsValue checks
            // values and not only the command.
            if (!TextUtils.isEmpty(identification) && !TextUtils.isEmpty(eventId) && !TextUtils.isEmpty(pageId)
                    && (protocolJson.containsValue(COMMAND_VALUE_OPEN_URL)
                    || protocolJson.containsValue(COMMAND_VALUE_OPEN_PLUGIN)) && serviceCode != null) {//埋点
                // Builds the label itemId_$serviceCode_$identification_$url. For example, a null
                // itemId, serviceCode "S1", JSON identification "id1" and no url give
                // "NULL_$S1_$id1_$NULL".
                StringBuilder builder = new StringBuilder();
                if (itemId != null) {
                    builder.append(itemId);
                } else {
                    builder.append("NULL");
                }
                builder.append("_");
                builder.append(SPLIT_CHARACTER);
                builder.append(serviceCode);
                builder.append("_");
                builder.append(SPLIT_CHARACTER);
                // The identification in the JSON wins over the one passed to resolve.
                if (protocolJson.containsKey(KEY_IDENTIFICATION)) {
                    builder.append(protocolJson.getString(KEY_IDENTIFICATION));
                } else {
                    builder.append(identification);
                }

                if (protocolJson.containsKey(KEY_URL)) {
                    String url = protocolJson.getString(KEY_URL);
                    builder.append("_");
                    builder.append(SPLIT_CHARACTER);
                    builder.append(url);
                } else {
                    builder.append("_");
                    builder.append(SPLIT_CHARACTER);
                    builder.append("NULL");
                }
                DataTracker.trackEvent(context, eventId, builder.toString(), pageId);
            }


            // Null when the JSON has no url key; it is still passed to the listener as is.
            String newUrl = protocolJson.getString(KEY_URL);
            boolean intranet = false;// 是否已按外部链接打开

            // Intranet value 0 with a non-empty url means an external link. Any other non-null
            // value goes to redirect. A null value takes neither branch, yet the listener is still
            // told the call succeeded.
            if (response.getIntranet() != null && response.getIntranet().intValue() == 0 && !TextUtils.isEmpty(newUrl)) {// 外部链接 打开浏览器
                // With an Activity, a confirmation dialog is shown on the UI thread, and the link
                // opens only if the user confirms. The monitoring event and the log are sent when
                // the dialog is shown, whatever the user chooses.
                if (contextWr.get() instanceof Activity) {
                    final Activity activity = (Activity) contextWr.get();
                    final String url = newUrl;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogHelper.showConfirmDialog(activity, false, "温馨提示", "可能存在风险，是否打开此链接？" + url, "去打开", "取消"
                                    , new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            UrlRouter.startViewIntent(activity, url, Intent.CATEGORY_BROWSABLE);

                                        }
                                    }, null).show();
                            HashMap<String, String> map = new HashMap<>();
                            map.put("code", "-1");
                            map.put("cmd", "19001");
                            map.put("msg", "跳转链接异常: 非JD链接" + url);
                            MonitorReporter.reportEventWithData("protocol_url_error", "systemMsgMain", map);
                            Logger2.logInfo("ProtocolResolver", "url is not jd domain -> " + url);
                        }
                    });

                } else {
                    // Without an Activity, the link opens straight away through the application
                    // context, with no confirmation.
                    UrlRouter.startViewIntent(JmAppProxy.mInstance.getApplication(), newUrl
                            , Intent.CATEGORY_BROWSABLE);
                }
                // Set as soon as the external path is chosen, even if the user later cancels the
                // dialog.
                intranet = true;

            } else if (response.getIntranet() != null && response.getIntranet().intValue() != 0 && !TextUtils.isEmpty(protocolStr)) {
                //内部跳转 打开本地插件
                redirect(context, protocolStr);
            }


            // The listener hears of success before the startup report below is sent.
            if (onResolveFinishListener != null) {
                onResolveFinishListener.onResolveFinish(true, intranet, newUrl);
            }


            if (TextUtils.isEmpty(serviceCode) && newUrl != null) {
                serviceCode = URLEncoder.encode(newUrl, "utf-8");
            }
            VmpReporter.reportPluginStartup(context, serviceCode, identification);


        } catch (UnsupportedEncodingException | JSONException e) {
            // Only encoding and JSON errors are caught here; any other exception leaves this
            // method.
            e.printStackTrace();
            if (onResolveFinishListener != null) {
                onResolveFinishListener.onResolveFinish(false, false, "");
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("code", "-1");
            map.put("msg", "接口异常信息: " + e.getMessage());
            MonitorReporter.reportEventWithData("sysMsg_InitiateProtocol", "systemMsgMain", map);
        }

    }

    /**
     * Creates a resolver that has no component host.
     */
    public static ProtocolResolver newInstance() {
        return new ProtocolResolver(null);
    }

    /**
     * 重定向京麦协议
     *
     * @param context  上下文
     * @param protocol 京麦协议
     */
    public static void redirect(Context context, String protocol) {
        redirect(context, protocol, null);
    }

    /**
     * Dispatches on the command, ignoring case. A protocol with no command key is ignored.
     * jsonParams reaches only the openPlugin path.
     */
    public static void redirect(Context context, String protocol, String jsonParams) {
        JSONObject protocolJson = JSON.parseObject(protocol);
        if (!protocolJson.containsKey(KEY_COMMAND)) {
            return;
        }
        String command = protocolJson.getString(KEY_COMMAND);
        if (command.equalsIgnoreCase(USER_NO_PERMISSIONE)) {
            return;
        }
        if (command.equalsIgnoreCase(COMMAND_VALUE_OPEN_URL)) {
            String url = protocolJson.getString(KEY_URL);
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // openUrl is acted on only for http(s) urls, which are opened as a plugin; any other
            // scheme falls through, and nothing happens.
            if (UrlSchemeHandler.isHttpScheme(Uri.parse(url))) {
                // If no plugin service is registered at this router path, the protocol is dropped
                // silently.
                PluginService pluginService = Router.getServiceByUri(PluginService.class, "/JmWorkbenchModule/PluginKit");
                if (pluginService != null) {
                    pluginService.openPluginByAppProtocol(context, protocol);
                }
                return;

            }

        } else if (command.equalsIgnoreCase(COMMAND_VALUE_OPEN_PLUGIN)) {
            // serviceCode is preferred over pluginCode; if neither key exists, nothing is opened.
            String pluginCode = null;
            if (protocolJson.containsKey(KEY_SERVICE_CODE)) {
                pluginCode = protocolJson.getString(KEY_SERVICE_CODE);
            } else if (protocolJson.containsKey(KEY_PLUGIN_CODE)) {
                pluginCode = protocolJson.getString(KEY_PLUGIN_CODE);
            }
            if (pluginCode == null) {
                return;
            }
            PluginService pluginService = Router.getServiceByUri(PluginService.class, "/JmWorkbenchModule/PluginKit");
            if (pluginService != null) {
                pluginService.openPluginByAppProtocol(context, protocol, jsonParams);
            }
        }else if (command.equalsIgnoreCase(KEY_OPENNATIVE)) {//跳转原生
            // An empty or missing url leaves this command with no effect.
            String url = protocolJson.getString(KEY_URL);
            if (!TextUtils.isEmpty(url)) {
                UrlRouter.openUrl(context, url);
            }
        }


    }

    public void resolve(Context context, String protocol) {
        // Passes -1 as the permission type, the same value StartupPacket treats as absent, and
        // passes no tracking ids and no listener.
        resolve(context, protocol, -1, null, null, null, null, null);
    }

    public void resolve(Context context, String protocol, int permissionType) {
        resolve(context, protocol, permissionType, null, null, null, null, null);
    }

    public void resolve(Context context, String protocol, OnResolveFinishListener onResolveFinishListener) {
        resolve(context, protocol, -1, null, null, null, null, onResolveFinishListener);
    }

    public void resolve(Context context, String protocol, int permissionType, String eventId, String pageId, String itemId, String identification) {
        resolve(context, protocol, permissionType, eventId, pageId, itemId, identification, null);

    }


    /**
     * Overwrites every stored field, then starts the fetch. A fresh repository is created for each
     * call, and the callback runs handleFail or handleSuccess with this instance's current fields.
     */
    public void resolve(Context context, String protocol, int permissionType, String eventId, String pageId, String itemId, String identification, OnResolveFinishListener onResolveFinishListener) {
        contextWr = new WeakReference<>(context);
        this.eventId = eventId;
        this.pageId = pageId;
        this.itemId = itemId;
        this.identification = identification;
        this.onResolveFinishListener = onResolveFinishListener;
        ProtocolRepository repository = new ProtocolRepository();
        new CoroutineManager().executeWithParams2(protocol, permissionType,
                (String url, Integer type, Continuation<? super ProtocolViewBean> continuation) -> repository.fetchProtocolSuspend(url, type, continuation)
                , (pair) -> {
                    // A null result is ignored, and the listener is never called for it.
                    if (pair == null) return;
                    // No data means failure, reported with the code and message carried in the
                    // result.
                    if (pair.getData() == null) {
                        handleFail(pair.getCode(),pair.getMsg() );

                    } else {
                        ProtocolResponse response = pair.getData();
                        handleSuccess(response);

                    }
                }, true);
    }

    /**
     * Builds a StartupProtocolReq carrying the protocol as its url and parses the response body as
     * a StartupProtocolResp.
     */
    private static class StartupPacket extends TcpPacket<StartupBuf.StartupProtocolResp> {
        private String protocol;
        private int permissionType;


        public StartupPacket(String protocol, int permissionType) {
            this.protocol = protocol;
            this.permissionType = permissionType;
        }

        @Override
        protected ByteString getRequestTransData() {

            StartupBuf.StartupProtocolReq.Builder builder = StartupBuf.StartupProtocolReq.newBuilder();
            builder.setUrl(protocol);
            // -1 leaves the permission-type field unset in the request.
            if (permissionType != -1) {
                builder.setUserPermissionType(permissionType);
            }

            return builder.build().toByteString();
        }


        @Override
        public StartupBuf.StartupProtocolResp parseResponse(byte[] body, TcpMessageHolder holder)
                throws InvalidProtocolBufferException {
            // Malformed bytes raise InvalidProtocolBufferException, which is passed up to the
            // caller.
            return StartupBuf.StartupProtocolResp.parseFrom(body);
        }
    }
}
