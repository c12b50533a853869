/*
 * Shows a single message page in a PluginWebView, with a fixed title, a share or service-number
 * button and a back button. initView reads the URL and share data from the intent, appends a fresh
 * sessionId, injects the JS SDK and loads the page; the SDK is injected again at every page start.
 * Page scripts reach native code through a PluginJsBridge exposed as androidjs. javaScriptId,
 * captured in startActivityForResult, routes results from other screens (an album image as Base64,
 * a scan result) back to the script callback. Load errors swap in a local error page whose reload,
 * exposed as errorhandler, retries the failing URL.
 */
package com.jd.jmworkstation.activity;

import android.content.ContentResolver;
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
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.SystemBasicActivity;
import com.jd.jmworkstation.constants.MessageKeys;
import com.jd.jmworkstation.data.entity.ServiceNO;
import com.jd.jmworkstation.plugin.JsSdkProvider;
import com.jd.jmworkstation.plugin.PluginJsBridge;
import com.obdanor.router.RouterHelper;
import com.jd.jmworkstation.jmview.utils.ViewUtils2;
import com.jd.android.sdk.coreinfo.util.Logger;
import com.jd.jmworkstation.util.crypto.Base64Util;
import com.jd.jmworkstation.view.PluginWebView;
import com.obdanor.view.ShareDialog2;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.UUID;

