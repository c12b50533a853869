package com.jd.jmworkstation.activity.basic;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.logic.upload.ImageUploader;
import com.jd.jmworkstation.net.event.NetEvent;
import com.jd.jmworkstation.utils.JSMessageHandler;
import com.jd.jmworkstation.widget.jmwebviewcore.IJSHandler;
import com.jd.jmworkstation.widget.jmwebviewcore.JMWebViewWrapper;
import com.jd.jmworkstation.widget.jmwebviewcore.NativeJSBridge;
import com.obdanor.view.ShareDialog2;

import java.util.Map;

/**
 * The older app's screens around a web page (absent from the tree, written with the members they
 * call): the screen's web view (mWebview, set by the screen) gets the page bridge "JmJsBridge"
 * (njBridge) in initWebViewSetting; the page's messages reach handleJsMessage on the main thread
 * (mHandler). The navigation bar's share button (showShareButton, id jm_title_right1) and the share
 * dialog (showSelectShareView) are the screen's to use. The answers of the page's gateway calls go
 * back to the page; other net events (uploads) reach handleAsycData(NetEvent).
 */
public abstract class WebviewBasicActivity extends JMTopbarBaseActivity implements IJSHandler,
        View.OnClickListener {

    protected JMWebViewWrapper mWebview;
    protected NativeJSBridge njBridge;
    protected final JSMessageHandler mHandler = new JSMessageHandler(this);
    protected ShareDialog2 selectShareDialog;

    private final AsyncDataReceiver receiver = new AsyncDataReceiver() {
        @Override
        public boolean handleAsycData(Map<String, Object> parms) {
            return false;
        }

        @Override
        public boolean handleAsycData(NetEvent netEvent) {
            return !isFinishing() && (answerPage(netEvent) || WebviewBasicActivity.this.handleAsycData(netEvent));
        }

        @Override
        public boolean handleNotice(Map<String, Object> parms) {
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageUploader.getInstance().register(receiver);
    }

    /** Joins the page bridge to mWebview (the screen sets mWebview first). */
    protected void initWebViewSetting() {
        njBridge = new NativeJSBridge(mHandler, mWebview);
        mWebview.addJavascriptInterface_JM(njBridge, "JmJsBridge");
    }

    @Override
    public Activity getHostCallback() {
        return this;
    }

    @Override
    public abstract void handleJsMessage(Message msg);

    /** A net event for this screen (an upload's answer); true when the screen took it. */
    public boolean handleAsycData(NetEvent netEvent) {
        return false;
    }

    /** The answer of a gateway call that this screen's page made goes to the page's callback. */
    private boolean answerPage(NetEvent netEvent) {
        if (netEvent.type != ImageUploader.TYPE_GATEWAY || njBridge == null || mWebview == null) {
            return false;
        }
        ImageUploader.GatewayCall call = (ImageUploader.GatewayCall) netEvent.data;
        JSONObject cert = JSON.parseObject(call.cert);
        if (cert.getIntValue(NativeJSBridge.ACTIVITY_FLAG) != mWebview.hashCode()) {
            return false;
        }
        njBridge.callbackJs(cert.getString("callbackId"), call.success ? NativeJSBridge.RESULT_SUCCESS_MSG
                : NativeJSBridge.RESULT_FAIL_MSG, call.success ? call.result : call.r_zh_desc);
        return true;
    }

    /** Shows the navigation bar's share button (once). */
    public void showShareButton() {
        if (mNavigationBarDelegate != null && findViewById(R.id.jm_title_right1) == null) {
            mNavigationBarDelegate.addRightTextItem(R.id.jm_title_right1, getString(R.string.webview_share), 0);
        }
    }

    /** The share dialog for the page (its address, title and description). */
    public void showSelectShareView(String url, String title, String desc) {
        selectShareDialog = new ShareDialog2.Builder(this)
                .setCancelable3(true)
                .setShareType(ShareDialog2.TYPE_DEFAULT)
                .setTitle(title)
                .setUrl(url)
                .setContent(desc)
                .show();
    }

    /** The page's screen rotation: with the sensor when autoRotate, else upright. */
    public void setAutoOrientationEnable(boolean autoRotate) {
        setRequestedOrientation(autoRotate ? ActivityInfo.SCREEN_ORIENTATION_SENSOR
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        ImageUploader.getInstance().unregister(receiver);
        if (njBridge != null) {
            njBridge.destory();
        }
        if (mWebview != null) {
            mWebview.destory_JM();
        }
        super.onDestroy();
    }
}
