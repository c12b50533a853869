/*
 * Receives JSON messages from page JavaScript through a WebView JavaScript interface, runs each
 * command in a switch, and answers the page by loading a javascript: URL that calls
 * window.JmJsBridge.dispatchMessageFromJm with an escaped JSON string. Handlers either post
 * Message codes to the JSMessageHandler, start activities on the host Activity, or call process,
 * router and upload helpers. A page request carries a callbackId that is echoed back in the reply.
 * A native-initiated call made by doCallJsInitiative carries a generated nativeId, which stays in
 * jsRespMap until the page sends a message holding that nativeId and a responseData field. Replies
 * go either through jsHandler, which escapes only backslashes and quotes, or through a posted
 * Runnable using makeJsContent's fuller escaping. After destory the webview, message handler and
 * jsHandler are null, so later replies are dropped.
 */
package com.jd.jmworkstation.widget.jmwebviewcore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Environment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.jmworkstation.activity.basic.WebviewBasicActivity;
import com.jd.jmworkstation.logic.upload.ImageUploader;
import com.jd.jmworkstation.manager.ConnectionManager;
import com.jd.jmworkstation.media.CallbackRegistry;
import com.jd.jmworkstation.utils.Analytics;
import com.jd.jmworkstation.utils.JSMessageHandler;
import com.jd.jmworkstation.utils.LogUtils;
import com.jd.jmworkstation.utils.MediaUtils;
import com.jd.jmworkstation.utils.ToastUtil;
import com.meltatix.imagebrowse.entity.ImageContent;
import com.meltatix.imagebrowse.helper.ImageBrowseLauncher;
import com.obdanor.process.PinProvider;
import com.obdanor.process.ProcessLauncher;
import com.obdanor.router.RouterHelper;
import com.obdanor.scan.JmScanActivity;
import com.obdanor.web.helper.WebLauncher;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * js与native交互类
 */
public class NativeJSBridge {

	public static final String TAG = "NativeJSBridge";

	/** js回调数据中的指令 */
	public static final String COMMAND_TAG = "command";
	/** js回调数据中的参数 */
	public static final String PARAM_TAG = "param";
	/** js回调数据中的回调id */
	public static final String CALLBACKID_TAG = "callbackId";
	/** js回调数据中的跳转地址 */
	public static final String URL_TAG = "url";
	/** js回调数据中的结果 */
	public static final String RESULT_TAG = "result";
	/** js回调中的成功标识 */
	public static final String RESULT_SUCCESS_MSG = "success";
	/** js回调中的失败标识 */
	public static final String RESULT_FAIL_MSG = "fail";
	/** js回调中的取消标识 */
	public static final String RESULT_CANCELLED_MSG = "cancelled";

	/**
	 * These strings are sent as the result for, in order: an unknown command, a generic failure
	 * such as missing storage, a parameter parse error, and an empty param.
	 */
	public static final String RESULT_LOW_VERSION_WARN_MSG = "low version...";
	public static final String RESULT_OTHER_EXCEPTION_MSG = "other exception...";
	public static final String RESULT_JSON_EXCEPTION_MSG = "json exception...";
	public static final String RESULT_PARAM_EMPTY_MSG = "param is empty...";

	/** js调用native时，native到js中间层的handler */
	private JSMessageHandler mJsCallback;

	/** 界面的js主动发起请求的标识 **/
	public static final String ACTIVITY_FLAG = "a_f";

	/** 证书中的主动发起js调用的标识 */
	public static final String CERT_TAG = "cert";
	/**
	 * Cleared by destory; every use checks it for null first.
	 */
	private JMWebViewWrapper mWebview;
	/**
	 * The presence of this key is what marks an incoming message as a reply to a native-initiated
	 * call rather than a new request.
	 */
	private static final String NATIVE_ID_TAG = "nativeId";
	private static final String NAME_TAG = "name";
	/** 统一版：返回值消息数据 **/
	private static final String INFO_TAG = "info";
	/**
	 * DATA_TAG carries payloads in doCallBackJS, doCallMDBBackJS and callbackJs, while MESSAGE_TAG
	 * is used only by doCallDDBackJS.
	 */
	private static final String DATA_TAG = "data";
	private static final String MESSAGE_TAG = "message";
	
	/** 设置标题 */
	public static final int MSG_SETTITLE = 1;
	/** 打开二级页面 */
	public static final int MSG_OPENPAGE = 2;
	/** 关闭当前Activity */
	public static final int MSG_CLOSEPAGE = 3;
	/** 生成分享按钮 */
	public static final int MSG_OPENSHAREBUTTON = 4;
	/** 选择照片后的回调 */
	public static final int MSG_HANDLE_PICK_PHOTO_RESULT = 5;
	/** 隐藏Nav标题栏 */
	public static final int MSG_HIDENAV = 6;
	/** 显示Nav标题栏 */
	public static final int MSG_SHOWNAV = 7;
	/** 切换到横屏状态 */
	public static final int MSG_LANDSCAPE = 8;
	/** 切换到竖屏状态 */
	public static final int MSG_PORTRAIT = 9;
	/**右键点击**/
	public static final int MSG_RIGHT_NAV_BTN = 18;
	/**左键点击**/
	public static final int MSG_LEFT_NAV_BTN = 17;
	

	/**获取APP用户pin**/
	public static final int MSG_GET_USER_PIN = 12;
	/**获取客户pin**/
	public static final int MSG_GET_CUSTOM_PIN = 11;
	
	/**监听回退事件**/
	public static final int MSG_LISTEN_BACK = 13;
	/**监听关闭事件**/
	public static final int MSG_LISTEN_CLOSE = 14;
	/**监听导航栏点击事件**/
	public static final int MSG_LISTEN_NAV_MENU = 16;
	

