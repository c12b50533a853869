/*
 * Shows a plugin authorization page supplied as raw HTML in the "authorize_page" extra, titled
 * with the category name and the plugin item's name. When the page navigates to one fixed shop
 * address, and there is a network connection and the plugin is not an ISV test plugin, it shows
 * progress and sends ACTION_AUTHORIZE_PLUGIN carrying the category and item. Any other address
 * loads inside the same view. The outcome comes back as message codes registered in initData.
 * onMessage toasts success and finishes on 28 or 31, toasts failure on 29, and shows the server
 * message for 16, 20, 30 and 32.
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
import com.jd.jmworkstation.common.BundleKeys;
import com.jd.jmworkstation.utils.ToastUtil;
import com.meltatix.application.AppActivityManager;
import com.meltatix.utils.NetworkUtils;
import com.jd.jmworkstation.data.entity.PluginCategory;
import com.jd.jmworkstation.data.entity.PluginItem;
import com.jd.jmworkstation.view.CommonWebView;

/**
 * 插件授权webview
 */
public class PluginAuthorizeWebViewActivity extends SystemBasicActivity
{
	/**
	 * Optional: when absent, the header title is left unchanged and the common-entrance check
	 * stays false.
	 */
	private PluginCategory pluginCategory;
	
	private PluginItem pluginItem;
	
	private CommonWebView webView;
	
	private View closeButton;

	private View refrestButton;
	
	private TextView titleView;
	
	private View backButton;
	
	private boolean isIsvTest;
	
	/**
	 * Becomes true only when the category identity equals "changyongrukou".
	 */
	private boolean isCommonEntrance = false;
	
	@Override
	public int getLayoutId()
	{
		return R.layout.pluginauthorizewebview;
	}
	
	@Override
	public void initView()
	{
		Intent dataIntent = getIntent();
		pluginItem = (PluginItem)dataIntent.getSerializableExtra(AppConstants.KEY_PLUGIN_ITEM);
		pluginCategory = (PluginCategory)dataIntent.getSerializableExtra(AppConstants.KEY_PLUGIN_CATEGORY);
		if (pluginCategory != null && "changyongrukou".equals(pluginCategory.getIdentity())) {
			isCommonEntrance = true;
		}
		// The plugin item extra is required; it is dereferenced here without a null check.
		isIsvTest = pluginItem.isISVTestPlugin();
		
		//点击退出
		backButton = findViewById(R.id.backBtn);
		backButton.setTag("backBtn");
		backButton.setOnClickListener(this);
		backButton.setVisibility(View.VISIBLE);
		//关闭按钮不显示
		closeButton = findViewById(R.id.closeBtn);
		closeButton.setVisibility(View.GONE);
		//刷新按钮不显示
		refrestButton = findViewById(R.id.refrestBtn);
		refrestButton.setVisibility(View.GONE);
		
		if (pluginCategory != null) {
			((TextView)findViewById(R.id.toptext)).setText(pluginCategory.getName());
		}
		
		loadAuthorizePage();
	}
	
	public void loadAuthorizePage(){
		String authorize_page = getIntent().getStringExtra("authorize_page");
		webView = (CommonWebView)findViewById(R.id.myWebview);
		titleView = (TextView)findViewById(R.id.authorizeTitle);
		titleView.setText("您即将授权："+pluginItem.getName());
		titleView.setVisibility(View.VISIBLE); 
		// A null base URL means the HTML string is rendered as is, with no origin for relative
		// links.
		webView.loadDataWithBaseURL(null,authorize_page,"text/html","utf-8",null);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if("http://www.shop.example/".equals(url)){
					if(NetworkUtils.isNetworkConnected(PluginAuthorizeWebViewActivity.this)){
						// ISV test plugins reach this point but send nothing, so the tap has no
						// visible effect for them.
						if(!isIsvTest){
							showProgress(0);
							Intent intent = new Intent();
							intent.setAction(AppConstants.ACTION_AUTHORIZE_PLUGIN);
							intent.putExtra(AppConstants.KEY_PLUGIN_CATEGORY, pluginCategory);
							intent.putExtra(AppConstants.KEY_PLUGIN_ITEM, pluginItem);
							sendAction(intent);
						}
					}
				}else{
					// Every other link is loaded into this same view instead of being handed off.
					view.loadUrl(url);
				}
				// Always true, so the WebView never navigates on its own. The shop address with no
				// network or a test plugin simply does nothing.
				return true;
			}
		});
	}

	
	@Override
	public void onClick(View v)
	{
		if(v.getId() == R.id.backBtn)
		{
			goBack();
		}
	}


	@Override
	protected void initData()
	{
		// Code 36 is registered but has no case in onMessage, so it falls to the default and is
		// ignored.
		App.getInstance().registerMessages(this, 28, 29, 30, 31, 36, 32, 20);
	}
	
	@Override
	protected void onMessage(int what, Bundle data)
	{
		switch(what)
		{
		case 16:
		case 20:
		case 30:
		case 32:
			showResultToast(data);
			break;
		case 28:
			ToastUtil.show(this, "授权成功");
			// finish only schedules teardown, so hiding the progress afterwards still runs on this
			// instance.
			this.finish();
			hideProgress();
			break;
		case 29:
			ToastUtil.show(this, "授权失败");
			hideProgress();
			break;
		case 31:
			ToastUtil.show(this, "授权成功");
			this.finish();
			hideProgress();
			break;
		default:
			break;
		}
	}
	
	private void showResultToast(Bundle data){
		hideProgress();
		// Toasts only while this activity is in front; with null data it falls back to the
		// load_error string.
		if(AppActivityManager.getInstance().getCurrentActivity() instanceof PluginAuthorizeWebViewActivity) {
			ToastUtil.show(this, data != null ? data.getString(BundleKeys.KEY_MESSAGE) : this.getString(
					R.string.load_error), 0);
		}	
	}
}
