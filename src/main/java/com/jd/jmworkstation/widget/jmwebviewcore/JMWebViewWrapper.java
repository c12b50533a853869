/*
 * A FrameLayout hosting one IWebView (X5WebView when the routed WebViewService reports X5 enabled,
 * otherwise JMWebView) with an error view and an optional thin progress bar, forwarding the
 * IWebView calls to it. The inner view reports to innerLoadListener, which updates loading state
 * and the progress bar, injects the monitor script, handles URL overrides and filters titles
 * before passing events on to outerLoadListener. Loads of JD-domain URLs while logged out wait for
 * a web cookie sync, and other schemes go to JMSchemaHandler. The wrapper registers with
 * ImageUploader when built and unregisters in destory_JM, which leaves mWebView null so delegating
 * calls must not follow.
 */
package com.jd.jmworkstation.widget.jmwebviewcore;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.jd.apm.ApmConfig;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.AsyncDataReceiver;
import com.jd.jmworkstation.logic.upload.ImageUploader;
import com.jd.jmworkstation.net.core.NetConstants;
import com.jd.jmworkstation.net.event.NetEvent;
import com.jd.jmworkstation.net.core.NetResponse;
import com.jd.jmworkstation.util.AppUtils;
import com.jd.jmworkstation.util.SessionUtils;
import com.jd.jmworkstation.widget.webview.JMSchemaHandler;
import com.obdanor.process.cookie.CookieManagerImpl;
import com.obdanor.router.service.WebViewService;
import com.jd.jm.router.Router;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

