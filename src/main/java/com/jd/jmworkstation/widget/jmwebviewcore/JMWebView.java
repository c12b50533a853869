/*
 * Configures a system WebView for the app's pages and adapts it to IWebView, mostly by forwarding
 * each _JM call to the matching WebView method. initialize sets JavaScript, DOM storage, app
 * cache, zoom, the mixed-content policy and a custom user agent, then installs the inner
 * WebViewClient and WebChromeClient. Those clients turn page events (URL overrides, progress,
 * titles, errors, console output) into calls on the single jmWebviewLoadingListener, each passing
 * false as the X5 flag and this view as the source. While the listener is null, each callback
 * skips the forward.
 */
package com.jd.jmworkstation.widget.jmwebviewcore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.http.SslError;
import android.os.Build;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.Toast;

import com.jd.jmworkstation.data.entity.AppParam;
import com.jd.jmworkstation.utils.ToastUtil;
import com.jd.jmworkstation.utils.Analytics;
import com.jm.performance.util.BaseInfoHelper;
import com.jd.jmworkstation.utils.LogUtils;

import java.util.Map;

public class JMWebView extends WebView implements IWebView {
	static final String TAG = "JMWebView";
	/**
	 * Receives every forwarded page event; while null, events are only logged and URL overrides
	 * fall back to true.
	 */
	JMWebviewLoadingListener jmWebviewLoadingListener;

	/**
	 * Inflation constructor; all settings are applied in initialize before the view is used.
	 */
	public JMWebView(Context context, AttributeSet attr) {
		super(context, attr);
		initialize(context);
	}

	public JMWebView(Context context) {
		this(context, null);
	}

