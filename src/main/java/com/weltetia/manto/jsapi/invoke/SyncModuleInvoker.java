/*
 * Runs a JavaScript API call synchronously through the module engine. invokeWithJson turns the
 * JSON arguments into a Bundle, and invokeSync adds the app's package, launch and page-share
 * details to it before calling the module's synchronous handler. A lifecycle listener from the
 * module is bound to the current page only while that call runs. The returned Bundle's errorcode
 * is then mapped to an ok, fail or cancel message.
 */
package com.weltetia.manto.jsapi.invoke;

import android.os.Bundle;

import com.weltetia.manto.MantoCore;
import com.weltetia.manto.device.PageViewHelper;
import com.weltetia.manto.jsapi.JsApiBridge;
import com.weltetia.manto.jsapi.openmodule.MantoLifecycleLisener;
import com.weltetia.manto.lifecycle.LifecycleHandle;
import com.weltetia.manto.menu.MenuViewHolder;
import com.weltetia.manto.page.PageView;
import com.weltetia.manto.utils.MantoUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 同步调用
 */
public class SyncModuleInvoker extends ModulePageJsApiBase {
    public SyncModuleInvoker(ApiRuntime runtime) {
        super(runtime);
    }

    /**
     * Expects a non-null data Bundle; package fields are added only when packageInfo exists, and
     * the scene only when launchParam exists.
     */
    public final String invokeSync(JsApiBridge container, Bundle data, MantoCore core) {
        data.putString("appid", container.getAppId());
        if (container.getAppInfo().packageInfo != null) {
            data.putString("type", container.getAppInfo().packageInfo.type);
            data.putString("mpVersionName", container.getAppInfo().packageInfo.versionName);
            data.putString("mpBuild", container.getAppInfo().packageInfo.build);
            data.putString("mpLogo", container.getAppInfo().packageInfo.logo);
            data.putString("mpAppName", container.getAppInfo().packageInfo.name);
        }
        if (data.getBoolean("mantoAddExtraDatas") && container.getAppInfo().launchParam != null) {
            data.putString("mantoExtraDatas", container.getAppInfo().launchParam.extraData);
        }
        if (container.getAppInfo().launchParam != null) {
            data.putString("mpScene", container.getAppInfo().launchParam.scene);
        }
        data.putString("appuniqueid", container.getAppKey());
        data.putString("appTraceId", container.getAppName());
        // hasShare stays false when there is no page or no holder at index 1; when a holder
        // exists, a missing flag counts as true.
        MenuViewHolder menuViewHolder = null;
        boolean hasShare = false;
        PageView pageView = PageViewHelper.getPageView(container);
        if (pageView != null) {
            menuViewHolder = pageView.getMenuViewHolders().get(1);
        }
        if (menuViewHolder != null) {
            hasShare = menuViewHolder.data.getBoolean("user_clicked_share_btn", true);
        }
        data.putBoolean("hasShare", hasShare);

        data.putInt("component_hashcode", container.hashCode());
        // The listener is bound only when a page exists, and it is unbound right after the
        // synchronous handler returns.
        MantoLifecycleLisener lifecycleLisener = MantoEngine.getModule().addLifecycleLisener(getJsApiName(), data);
        LifecycleHandle lifecycleHandle = null;
        if (lifecycleLisener != null && pageView != null) {
            lifecycleHandle = bindLifecycle(pageView, lifecycleLisener);
        }
        Bundle result = MantoEngine.getModule().handleMethodSync(MantoEngine.getMethodName(), core, data);
        if (null != lifecycleHandle) {
            unbindLifecycle(pageView, lifecycleHandle);
        }

        String successStr = "ok";
        String errorStr = "fail:";

        if (result == null) {
            return putErrMsg(errorStr, null);
        } else {
            Map<String, String> map = MantoUtils.formatBundle(result);
            if (map == null) {
                map = new HashMap<String, String>(1);
            }
            // A missing errorcode defaults to "1", so a result Bundle without one is reported as
            // success.
            String errorcode = result.getString("errorcode", "1");
            String message = result.getString("message", "error");
            if ("1".equals(errorcode)) {
                map.remove("errorcode");
                return putErrMsg(successStr, map);
            } else if ("0".equals(errorcode)) {
                map.remove("message");
                map.remove("errorcode");
                return putErrMsg(errorStr + message, map);
            } else if ("-1".equals(errorcode)) {
                return putErrMsg("cancel", map);
            } else {
                // For any other code, the message is the result's "result" string joined to
                // message with no separator. For example, errorcode "2", result "denied" and
                // message "timeout" give "deniedtimeout", and the map keeps both errorcode and
                // message.
                errorStr = result.getString("result", "fail");
            }
            return putErrMsg(errorStr + message, map);
        }
    }

    @Override
    protected String invokeWithJson(JsApiBridge container, JSONObject json, int invokeCallbackId) {
        // Without a core, the call fails before any data is built.
        MantoCore core = getCore(container);
        if (core == null) {
            return putErrMsg("fail", null);
        }
        Bundle data = null;
        if (json != null) {
            data = MantoEngine.getModule().initData(MantoEngine.getMethodName(), core, json);
        }
        // A null json or a null Bundle from initData falls back to an empty Bundle, so invokeSync
        // always receives non-null data.
        if (data == null) {
            data = new Bundle();
        }
        return invokeSync(container, data, core);
    }
}
