/*
 * Implements openChatToB, which opens a chat with a target pin and group id on behalf of the
 * logged-in user. initData packs the JS arguments into a JSON string under jsonParam. handleMethod
 * unpacks that string and starts the chat, and no result callback is sent.
 */
package com.jd.jmminiprogram.js;

import android.os.Bundle;

import com.weltetia.manto.MantoCore;
import com.weltetia.manto.jsapi.openmodule.AbstractMantoModule;
import com.weltetia.manto.jsapi.openmodule.JsApiMethod;
import com.weltetia.manto.jsapi.openmodule.MantoResultCallBack;
import com.jd.jmminiprogram.MiniJsErrorReporter;
import com.obdanor.process.ProcessLauncher;
import com.meltatix.account.AccountHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/***********************
 * 打开聊天模块
 */
public class OpenChatModule2 extends AbstractMantoModule {


    @Override
    public void handleMethod(String method, MantoCore mantoCore, Bundle bundle, MantoResultCallBack mantoResultCallBack) {
        String jsonParam = bundle.getString("jsonParam");
        try {
            // initData always writes toPin, gid and isMate, so these strict getters succeed for
            // bundles it built. A JSONException is only printed, and in that case neither the chat
            // nor the usage report runs.
            JSONObject jsonObject = new JSONObject(jsonParam);

            String pin = jsonObject.getString("toPin");
            String sqpin = jsonObject.getString("gid");
            boolean isMate = jsonObject.getBoolean("isMate");
            // The current login pin is passed as the last argument, alongside the target pin and
            // gid.
            ProcessLauncher.openChat(pin,sqpin,isMate, AccountHelper.getLoginHelper().getPin());
            MiniJsErrorReporter.INSTANCE.reportMiniJsError("openChatToB");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Bundle initData(String method, MantoCore mantoCore, JSONObject jsonObject) {
        com.alibaba.fastjson.JSONObject alibabaJsonObject = new com.alibaba.fastjson.JSONObject();
        alibabaJsonObject.put("MINI_ROUTER_FLAG", getModuleName());
        // Absent arguments become empty strings, and a missing isMate becomes false.
        alibabaJsonObject.put("toPin", jsonObject.optString("toPin"));
        alibabaJsonObject.put("gid", jsonObject.optString("gid"));
        alibabaJsonObject.put("isMate", jsonObject.optBoolean("isMate"));
        Bundle bundle = new Bundle();
        bundle.putString("jsonParam", alibabaJsonObject.toJSONString());
        return bundle;
    }

    @Override
    protected void injectJsApiMethod(List<JsApiMethod> list) {
        list.add(new JsApiMethod(getModuleName(), 10002, 1));
    }

    @Override
    public String getModuleName() {
        return "openChatToB";
    }
}
