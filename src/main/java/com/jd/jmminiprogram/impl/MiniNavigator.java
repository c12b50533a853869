/*
 * Opens a link for the mini-program SDK by reading it from a JSON payload and dispatching it
 * through UrlSchemeHandler.
 */
package com.jd.jmminiprogram.impl;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.weltetia.manto.sdk.api.INavigate;
import com.obdanor.web.helper.UrlSchemeHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class MiniNavigator implements INavigate {


    @Override
    public void navigateTo(Context context, String url) {
        try {
            JSONObject jsonObject = new JSONObject(url);
            // The url argument is a JSON string. optString yields "" when the "url" field is
            // absent, so trim is always safe. For example, {"url":"  "} trims to empty and nothing
            // is dispatched.
            String jumpUrl = jsonObject.optString("url").trim();
            if (!TextUtils.isEmpty(jumpUrl)) {
                UrlSchemeHandler.dispatchUri(context, Uri.parse(jumpUrl), jumpUrl, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
