/*
 * Implements the dsmRequest JS API. It forwards an api name, a request body and an optional appId
 * and appSecret pair to a host request helper, then returns the outcome. handleMethod checks, in
 * order, a remote feature switch, the mini program's permission flag, a non-empty api, and the
 * pairing of appId with appSecret. It fails with a coded bundle at the first check that does not
 * pass. Helper results go through dispatchResult, and every bundle sent back uses the same code,
 * msg and data keys.
 */
package com.jd.jmminiprogram.js;

import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.Manto;
import com.weltetia.manto.MantoCore;
import com.weltetia.manto.jsapi.openmodule.AbstractMantoModule;
import com.weltetia.manto.jsapi.openmodule.JsApiMethod;
import com.weltetia.manto.jsapi.openmodule.MantoResultCallBack;
import com.weltetia.manto.pkg.db.entity.PkgDetailEntity;
import com.jm.performance.JmConfig;
import com.obdanor.config.MiniDsmRequest;
import com.jd.jmminiprogram.MiniJsErrorReporter;

import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

public class DsmRequestModule extends AbstractMantoModule {

    /**
     * These codes go in the code key of the result bundle. The negative ones are local rejections,
     * and 200 marks any successful helper call.
     */
    private static final int CODE_SUCCESS = 200;
    private static final int ERR_FEATURE_DOWNGRADED = -6666;
    private static final int ERR_NO_PERMISSION = -7777;
    private static final int ERR_INVALID_ARGS = -1;

    @Override
    public void handleMethod(String method, MantoCore mantoCore, Bundle bundle, MantoResultCallBack mantoResultCallBack) {
        // The switch defaults to open when the config has no value, so only an explicit false
        // disables the API.
        boolean g6switch = JmConfig.INSTANCE.getBoolean("miniDsm", "requestSwitchOpen", true);
        if (!g6switch) {
            mantoResultCallBack.onFailed(buildResultBundle(ERR_FEATURE_DOWNGRADED, "功能已降级", null));
            return;
        }

        PkgDetailEntity pkgEntity = Manto.q(bundle != null ? bundle.getString("appid") : null,
                bundle != null ? bundle.getString("type") : null);
        // Permission needs a package record for the bundle's appid and type with switch 10 open; a
        // missing record counts as no permission.
        boolean hasPermission = pkgEntity != null && pkgEntity.isSwitchOpen(10);

        if (!hasPermission) {
            mantoResultCallBack.onFailed(buildResultBundle(ERR_NO_PERMISSION, "has no permission", null));
            return;
        }

        String api = bundle != null ? bundle.getString("api") : null;
        String body = bundle != null ? bundle.getString("body") : null;
        String appId = bundle != null ? bundle.getString("appId") : null;
        String appSecret = bundle != null ? bundle.getString("appSecret") : null;

        if (TextUtils.isEmpty(api)) {
            mantoResultCallBack.onFailed(buildResultBundle(ERR_INVALID_ARGS, "api 不能为空", null));
            return;
        }

        boolean appIdIsEmpty = TextUtils.isEmpty(appId);
        boolean appSecretIsEmpty = TextUtils.isEmpty(appSecret);
        // 允许均为空。明确传入但缺一则拒绝
        if (appIdIsEmpty != appSecretIsEmpty) {
            mantoResultCallBack.onFailed(buildResultBundle(ERR_INVALID_ARGS, "appId 与 appSecret 必须成对传入", null));
            return;
        }

        // A missing body is sent as an empty string rather than null.
        if (body == null) {
            body = "";
        }
        MiniJsErrorReporter.INSTANCE.reportMiniJsError("dsmRequest:"+api);

        final String finalBody = body;
        final String finalAppId = appId;
        final String finalAppSecret = appSecret;
        MiniDsmRequest.request(api, finalBody, finalAppId, finalAppSecret, (code, msg, data) ->
                dispatchResult(mantoResultCallBack, code, msg, data));
    }

    private void dispatchResult(MantoResultCallBack cb, int code, String msg, String dataJson) {
        // Any positive helper code counts as success: the outer bundle gets code 200, and the
        // helper's own code, msg and data are nested in the data JSON. Zero or negative codes are
        // passed straight through as a failure with empty data.
        if (code > 0) {
            cb.onSuccess(buildResultBundle(CODE_SUCCESS, "成功", buildResultJson(code, msg, dataJson)));
        } else {
            cb.onFailed(buildResultBundle(code, msg, null));
        }
    }

    /**
     * For example, code 1, a null msg and data {"id":5} give {"code":1,"msg":"","data":{"id":5}}.
     * Data that fails to parse is kept as a plain string, empty data leaves out the data key, and
     * an error while building returns an empty string.
     */
    private String buildResultJson(int code, String msg, String dataJson) {
        try {
            JSONObject root = new JSONObject();
            root.put("code", code);
            root.put("msg", msg == null ? "" : msg);
            if (dataJson != null && !dataJson.isEmpty()) {
                Object dataNode;
                try {
                    dataNode = new JSONTokener(dataJson).nextValue();
                } catch (Exception parseErr) {
                    dataNode = dataJson;
                }
                root.put("data", dataNode);
            }
            return root.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private Bundle buildResultBundle(int code, String msg, String dataJson) {
        Bundle b = new Bundle();
        b.putInt("code", code);
        b.putString("msg", msg == null ? "" : msg);
        // Null msg and data become empty strings, so the mini program always receives all three
        // keys.
        b.putString("data", dataJson == null ? "" : dataJson);
        return b;
    }

    @Override
    public Bundle initData(String method, MantoCore mantoCore, JSONObject jsonObject) {
        Bundle bundle = new Bundle();
        if (jsonObject != null) {
            // optString turns absent fields into empty strings, so values built here are never
            // null: api, appId and appSecret arrive empty, and body does too.
            bundle.putString("api", jsonObject.optString("api"));
            bundle.putString("body", jsonObject.optString("body"));
            bundle.putString("appId", jsonObject.optString("appId"));
            bundle.putString("appSecret", jsonObject.optString("appSecret"));
        }
        return bundle;
    }

    @Override
    protected void injectJsApiMethod(List<JsApiMethod> list) {
        list.add(new JsApiMethod(getModuleName(), 100867, 0));
    }

    @Override
    public String getModuleName() {
        return "dsmRequest";
    }
}
