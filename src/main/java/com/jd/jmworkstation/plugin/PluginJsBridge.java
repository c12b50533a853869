package com.jd.jmworkstation.plugin;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;
import android.view.View;

import com.jd.jmworkstation.data.entity.PluginItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JavaScript bridge of the older app's plugin pages (absent from the tree, written from its
 * callers). The screens add it to their web view as "androidjs". The page asks through it for the
 * plugin's token and the bound plugin, sets the screen's title and picks a picture; each answer
 * goes back to the page's callback(javaScriptId, status, data) function. The screens hand the
 * page the app's notifications (onNotification(data)) and start the test page's runTest().
 */
public class PluginJsBridge {
    /** The request code of a picture the page picks; the screen answers it with callback. */
    public static final int REQUEST_PICK_IMAGE = 1;

    private final Activity activity;
    private final WebView webView;
    private final TextView titleView;
    private final View errorView;
    private final View rightLayout;
    private PluginItem pluginItem;
    private String token;
    private String uid;
    private String sessionId;

    public PluginJsBridge(Activity activity, WebView webView, TextView titleView) {
        this(activity, webView, titleView, null, null, null);
    }

    public PluginJsBridge(Activity activity, WebView webView, TextView titleView, View errorView) {
        this(activity, webView, titleView, errorView, null, null);
    }

    public PluginJsBridge(Activity activity, WebView webView, TextView titleView, View errorView,
                          View rightLayout, PluginItem pluginItem) {
        this.activity = activity;
        this.webView = webView;
        this.titleView = titleView;
        this.errorView = errorView;
        this.rightLayout = rightLayout;
        this.pluginItem = pluginItem;
    }

    /** The plugin's token and the account's id in the plugin, which the page reads with getToken. */
    public void setToken(String token, String uid) {
        this.token = token;
        this.uid = uid;
    }

    /** The plugin the page belongs to, its token and the page's session. */
    public void bindPlugin(PluginItem pluginItem, String token, String sessionId) {
        this.pluginItem = pluginItem;
        this.token = token;
        this.sessionId = sessionId;
    }

    /** Hands an app notification to the page. */
    public void postNotification(String data) {
        runScript("onNotification(" + JSONObject.quote(data) + ")");
    }

    /** Answers the page's request javaScriptId. */
    public void callback(String javaScriptId, String status, String data) {
        runScript("callback(" + JSONObject.quote(javaScriptId) + "," + JSONObject.quote(status) + ","
                + JSONObject.quote(data) + ")");
    }

    /** Tells the page that the picture it asked to save is saved, at imageUrl. */
    public void notifyImageSaved(String imageUrl) {
        runScript("onImageSaved(" + JSONObject.quote(imageUrl) + ")");
    }

    /** Starts the test page's runTest(). */
    public void runTest() {
        runScript("runTest()");
    }

    @JavascriptInterface
    public void getToken(String javaScriptId) {
        JSONObject json = new JSONObject();
        try {
            json.put("token", token == null ? "" : token);
            json.put("uid", uid == null ? "" : uid);
        } catch (JSONException e) {
            callback(javaScriptId, "", "");
            return;
        }
        callback(javaScriptId, "success", json.toString());
    }

    @JavascriptInterface
    public void getPluginInfo(String javaScriptId) {
        if (pluginItem == null) {
            callback(javaScriptId, "", "");
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("id", pluginItem.getId());
            json.put("code", pluginItem.getPlugin_code());
            json.put("name", pluginItem.getName());
            json.put("version", pluginItem.getPlugin_version());
            json.put("sessionId", sessionId == null ? "" : sessionId);
        } catch (JSONException e) {
            callback(javaScriptId, "", "");
            return;
        }
        callback(javaScriptId, "success", json.toString());
    }

    @JavascriptInterface
    public void setTitle(final String title) {
        if (titleView != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    titleView.setText(title);
                }
            });
        }
    }

    /** Lets the user pick a picture; the screen answers with its Base64 data (request REQUEST_PICK_IMAGE). */
    @JavascriptInterface
    public void selectImage(String javaScriptId) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        intent.putExtra("javaScriptId", javaScriptId);
        activity.startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    private void runScript(final String script) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:" + script);
            }
        });
    }
}
