package com.jd.jm.workbench.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jd.jm.router.Router;
import com.meltatix.base.JMSimpleActivity;

/**
 * The base of the plugin screens that call the open gateway with the plugin's credentials (the
 * violation and appeal screens): it reads the plugin's token, app key and secret from the extras
 * that open it, hands them on to the screens it opens, and opens screens by their route.
 */
public abstract class ParamBasicActivity extends JMSimpleActivity {
    protected boolean isOnline;
    protected String pluginSecret;
    protected String pluginAppKey;
    protected String pluginToken;

    /** Posts onto the main thread (delayed first loads). */
    protected final Handler mHandler = new Handler(Looper.getMainLooper());

    /** The screen's pull-to-refresh, when its layout has one. */
    protected SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        loadPluginParams(getIntent());
        super.onCreate(savedInstanceState);
    }

    /** The page's tracking id (null when the page reports none). */
    public abstract String getPageID();

    protected void loadPluginParams(Intent intent) {
        isOnline = intent.getBooleanExtra("is_online", true);
        pluginSecret = intent.getStringExtra("plugin_secret");
        pluginAppKey = intent.getStringExtra("plugin_appkey");
        pluginToken = intent.getStringExtra("plugin_token");
    }

    /** Opens the screen of the route, with the plugin's credentials. */
    public void startActivity(String url) {
        startActivity(url, new Bundle());
    }

    /** Opens the screen of the route with the extras and the plugin's credentials. */
    public void startActivity(String url, Bundle bundle) {
        bundle.putBoolean("is_online", isOnline);
        bundle.putString("plugin_secret", pluginSecret);
        bundle.putString("plugin_appkey", pluginAppKey);
        bundle.putString("plugin_token", pluginToken);
        Router.buildPostcard(this, url).withBundle(bundle).navigate();
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
