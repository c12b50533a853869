/*
 * Hosts a plugin WebView that opens the bundled asset test.html. A JS chrome client links
 * "HostApp" to HostAppBridge, a PluginJsBridge is exposed as "androidjs", and this activity is
 * exposed as "errorhandler". The JS SDK script is injected at start and again after every finished
 * page, and each injection rebinds the bridge with this instance's session id.
 * startActivityForResult records the page's javaScriptId, and onActivityResult reports picked
 * images, scan results or cancellation back to the page through jsBridge.callback under that id. A
 * failed load swaps in an error page whose reload re-requests the failed address. All cookies are
 * cleared on destroy.
 */
package com.jd.jmworkstation.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.SystemBasicActivity;
import com.jd.jmworkstation.common.BundleKeys;
import com.jd.android.sdk.coreinfo.util.Logger;
import com.jd.jmworkstation.jmview.utils.ViewUtils2;
import com.jd.jmworkstation.util.crypto.Base64Util;
import com.obdanor.router.RouterHelper;
import com.jd.jmworkstation.data.db.ServiceNODbHelper;
import com.jd.jmworkstation.data.entity.PluginItem;
import com.jd.jmworkstation.data.entity.ServiceNO;
import com.jd.jmworkstation.plugin.HostAppBridge;
import com.jd.jmworkstation.plugin.PluginJsBridge;
import com.jd.jmworkstation.plugin.JsSdkProvider;
import com.jd.jmworkstation.plugin.bridge.JsChromeClient;
import com.jd.jmworkstation.view.PluginWebView;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.util.Map;
import java.util.UUID;

/**
 * 插件WebView
 */