	/*
	 * 以下为美到宝接口属性的flag /
	 */
	/**
	 * 美到宝数据
	 */
	public static final String MDB_DATA = "data";
	/**
	 * 美到宝应付金额，单位分
	 */
	public static final String MDB_AMOUNT = "amount";
	/**
	 * handleJsResponse reads the same key through the literal "responseData".
	 */
	public static final String RESPONSEDATA_TAG = "responseData";
	/**
	 * UUID
	 */
	public static final String UUID = "uuid";

	/**
	 * Created lazily in doCallJsInitiative and keyed by "na_" ids. Each entry is removed when its
	 * reply arrives. Access is guarded by this object's lock, and destory sets the map back to
	 * null.
	 */
	private Map<String, OnJSResp> jsRespMap;

	/**
	 * 构造函数
	 * 
	 * @param handler
	 * @param webview
	 */
	public NativeJSBridge(JSMessageHandler handler, JMWebViewWrapper webview) {
		// Both references are stored as given with no null check; every later use tests them for
		// null instead.
		mJsCallback = handler;
		mWebview = webview;
	}

	/**
	 * The counter starts at 10000 and getNativeID increments it before use, so the first id is
	 * "na_10001".
	 */
	private AtomicLong nativeID = new AtomicLong(10000);

	/**
	 * js调用native的接口
	 * 
	 * @param message
	 */
	@JavascriptInterface
	public void doCallNative(String message) {
		// WebView calls @JavascriptInterface methods on its own background thread, not the UI
		// thread. The message must be a JSON array of message strings. A malformed array aborts
		// the whole batch in the catch block, while empty or literal "null" elements are skipped
		// one by one.
		LogUtils.d(TAG, "...doCallNative is called...");
		if (!TextUtils.isEmpty(message)) {
			LogUtils.d(TAG, "NativeJSBridge-->doCallNative--> message = "+message);
			try {
				JSONArray jsonArray = new JSONArray(message);
				for (int i = 0; i < jsonArray.length(); i++) {
					String itemMsg = jsonArray.getString(i);
					if (!TextUtils.isEmpty(itemMsg) && !itemMsg.equalsIgnoreCase("null")) {
						handleJsMsg(itemMsg);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			LogUtils.d(TAG, "...doCallNative --> message is empty");
		}
	}

	private void handleJsMsg(String jsMsg) {
		try {
			// Each item is parsed and handled inside its own try, so one bad item does not stop
			// the items after it in the array.
			JSONObject jsonObj = JSON.parseObject(jsMsg);

			if (jsonObj.containsKey(NATIVE_ID_TAG)) {
				handleJsResponse(jsonObj);

			} else {
				handleJsRequest(jsonObj, jsMsg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Uses the same lock as the map block in doCallJsInitiative. Calling remove means a callback
	 * fires at most once, and unknown or repeated nativeIds are ignored silently.
	 */
	private synchronized void handleJsResponse(JSONObject jsonObj) {
		String nativeId = jsonObj.getString(NATIVE_ID_TAG);
		if (nativeId == null || jsRespMap == null) {
			return;
		}
		String responseData = jsonObj.getString("responseData");
		OnJSResp resp = jsRespMap.remove(nativeId);
		if (resp != null) {
			resp.onJSResp(responseData);
		}
	}

	/**
	 * A missing command makes the String switch throw NullPointerException. handleJsMsg catches
	 * it, so the page gets no reply in that case.
	 */
	private void handleJsRequest(JSONObject jsonObj, String jsMsg) {
		// The activity is fetched once here only for the openPlugin and recordVideo checks; the
		// other handlers fetch their own.
		Activity activity = getActivity();
		// 获取js传过来的command
		String commandStr = jsonObj.getString(COMMAND_TAG);
		String paramStr = jsonObj.getString(PARAM_TAG);
		// 获取js的回调id
		String callbackId = jsonObj.getString(CALLBACKID_TAG);

		switch (commandStr) {
		// 初始化桥
		case "initBridge":
			// initBridge does nothing beyond acknowledging, which lets the page confirm that the
			// bridge answers.
			doCallBackJS(callbackId, RESULT_SUCCESS_MSG, null);
			LogUtils.d(TAG, "initBridge is done...");
			break;
			// 打开二级页面
		case "openPage":
			openPage(paramStr, callbackId);
			LogUtils.d(TAG, "openPage is done...");
			break;
			// 关闭页面
		case "closePage":
			closePage(callbackId);
			LogUtils.d(TAG, "closePage is done...");
			break;
			// 设置标题
		case "setTitle":
			setTitle(paramStr, callbackId);
			LogUtils.d(TAG, "setTitle is done...");
			break;
			// 仅在android平台可用，将页面切换为横屏全屏状态
		case "setLandscapeFullScreen":
			setLandScape(callbackId, paramStr);
			LogUtils.d(TAG, "setLandscapeFullScreen is done...");
			break;
			// 仅在android平台可用，隐藏或显示nav
		case "setNav":
			setNav(callbackId, paramStr);
			LogUtils.d(TAG, "setNav is done...");
			break;
		case "setNavBtn":
			setNavMenu(callbackId, paramStr);
			LogUtils.d(TAG, "setNav is done...");
			break;
			// 选取图片
		case "chooseImage":
			chooseImage(callbackId);
			LogUtils.d(TAG, "chooseImage is done...");
			break;
			// 预览图片
		case "previewImage":
			previewImage(callbackId, paramStr);
			LogUtils.d(TAG, "previewImage is done...");
			break;
			// 扫描二维码
		case "scanQRCode":
			scanQRCode(callbackId);
			LogUtils.d(TAG, "scanQRCode is done...");
			break;
		case "scanCashierQRCode":
			scanCashierQRCode(callbackId, paramStr);
			LogUtils.d(TAG, "scanCashierQRCode is done...");
			break;
		// 打开右上角分享按钮
		case "setShareBtn":
			openShareButton(callbackId);
			LogUtils.d(TAG, "setShareBtn is done...");
			break;
			// 刷新插件
		case "refreshPlugin":
			// Success is reported right after launch() returns, without waiting for any outcome.
			ProcessLauncher.create("refreshPlugin", "{}").launch();
			doCallBackJS(callbackId, RESULT_SUCCESS_MSG, null);
			LogUtils.d(TAG, "refreshPlugin is done...");
			break;
			// 打开插件的主页面
		case "openPlugin":
			// The page is told success even when no activity is available and nothing is launched.
			if (activity != null) {
				ProcessLauncher.openPlugin(paramStr).launch();
			}
			doCallBackJS(callbackId, RESULT_SUCCESS_MSG, null);
			LogUtils.d(TAG, "openPlugin is done...");
			break;
		case "openDongDong":
			openDongDong(callbackId, paramStr);
			LogUtils.d(TAG, "openDongDong is done...");
			break;
		case "addClickPoint":
			addClickPoint(callbackId, paramStr);
			LogUtils.d(TAG, "addClickPoint is done...");
			break;
		case "callGateway":
			// No reply is sent from this branch. Instead the uploader receives a cert string that
			// holds the callbackId and the webview's hash code.
			ImageUploader.getInstance().callGateway(makeCallbackCert(callbackId), paramStr);
			break;
		case "postNotice":
			postNotice(callbackId, paramStr);
			LogUtils.d(TAG, "postNotice is done...");
			break;
		// 打开插件页面选择视频
		case "recordVideo":
			if (activity != null) {
				CallbackRegistry.recordVideo(getActivity());
			}
			// callbackJs with "" puts an empty data field in the reply, because only null info is
			// omitted there.
			callbackJs(callbackId, "success", "");
			break;
		case "copyBoard":
			copyBoard(paramStr);
			callbackJs(callbackId, "success", "");
			break;
		case "setScreenRotate":
			setScreenRotate(paramStr);
			callbackJs(callbackId, "success", "");
			break;
		case "setQuickEntry":
			setQuickEntry(paramStr, callbackId);
			break;
		case "sendDongdongMsg":
			// The reply goes out before the broadcast, so the page gets success even when no
			// activity exists and nothing is broadcast.
			callbackJs(callbackId, "success", "");
			onReceiveDDMsg(paramStr);
			break;
			// 客户pin
		case "getCustomerPin":
			// No reply is sent here. The callbackId travels in the Message for the handler side to
			// answer.
			getCustomerPin(callbackId);
			break;
		// 获取当前登录人的pin
		case "getCurrentPin":
			getCurrentPin(callbackId);
			break;
		case "setCustomBackEvent":
			// The param is forwarded as-is in msg.obj; this class does not parse it.
			setCallJSMethod(MSG_LISTEN_BACK, paramStr);
			callbackJs(callbackId, "success", "");
			break;
		case "setCustomCloseEvent":
			setCallJSMethod(MSG_LISTEN_CLOSE, paramStr);
			callbackJs(callbackId, "success", "");
			break;
		case "openServiceDetail":
			gotoMqSNODetail(paramStr, callbackId);
			break;
			// 左边按钮
		case "setLeftNavBtn":
			setLeftNavBen(paramStr, callbackId);
			break;
			// 右边按钮
		case "setRightNavBtn":
			setRightNavBtn(paramStr, callbackId);
			break;
			// 未定义的功能
		default:
			LogUtils.d(TAG, commandStr + " is undo... not define...");
			doCallBackJS(callbackId, RESULT_LOW_VERSION_WARN_MSG, null);
			break;
		}

	}
	
	/**
	 * Forwards the raw param unparsed and always reports success, whether or not a handler exists.
	 * setLeftNavBen below behaves the same way with MSG_LEFT_NAV_BTN.
	 */
	private void setRightNavBtn(String paramStr, String callbackId){
		if (mJsCallback != null) {
			Message msg = Message.obtain();
			msg.what = NativeJSBridge.MSG_RIGHT_NAV_BTN;
			msg.obj = paramStr;
			mJsCallback.sendMessage(msg);
		}
		doCallBackJS(callbackId, RESULT_SUCCESS_MSG, null);
	}
	
	private void setLeftNavBen(String paramStr, String callbackId){
		if (mJsCallback != null) {
			Message msg = Message.obtain();
			msg.what = NativeJSBridge.MSG_LEFT_NAV_BTN;
			msg.obj = paramStr;
			mJsCallback.sendMessage(msg);
		}
		doCallBackJS(callbackId, RESULT_SUCCESS_MSG, null);
	}

	/**
	 * Follows mJsCallback, then its handler reference, then that object's host Activity. It
	 * returns null if any link is missing or the Activity is finishing, and callers treat null as
	 * a reason to skip the UI action.
	 */
	public Activity getActivity() {
		if (mJsCallback != null && mJsCallback.getJsHandlerRef() != null
				&& mJsCallback.getJsHandlerRef().get() != null) {
			Activity activity = mJsCallback.getJsHandlerRef().get().getHostCallback();
			if (activity != null && !activity.isFinishing()) {
				return activity;
			}
		}
		return null;
	}
	
	/**
	 * serviceId is parsed to a long, stored in an Intent extra, then read back with default 0 and
	 * passed on as a String, so "123" becomes "123". A non-numeric value is caught as a JSON
	 * exception. A missing serviceId leaves the result "", so there is no navigation and the reply
	 * result is an empty string.
	 */
	private void gotoMqSNODetail(String paramStr, String callbackId){
		String resultMsg = "";
		Intent intent = new Intent();
		if (!TextUtils.isEmpty(paramStr)) {
			try {
				JSONObject jsonParam = JSONObject.parseObject(paramStr);
				if (jsonParam.containsKey("serviceId")) {
					Bundle bundle = new Bundle();
					bundle.putLong("JM_MQ_SNO_ID", Long.parseLong(jsonParam.getString("serviceId")));
					intent.putExtras(bundle);
					resultMsg = RESULT_SUCCESS_MSG;
					
				}
			} catch (Exception e) {
				e.printStackTrace();
				resultMsg = RESULT_JSON_EXCEPTION_MSG;
			}

		} else {
			resultMsg = RESULT_PARAM_EMPTY_MSG;
		}
		
		Activity activity = getActivity();
		if(activity != null && RESULT_SUCCESS_MSG.equals(resultMsg)){
			RouterHelper.openServiceNoDetail(activity, String.valueOf(intent.getLongExtra("JM_MQ_SNO_ID", 0)));
		}
		doCallBackJS(callbackId, resultMsg, null);
	}
	
	/**
	 * Only the boolean is re-sent, wrapped in a freshly built JSON string such as {"status":true}.
	 * A null status fails on unboxing and is reported as a JSON exception. A missing key gives an
	 * empty result.
	 */
	private void setQuickEntry(String paramStr, String callbackId){
		String resultMsg = "";
		if (!TextUtils.isEmpty(paramStr)) {
			try {
				JSONObject jsonParam = JSONObject.parseObject(paramStr);
				if (jsonParam.containsKey("status")) {
					boolean status = jsonParam.getBoolean("status");
					ProcessLauncher.create("setQuickEntry", "{\"status\":" + status + "}").launch();
					resultMsg = RESULT_SUCCESS_MSG;
					
				}
			} catch (Exception e) {
				e.printStackTrace();
				resultMsg = RESULT_JSON_EXCEPTION_MSG;
			}

		} else {
			resultMsg = RESULT_PARAM_EMPTY_MSG;
		}
		doCallBackJS(callbackId, resultMsg, null);
	}
	
	/**
	 * Sends a local broadcast with action "local.notify", key "h5callback" and the raw param.
	 * Nothing is sent when no activity is available.
	 */
	private void onReceiveDDMsg(String paramStr){
		Activity activity = getActivity();
		if(activity != null){
			Intent data = new Intent();
			data.setAction("local.notify");
			data.putExtra("key", "h5callback");
			data.putExtra("param", paramStr);
			LocalBroadcastManager.getInstance(activity).sendBroadcast(data);
		}
	}
	
	/**
	 * Like getCurrentPin below, this sends no reply itself; the handler receives the callbackId as
	 * msg.obj.
	 */
	private void getCustomerPin(String callbackId){
		Message msg = Message.obtain();
		msg.what = MSG_GET_CUSTOM_PIN;
		msg.obj = callbackId;
		if (mJsCallback != null) {
			mJsCallback.sendMessage(msg);
		}
	}
	
	private void getCurrentPin(String callbackId){
		Message msg = Message.obtain();
		msg.what = MSG_GET_USER_PIN;
		msg.obj = callbackId;
		if (mJsCallback != null) {
			mJsCallback.sendMessage(msg);
		}
	}

	private void setCallJSMethod(int what, String js){
		Message msg = Message.obtain();
		msg.what = what;
		msg.obj = js;
		if (mJsCallback != null) {
			mJsCallback.sendMessage(msg);
		}
	}
	
	/**
	 * With no activity nothing happens and the page gets no reply. Otherwise the picker result
	 * arrives at the Activity's onActivityResult with request code 1002. When external storage is
	 * not mounted, the user sees a toast and the page gets the generic failure result.
	 */
	private void chooseImage(String callbackId) {

		Activity activity = getActivity();
		if (activity != null) {
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				Intent mgeImageIntent = new Intent(Intent.ACTION_GET_CONTENT);
				mgeImageIntent.addCategory(Intent.CATEGORY_OPENABLE);
				mgeImageIntent.setType("image/*");
				mgeImageIntent.putExtra(CALLBACKID_TAG, callbackId);

				activity.startActivityForResult(mgeImageIntent, 1002);
			} else {
				ToastUtil.show(activity, "请插入SD卡");
				doCallBackJS(callbackId, RESULT_OTHER_EXCEPTION_MSG, null);
			}
		}
	}

	/**
	 * A null name makes the switch throw NullPointerException, which handleJsMsg catches. An
	 * unknown name or an empty param gets no reply.
	 */
	private void postNotice(String callbackId, String paramStr) {
		if (!TextUtils.isEmpty(paramStr)) {
			JSONObject jsonParam = JSON.parseObject(paramStr);
			String name = jsonParam.getString(NAME_TAG);
			switch (name) {
			case "refreshPage":
				if (mWebview != null) {
					// The reload is posted so that it runs on the view's UI thread, not on the
					// bridge thread. The reply echoes the original param as data.
					mWebview.post(new Runnable() {

						@Override
						public void run() {
							mWebview.reload_JM();

						}
					});

				}
				callbackJs(callbackId, "success", paramStr);
				break;
			case "orderTemplate":
				String info = jsonParam.getString(INFO_TAG);
				CallbackRegistry.handleOrderTemplate(info);
				callbackJs(callbackId, "success", "");
				break;
			default:
				break;

			}

		}

	}

	/**
	 * Any parse or clipboard error is swallowed. The dispatcher replies success regardless of what
	 * happens here.
	 */
	private void copyBoard(String paramStr) {
		Activity activity = getActivity();
		if (activity != null) {
			try {
				JSONObject jsonParam = JSON.parseObject(paramStr);
				String content = jsonParam.getString("content");
				MediaUtils.copyToClipboard(activity, content);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * This only takes effect when the host is a WebviewBasicActivity. A missing status unboxes
	 * null and throws, and the catch below swallows it.
	 */
	private void setScreenRotate(String paramStr) {
		try {
			Activity activity = getActivity();
			if (activity instanceof WebviewBasicActivity) {
				JSONObject jsonParam = JSON.parseObject(paramStr);
				boolean autoRotate = jsonParam.getBoolean("status");
				((WebviewBasicActivity) activity).setAutoOrientationEnable(autoRotate);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 添加京麦打点
	private void addClickPoint(String callbackId, String paramStr) {
		String resultMsg = "";
		if (!TextUtils.isEmpty(paramStr)) {
			try {
				org.json.JSONObject jsonParam = new org.json.JSONObject(paramStr);
				String pointId = "";
				pointId = jsonParam.getString("code");
				Analytics.logEvent(Integer.parseInt(pointId));
			} catch (JSONException | NumberFormatException e) {
				e.printStackTrace();
				resultMsg = RESULT_JSON_EXCEPTION_MSG;
			}

		} else {
			resultMsg = RESULT_PARAM_EMPTY_MSG;
		}
		doCallBackJS(callbackId, TextUtils.isEmpty(resultMsg) ? RESULT_SUCCESS_MSG : resultMsg, null);
	}

	/**
	 * With no activity, nothing runs and the page gets no reply. info must split on "&" into
	 * exactly four parts, or every value keeps its default. For example,
	 * "pin=u1&gid=88&type=3&isMate=1" gives buyerPin "u1", venderID "88", type 3 and isMate true.
	 * Each part is tested against all four keys, and the value is the text after the first
	 * occurrence of the key.
	 */
	private void openDongDong(String callbackId, String paramStr) {
		Activity activity = getActivity();
		if (activity != null) {
			String resultMsg = "";
			String message = "";
			String buyerPin = "";
			String venderID = "";
			int type = -1;
			boolean isMate = false;
			if (!TextUtils.isEmpty(paramStr)) {
				try {
					org.json.JSONObject jsonParam = new org.json.JSONObject(paramStr);
					if (jsonParam.has(INFO_TAG)) {
						String paramInfo = jsonParam.getString(INFO_TAG);
						try {

							if (!TextUtils.isEmpty(paramInfo)) {
								String[] params = paramInfo.split("&");

								if (params.length == 4) {
									String typeStr = "";
									String isMateStr = "";

									for (int i = 0; i < 4; i++) {
										if (!TextUtils.isEmpty(params[i])) {
											if (params[i].contains("pin=") && params[i].split("pin=").length > 1) {
												buyerPin = params[i].split("pin=")[1];
											}
											if (params[i].contains("gid=") && params[i].split("gid=").length > 1) {
												venderID = params[i].split("gid=")[1];
											}
											if (params[i].contains("type=") && params[i].split("type=").length > 1) {
												typeStr = params[i].split("type=")[1];
											}
											if (params[i].contains("isMate=") && params[i].split("isMate=").length > 1) {
												isMateStr = params[i].split("isMate=")[1];
											}

											if (!TextUtils.isEmpty(typeStr)) {
												try {
													type = Integer.parseInt(typeStr);
												} catch (NumberFormatException e) {
													e.printStackTrace();
												}
											}
											if (!TextUtils.isEmpty(isMateStr)) {
												// Any isMate value other than "0", such as "1" or
												// "yes", counts as true.
												if (isMateStr.equalsIgnoreCase("0")) {
													isMate = false;
												} else {
													isMate = true;
												}
											}
										}

									}

								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			// Parse failures do not stop this step, which then runs with empty pin and vendor
			// values. Chat opens only when the login state equals exactly 2 and a current pin
			// exists. Otherwise the reply is fail with the same offline message in both cases.
			int ddConnectionStatus = ConnectionManager.getInstance().getLoginState();
			if (ddConnectionStatus != 2) {
				resultMsg = RESULT_FAIL_MSG;
				message = "咚咚处于离线状态，请先修改在线状态再试。";
			} else if (PinProvider.getCurrentPin() != null) {
				String userPin = PinProvider.getCurrentPin();
				ProcessLauncher.openChat(buyerPin, venderID, isMate, userPin);
			} else {
				resultMsg = RESULT_FAIL_MSG;
				message = "咚咚处于离线状态，请先修改在线状态再试。";
			}

			doCallDDBackJS(callbackId, TextUtils.isEmpty(resultMsg) ? "success" : resultMsg, message);

		}
	}

	/**
	 * No reply is sent here. The scan result returns to the Activity's onActivityResult with
	 * request code 1001, and nothing happens without an activity.
	 */
	private void scanQRCode(String callbackId) {
		Activity activity = getActivity();
		if (activity != null) {
			Intent intent = new Intent(activity, JmScanActivity.class);
			intent.putExtra("from", "plugin_webview");
			intent.putExtra(CALLBACKID_TAG, callbackId);
			activity.startActivityForResult(intent, 1001);
		}
	}

	/**
	 * The amount is kept as a string and passed in the intent extra, so {"amount":"150"} gives
	 * "150". An empty amount becomes "success", and an empty param passes the param-empty text as
	 * the extra. A missing amount key replies with a JSON exception and returns. The success path
	 * sends no reply itself and uses request code 1003.
	 */
	private void scanCashierQRCode(String callbackId, String paramStr) {
		String resultMsg = "";
		if (!TextUtils.isEmpty(paramStr)) {
			try {
				org.json.JSONObject jsonParam = new org.json.JSONObject(paramStr);
				resultMsg = jsonParam.getString(MDB_AMOUNT);
			} catch (JSONException e) {
				e.printStackTrace();
				doCallBackJS(callbackId, RESULT_JSON_EXCEPTION_MSG, null);
				return;
			}
		} else {
			resultMsg = RESULT_PARAM_EMPTY_MSG;
		}

		resultMsg = TextUtils.isEmpty(resultMsg) ? "success" : resultMsg;

		Activity activity = getActivity();
		if (activity != null) {
			Intent intent = new Intent(activity, JmScanActivity.class);
			intent.putExtra(MDB_AMOUNT, resultMsg);
			intent.putExtra(CALLBACKID_TAG, callbackId);

			activity.startActivityForResult(intent, 1003);
		}
	}

	// 全屏或退出全屏
	private void setLandScape(String callbackId, String paramStr) {
		String resultMsg = "";
		if (!TextUtils.isEmpty(paramStr)) {
			try {
				org.json.JSONObject jsonParam = new org.json.JSONObject(paramStr);
				if (jsonParam.has("status")) {
					String status = jsonParam.getString("status");
					if (!TextUtils.isEmpty(status)) {
						Message msg = Message.obtain();
						if (status.equalsIgnoreCase("open")) {
							msg.what = MSG_LANDSCAPE;
						} else {
							msg.what = MSG_PORTRAIT;
						}
						if (mJsCallback != null) {
							mJsCallback.sendMessage(msg);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				resultMsg = RESULT_JSON_EXCEPTION_MSG;
			}

		} else {
			resultMsg = RESULT_PARAM_EMPTY_MSG;
		}

		doCallBackJS(callbackId, TextUtils.isEmpty(resultMsg) ? "success" : resultMsg, null);

	}

	// 显示/隐藏Nav
	private void setNav(String callbackId, String paramStr) {
		String resultMsg = "";
		if (!TextUtils.isEmpty(paramStr)) {
			try {
				org.json.JSONObject jsonParam = new org.json.JSONObject(paramStr);
				if (jsonParam.has("status")) {
					String status = jsonParam.getString("status");
					if (!TextUtils.isEmpty(status)) {
						Message msg = Message.obtain();
						if (status.equalsIgnoreCase("hide")) {
							msg.what = MSG_HIDENAV;
						} else {
							msg.what = MSG_SHOWNAV;
						}
						if (mJsCallback != null) {
							mJsCallback.sendMessage(msg);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				resultMsg = RESULT_JSON_EXCEPTION_MSG;
			}

		} else {
			resultMsg = RESULT_PARAM_EMPTY_MSG;
		}

		doCallBackJS(callbackId, TextUtils.isEmpty(resultMsg) ? RESULT_SUCCESS_MSG : resultMsg, null);
	}

	/**
	 * resultMsg is never changed, so this always reports success and forwards the raw param
	 * unparsed.
	 */
	private void setNavMenu(String callbackId, String paramStr) {
		String resultMsg = "";
		if (mJsCallback != null) {
			Message msg = Message.obtain();
			msg.what = MSG_LISTEN_NAV_MENU;
			msg.obj = paramStr;
			mJsCallback.sendMessage(msg);
		}

		doCallBackJS(callbackId, TextUtils.isEmpty(resultMsg) ? RESULT_SUCCESS_MSG : resultMsg, null);
	}

	// 设置标题
	private void setTitle(String paramStr, String callbackId) {
		String resultMsg = "";
		if (!TextUtils.isEmpty(paramStr)) {
			try {
				String title = "";
				org.json.JSONObject jsonParam = new org.json.JSONObject(paramStr);
				if (jsonParam.has("title")) {
					title = jsonParam.getString("title");
				}

				if (TextUtils.isEmpty(title)) {
					LogUtils.d(TAG, "title is null...");
				} else {

					LogUtils.d(TAG, "title:" + title);
					Message msg = Message.obtain();
					msg.what = MSG_SETTITLE;
					msg.obj = title;
					if (mJsCallback != null) {
						mJsCallback.sendMessage(msg);
					}

				}

			} catch (JSONException e) {
				e.printStackTrace();
				resultMsg = RESULT_JSON_EXCEPTION_MSG;
			}

		} else {
			resultMsg = RESULT_PARAM_EMPTY_MSG;
		}

		doCallBackJS(callbackId, TextUtils.isEmpty(resultMsg) ? RESULT_SUCCESS_MSG : resultMsg, null);

	}

	// 打开二级页面
	private void openPage(String paramStr, String callbackId) {
		String resultMsg = "";
		if (!TextUtils.isEmpty(paramStr)) {
			try {
				org.json.JSONObject jsonParam = new org.json.JSONObject(paramStr);
				if (jsonParam.has(URL_TAG)) {
					String parUrl = jsonParam.getString(URL_TAG);

					String urlEncode = "";
					try {
						if (!TextUtils.isEmpty(parUrl) && parUrl.contains("?")) {
							String[] arr = parUrl.split("[?]");
							if (arr.length == 2) {
								String url = arr[0];
								String params = arr[1];

								urlEncode += url + "?";
								if (!TextUtils.isEmpty(params) && params.contains("&")) {
									String[] paramsArr = params.split("&");
									String paramsUrl = "";
									for (int i = 0; i < paramsArr.length; i++) {
										String key = paramsArr[i].split("=")[0];
										String value = "";
										if (paramsArr[i].split("=").length == 2) {
											value = URLEncoder.encode(paramsArr[i].split("=")[1], "utf-8");
										}
										if (i == 0) {
											paramsUrl += key + "=" + value;
										} else {
											paramsUrl += "&" + key + "=" + value;
										}
									}
									urlEncode += paramsUrl;
								} else if (!TextUtils.isEmpty(params)) {
									urlEncode += params;
								}

							}

						}

					} catch (Exception e) {
						urlEncode = "";
						e.printStackTrace();
					}
					// Falls back to the original URL when the rebuild produced nothing, which
					// happens with no "?", more than one "?", or a thrown exception.
					parUrl = TextUtils.isEmpty(urlEncode) ? parUrl : urlEncode;

					// The result of openMail is ignored and the page is told success either way. A
					// missing url key also replies success with no action.
					if (parUrl.startsWith("mailto:")) {
						openMail(parUrl);
					} else {
						Activity activity = getActivity();
						if (activity != null) {
							WebLauncher.openWeb(activity, parUrl);
						}
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
				resultMsg = RESULT_JSON_EXCEPTION_MSG;
			}

		} else {
			resultMsg = RESULT_PARAM_EMPTY_MSG;
		}

		doCallBackJS(callbackId, TextUtils.isEmpty(resultMsg) ? RESULT_SUCCESS_MSG : resultMsg, null);
	}

	// 关闭当前页面
	private void closePage(String callbackId) {
		Message msg = Message.obtain();
		msg.what = MSG_CLOSEPAGE;
		if (mJsCallback != null) {
			mJsCallback.sendMessage(msg);
		}
		doCallBackJS(callbackId, RESULT_SUCCESS_MSG, null);
	}

	// 打开右上角分享按钮
	private void openShareButton(String callbackId) {
		Message msg = Message.obtain();
		msg.what = MSG_OPENSHAREBUTTON;
		if (mJsCallback != null) {
			mJsCallback.sendMessage(msg);

		}
		doCallBackJS(callbackId, RESULT_SUCCESS_MSG, null);
	}

	// 预览图片 previewImage
	private void previewImage(String callbackId, String paramStr) {
		String resultMsg = "";
		if (!TextUtils.isEmpty(paramStr)) {
			try {
				org.json.JSONObject jsonParam = new org.json.JSONObject(paramStr);
				/*
				 * 当前显示图片的http链接
				 */
				String current = null;
				if (jsonParam.has("current")) {
					current = jsonParam.getString("current");
				}
				int position = 0;
				/*
				 * 需要预览的图片http链接列表
				 */
				ArrayList<String> previewItems = new ArrayList<>();
				if (jsonParam.has("urls")) {
					String items = jsonParam.getString("urls");
					JSONArray jsonArray = new JSONArray(items);
					if (jsonArray.length() > 0) {
						for (int i = 0; i < jsonArray.length(); i++) {
							String url = jsonArray.getString(i);
							previewItems.add(url);
							if (url != null && url.equals(current)) {
								position = i;
							}
						}
					}
				}
				/*
				 * 宽度
				 */
				int width = 0;
				if (jsonParam.has("width")) {
					width = jsonParam.getInt("width");
				}
				/*
				 * 高度
				 */
				int height = 0;
				if (jsonParam.has("height")) {
					height = jsonParam.getInt("height");
				}
				ArrayList<ImageContent> imageItems = new ArrayList<>();
				for (String item : previewItems) {
					ImageContent content = new ImageContent(item, ImageContent.MODE_LIST);
					imageItems.add(content);
				}
				Activity activity = getActivity();
				if (activity != null) {
					ImageBrowseLauncher.launchImageList(activity, imageItems, position);
				}
			} catch (JSONException e) {
				LogUtils.e("", e.toString());
				resultMsg = RESULT_JSON_EXCEPTION_MSG;
			}
		} else {
			resultMsg = RESULT_PARAM_EMPTY_MSG;
		}
		doCallBackJS(callbackId, TextUtils.isEmpty(resultMsg) ? RESULT_SUCCESS_MSG : resultMsg, null);
	}

	/**
	 * Builds {callbackId, result[, data]} and queues it on jsHandler. Empty info is left out, and
	 * with org.json a null callbackId removes the key instead of writing null. After destory,
	 * jsHandler is null and the reply is dropped.
	 */
	public void doCallBackJS(String callbackId, String result, String info) {

		try {
			org.json.JSONObject jsonObj = new org.json.JSONObject();
			jsonObj.put(CALLBACKID_TAG, callbackId);
			jsonObj.put(RESULT_TAG, result);
			if (!TextUtils.isEmpty(info)) {
				jsonObj.put(DATA_TAG, info);
			}

			Message msg = Message.obtain();
			msg.obj = jsonObj.toString();
			if (jsHandler != null) {
				jsHandler.sendMessage(msg);
			}
		} catch (JSONException e) {
			LogUtils.e(TAG, e.toString());
		}
	}

	/**
	 * Same as doCallBackJS, but it also writes a non-empty uuid under the "uuid" key.
	 */
	public void doCallMDBBackJS(String callbackId, String result, String info, String uuid) {
		try {
			org.json.JSONObject jsonObj = new org.json.JSONObject();
			jsonObj.put(CALLBACKID_TAG, callbackId);
			jsonObj.put(RESULT_TAG, result);
			if (!TextUtils.isEmpty(info)) {
				jsonObj.put(DATA_TAG, info);
			}
			if (!TextUtils.isEmpty(uuid)) {
				jsonObj.put(UUID, uuid);
			}
			Message msg = Message.obtain();
			msg.obj = jsonObj.toString();
			if (jsHandler != null) {
				jsHandler.sendMessage(msg);
			}
		} catch (JSONException e) {
			LogUtils.e(TAG, e.toString());
		}
	}

	/**
	 * Same shape as doCallBackJS, but the text goes under "message" instead of "data";
	 * openDongDong uses this for its offline notice.
	 */
	public void doCallDDBackJS(String callbackId, String result, String message) {
		try {
			org.json.JSONObject jsonObj = new org.json.JSONObject();
			jsonObj.put(CALLBACKID_TAG, callbackId);
			jsonObj.put(RESULT_TAG, result);
			if (!TextUtils.isEmpty(message)) {
				jsonObj.put(MESSAGE_TAG, message);
			}

			Message msg = Message.obtain();
			msg.obj = jsonObj.toString();
			if (jsHandler != null) {
				jsHandler.sendMessage(msg);
			}
		} catch (JSONException e) {
			LogUtils.e(TAG, e.toString());
		}
	}

	/**
	 * Uses fastjson, accepts any info object, and omits only null, so "" is still sent. Escaping
	 * runs on the calling thread, and the Runnable only loads the finished URL on jsHandler's
	 * thread.
	 */
	public void callbackJs(String callbackId, String result, Object info) {
		JSONObject jsonObj = new JSONObject();
		jsonObj.put(CALLBACKID_TAG, callbackId);
		jsonObj.put(RESULT_TAG, result);
		if (info != null) {
			jsonObj.put(DATA_TAG, info);
		}
		final String callJsParam = makeJsContent(jsonObj.toJSONString());
		if (jsHandler != null) {
			jsHandler.post(new Runnable() {

				@Override
				public void run() {
					if (mWebview != null) {
						mWebview.loadUrl_JM(callJsParam);
					}
				}
			});

		}
	}

	/**
	 * Backslashes are escaped first so that the escapes added afterwards are not doubled. Quotes,
	 * apostrophes, line breaks, form feeds and U+2028/U+2029 are then escaped so the JSON fits on
	 * one line inside a double-quoted JavaScript string. For example, {"a":"x"} becomes
	 * dispatchMessageFromJm("{\"a\":\"x\"}");
	 */
	private String makeJsContent(String json) {
		LogUtils.d(TAG, "json =" + json);
		StringBuilder formatJon = new StringBuilder(json);
		StringBuilder todx = new StringBuilder("javascript:window.JmJsBridge.dispatchMessageFromJm(\"");
		todx.append(formatJon.toString().replace("\\", "\\\\").replace("\"", "\\\"").replace("'", "\\'")
				.replace("\n", "\\n").replace("\r", "\\r").replace("\f", "\\f").replace("\u2028", "\\u2028")
				.replace("\u2029", "\\u2029"));
		todx.append("\");");

		return todx.toString();

	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the bridge, so
	 * loadUrl_JM runs there. Its escaping is narrower than makeJsContent's: only backslashes and
	 * double quotes are handled. A null msg.obj becomes the text "null".
	 */
	@SuppressLint("HandlerLeak")
	private Handler jsHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String json = String.valueOf(msg.obj);
			LogUtils.d(TAG, "json =" + json);
			StringBuilder formatJon = new StringBuilder(json);
			StringBuilder todx = new StringBuilder("javascript:window.JmJsBridge.dispatchMessageFromJm(\"");
			// backslashes are escaped first so the JSON text reaches the page unchanged
			todx.append(formatJon.toString().replace("\\", "\\\\").replace("\"", "\\\""));
			todx.append("\");");
			if (mWebview != null) {
				mWebview.loadUrl_JM(todx.toString());
			}
		}
	};

	/**
	 * incrementAndGet on the AtomicLong alone makes each id unique for the life of this bridge.
	 */
	private synchronized String getNativeID() {

		long nativeId = nativeID.incrementAndGet();
		return "na_" + nativeId;
	}

	/**
	 * Sends {nativeId, name, info} to the page. The page's answer comes back through doCallNative
	 * into handleJsResponse. The callback is registered before the script is posted, so a fast
	 * reply still finds it. If parsing paramsJson throws, nothing is registered or sent and the
	 * exception reaches the caller.
	 */
	public void doCallJsInitiative(String method, String paramsJson, OnJSResp onJSResp) {

		JSONObject jo = new JSONObject();
		JSONObject data = JSON.parseObject(paramsJson);
		String id = getNativeID();
		jo.put(NATIVE_ID_TAG, id);
		jo.put(NAME_TAG, method);
		jo.put(INFO_TAG, data);

		synchronized (this) {
			if (jsRespMap == null) {
				jsRespMap = new HashMap<String, OnJSResp>();
			}
			jsRespMap.put(id, onJSResp);
		}
		final String callJsParam = makeJsContent(jo.toJSONString());
		if (jsHandler != null) {
			jsHandler.post(new Runnable() {

				@Override
				public void run() {
					if (mWebview != null) {
						mWebview.loadUrl_JM(callJsParam);
					}
				}
			});

		}

	}

	/**
	 * Produces JSON text with the callbackId and, when the webview exists, its hashCode under
	 * "a_f"; callGateway passes it to the uploader in place of a direct reply.
	 */
	public String makeCallbackCert(String callbackId) {

		JSONObject obj = new JSONObject();
		obj.put(CALLBACKID_TAG, callbackId);
		if (mWebview != null) {
			obj.put(ACTIVITY_FLAG, mWebview.hashCode());
		}

		return obj.toString();
	}

	private boolean openMail(String url) {
		boolean openSuccess = true;

		String addres = url.replace("mailto:", "");
		String str = "^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$";
		@SuppressWarnings("deprecation")
		boolean isMail = Pattern.compile(str).matcher(addres).matches();
		if (isMail) {
			Intent email = new Intent(Intent.ACTION_SEND);
			email.setType("plain/text");
			// 收件人
			String mailto[] = { addres };
			// 收件人
			email.putExtra(Intent.EXTRA_EMAIL, mailto);
			email.putExtra(Intent.EXTRA_SUBJECT, "");// 主题
			email.putExtra(Intent.EXTRA_TEXT, "");// 正文
			Activity activity = getActivity();
			if (activity != null) {
				activity.startActivity(Intent.createChooser(email, "请选择邮件发送软件"));
			}
		} else {
			openSuccess = false;
		}

		return openSuccess;
	}

	/**
	 * Pending OnJSResp callbacks are discarded and never called. After this, every reply path sees
	 * a null handler or webview and does nothing.
	 */
	public void destory() {
		if (jsRespMap != null) {
			jsRespMap.clear();
			jsRespMap = null;
		}

		mWebview = null;
		mJsCallback = null;
		jsHandler = null;
	}

	/**
	 * resp is the page's responseData value, which is null when the reply leaves that field out.
	 */
	public interface OnJSResp {
		void onJSResp(String resp);
	}

}
