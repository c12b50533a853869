package com.jd.jmworkstation.activity.basic;

import android.content.Intent;

public abstract class OrderBasicActivity extends SystemBasicActivity {
    // 是否线上
    protected boolean isOnline;
    // 秘钥
    protected String pluginSecret;
    // AppKey
    protected String pluginAppKey;
    // Token
    protected String pluginToken;

    @Override
    public void initData() {
        loadPluginParams(getIntent());
    }

    @Override
    public void startActivity(Intent intent) {
        intent.putExtra("is_online", isOnline);
        intent.putExtra("plugin_secret", pluginSecret);
        intent.putExtra("plugin_appkey", pluginAppKey);
        intent.putExtra("plugin_token", pluginToken);
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        intent.putExtra("is_online", isOnline);
        intent.putExtra("plugin_secret", pluginSecret);
        intent.putExtra("plugin_appkey", pluginAppKey);
        intent.putExtra("plugin_token", pluginToken);
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * 从Intent读取插件参数
     */
    protected void loadPluginParams(Intent intent) {
        isOnline = intent.getBooleanExtra("is_online", true);
        pluginSecret = intent.getStringExtra("plugin_secret");
        pluginAppKey = intent.getStringExtra("plugin_appkey");
        pluginToken = intent.getStringExtra("plugin_token");
    }
}
