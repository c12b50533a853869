/*
 * Hosts a plugin web page in a PluginWebView and serves as that view's listener for loading,
 * title, navigation and error changes. initView reads the PluginItem and flags from the launching
 * intent, reports the click, builds the start URL and loads it. The start URL is one of three
 * forms: a signed query, a token-login redirect, or the bare plugin URL for the commonly used
 * entry. That URL is kept in url so the close button can return to it. A PluginJsBridge exposed as
 * "androidjs" links page script and native code, and app messages of type 51 reach the page
 * through it.
 */
package com.jd.jmworkstation.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.SystemBasicActivity;
import com.jd.jmworkstation.common.AppConstants;
import com.jd.jmworkstation.common.BundleKeys;
import com.jd.jmworkstation.data.entity.LoginInfo;
import com.jd.jmworkstation.data.entity.PluginItem;
import com.jd.jmworkstation.util.ApiUrls;
import com.jd.jmworkstation.util.AppUtils;
import com.jd.jmworkstation.util.SessionUtils;
import com.jd.jmworkstation.utils.LogUtils;
import com.meltatix.security.Md5Utils2;
import com.meltatix.utils.StringUtils2;
import com.jd.jmworkstation.plugin.PluginJsBridge;
import com.jd.jmworkstation.view.PluginWebView;
import com.jd.jmworkstation.view.PluginWebViewListener;

import java.net.URLDecoder;
import java.util.Map;
import java.util.TreeMap;

public class PluginWebviewActivity extends SystemBasicActivity implements PluginWebViewListener {
	/**
	 * Start URL computed once in initView and reused by loadHomeUrl; it stays null when the intent
	 * carries no "pi" extra, and then nothing is loaded at startup.
	 */
	String url;

	/**
	 * Created in initView, so onNativeEvent checks it for null before posting to the page.
	 */
	private PluginJsBridge jsBridge;
	PluginWebView webView;
	LinearLayout navCloseButton;
    private LinearLayout backButton, refreshButton, menuButton;
	private LinearLayout errorView;
	private TextView titleView;
	private View loadingView;
	private String token, uid;
	private PluginItem pluginItem;
	//是否为常用入口进入
	boolean isChangyongEntry;

