/*
 * Shows the web page named by the "openUrl" intent extra in a PluginWebView and gives its scripts
 * a PluginJsBridge under the name "androidjs". initView wires the title bar buttons, checks the
 * network and the URL, and then either loads the page or shows the error layout; the refresh
 * button repeats that check. Page callbacks update the title and the close button. Screens started
 * through startActivityForResult record the script's javaScriptId, and onActivityResult answers it
 * through the bridge. For picked images, a worker thread Base64-encodes the bitmap and posts the
 * text to messageHandler, so the callback runs on the main thread.
 */
package com.jd.jmworkstation.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Configuration;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.SystemBasicActivity;
import com.jd.jmworkstation.constants.BundleKeys;
import com.jd.jmworkstation.data.entity.ProtocolServiceNo;
import com.jd.jmworkstation.data.entity.ServiceNO;
import com.jd.jmworkstation.plugin.PluginJsBridge;
import com.meltatix.utils.CommonUtils;
import com.jd.jmworkstation.jmview.utils.ViewUtils2;
import com.meltatix.utils.StringUtils2;
import com.obdanor.router.RouterHelper;
import com.jd.jmworkstation.util.crypto.Base64Util;
import com.jd.jmworkstation.view.PluginWebView;

import java.io.ByteArrayOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Map;

/**
 * 支持服务号内部JS访问Android的Webview
 */
public class PluginOpenWebviewActivity extends SystemBasicActivity implements PluginWebView.PluginPageListener {
	/**
	 * Doubles as a data holder. The tag under R.id.rightText is an Integer type code, and the
	 * plain tag is the value passed to RouterHelper when that code is 2.
	 */
	private View rightLayout;

	private TextView titleView;
	private LinearLayout backBtn;
	/**
	 * Set from the launching intent's "javaScriptId" extra in startActivityForResult and used by
	 * request code 1 and messageHandler. Only one id is kept, so each later launch overwrites it.
	 */
	String javaScriptId;
	private String openUrl;
	private LinearLayout closeBtn;
	private PluginWebView webView;
	private PluginJsBridge pluginBridge;
	private LinearLayout errorLayout;

	@Override
	public int getLayoutId() {
		return R.layout.pluginopenwebview;
	}