public class PluginNewWebviewActivity extends SystemBasicActivity implements PluginWebView.PluginPageListener{
	private PluginWebView webView;
	private String imageUrl;
	private String imageTextId;
	private String webViewUrl;
	private LinearLayout backButton;
	private TextView titleView;
	private View topShadow;
	private View rightLayout;
	private ShareDialog2 shareDialog;
	private String loginToken;
	private PluginJsBridge jsBridge;
	private String shareTitle;
	private String shareDigest;
	private String failUrl;//当前页面访问失败的url
    private long lastClickTime; // 上次点击的时间
	private LinearLayout errorLayout;
	private static String logTag = "PluginNewWebviewActivity";
	/**
	 * A new random id per activity instance, appended to the page URL.
	 */
	private String sessionId = UUID.randomUUID().toString();
	/**
	 * Runs on the thread that creates the activity, so the image thread uses it to reach the
	 * bridge; what 0 carries the Base64 text as a success reply.
	 */
	private Handler callbackHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 0:
				String data = String.valueOf(msg.obj);
				jsBridge.callback(javaScriptId, "success",data);
				break;
			}
		}
	};

	/**
	 * The script runs through a javascript: URL only when non-empty, but the token is handed to
	 * the bridge either way.
	 */
	private void loadJsSdk() {// 加载jssdk到webview
		String jsSDKString = JsSdkProvider.getScript();
		Logger.d("pluginInner", " jsSDKString:" + jsSDKString);
		if (!TextUtils.isEmpty(jsSDKString)) {
			webView.loadUrl("javascript:" + jsSDKString);
		}
		jsBridge.setToken(loginToken, null);
	}

	@Override
	public void initView() {
		titleView = (TextView) findViewById(R.id.toptext);
		backButton=(LinearLayout) findViewById(R.id.backBtn);
		backButton.setOnClickListener(this);
		topShadow=findViewById(R.id.topshadow);
		rightLayout=findViewById(R.id.rightLayout);
		rightLayout.setOnClickListener(this);

		// Interfaces are added before the first loadUrl so the page can see them, and
		// readIntentExtras must precede loadJsSdk since it sets loginToken and webViewUrl.
		webView = (PluginWebView) findViewById(R.id.myWebview);
		webView.setMyLoadUrlListener(this);
		jsBridge = new PluginJsBridge(this, webView, titleView, null, rightLayout, null);
		webView.addJavascriptInterface(jsBridge, "androidjs");
		webView.addJavascriptInterface(this, "errorhandler");
		readIntentExtras();
		loadJsSdk();
		webView.loadUrl(webViewUrl);
		errorLayout=(LinearLayout) findViewById(R.id.errorLayout);
		// The layout resizes for the soft keyboard, which starts hidden.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
				| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	private void readIntentExtras(){
		imageTextId=getIntent().getStringExtra("imageTextId");
		imageUrl=getIntent().getStringExtra("imageUrl");
		shareTitle=getIntent().getStringExtra("title");
		shareDigest=getIntent().getStringExtra("digest");
		loginToken=getIntent().getStringExtra("login_token");
		webViewUrl=getIntent().getStringExtra("webview_url");
		// The suffix is added with "&" as given, e.g. a URL ending in ?id=5 becomes
		// ?id=5&sessionId=<uuid>.
		webViewUrl+="&sessionId="+sessionId;
		Logger.d(logTag, " url=" + webViewUrl );
		// The title stays fixed: onTitleReceived and onActionUrl set the same text instead of
		// using page data.
		titleView.setText("消息详情");
	}

	@Override
	public int getLayoutId() {
		return R.layout.pluginnewwebview;
	}

	@Override
	public void onPageStarted3(String url) {
		// Each new page gets the SDK again, since script injected into the previous page does not
		// carry over.
		topShadow.setVisibility(View.GONE);
		loadJsSdk();
	}

	@Override
	public void onPageFinished3(String url) {
		topShadow.setVisibility(View.VISIBLE);
	}

	@Override
	public void onTitleReceived(String newTitle) {
		titleView.setText("消息详情");
	}

	@Override
	public void onActionUrl(Map<String, String> params) {
		titleView.setText("消息详情");
	}

	@Override
	public void onLoadError(String failingUrl) {
		// Remembers the failing URL for reload, then shows the bundled error page.
		failUrl = failingUrl;
		webView.loadUrl("file:///android_asset/pageerror.html");
	}

	/**
	 * Called by the error page script; the load is posted to the web view because JavaScript
	 * interface calls arrive off the UI thread.
	 */
	@JavascriptInterface
	public void reload(){
		if(!isFastClick()){
			webView.post(new Runnable() {
				@Override
				public void run() {
					webView.loadUrl(failUrl);
				}
			});
		}
	}

	/**
	 * A call less than 500 ms after the last accepted one is fast; only accepted calls move
	 * lastClickTime. E.g. accepted at t=1000, a call at 1300 (gap 300) is rejected and one at 1600
	 * (gap 600) accepted; a zero or negative gap counts as not fast.
	 */
	public boolean isFastClick() {
		long time = System.currentTimeMillis();
		long timedifference = time - lastClickTime;
		if ( 0 < timedifference && timedifference < 500) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	@Override
	public void onProgressComplete() {

	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.backBtn){
			goBack();
		}else if(v.getId()==R.id.rightLayout){
			// Type 2 reads an Integer id from the plain tag and opens that service number; type 1
			// shares the page URL, sessionId suffix included.
			int type=(Integer) v.getTag(R.id.rightText);
			if(type==2){
				Object obj=v.getTag();
				if(obj!=null){
					int id=(Integer) obj;
					RouterHelper.openServiceNoDetail(this, String.valueOf(id));
				}
			}else if(type==1){
				showShareDialog(imageTextId,shareTitle, webViewUrl, shareDigest ,imageUrl);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// An open share dialog is dismissed first; otherwise goBack runs and then the default back
		// handling.
		if (shareDialog != null && shareDialog.isShowing()) {
			shareDialog.dismiss();
			shareDialog=null;
		}else{
			goBack();
			super.onBackPressed();
		}
	}

	@Override
	protected void onMessage(int messageid, Bundle bundle) {
		// Messages 40 and 89 both forward non-empty response data to the callback id carried in
		// their own bundle; empty data gets no reply.
		switch (messageid) {
		case 40:
			String data=bundle.getString(MessageKeys.RESPONSE_DATA);

			String javaScriptId=bundle.getString(MessageKeys.JAVASCRIPT_ID);
			if(!TextUtils.isEmpty(data)){
				if(jsBridge!=null) jsBridge.callback(javaScriptId, "success", data);
			}
			break;
		case 89:
			String response=bundle.getString(MessageKeys.RESPONSE_DATA);
			String javaScriptId_ReponseID=bundle.getString(MessageKeys.JAVASCRIPT_ID);
			if(!TextUtils.isEmpty(response)){
				if(jsBridge!=null) jsBridge.callback(javaScriptId_ReponseID, "success", response);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void registerMessageTypes() {
		App.getInstance().register(this, 40, 89);
	}

	@Override
	protected void onDestroy() {
		if (webView != null) {
			webView.destroy();
		}
		super.onDestroy();

	}

	/**
	 * Overwritten on every startActivityForResult, so only the latest request id is kept and all
	 * later results answer it.
	 */
	String javaScriptId;
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		javaScriptId = intent.getStringExtra("javaScriptId");
		super.startActivityForResult(intent, requestCode);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null intent gets an empty reply, while a null URI returns with no reply. Decoding and
		// Base64 encoding run on a new thread; success goes through callbackHandler with what 0
		// and failure posts an empty reply.
		if (1==requestCode) {// 从相册获取的图片
			Cursor photoCursor = null;
			try {
				final ContentResolver resolver = getContentResolver ();

				if(data==null){
					jsBridge.callback(javaScriptId, "","");
					return;
				}

				final Uri uri = data.getData();

				if(uri ==null){
					return;
				}
				Thread thread = new Thread(){
					@Override
					public void run() {
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						try {
							Bitmap photoBmp = MediaStore.Images.Media.getBitmap(resolver,uri);
							byte[] photoBytes= ViewUtils2.bitmapToBytes(photoBmp);
							String data =  new String(Base64Util.encode(photoBytes));
							Message msg = Message.obtain();
							msg.obj = data;
							msg.what = 0;
							callbackHandler.sendMessage(msg);

						} catch (Exception e) {
							e.printStackTrace();
							callbackHandler.post(new Runnable() {
								@Override
								public void run() {
									jsBridge.callback(javaScriptId, "","");
								}
							});
						}
					}
				};
				thread.start();
			} catch (Exception e) {
				jsBridge.callback(javaScriptId, "","");

			} finally {
				if(Integer.parseInt(Build.VERSION.SDK) < 14 && photoCursor != null)
				{
					photoCursor.close();
				}
			}
		}else if(2 == requestCode){
			if(data!=null){
				String scanResult=data.getStringExtra("result");
				jsBridge.callback(javaScriptId, "success",scanResult);
			}
		}else if(3==requestCode && ServiceNO.FOLLOW_CHECK==resultCode){ //服务号检查
			ServiceNO sno = (ServiceNO) data.getSerializableExtra("sno");
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("sno", sno);
			intent.putExtras(bundle);
			intent.setClass(this, ServiceNOSessionActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * 显示分享对话框
	 *
	 * @param tag 标记
	 * @param title 标题
	 * @param url 网址
	 * @param digest 摘要或者描述
	 * @param imageUrl 图片路径
	 */
	private void showShareDialog(final String tag, final String title, final String url,final String digest , final String imageUrl){
		// The dialog is built only in the image callbacks: a failed load passes a null bitmap
		// through onLoadingComplete so sharing goes on without an image, a cancelled load shows
		// nothing, and an empty digest becomes a default text.
		ImageLoader.getInstance().loadImage(imageUrl, new ImageLoadingListener(){
			@Override
			public void onLoadingStarted(String arg0, View arg1) {

			}

			@Override
			public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
				onLoadingComplete(arg0, arg1, null);
			}

			@Override
			public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
				String description= digest;
				if(TextUtils.isEmpty(description)){
					description = "分享自京麦工作台";
				}
				shareDialog = new ShareDialog2.Builder(context)
				.setCancelable3(true)
				.setShareType(ShareDialog2.TYPE_DEFAULT)
				.setTitle(title)
				.setUrl(url)
				.setContent(description)
				.setImage(arg2)
				.show();
			}

			@Override
			public void onLoadingCancelled(String arg0, View arg1) {

			}
		});
	}
}
