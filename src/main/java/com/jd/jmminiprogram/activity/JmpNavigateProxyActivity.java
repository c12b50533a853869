package com.jd.jmminiprogram.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.jmminiprogram.MiniProgramConstants;
import com.obdanor.process.ProcessLauncher;
import com.obdanor.web.helper.WebLauncher;

import logging.Logger2;

/**
 * Opens, for a mini program's JS API, the app screen that it asked for: the payload's
 * MINI_ROUTER_FLAG names the JS API (openDongDong: the chat with pin, as the signed-in waiterPin;
 * openJMService: the plugin serviceCode; openJMWebView: url in the app's web page). It shows
 * nothing itself and ends at once.
 */
public class JmpNavigateProxyActivity extends Activity {

    public static final String EXTRA_PARAM = "jsonParam";

    public static void startActivity(Activity from, String jsonParam) {
        Intent intent = new Intent(from, JmpNavigateProxyActivity.class);
        intent.putExtra(EXTRA_PARAM, jsonParam);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            navigate(JSON.parseObject(getIntent().getStringExtra(EXTRA_PARAM)));
        } catch (Exception e) {
            Logger2.logDebug(MiniProgramConstants.LOG_TAG, e);
        }
        finish();
    }

    private void navigate(JSONObject param) {
        if (param == null) {
            return;
        }
        String flag = param.getString(MiniProgramConstants.ROUTER_FLAG_KEY);
        if ("openDongDong".equals(flag)) {
            JSONObject chat = new JSONObject();
            chat.put("waiterPin", param.getString("waiterPin"));
            chat.put("toPin", param.getString("pin"));
            chat.put("gid", param.getString("gid"));
            chat.put("isWorkMate", param.getBooleanValue("isMate"));
            chat.put("entry", "mini_program");
            ProcessLauncher.launchByMethod(this, "openChat", chat.toJSONString(), true).launch();
        } else if ("openJMService".equals(flag)) {
            JSONObject plugin = new JSONObject();
            plugin.put("serviceCode", param.getString("serviceCode"));
            plugin.put("entranceTag", "mini_program");
            ProcessLauncher.openPlugin(plugin.toJSONString()).launch();
        } else if ("openJMWebView".equals(flag)) {
            String url = param.getString("url");
            if (!TextUtils.isEmpty(url)) {
                WebLauncher.openWeb(this, url);
            }
        }
    }
}
