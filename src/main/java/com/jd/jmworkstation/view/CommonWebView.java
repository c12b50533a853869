/*
 * A WebView set up for app pages: it enables JavaScript, DOM storage and file access, draws a thin
 * progress bar pinned to the top of the visible area, and reports page events to one
 * PageEventListener. The nested page client handles every navigation itself. Links to one fixed
 * action host and path become a parsed query map for the listener. Any other URL is loaded after
 * two internal host names are rewritten. The nested chrome client drives the progress bar, turns
 * script alerts into toasts and forwards page titles. The listener is read at each event, so it
 * can be set or replaced at any time after construction.
 */
package com.jd.jmworkstation.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.HttpAuthHandler;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.jd.jmworkstation.R;
import com.jd.android.sdk.coreinfo.util.Logger;
import com.jd.jmworkstation.utils.ToastUtil;
import com.jm.ui.util.DensityUtils;
import com.meltatix.application.AppActivityManager;
import com.meltatix.utils.StringUtils2;

import java.util.HashMap;
import java.util.Map;

public class CommonWebView extends WebView {
	
	
	
	/**
	 * Optional; every callback checks it for null, so events before setMyLoadUrlListener are
	 * dropped.
	 */
	private PageEventListener listener;
	private ProgressBar progressBar;

	private Handler handler = new Handler();
	
	
	public CommonWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// The bar is a child of this view at absolute position 0,0 and one density-independent
		// pixel tall; onScrollChanged moves it with the scroll offset.
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);		
		int webviewBottomLoadingHeight = DensityUtils.dp2px(context, 1);
		progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, webviewBottomLoadingHeight, 0, 0));
		progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.barbgimg));
		addView(progressBar);
		
		//去掉滚动条
		setVerticalScrollBarEnabled(false);
		setHorizontalScrollBarEnabled(false);
		
		//启用支持JavaScript
        getSettings().setJavaScriptEnabled(true);
		//启用localStorage 和 essionStorage
        getSettings().setDomStorageEnabled(true);
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT );//根据cache-control决定是否从网络上取数据。
        getSettings().setAllowFileAccess(true);
        
        // Both clients are inner classes, so they read this view's listener and progressBar
        // directly.
        setWebChromeClient(new ProgressChromeClient());
    	setWebViewClient(new UrlWebViewClient());

        requestFocus();
        requestFocus(View.FOCUS_UP | View.FOCUS_DOWN);
	}
	
	
	@Override 
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Moving the bar to the scroll offset keeps it at the top-left of the visible area;
        // without this it would scroll away with the content. The cast holds because WebView lays
        // out its children as an AbsoluteLayout.
        LayoutParams lp = (LayoutParams) progressBar.getLayoutParams();
		lp.x = l;
		lp.y = t;
		progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }
	
	
	
	public void setMyLoadUrlListener(PageEventListener listener){
		this.listener = listener;
	}
	
	
	public class UrlWebViewClient extends WebViewClient {
		private String tag = "WebViewClient";
		
		@Override
		public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
			
			Logger.d(tag, "shouldOverrideUrlLoading() url:" + url);
			
			// 特定格式的URL要跳转到app，由app彻底处理，不允许网页自动加载
			if(isActionUrl(url)) {       
				// The URL must split into exactly two parts at '?'. A URL with no query, an empty
				// query or a second '?' gives the listener nothing, yet true is still returned, so
				// the action URL never loads.
				String[] params = url.split("\\?");             
				if(params != null && params.length == 2 && listener != null) {
					String queryStr = params[1];
					Map<String, String> queryMap = parseQuery(queryStr);
					listener.onQueryAction(queryMap);
				}
			}else{
				
				//将内部域名替换为对应的IP地址
				String loadurl = url;
				// Each internal host name is replaced everywhere it occurs with a fixed address;
				// every other URL is loaded unchanged.
				if(loadurl.contains("vp.corp.example")){
					loadurl = loadurl.replaceAll("vp.corp.example", "192.168.225.131");
				}
				if(loadurl.contains("assist.corp.example")){
					loadurl = loadurl.replaceAll("assist.corp.example", "192.168.225.131:8049");
				}
				view.loadUrl(loadurl);
			}
			// Returning true in both branches means the WebView never navigates on its own;
			// non-action URLs load only through the loadUrl call above.
			return true;
		}

		@Override
		public void onLoadResource(WebView view, String url) {
			super.onLoadResource(view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			Logger.d(tag, "onPageFinished() url:" + url);
			if(listener!=null){
				listener.onPageFinished2(url);
			}
			super.onPageFinished(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			Logger.d(tag, "onPageStarted() url:" + url);
			if(listener!=null){
				listener.onPageStarted2(url);
			}
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			Logger.e(tag, "onReceivedError() errorCode:" + errorCode + ", description:" + description + ", failingUrl:" + failingUrl);
			if(listener!=null){
				listener.onLoadError(failingUrl);
			}
			super.onReceivedError(view, errorCode, description, failingUrl);
			
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			Logger.e(tag, "onReceivedSslError()");
			// Cancelling ends the load whenever a certificate check fails, so such a page ends in
			// an error.
			handler.cancel();
		}

		@Override
		public void onReceivedHttpAuthRequest(WebView view,
				HttpAuthHandler handler, String host, String realm) {
			Logger.e(tag, "onReceivedHttpAuthRequest()");
			// Credential requests are refused, so pages behind HTTP authentication do not load.
			handler.cancel();
		}
	}
	
	
	public class ProgressChromeClient extends WebChromeClient {
		private String tag = "WebChromeClient";

		@Override
		public void onProgressChanged(WebView view, int progress) {
			// At 100 the bar hides. Any lower value makes it visible again, so a later load shows
			// it once more.
			if (progress == 100) {
				progressBar.setVisibility(View.GONE);
			} else {
				if (progressBar.getVisibility() == View.GONE) {
					progressBar.setVisibility(View.VISIBLE);
				}
				progressBar.setProgress(progress);
			}
			super.onProgressChanged(view, progress);
			
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			Logger.d(tag, "onJsAlert() message:" + message  + ", url="+url);
			// The alert text appears as a short toast on the current activity. The result is
			// confirmed at once, so the page script continues and the WebView shows no dialog of
			// its own.
			ToastUtil.show(AppActivityManager.getInstance().getCurrentActivity(), message, Toast.LENGTH_SHORT, false);
			result.confirm();
			return true;
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
			Logger.d(tag, "onJsConfirm() message:" + message + ", url="+url);
			return super.onJsConfirm(view, url, message, result);
		}

		@Override
		public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
			Logger.d(tag, "onConsoleMessage():" + consoleMessage.message() + ", line:" + consoleMessage.lineNumber() + ", id:" + consoleMessage.sourceId());
			// Returning true marks the message as handled once it is logged.
			return true;
		}

		@Override
		public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the space asked for; for example, 5 MB needed yields a 10 MB quota.
			quotaUpdater.updateQuota(spaceNeeded * 2);
		}
		
		@Override 
		public void onReceivedTitle(WebView view, String title) {
			Logger.d(tag, "onReceivedTitle() title:" + title);
		    super.onReceivedTitle(view, title);
		    if(listener!=null){
		    	listener.onTitleReceived(title);
		    }
		}
		
		 
	}
	
	/**
	 * 页面加载事件监听
	 */
	public interface PageEventListener{
		void onTitleReceived(String title);
		void onPageStarted2(String url);
		void onPageFinished2(String url);
		/**
		 * Receives the parsed query of an action URL; it is called only when that URL has a
		 * non-empty query part.
		 */
		void onQueryAction(Map<String, String> queryMap);
		void onLoadError(String failingUrl);
	}


	/**
	 * True only for a URL whose host equals one fixed host name, ignoring case, and whose path
	 * begins with /action. A null URL, or one with no host or path, gives false.
	 */
	private static boolean isActionUrl(String url) {
		if (url == null) {
			return false;
		}
		Uri uri = Uri.parse(url);
		String host = uri.getHost();
		String path = uri.getPath();
		return "www.client.com".equalsIgnoreCase(host) && path != null && path.startsWith("/action");
	}

	// 解析参数
	private Map<String, String> parseQuery(String queryStr) {
		// Splits on '&', then on '=', and keeps only pieces with exactly one '='. For example,
		// 'a=1&b=2&c' gives {a=1, b=2}, while 'c', 'k=' and 'k=v=w' are dropped. Values are not
		// URL-decoded, and a repeated key keeps its last value. A query that StringUtils2.isEmpty
		// rejects, or one made only of '&', gives null instead of a map.
		if(StringUtils2.isEmpty(queryStr))
			return null;

		String[] params = queryStr.split("&");
		if(params == null || params.length == 0)
			return null;

		Map<String, String> queryMap = new HashMap<String, String>();
		for(int i=0; i<params.length; i++) {
			String[] array = params[i].split("=");
			if(array != null && array.length == 2) {
				queryMap.put(array[0], array[1]);
			}
		}
		return queryMap;
	}
	

}