public class PluginWebViewLocalActivity extends SystemBasicActivity implements
		PluginWebView.PageListener {
	/**
	 * Values 3 and 4 force the title to "消息详情" whatever the page reports.
	 */
	private int pageType;

	/**
	 * Time of the last accepted reload, in milliseconds, used by isRapidCall.
	 */
	private long lastClickTime;

	/**
	 * While true, titles sent as page data are ignored; onReceivedTitle does not check it.
	 */
	private boolean isTitleLocked;

	private PluginItem pluginItem;

	private PluginJsBridge jsBridge;

	private PluginWebView webView;

	private TextView titleView;

	private View loadingView;

	private View errorView;

	/**
	 * Set by onLoadError and reused by reload.
	 */
	private String errorUrl;

	private static String logTag = "PluginWebViewLocalActivity";
	/**
	 * Random per activity instance; the same value is passed on every rebind so the bridge sees
	 * one session.
	 */
	private String sessionId = UUID.randomUUID().toString();

	@Override
	public void initView() {
		webView = (PluginWebView) findViewById(R.id.myWebview);
		webView.setWebChromeClient(new JsChromeClient("HostApp",
				HostAppBridge.class));
		jsBridge = new PluginJsBridge(PluginWebViewLocalActivity.this, webView,
				titleView, errorView, null,null);

		webView.addJavascriptInterface(jsBridge, "androidjs");
		// Lets page scripts call this activity's @JavascriptInterface methods, namely reload, as
		// errorhandler.
		webView.addJavascriptInterface(this, "errorhandler");
		// Injected before the asset starts loading; onPageFinished injects it again once the page
		// exists.
		loadJsSdk();
		webView.loadUrl("file:///android_asset/test.html");
		// Keeps the keyboard hidden on entry and resizes the window instead of covering inputs
		// when it opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	@Override
	public int getLayoutId() {
		return R.layout.pluginnewwebview;
	}

	private void loadJsSdk() {
		String pluginJSSDK = JsSdkProvider.getScript();
		Logger.d("pluginInner", " jsSDKString:" + pluginJSSDK);
		// 加载JsSdk
		if (!TextUtils.isEmpty(pluginJSSDK)) {
			// A "javascript:" URL runs the script in the current page rather than navigating away.
			webView.loadUrl("javascript:" + pluginJSSDK);
		}
		// Runs even when the script is empty, so the bridge is rebound after every page.
		jsBridge.bindPlugin(this.pluginItem,"",this.sessionId);
	}

	/**
	 * 页面加载完成回调
	 * 
	 * @param url
	 *            url地址
	 */
	@Override
	public void onPageFinished(String url) {
		if (loadingView != null) {
			loadingView.setVisibility(View.GONE);
		}
		loadJsSdk();
	}

	/**
	 * 页面开始加载回调
	 * 
	 * @param url
	 *            url地址
	 */
	@Override
	public void onPageStarted(String url) {
		if (loadingView != null) {
			loadingView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 页面标题回调
	 * 
	 * @param title
	 *            页面标题
	 */
	@Override
	public void onReceivedTitle(String title) {
		if ((pageType == 3) || (pageType == 4)) {
			titleView.setText("消息详情");
		} else if (titleView != null && !TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}
	}

	/**
	 * 页面标题回调
	 * 
	 * @param data
	 *            页面数据，标题取自title
	 */
	@Override
	public void onReceivedTitleData(Map<String, String> data) {
		if (!isTitleLocked && titleView != null) {
			if ((pageType == 3) || (pageType == 4)) {
				titleView.setText("消息详情");
			} else {
				String title = data.get("title");
				if (!TextUtils.isEmpty(title)) {
					// Page titles arrive URL-encoded; for example "Order+List%21" decodes to
					// "Order List!".
					titleView.setText(URLDecoder.decode(title));
				}
			}
		}
	}

	/**
	 * 页面加载错误回调
	 * 
	 * @param url
	 *            错误url
	 */
	@Override
	public void onLoadError(String url) {
		this.errorUrl = url;
		// Stores the failed address first so reload can return to it once the error page is shown.
		webView.loadUrl("file:///android_asset/pageerror.html");
	}

	@Override
	public void onPageReset() {
	}

	@JavascriptInterface
	public void reload() {
		if (isRapidCall()) {
			return;
		}

		// JavaScript interface calls arrive on a WebView background thread, so loadUrl is posted
		// to the view's UI thread.
		webView.post(new Runnable() {
			@Override
			public void run() {
				webView.loadUrl(errorUrl);
			}
		});
	}

	/**
	 * 判断是否快速重复调用
	 * 
	 * @return true-是，false-否
	 */
	public boolean isRapidCall() {
		long currentTime = System.currentTimeMillis();
		long period = currentTime - lastClickTime;
		// For example, with the last accepted call at 1000 ms, a call at 1300 gives 300 and is
		// dropped, leaving 1000. A call at 1600 gives 600, is accepted and stores 1600. A zero or
		// negative gap counts as not rapid.
		if ((0 < period) && (period < 500)) {
			return true;
		} else {
			lastClickTime = currentTime;
			return false;
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.backBtn) {
			goBack();
		} else if ((v.getId() == R.id.rightLayout)
				&& ((Integer) v.getTag(R.id.rightText) == 2)) {
			// 右上角事件处理
			Object serviceNO = v.getTag();
			if (serviceNO != null) {
				// The view's tag must be an Integer service number id; it is passed on as its
				// decimal string.
				RouterHelper.openServiceNoDetail(this, String.valueOf(((Integer) serviceNO).intValue()));
			}
		}
	}

	@Override
	protected void onMessage(int what, Bundle data) {
		switch (what) {
		case 51:
			if ((data != null)
					&& (!TextUtils.isEmpty(data.getString(BundleKeys.KEY_CONTENT)))) {
				if (this.jsBridge != null) {
				}
			}
			break;
		}
	}

	@Override
	protected void initData() {
		App.getInstance().registerMessages(this, 51, 84);
	}

	@Override
	protected void onDestroy() {
		// CookieManager is process-wide, so this removes every WebView cookie in the app, not only
		// this page's.
		clearCookies(this);
		super.onDestroy();
	}

	/**
	 * Created on the main thread, so image results built on the worker thread are delivered to the
	 * bridge here. Message 0 carries the Base64 string, reported as "success".
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				// 通过Handler更新UI
				String str = String.valueOf(msg.obj);
				jsBridge.callback(javaScriptId, "success", str);

			}
		}

	};

	@Override
	protected void onActivityResult(final int requestCode, int resultCode,
			final Intent data) {
		// Request codes: 1 is an image pick, 2 a scan, 3 a service number detail that may lead to
		// a chat.
		if (1 == requestCode) {
			Cursor cursor = null;
			try {
				final ContentResolver contentResolver = getContentResolver();
				if (data == null) {
					// 取消添加图像时
					jsBridge.callback(javaScriptId, "", "");
				} else {
					final Uri uri = data.getData();
					if (uri != null) {
						// Decoding, compressing and Base64 encoding run off the main thread;
						// success and failure both return through the handler.
						new Thread() {
							public void run() {
								ByteArrayOutputStream baos = new ByteArrayOutputStream();
								
								try {
									//将Uri转换为Bitmap
									Bitmap bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri);
									//压缩
									byte[] bitmapBytes = ViewUtils2.bitmapToBytes(bitmap);
									//转码
									String bitmapBase64Str = new String(Base64Util.encode(bitmapBytes));
									
									Message msg = Message.obtain();
									msg.obj = bitmapBase64Str;
									msg.what = 0;
									handler.sendMessage(msg);
								} catch (Exception e) {
									e.printStackTrace();
									// Failure is also reported on the main thread, with empty
									// status and data, so the page is not left waiting.
									handler.post(new Runnable() {
										@Override
										public void run() {
											jsBridge.callback(javaScriptId, "", "");
										}
									});
								}
							}
						}.start();
					}
				}
			} catch (Exception ex) {
				// 添加失败时
				jsBridge.callback(javaScriptId, "", "");
			} finally {
				if ((Integer.parseInt(Build.VERSION.SDK) < 14)
						&& (cursor != null))
					cursor.close();
			}
		} else if (2 == requestCode) {
			if (data != null) {
				String scanResult = data.getStringExtra("result");
				// A missing "result" extra is passed on as null with status "success".
				jsBridge.callback(javaScriptId, "success", scanResult);
			}
		} else if (3 == requestCode) {
			// With FOLLOW_CHECK the result intent must carry "sno"; it is dereferenced without a
			// check.
			if(resultCode == ServiceNO.FOLLOW_CHECK){
				// 在客户端关注服务号后直接取详情并选择了聊天按钮
				ServiceNO serviceNO = (ServiceNO) data
						.getSerializableExtra("sno");
				Intent intent = new Intent();
				Bundle b = new Bundle();
				b.putSerializable("sno", serviceNO);
				intent.putExtras(b);
				intent.setClass(this, ServiceNOSessionActivity.class);
				startActivity(intent);
				// The service number is marked read right after its chat screen is started.
				ServiceNODbHelper.markAsRead(serviceNO.id);
			}
		}
	}

	/**
	 * Holds the id of the most recent request only, so a second start replaces it before the first
	 * result returns.
	 */
	String javaScriptId;

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// Recorded before every launch; an intent without the extra sets it to null.
		this.javaScriptId = intent.getStringExtra("javaScriptId");
		super.startActivityForResult(intent, requestCode);
	}

	/**
	 * 清空所有Cookie
	 * 
	 * @param context
	 *            Context
	 */
	public static void clearCookies(Context context) {
		// Creating the sync manager prepares the cookie store on older platforms before
		// CookieManager is used.
		@SuppressWarnings("unused")
		CookieSyncManager cookieSyncMngr = CookieSyncManager
				.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();
	}

}