	/**
	 * 相关设置
	 * 
	 * @param context
	 */
	private void initialize(Context context) {
		setVerticalScrollBarEnabled(false);
		setHorizontalScrollBarEnabled(false);
		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);// 开启本地DOM存储
		settings.setAllowFileAccess(false);
		settings.setAllowFileAccessFromFileURLs(false);
		settings.setAllowUniversalAccessFromFileURLs(false);
		// LOAD_DEFAULT uses cached responses when HTTP cache headers allow it; setCacheMode_JM can
		// change this later.
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);// 默认缓存策略
		setSupportZoom(); // 放大缩小
		// The app's cache directory is given to the WebView as the application cache location.
		String cachePath = context.getApplicationContext().getCacheDir()
				.getAbsolutePath();
		getSettings().setAppCachePath(cachePath);
		getSettings().setAllowFileAccess(true); // 设置可以访问文件
		getSettings().setAppCacheEnabled(true); // 设置app里面加入缓存
		// Mixed-content settings exist from API 21; there, HTTP subresources on an HTTPS page are
		// blocked.
		if (Build.VERSION.SDK_INT >= 21) {
			getSettings().setMixedContentMode(
					WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}
		// The user agent is built after the settings and the clients are installed last;
		// setWebChromeClient_JM and setWebViewClient_JM later replace them with fresh instances of
		// the same classes.
		setUserAgent();
		setWebChromeClient(new WebChromeClient());
		setWebViewClient(new WebViewClient());
	}

	/**
	 * Builds the user agent string. When Analytics returns app parameters, a semicolon-separated
	 * prefix of key/value fields (app version, OS release, Android id, the AppParam fields and
	 * this class name as ref) comes first; with null parameters only the tail is written. The tail
	 * is the user agent read at the start of this call, then CUSTOM_AGENT, then the app version
	 * name.
	 */
	private void setUserAgent() {
		String ua = getSettings().getUserAgentString();
		AppParam commonParams = Analytics.getAppParam(getContext());
		StringBuilder strb = new StringBuilder("");
		if (commonParams!=null) {
			strb.append("jdapp;Android;").append(BaseInfoHelper.getAppVersionName()).append(";")
					.append(Build.VERSION.RELEASE).append(";")
					.append(BaseInfoHelper.getAndroidId()).append(";").append("psn/")
					.append(commonParams.getPsn()).append(";").append("psq/")
					.append(commonParams.getPsq()).append(";").append("pv/")
					.append(commonParams.getPv()).append(";").append("adk/")
					.append(commonParams.getAdk()).append(";").append("ads/")
					.append(commonParams.getAds()).append(";").append("usc/")
					.append(commonParams.getUsc()).append(";").append("ucp/")
					.append(commonParams.getUcp()).append(";").append("umd/")
					.append(commonParams.getUmd()).append(";").append("utr/")
					.append(commonParams.getUtr()).append(";").append("jdv/")
					.append(commonParams.getVisitSource()).append(";").append("pap/")
					.append(commonParams.getPap()).append(";").append("osp/")
					.append(commonParams.getOsp()).append(";").append("apv/")
					.append(commonParams.getApv()).append(";").append("osv/")
					.append(commonParams.getOsv()).append(";").append("network/")
					.append(commonParams.getNetwork()).append(";").append("ref/")
					.append(getClass().getName()).append(";");
		}
		strb.append(ua + IWebView.CUSTOM_AGENT + BaseInfoHelper.getAppVersionName());
		getSettings().setUserAgentString(strb.toString());
	}

	/**
	 * Enables pinch zoom without the on-screen zoom buttons, and lays pages out by their viewport
	 * width scaled to fit the screen.
	 */
	public void setSupportZoom() {
		// 支持放大缩小功能
		getSettings().setSupportZoom(true);
		// 显示放大缩小 controler
		getSettings().setBuiltInZoomControls(true);
		// 隐藏原生的缩放控件
		getSettings().setDisplayZoomControls(false);
		// 支持viewport标签
		getSettings().setUseWideViewPort(true);
		// 页面缩放至适合屏幕宽度
		getSettings().setLoadWithOverviewMode(true);
	}

	/**
	 * Detaches from the parent and drops child views before the platform destroy. With no parent,
	 * getParent() is null and removeView throws; the empty catch blocks swallow such failures so
	 * super.destroy() is still reached.
	 */
	@Override
	public void destroy() {
		try {
			((ViewGroup) getParent()).removeView(this);
		} catch (Exception e) {
		}
		try {
			removeAllViews();
		} catch (Exception e) {
		}
		super.destroy();
	}

	@Override
	public void loadUrl_JM(String url) {
		loadUrl(url);
	}

	@Override
	public void loadUrl_JM(String url, Map<String, String> additionalHttpHeaders) {
		loadUrl(url, additionalHttpHeaders);
	}

	/**
	 * Replaces the inner WebChromeClient with a new one; events still reach the current listener
	 * because the client reads the outer field on each callback.
	 */
	@Override
	public void setWebChromeClient_JM() {
		WebChromeClient webChromeClient = new WebChromeClient();
		setWebChromeClient(webChromeClient);
	}

	@Override
	public void setWebViewClient_JM() {
		WebViewClient webViewClient = new WebViewClient();
		setWebViewClient(webViewClient);
	}

	@Override
	@SuppressLint("JavascriptInterface")
	public void addJavascriptInterface_JM(Object obj, String name) {
		addJavascriptInterface(obj, name);
	}

	@Override
	public void setLayerType_JM(int layerType, @Nullable Paint paint) {
		setLayerType(layerType, paint);
	}

	/**
	 * Can be set before or after loading, since the inner clients read the field at each event.
	 */
	@Override
	public void setJmWebviewLoadingListener(
			JMWebviewLoadingListener jmWebviewLoadingListener) {
		this.jmWebviewLoadingListener = jmWebviewLoadingListener;
	}

	@Override
	public boolean canGoBack_JM() {
		return canGoBack();
	}

	@Override
	public void goBack_JM() {
		goBack();
	}

	@Override
	public String getUrl_JM() {
		return getUrl();
	}

	@Override
	public void reload_JM() {
		reload();
	}

	@Override
	public void onResume_JM() {
		onResume();
	}

	@Override
	public void onPause_JM() {
		onPause();
	}

	@Override
	public void setVisible_JM(int visibility) {
		setVisibility(visibility);
	}

	@Override
	public void setCacheMode_JM(int cacheMode) {
		getSettings().setCacheMode(cacheMode);
	}

	/**
	 * Runs the same detach steps as destroy(), which repeats them before super.destroy(); the
	 * second removeView finds no parent and its exception is swallowed.
	 */
	@Override
	public void destory_JM() {
		try {
			((ViewGroup) getParent()).removeView(this);
		} catch (Exception e) {
		}
		try {
			removeAllViews();
		} catch (Exception e) {
		}
		destroy();
	}

	/**
	 * Routes URL loading, page-finished and error callbacks to jmWebviewLoadingListener and
	 * refuses pages whose certificate fails.
	 */
	public class WebViewClient extends android.webkit.WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true keeps the WebView from loading the URL itself, so with no listener
			// every link navigation is suppressed; with a listener, its return value decides.
			boolean override = true;
			if (jmWebviewLoadingListener != null) {
				override = jmWebviewLoadingListener.shouldOverrideUrlLoading(
						false, JMWebView.this, url);
			}
			return override;
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view,
				String url) {
			return super.shouldInterceptRequest(view, url);
		}

		@SuppressLint("NewApi")
		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view,
				WebResourceRequest request) {
			return super.shouldInterceptRequest(view, request);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			LogUtils.d(TAG, "WebViewClient-->onPageFinished() url:" + url);
			if (jmWebviewLoadingListener != null) {
				jmWebviewLoadingListener.onPageFinished(false, JMWebView.this,
						url);
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			LogUtils.e(TAG,
					"WebViewClient-->onReceivedError() errorCode:" + errorCode
							+ ", description:" + description + ", failingUrl:"
							+ failingUrl);
			if (jmWebviewLoadingListener != null) {
				jmWebviewLoadingListener.onReceivedError(false,
						JMWebView.this, errorCode, description, failingUrl);
			}
		}

		/**
		 * API 23 and later variant: the WebResourceError fields are read only above API 22, a null
		 * error or listener skips the forward, and any exception while reading the request is
		 * printed and dropped.
		 */
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request,
				WebResourceError error) {
			super.onReceivedError(view, request, error);
			if (Build.VERSION.SDK_INT>22&& jmWebviewLoadingListener!=null&&error!=null){
				try {
					jmWebviewLoadingListener.onReceivedError(false,
							JMWebView.this,
							error.getErrorCode(),
							error.getDescription(), request.getUrl().toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		/**
		 * 证书校验失败时不继续加载
		 * 
		 * @param view
		 * @param handler
		 * @param error
		 */
		@Override
		public void onReceivedSslError(WebView view,
				SslErrorHandler handler, SslError error) {
			LogUtils.e(TAG, "WebViewClient-->onReceivedSslError()");
			// Cancelling aborts loading the failing resource instead of proceeding past the
			// certificate error.
			handler.cancel();
		}
	}

	/**
	 * Forwards progress, console output and titles to the listener, answers alerts with a toast,
	 * and grows the app cache quota on demand.
	 */
	public class WebChromeClient extends android.webkit.WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			if (jmWebviewLoadingListener != null) {
				jmWebviewLoadingListener.onProgressChanged(false,
						JMWebView.this, newProgress);
			}
		}

		/**
		 * Shows the alert text as a long toast instead of a dialog and confirms at once so the
		 * script resumes; returning true tells the WebView the alert was handled.
		 */
		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			LogUtils.d(TAG, "WebChromeClient-->onJsAlert() message:" + message
					+ ", url=" + url);
			ToastUtil.show(view.getContext(), message, Toast.LENGTH_LONG, false);
			result.confirm();
			return true;
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message,
				JsResult result) {
			LogUtils.d(TAG, "WebChromeClient-->onJsConfirm() message:"
					+ message + ", url=" + url);
			// Confirm dialogs are only logged; the platform default handling applies.
			return super.onJsConfirm(view, url, message, result);
		}

		@Override
		public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
			LogUtils.d(TAG, "WebChromeClient-->onConsoleMessage():"
					+ consoleMessage.message() + ", line:"
					+ consoleMessage.lineNumber() + ", id:"
					+ consoleMessage.sourceId());
			if (jmWebviewLoadingListener != null) {
				jmWebviewLoadingListener.onConsoleLog(false, JMWebView.this,
						consoleMessage.message());
			}
			// Returning true marks the message as handled, so the WebView does not log it again
			// itself.
			return true;
		}

		@Override
		public void onReachedMaxAppCacheSize(long spaceNeeded,
				long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the space asked for; for example, 3 MB needed gives a 6 MB quota.
			quotaUpdater.updateQuota(spaceNeeded * 2);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			LogUtils.d(TAG, "WebChromeClient-->onReceivedTitle() title:"
					+ title);
			super.onReceivedTitle(view, title);
			if (jmWebviewLoadingListener != null) {
				jmWebviewLoadingListener.onReceiveTitle(false, JMWebView.this,
						title);
			}
		}
	}
}