public class JMWebViewWrapper extends FrameLayout implements
		AsyncDataReceiver, IWebView {
	/**
	 * True while the last reported progress is below 100; set only by innerLoadListener.
	 */
	public boolean isLoading = false;
	private JMSchemaHandler mSchemaHandler;
	private JmWebViewBasicLoadingListener outerLoadListener;
	private ProgressBar progressbar;
	private View errorView;
	/**
	 * Counts cookie syncs for the current loadUrl_JM call; shouldIntercept allows at most two
	 * before loading anyway.
	 */
	private int tryCookieTimes;
	private boolean needProgressBar = true; // 默认新增一个progressBar
	/** 是否使用X5内核 */
	boolean isX5Kernel = true;
	IWebView mWebView;
	MonitorJSBridge monitorJSBridge;
	/**
	 * Whether the monitor script was already injected during the current load; see
	 * injectMonitorJs.
	 */
	private boolean injected;

	public JMWebViewWrapper(Context context, AttributeSet attr) {
		super(context, attr);
		// With no WebViewService routed, X5 is off and the system JMWebView is used.
		WebViewService webViewService = Router.getServiceByUri(WebViewService.class, "/JmWebview/WebviewService");
		isX5Kernel = webViewService != null && webViewService.x5IsEnable(context);
		TypedArray ta = context.obtainStyledAttributes(attr,
				R.styleable.JMWebViewWrapper);
		// Read before initialize, which decides from this flag whether a progress bar is created
		// at all.
		needProgressBar = ta.getBoolean(0, true);
		ta.recycle();
		initialize(context);
	}

	public JMWebViewWrapper(Context context) {
		this(context, null);
	}

	/**
	 * 是否需要加载进度条，默认需要加载
	 * @param needProgressBar
	 */
	public void setNeedProgressBar(boolean needProgressBar) {
		// Only toggles an existing bar; if none was created at construction, passing true creates
		// none.
		this.needProgressBar = needProgressBar;
		if (this.progressbar!=null) {
			this.progressbar.setVisibility(needProgressBar?VISIBLE:GONE);
		}
	}

	/**
	 * 是否需要登录
	 * @param needLogin
	 */
	public void setNeedLogin(boolean needLogin) {
		isNeedLogin = needLogin;
	}

	/**
	 * Checked by shouldIntercept; when false, JD-domain URLs load without waiting for a cookie
	 * sync.
	 */
	boolean isNeedLogin = true;

	public void setOuterLoadListener(JmWebViewBasicLoadingListener listener) {
		outerLoadListener = listener;
	}

	/**
	 * Child order sets drawing order: error view first, the web view over it, the progress bar on
	 * top. innerLoadListener is already assigned here because field initializers run before the
	 * constructor body.
	 */
	private void initialize(Context context) {
		ImageUploader.getInstance().register(this);
		errorView = AppUtils.createEmptyView(context, this, "点击空白处刷新");
		addView(errorView);
		errorView.setVisibility(View.GONE);
		errorView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				reload_JM();
			}
		});
		if (isX5Kernel) {
			mWebView = new X5WebView(context);
		} else {
			mWebView = new JMWebView(context);
		}
		// Above KitKat the web view draws on a hardware layer; on KitKat and below it uses a
		// software layer.
		if (Build.VERSION.SDK_INT>Build.VERSION_CODES.KITKAT){
			mWebView.setLayerType_JM(View.LAYER_TYPE_HARDWARE,null);
		}else {
			mWebView.setLayerType_JM(View.LAYER_TYPE_SOFTWARE,null);
		}
		mWebView.setJmWebviewLoadingListener(innerLoadListener);
		addView((View) mWebView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		if (needProgressBar) {
			progressbar = new ProgressBar(context, null,
					android.R.attr.progressBarStyleHorizontal);
			// 3 dp rounded to pixels: density 2.0 gives (int)(6.0 + 0.5) = 6 px, density 2.75
			// gives (int)(8.25 + 0.5) = 8 px.
			int progressbarHeight = (int) (3.0F * getResources().getDisplayMetrics().density + 0.5F);
			progressbar.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, progressbarHeight));
			progressbar.setProgressDrawable(context.getResources().getDrawable(R.drawable.barbgimg));
			addView(progressbar);
		}
		setWebChromeClient_JM();
		setWebViewClient_JM();
		// A failed page report from the bridge is posted to the UI thread because showErrorPage
		// changes view visibility; a successful report does nothing here.
		monitorJSBridge = new MonitorJSBridge(new MonitorJSBridge.OnPageLoadCompletedListener() {
			@Override
			public void onPageLoadCompleted(String pageVersion, boolean success) {
				if (!success){
					post(new Runnable() {
						@Override
						public void run() {
							showErrorPage();
						}
					});
				}
			}
		});
		monitorJSBridge.setOnGetPerformanceListener(new MonitorJSBridge.OnGetPerformanceListener() {
			@Override
			public void onGetPerformance(String data) {
				if (outerLoadListener != null) {
					outerLoadListener.onReceivePerformanceData(data);
				}
			}
		});
		// Page scripts reach the bridge as the global object nativeMonitor.
		addJavascriptInterface_JM(monitorJSBridge, "nativeMonitor");

		mSchemaHandler = new JMSchemaHandler();
		mSchemaHandler.setContext(getContext());
	}
	/**
	 * 设置错误页面的背景图
	 * @param errorResId 错误页面的背景图
	 */
	public void setErrorBackground(int errorResId){
		if (errorView!=null){
			ImageView iv = (ImageView) errorView.findViewById(R.id.emptyIV);
			if (iv != null){
				iv.setBackgroundResource(errorResId);
			}
		}
	}
	
	/**
	 * Swaps the web view for the error view and sends an empty title straight to
	 * outerLoadListener, bypassing interceptTitle; tapping the error view calls reload_JM, which
	 * undoes this through toReLoadState.
	 */
	private void showErrorPage() {
		errorView.setVisibility(View.VISIBLE);
		if (progressbar != null) {
			progressbar.setVisibility(View.GONE);
		}
		mWebView.setVisible_JM(View.GONE);
		if (outerLoadListener != null) {
			outerLoadListener.onReceiveTitle(isX5Kernel, mWebView, "");
		}
	}

	/**
	 * 加载主界面
	 */
	private void toReLoadState() {
		errorView.setVisibility(View.GONE);
		if (progressbar != null) {
			progressbar.setVisibility(View.VISIBLE);
		}
		mWebView.setVisible_JM(View.VISIBLE);
	}

	public boolean isLoading() {
		return isLoading;
	}

	@Override
	public void loadUrl_JM(String url) {
		// An intercepted URL is not loaded here; the cookie path or the schema handler takes over.
		if (shouldIntercept(url)) {
			return;
		}
		// Reached only when not intercepted, so each fresh load starts the cookie retry count at
		// 0.
		tryCookieTimes = 0;
		if (mWebView != null) {
			mWebView.loadUrl_JM(url);
		}
	}

	@Override
	public void loadUrl_JM(String url, Map<String, String> additionalHttpHeaders) {
		if (shouldIntercept(url)) {
			return;
		}
		tryCookieTimes = 0;
		if (mWebView != null) {
			mWebView.loadUrl_JM(url, additionalHttpHeaders);
		}
	}

	@Override
	public void setWebChromeClient_JM() {
		mWebView.setWebChromeClient_JM();
	}

	@Override
	public void setWebViewClient_JM() {
		mWebView.setWebViewClient_JM();
	}

	@Override
	public void addJavascriptInterface_JM(Object obj, String name) {
		mWebView.addJavascriptInterface_JM(obj, name);
	}

	@Override
	public void setLayerType_JM(int layerType, @Nullable Paint paint) {
		mWebView.setLayerType_JM(layerType, paint);
	}

	@Override
	public void setJmWebviewLoadingListener(
			JMWebviewLoadingListener jmWebviewLoadingListener) {
		mWebView.setJmWebviewLoadingListener(jmWebviewLoadingListener);
	}

	@Override
	public boolean canGoBack_JM() {
		return mWebView.canGoBack_JM();
	}

	/**
	 * goBack_JM and reload_JM first restore the normal view state in case the error page is
	 * showing.
	 */
	@Override
	public void goBack_JM() {
		toReLoadState();
		mWebView.goBack_JM();
	}

	@Override
	public String getUrl_JM() {
		return mWebView.getUrl_JM();
	}

	@Override
	public void reload_JM() {
		toReLoadState();
		mWebView.reload_JM();
	}

	@Override
	public void onResume_JM() {
		mWebView.onResume_JM();
	}

	@Override
	public void onPause_JM() {
		mWebView.onPause_JM();
	}

	/**
	 * Afterwards mWebView is null, so any other delegating method would throw; this must be the
	 * last call.
	 */
	@Override
	public void destory_JM() {
		ImageUploader.getInstance().unregister(this);
		mWebView.destory_JM();
		mWebView = null;
	}

	@Override
	public void setVisible_JM(int visibility) {
		mWebView.setVisible_JM(visibility);
	}

	@Override
	public void setCacheMode_JM(int cacheMode) {
		mWebView.setCacheMode_JM(cacheMode);
	}

	/**
	 * Decides whether a title is withheld from outerLoadListener: null, or text containing
	 * "error", "网页无法打开", ".com" or ".cn", with the Latin parts matched case-insensitively. For
	 * example "Shop Home" passes, while "m.jd.com/x" is dropped.
	 */
	private boolean interceptTitle(String title) {
		if (title != null) {
			String t = title.toLowerCase();
			if (t.contains("error") || t.contains("网页无法打开") || t.contains(".com")
					|| t.contains(".cn")) {
				return true;
			}
			return false;
		}
		return true;
	}

	/**
	 * Injects the monitor script once per load, only when APM is enabled and ImageUploader has an
	 * upload URL. For progress 10, 45, 80, 100 the flag resets at 10, the script is injected at
	 * 45, and 80 and 100 do nothing; the next load's first report at or below 20 resets it.
	 */
	private void injectMonitorJs(int progress) {
		if (ApmConfig.isEnabled()) {
			if (TextUtils.isEmpty(ImageUploader.getInstance().getUploadUrl())) {
				return;
			}
			// 每次加载只注入一次，进度超过20后注入
			if (progress <= 20) {
				injected = false;
			} else if (progress > 20 && !injected) {
				monitorJSBridge.injecteDataMonitorJavaScript(mWebView);
				injected = true;
			}
		}
	}

	/**
	 * Expects a non-null host. Lowercases it and strips one trailing dot, then matches jd.com or
	 * any subdomain: "Shop.JD.com." passes, "notjd.com" fails because it lacks the dot before
	 * jd.com.
	 */
	private boolean isJdDomain(String host) {
		String h = host.toLowerCase();
		if (h.endsWith(".")) {
			h = h.substring(0, h.length() - 1);
		}
		return h.equals("jd.com") || h.endsWith(".jd.com");
	}

	/**
	 * Returns true when the URL must not be loaded now. For schemes JMSchemaHandler.acceptScheme
	 * accepts, a logged-out JD-domain URL starts a cookie sync that reloads it through loadUrl_JM
	 * on success or failure. Other schemes go to the schema handler, whose result is returned.
	 * Empty URLs, exceptions and all remaining cases return false.
	 */
	private boolean shouldIntercept(String url) {
		try {
			if (!TextUtils.isEmpty(url)) {
				Uri uri = Uri.parse(url);
				String scheme = uri.getScheme();
				if (JMSchemaHandler.acceptScheme(scheme)) {

					String domain = uri.getHost();
					if (!TextUtils.isEmpty(domain)
							&& isJdDomain(domain)
							&& isNeedLogin
							&& !SessionUtils.isLoggedIn(getContext())
							&& tryCookieTimes <= 1) {
						// Trace while logged out: the first call takes the count from 0 to 1 and
						// syncs; the reload sees 1, takes it to 2 and syncs again; the next reload
						// sees 2, passes through, and loadUrl_JM resets the count and loads.
						tryCookieTimes++;
						final String cookieUrl = url; // the web session's cookies, then the page
						CookieManagerImpl.getInstance().syncCookiesLegacy().observeOn(AndroidSchedulers.mainThread())
								.subscribe(() -> loadUrl_JM(cookieUrl), e -> loadUrl_JM(cookieUrl));
						return true;
					}

				} else {
					if (mSchemaHandler != null) {
						return mSchemaHandler.handleAtUrl(url);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Installed on the inner web view; it handles every event first and decides what
	 * outerLoadListener sees.
	 */
	JmWebViewBasicLoadingListener innerLoadListener = new JmWebViewBasicLoadingListener() {

		@Override
		public void onReceivedError(boolean isX5Kernel, IWebView view,
				int errorCode, CharSequence description, String failingUrl) {
			super.onReceivedError(isX5Kernel, view, errorCode, description,
					failingUrl);
		}

		@Override
		public void onProgressChanged(boolean isX5Kernel, IWebView view,
				int newProgress) {
			super.onProgressChanged(isX5Kernel, view, newProgress);
			// Any value but 100 counts as still loading; at 100 the bar hides, otherwise it is
			// re-shown if hidden and set to the new value.
			if (newProgress == 100) {
				isLoading = false;
			} else {
				isLoading = true;
			}
			if (needProgressBar&&progressbar != null) {
				if (newProgress == 100) {
					progressbar.setVisibility(GONE);
				} else {
					if (progressbar.getVisibility() == GONE)
						progressbar.setVisibility(VISIBLE);
					progressbar.setProgress(newProgress);
				}
			}
			injectMonitorJs(newProgress);
			if (outerLoadListener != null) {
				outerLoadListener.onProgressChanged(isX5Kernel, view,
						newProgress);
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(boolean isX5Kernel,
				IWebView view, String url) {
			// Order: outerLoadListener may claim the URL, then shouldIntercept may hold it,
			// otherwise the URL loads directly on the inner view. Each path returns true, so the
			// WebView never navigates on its own. Loading through view bypasses the wrapper's
			// loadUrl_JM, so tryCookieTimes is not reset here.
			boolean overrite = false;
			if (outerLoadListener != null) {
				overrite = outerLoadListener.shouldOverrideUrlLoading(
						isX5Kernel, view, url);
			}
			if (overrite) {
				return true;
			}
			if (shouldIntercept(url)) {
				return true;
			}
			view.loadUrl_JM(url);
			return true;
		}

		@Override
		public void onPageFinished(boolean isX5Kernel, IWebView view, String url) {
			super.onPageFinished(isX5Kernel, view, url);
			// Lets the monitor bridge act on the finished page after the base listener runs.
			monitorJSBridge.onPageFinish(view);
		}

		@Override
		public void onReceiveTitle(boolean isX5Kernel, IWebView view,
				String title) {
			super.onReceiveTitle(isX5Kernel, view, title);
			// A filtered title is dropped, so outerLoadListener gets no title call for it.
			if (interceptTitle(title)) {
				return;
			}
			if (outerLoadListener != null) {
				outerLoadListener.onReceiveTitle(isX5Kernel, view, title);
			}
		}

		@Override
		public void onConsoleLog(boolean isX5Kernel, IWebView view, String log) {
			super.onConsoleLog(isX5Kernel, view, log);
			if (outerLoadListener != null) {
				outerLoadListener.onConsoleLog(isX5Kernel, view, log);
			}

		}
	};

	/**
	 * Acts only on a response under NetConstants.RESPONSE_KEY whose request type is 5300 and whose
	 * extra map carries this wrapper's hashCode; it then loads the extra's "url" and returns true.
	 * A null map or any other response returns false.
	 */
	@Override
	public boolean handleAsycData(Map<String, Object> responses) {
		if (responses != null) {
			NetResponse netResponse = (NetResponse) responses
					.get(NetConstants.RESPONSE_KEY);
			if (netResponse.request.getType() == 5300) {
				Map<?, ?> param = (Map<?, ?>) netResponse.request.getExtra();
				String url = (String) param.get("url");
				int hashcode = (Integer) param.get("hashCode");
				if (hashcode == this.hashCode()) {
					this.loadUrl_JM(url);
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean handleAsycData(NetEvent netEvent) {
		// Loads the event's message as a URL when the code is 219 and the request id matches this
		// wrapper's hashCode.
		boolean success = false;
		if (netEvent.code == 219
				&& netEvent.requestId == this.hashCode()) { // the owner and url under NetEvent's names
			success = true;
			this.loadUrl_JM(netEvent.message);
		}
		return success;
	}

	/**
	 * Notices are never handled here.
	 */
	@Override
	public boolean handleNotice(Map<String, Object> responses) {
		return false;
	}
}