	@Override
	public void initView() {
		titleView = (TextView) findViewById(R.id.toptext);

		backBtn = (LinearLayout) findViewById(R.id.backBtn);
		backBtn.setOnClickListener(this);

		closeBtn = (LinearLayout) findViewById(R.id.closeBtn);
		closeBtn.setOnClickListener(this);
		// Stays hidden until onProgressComplete finds back history.
		closeBtn.setVisibility(View.GONE);

		rightLayout = findViewById(R.id.rightLayout);
		rightLayout.setOnClickListener(this);

		LinearLayout refreshLayout = (LinearLayout) findViewById(R.id.refresh_layout);
		refreshLayout.setOnClickListener(this);
		
		RelativeLayout mSubTitleView = (RelativeLayout) findViewById(R.id.subTitleView);
		
		webView = (PluginWebView) findViewById(R.id.myWebview);
		webView.setMyLoadUrlListener(this);
		// The bridge gets the web view, the title and the right-hand layout, so page scripts can
		// change them.
		pluginBridge = new PluginJsBridge(this, webView, titleView, null, rightLayout, null);
		// The page's JavaScript reaches the bridge as the global object "androidjs".
		webView.addJavascriptInterface(pluginBridge, "androidjs");

		errorLayout = (LinearLayout) findViewById(R.id.errorLayout);
		if (!CommonUtils.isNetworkAvailable(this)) {
			errorLayout.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
			titleView.setText("无网络连接");
		} else {
			openUrl = getIntent().getStringExtra("openUrl");
			try {
				// The URL is built only to validate the extra; a string with no recognised scheme
				// throws MalformedURLException and leads to the error layout instead of a load.
				new URL(openUrl);

				webView.loadUrl(openUrl);
			} catch (MalformedURLException e) {
				e.printStackTrace();
				errorLayout.setVisibility(View.VISIBLE);
				webView.setVisibility(View.GONE);
			}
		}
		// android输入法会挡住输入框，设置输入法不覆盖activity
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// 横屏
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			// 竖屏
		}
	}

	@Override
	public void onPageStarted3(String url) {

	}

	@Override
	public void onPageFinished3(String url) {

	}

	@Override
	public void onTitleReceived(String title) {
		if (titleView != null && !StringUtils2.isEmpty(title)) {
			// 标题只显示10个字即可
			if (title.length() > 10) {
				title = title.substring(0, 10) + "...";
			}
			titleView.setText(title);
		}
	}

	@Override
	public void onActionUrl(Map<String, String> pageMap) {
		String title = pageMap.get("title");
		if (!StringUtils2.isEmpty(title)) {
			try {
				// The title arrives URL-encoded, so "a+b" is shown as "a b". A malformed escape
				// throws IllegalArgumentException, and the raw text is shown instead.
				titleView.setText(URLDecoder.decode(title));
			} catch (IllegalArgumentException e) {
				titleView.setText(title);
			}
		}
	}

	@Override
	public void onLoadError(String failUrl) {

	}

	@Override
	public void onProgressComplete() {
		// Checked only once loading has stopped, so the close button reflects the settled history.
		// INVISIBLE keeps the button's space in the bar.
		if (!webView.isLoading()) {
			if (webView.canGoBack()) {
				closeBtn.setVisibility(View.VISIBLE);
			} else {
				closeBtn.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			// 判断当前是否可以后退

			if (webView != null && webView.canGoBack() && !webView.isLoading()) {
				if (!CommonUtils.isNetworkAvailable(this)) {
					errorLayout.setVisibility(View.VISIBLE);
					webView.setVisibility(View.GONE);
					titleView.setText("无网络连接");
				} else {
					webView.goBack(); // goBack()表示返回webView的上一页面
				}
			} else {
				finish();
			}

			break;
		case R.id.closeBtn:
			closePage();
			break;
		case R.id.refresh_layout:
			// While the error layout is showing, refresh starts again from the intent's original
			// URL with the same checks as initView, rather than reloading whatever the hidden web
			// view last held.
			if (errorLayout.getVisibility() == View.VISIBLE) {
				if (!CommonUtils.isNetworkAvailable(this)) {
					errorLayout.setVisibility(View.VISIBLE);
					webView.setVisibility(View.GONE);
					titleView.setText("无网络连接");
				} else {
					openUrl = getIntent().getStringExtra("openUrl");
					try {
						new URL(openUrl);
						errorLayout.setVisibility(View.GONE);
						webView.setVisibility(View.VISIBLE);
						webView.loadUrl(openUrl);
					} catch (MalformedURLException e) {
						e.printStackTrace();
						errorLayout.setVisibility(View.VISIBLE);
						webView.setVisibility(View.GONE);
					}
				}
			} else {
				if (webView != null) {
					webView.reload();
				}
			}
			break;
		case R.id.rightLayout:
			try {
				// Unboxing a missing R.id.rightText tag throws NullPointerException, which the
				// catch below absorbs, so the click does nothing.
				int type = (Integer) v.getTag(R.id.rightText);
			if (type == 2) {
			Object tag = v.getTag();
		if (tag != null) {
			RouterHelper.openServiceNoDetail(this, String.valueOf(tag));
		}
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}

	@Override
	protected void onMessage(int type, Bundle bundle) {

	
		switch (type) {
		// Message 88 carries an image URL in the bundle, which is passed on to the bridge's
		// notifyImageSaved. Other types, including 67, are ignored here.
		case 88:
			if (bundle != null) {
				String imgurl = bundle.getString(BundleKeys.IMAGE_URL);
				if (!TextUtils.isEmpty(imgurl)) {
					if (pluginBridge != null) {
						pluginBridge.notifyImageSaved(imgurl);
					}
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void registerMessages() {
		App.getInstance().registerMessages(this, 88, 67);
	}

	/**
	 * Created when the activity is built, so its messages run on the main thread even when they
	 * are sent from the image thread. Code 0 reports success with the Base64 text; code 1 reports
	 * an empty status and result.
	 */
	private Handler messageHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				String result = String.valueOf(msg.obj);
				pluginBridge.callback(javaScriptId, "success", result);
				break;
			case 1:
				pluginBridge.callback(javaScriptId, "", "");
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onActivityResult(final int requestCode, int resultCode, final Intent intent) {
		// Request 1 returns a picked image. A null intent answers the script with empty values; a
		// null data Uri returns without any callback.
		if (1 == requestCode) {
			try {
				final ContentResolver resolver = getContentResolver();
				if (intent == null) {
					pluginBridge.callback(javaScriptId, "", "");
					return;
				}
				final Uri uri = intent.getData();
				if (uri == null) {
					return;
				}
				// Decoding and encoding the bitmap runs off the main thread. Results travel back
				// only through messageHandler.
				Thread mthread = new Thread() {

					@Override
					public void run() {
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						try {
							Bitmap bm = MediaStore.Images.Media.getBitmap(resolver, uri);
							byte[] imageBytes = ViewUtils2.bitmapToBytes(bm);
							String result = new String(Base64Util.encode(imageBytes));

							Message msg = Message.obtain();
							msg.obj = result;
							msg.what = 0;
							messageHandler.sendMessage(msg);
						} catch (Exception e1) {
							e1.printStackTrace();
							messageHandler.sendEmptyMessage(1);
						}
					}

				};
				mthread.start();
			} catch (Exception e) {
				pluginBridge.callback(javaScriptId, "", "");
				return;
			} finally {
				if (Integer.parseInt(Build.VERSION.SDK) < 14) {
					Cursor cursor = null;
					if (cursor != null) {
						cursor.close();
					}
				}
			}
		} else if (2 == requestCode) {
			// Request 2 takes the callback id from the returned intent, not from javaScriptId.
			if (intent != null) {
				String result = intent.getStringExtra("result");
				String callbackId = intent.getStringExtra("callbackId");
				pluginBridge.callback(callbackId, "success", result);
			}
			
		} else if (3 == requestCode) {
			// Request 3 opens ServiceNOSessionActivity with the returned "sno" extra only when the
			// result code equals ServiceNO.FOLLOW_CHECK.
			if ( resultCode == ServiceNO.FOLLOW_CHECK) {
			ProtocolServiceNo sno = (ProtocolServiceNo) intent.getSerializableExtra("sno");
			Intent mintent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("sno", sno);
			mintent.putExtras(bundle);
			mintent.setClass(this, ServiceNOSessionActivity.class);
			startActivity(mintent);
			}
			
		}
	}

	/**
	 * Every launch through this method replaces javaScriptId, and it becomes null when the intent
	 * has no such extra.
	 */
	public void startActivityForResult(Intent intent, int requestId) {
		javaScriptId = intent.getStringExtra("javaScriptId");
		super.startActivityForResult(intent, requestId);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (webView != null) {
			webView.onResume();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (webView != null) {
			webView.onPause();
		}
	}

    @Override
    public void onDestroy()  {
        // The web view is destroyed before the base class tears the activity down.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

}
