/*
 * Exposes a JS API named openDongDong. Its handler parses the JSON string prepared by initData,
 * adds a waiterPin taken from the stored cell data, tells the caller it succeeded and then opens
 * the navigation proxy activity with the enriched JSON. initData copies pin, gid and isMate from
 * the app config into that JSON, together with a MINI_ROUTER_FLAG set to the module name. Nothing
 * happens when the core has no activity.
 */
package com.jd.jmminiprogram.js;

import android.app.Activity;
import android.os.Bundle;

import com.jd.jmminiprogram.MiniJsErrorReporter;
import com.jd.jmminiprogram.activity.JmpNavigateProxyActivity;
import com.jd.jmminiprogram.db.MiniCellStore;
import com.jd.jmminiprogram.db.entity.JmpCellData;
import com.weltetia.manto.MantoCore;
import com.weltetia.manto.jsapi.openmodule.AbstractMantoModule;
import com.weltetia.manto.jsapi.openmodule.JsApiMethod;
import com.weltetia.manto.jsapi.openmodule.MantoResultCallBack;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenDongDongModule extends AbstractMantoModule {
    @Override
    public void handleMethod(String method, MantoCore mantoCore, Bundle bundle, MantoResultCallBack mantoResultCallBack) {
        // Read before the activity check; a null result is tolerated below by writing an empty
        // waiterPin.
        JmpCellData cellData = MiniCellStore.getInstance3().getCellData();
        String jsonParam = bundle.getString("jsonParam");
        Activity mActivity = mantoCore.getActivity();
        if (mActivity != null) {
            try {
                // A malformed jsonParam throws JSONException here, which ends in the catch below,
                // so no callback is sent at all.
                JSONObject object = new JSONObject(jsonParam);
                if (cellData != null) {
                    object.put("waiterPin", cellData.getPin());
                } else {
                    // Keeps the waiterPin key present even when there is no cell data.
                    object.put("waiterPin", "");
                }
                Bundle bundleBack = new Bundle();
                bundleBack.putString("result", "success");
                // Success is reported before the page is opened, so a later failure in
                // startActivity is not passed back to the caller.
                mantoResultCallBack.onSuccess(bundleBack);

                //打开对话页面
                JmpNavigateProxyActivity.startActivity(mActivity, object.toString());
                MiniJsErrorReporter.INSTANCE.reportMiniJsError("openDongDong,params:"+object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public Bundle initData(String method, MantoCore mantoCore, JSONObject appConfig) {
        // Built with fastjson and serialized into the jsonParam key that handleMethod reads and
        // parses with org.json.
        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
        object.put("MINI_ROUTER_FLAG", getModuleName());
        object.put("pin", appConfig.optString("pin"));
        object.put("gid", appConfig.optString("gid"));
        // optBoolean gives false when isMate is missing, and optString gives "" for a missing pin
        // or gid.
        object.put("isMate", appConfig.optBoolean("isMate"));
        Bundle bundle = new Bundle();
        bundle.putString("jsonParam", object.toJSONString());
        return bundle;
    }

    @Override
    protected void injectJsApiMethod(List<JsApiMethod> list) {
        // The registered name is getModuleName, which is the same value written as
        // MINI_ROUTER_FLAG.
        list.add(new JsApiMethod(getModuleName(), 10002, 1));
    }

    @Override
    public String getModuleName() {
        return "openDongDong";
    }
}