	/**
	 * Shared handler for the navigation buttons: back ends the activity, close reloads the start
	 * URL and refresh goes through refreshPage; the menu button has no case and does nothing.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(final View v) {
			switch (v.getId()) {
			case R.id.nav_back_button:
				closePage();
				break;
			case R.id.nav_close_button:
				loadHomeUrl();
				break;
			case R.id.nav_refresh_button:
				refreshPage();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the back button is visible, the hardware back key closes the whole activity
		// instead of stepping back in the WebView history; otherwise the key goes to the base
		// class.
		if (keyCode == KeyEvent.KEYCODE_BACK && backButton.getVisibility() == View.VISIBLE) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void closePage() {
		finish();
	}

	// 重新加载插件首页
	private void loadHomeUrl() {
		if (webView != null) {
			webView.loadUrl(url);
		}
		// Hidden again after returning to the start page; it becomes visible only when
		// updateNavigation receives a status other than "hide".
		navCloseButton.setVisibility(View.INVISIBLE);
	}

	// 常用入口直接重新加载，其他交给页面的 refresh()
	private void refreshPage() {
		if (webView != null) {
			if (isChangyongEntry) {
				webView.reload();
			} else {
				// Runs the page's own global refresh() script function instead of reloading, so
				// the page decides what to refresh.
				webView.loadUrl("javascript:refresh()");
			}
		}
	}

	@Override
	protected final void onNativeEvent(final int requestType, final Bundle data) {
		switch (requestType) {
		// Type 51 is the only message registered in registerNotifications; its KEY_DATA string is
		// handed to the page through the bridge, and missing data, an empty string or a bridge not
		// yet created are ignored.
		case 51:
			if (data != null) {
				String dataInfo = data.getString(BundleKeys.KEY_DATA);
				if (!TextUtils.isEmpty(dataInfo) && jsBridge != null) {
					jsBridge.postNotification(dataInfo);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected final void registerNotifications() {
		App.getInstance().registerMessages(this, new int[] {51});
	}

    @SuppressLint("JavascriptInterface")
    @Override
    public final void initView() {
        titleView = (TextView) this.findViewById(R.id.title_tv);
        backButton = (LinearLayout) this.findViewById(R.id.nav_back_button);
        navCloseButton = (LinearLayout) this.findViewById(R.id.nav_close_button);
        refreshButton = (LinearLayout) this.findViewById(R.id.nav_refresh_button);
        menuButton = (LinearLayout) this.findViewById(R.id.nav_menu_button);
        loadingView = this.findViewById(R.id.loading_view);
        webView = (PluginWebView) this.findViewById(R.id.webview);
        errorView = (LinearLayout) this.findViewById(R.id.error_view);

        // javascript bridge
        jsBridge = new PluginJsBridge(this, webView, titleView, null);
        // "androidjs" is the global name page script uses to reach the bridge; the listener set
        // next lets PluginWebView drive the loading, title, navigation and error callbacks below.
        webView.addJavascriptInterface(jsBridge, "androidjs");
        webView.setWebViewListener(this);
        webView.initWebView();

        // Initial navigation bar: only back is shown, close appears later through
        // updateNavigation, and refresh and menu stay invisible on this path.
        backButton.setVisibility(View.VISIBLE);
        navCloseButton.setVisibility(View.INVISIBLE);
        refreshButton.setVisibility(View.INVISIBLE);
        menuButton.setVisibility(View.INVISIBLE);
        backButton.setOnClickListener(clickListener);
        navCloseButton.setOnClickListener(clickListener);
        refreshButton.setOnClickListener(clickListener);
        menuButton.setOnClickListener(clickListener);

        Intent intent = getIntent();
        StringBuffer sb = new StringBuffer();
        pluginItem = (PluginItem) intent.getSerializableExtra("pi");
        isChangyongEntry = intent.getBooleanExtra("isChangyongrukou", false);
        boolean isISVTest = intent.getBooleanExtra("isISVTest", false);
        boolean isNoLogin = intent.getBooleanExtra("no_login", false);
        String pluginUid = intent.getStringExtra("uid");
        if (pluginItem != null) {
            // Reports the plugin open before the URL is built; the report goes out only when login
            // info exists.
            click(pluginItem);
            token = pluginItem.getPlugin_token();
            jsBridge.setToken(token, "");

            String pluginFullUrl = pluginItem.getDownload_url();
            LoginInfo loginInfo = AppUtils.getLoginInfo(PluginWebviewActivity.this);
            // With login info the URL reads like
            // download_url?assistantuuid=A&from=android&paramcount=5&sign=S&token=T&uid=U&version=V&mode=M;
            // without login info only the bare download URL is kept and an error is logged.
            if(!isNoLogin) {
                sb.append(pluginFullUrl);
                if (loginInfo != null) {
                    sb.append("?assistantuuid=").append(SessionUtils.getAssistantUuid());
                    sb.append("&from=android");
                    sb.append("&paramcount=").append(5);
                    sb.append("&sign=");
                    // The TreeMap keeps the six keys sorted (assistantuuid, from, paramcount,
                    // token, uid, version), the same values and order used in the query; mode is
                    // appended after signing and is not covered by the signature.
                    Map<String, String> signParams = new TreeMap<>();
                    signParams.put("assistantuuid", SessionUtils.getAssistantUuid());
                    signParams.put("from", "android");
                    signParams.put("paramcount", String.valueOf(5));
                    signParams.put("token", token);
                    signParams.put("uid", pluginUid);
                    signParams.put("version", SessionUtils.VERSION);
                    // The signature is read from the "sign_key" entry of the map that
                    // Md5Utils2.signParams returns.
                    sb.append((String) Md5Utils2.signParams(signParams, "YOUR_SIGN_SECRET").get("sign_key"));
                    sb.append("&token=").append(token);
                    sb.append("&uid=").append(pluginUid);
                    sb.append("&version=").append(SessionUtils.VERSION);
                    sb.append("&mode=").append(loginInfo.getModel());
                } else {
                    LogUtils.e("PluginWebviewActivity", "error loginInfo is null");
                }
            }else{
				// No-login path: the page opens through the token login URL with the nptoken
				// extra, and the plugin URL is appended as is as ReturnUrl.
				String nToken = intent.getStringExtra("nptoken");
				sb.append(ApiUrls.TOKEN_LOGIN_URL).append("?t=").append(nToken);
				sb.append("&ReturnUrl=").append(pluginFullUrl);
			}
            //如果来自常用，不能传递额外参数
            if (isChangyongEntry) {
                // The commonly used entry discards everything built above, including the
                // token-login form, and loads the plain download URL.
                url = pluginFullUrl;
            } else {
                url = sb.toString();
            }

            if(isISVTest) {
				LogUtils.d("web url",  sb.toString() );
			}
			LogUtils.d("web_url", "ur="+pluginFullUrl);

			webView.loadUrl(url);
		}


		// Keeps the soft keyboard hidden when the screen opens and resizes the window when it
		// appears, so page inputs are not covered.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}
	@Override
	protected void onDestroy() {
		// CookieSyncManager has to exist before CookieManager is used on older platform versions;
		// removeAllCookie then clears every WebView cookie in the app, not only this plugin's.
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();
		super.onDestroy();
	}

	// 点击事件
	private void click(PluginItem pluginItem) {
		int pluginId = pluginItem.getId();

		int type = pluginItem.getType();

		// Broadcasts the plugin id and type with the account pin and vendor id via sendAction;
		// nothing is sent when no login info is stored.
		LoginInfo loginInfo = AppUtils.getLoginInfo(this);
		if (loginInfo != null) {
			Intent intent = new Intent(AppConstants.ACTION_PLUGIN_CLICK);
			intent.putExtra(AppConstants.EXTRA_PLUGIN_ID, pluginId);
			intent.putExtra(AppConstants.EXTRA_PLUGIN_TYPE, type);
			intent.putExtra(AppConstants.EXTRA_ACCOUNT_NAME, loginInfo.getPin());
			intent.putExtra(AppConstants.EXTRA_ACCOUNT_ID, loginInfo.getVenderId());
			sendAction(intent);
		}

	}


	@Override
	public final int getLayoutId() {
		return R.layout.activity_plugin_web;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.nav_back_button) {
			goBack();
		}
	}

	@Override
	public final void hideLoading() {
		// Listener callbacks toggle the loading overlay; GONE also frees the space it took in the
		// layout.
		loadingView.setVisibility(View.GONE);
	}

	@Override
	public final void showLoading() {
		loadingView.setVisibility(View.VISIBLE);
	}

	@Override
	public final void updateTitle(final String title) {
		// Null or empty titles are ignored, so the previous title stays on screen.
		if (titleView != null && StringUtils2.isEmpty(title) == false) {
			titleView.setText(title);
		}
	}

	@Override
	public final void updateNavigation(final Map navigationData) {
		// Pages from the commonly used entry cannot change the title or buttons; for other pages a
		// title such as "My%20Shop" is decoded to "My Shop", and one that fails to decode, such as
		// "50%", is shown raw.
		if(!isChangyongEntry){
			String title = (String) navigationData.get("title");
			if (!StringUtils2.isEmpty(title)) {
				try {
					titleView.setText(URLDecoder.decode(title));
				} catch (IllegalArgumentException e) {
					titleView.setText(title);
				}
			}
			String backBtnStatus = (String) navigationData.get("backbtn_status");
			// Only the exact value "hide" hides the close button; any other value, including a
			// missing one, shows both back and close.
			if ("hide".equals(backBtnStatus)) {
				navCloseButton.setVisibility(View.GONE);
			} else {
				backButton.setVisibility(View.VISIBLE);
				navCloseButton.setVisibility(View.VISIBLE);
			}
		}

	}

    @Override
    public final void showErrorView(String url) {
        // Swaps the page for the error view; no code in this class makes the WebView visible
        // again.
        webView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }
}
