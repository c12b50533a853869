/*
 * Shows a web page whose address and title come from the intent extras "commonUrl" and
 * "commonTitle". When a plugin info extra is present, its plugin code and version are appended to
 * that address. Navigation to one fixed authorization address is caught instead of loaded. With a
 * network connection, it toasts success, dispatches ACTION_PLUGIN_AUTHORIZED with the plugin info
 * and clears the plugin's in-memory state; without one, it only toasts a network warning. The
 * static instance points at this activity from initView until its own onDestroy.
 */
package com.jd.jmworkstation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.SystemBasicActivity;
import com.jd.jmworkstation.common.AppConstants;
import com.jd.jmworkstation.utils.ToastUtil;
import com.meltatix.utils.NetworkUtils;
import com.jd.jmworkstation.data.entity.PluginInfo;
import com.jd.jmworkstation.plugin.PluginManager;

/**
 *  插件简介页面
 */
public class CommonWebviewActivity extends SystemBasicActivity {
	private WebView webView;
	/**
	 * Set in initView and cleared in onDestroy, so it is non-null only while some instance is
	 * alive.
	 */
	public static CommonWebviewActivity instance;
	@Override
	public int getLayoutId() {
		return R.layout.common_webview;
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	public void initView() {
		instance = this;
		Intent dataIntent = getIntent();
		String commonTitle = dataIntent.getStringExtra("commonTitle");
		String commonUrl = dataIntent.getStringExtra("commonUrl");
		final PluginInfo pluginInfo = (PluginInfo)dataIntent.getSerializableExtra("pluginInfo");
		final String pluginCode;
		if(pluginInfo != null){
			pluginCode = pluginInfo.getPluginCode();
			// Plain concatenation, so commonUrl must already end where the code belongs; for
			// example "...?code=" with code "P1" and version 3 gives "...?code=P1&versionCode=3".
			commonUrl = commonUrl + pluginCode + "&versionCode=" + pluginInfo.getVersionCode();
		} else {
			// An empty code keeps the final variable assigned on both branches for use inside the
			// WebViewClient below.
			pluginCode = "";
		}
		((TextView) findViewById(R.id.toptext)).setText(commonTitle);

		webView = (WebView) findViewById(R.id.commonWebview);
		webView.loadUrl(commonUrl);
		webView.getSettings().setJavaScriptEnabled(true);// 可用JS
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.equalsIgnoreCase("http://plugin-auth.example/")) {
					if (!NetworkUtils.isNetworkConnected( CommonWebviewActivity.this)) {
						ToastUtil.show(CommonWebviewActivity.this, "无网络，请检查网络连接");
					} else {
		    			ToastUtil.show(CommonWebviewActivity.this, "您已授权成功！");
		    			//清除内存中插件的状态
		    			Intent intent = new Intent(AppConstants.ACTION_PLUGIN_AUTHORIZED);
		        		intent.putExtra("pluginInfo", pluginInfo);
		        		App.getInstance().dispatch(intent);
		        		PluginManager.clearPluginState(pluginCode);
		    		}
					// Returning true keeps the WebView from loading the authorization address
					// itself; false lets every other address load normally.
					return true;
				} else {
					return false;
				}
			}
		});
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void onDestroy() {
		// Only clears the static reference if it still points here, so a newer instance created
		// before this one is destroyed keeps its reference.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onMessage(int what, Bundle data) {
	}
}
