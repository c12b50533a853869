/*
 * Singleton that drives push registration for the signed-in user through one PushBaseLogic backend
 * created in the constructor. It holds two tokens, and PushHelper.isMFChannel decides which one
 * counts. The vendor token arrives on mPushHandler as PUSH_REGISTER_BACK; the SDK device token is
 * read in register. Once the active token and a pin both exist, bind attaches the pin and the
 * token is handed to the router's push service. Payloads arriving as PUSH_MESSAGE_BACK are
 * forwarded to PushHandleActivity. onLoginSuccess starts the flow only if the user's push switch
 * is on.
 */
package com.jd.jmworkstation.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.jd.jmworkstation.App;
import com.jd.jm.router.Router;
import com.jd.jmworkstation.push.jdpush.JDPushLogic;
import com.jd.jmworkstation.utils.LogUtils;
import com.jd.push.JDPushManager;
import com.jd.push.common.util.RomUtil;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.router.service.push.IPushService;

import settings.store.SettingsStore;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class PushLogicManager {
	private static PushLogicManager mInstance;
	private static Lock lock = new ReentrantLock();
	/**
	 * Notification ids start at 1 and rise by one per call, safely across threads. After
	 * Integer.MAX_VALUE they wrap to negative values.
	 */
	private AtomicInteger atomicInteger = new AtomicInteger(1);

	public int createNotifiId() {
		return atomicInteger.getAndIncrement();
	}

	public static PushLogicManager getInstance() {
		if (mInstance == null) {
			lock.lock();
			if (mInstance == null) {
				mInstance = new PushLogicManager();
			}
			lock.unlock();
		}
		return mInstance;
	}

	private static final String TAG = "PushLogicManager";
	private PushBaseLogic pushLogic;

	// 三大手机推送商消息返回的handler
	public Handler mPushHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case PushHelper.PUSH_REGISTER_BACK:
				// An empty token is stored too. On the vendor channel this makes
				// isAndroidPushNormal false, so bind does nothing until a real token arrives.
				pushToken = (String) msg.obj;
				LogUtils.d(TAG, "pushToken:" + pushToken);
				if (TextUtils.isEmpty(pushToken)) {
					LogUtils.d(TAG, "error: 从三大手机推送厂商那边尚未获取到pushID!");
				} else {
					// 推送绑定
					bind(App.getContext());
					// 上报推送token和推送状态
					uploadPushToken(pushToken);
				}
				break;
			case PushHelper.PUSH_MESSAGE_BACK:
				// Payloads that are not strings are dropped without notice.
				if (msg.obj instanceof String) {
					String jsonData = (String) msg.obj;
					LogUtils.d("-wb-", jsonData);
					PushHelper.toPushHandleActivity(App.getInstance()
							.getApplicationContext(), jsonData);
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 推送状态（0:关闭 1：打开）
	 */
	private int pushStatus = 1;

	private String pushToken = null; // 三大手机推送的token
	private String jdPushToken = null; // 京推的token

	/**
	 * 初始化
	 */
	private PushLogicManager() {
		pushLogic = new JDPushLogic();
	}

	/**
	 * 注册
	 */
	public void register(final Context context) {
		// The backend registers on every channel. Only the non-vendor channel reads its token
		// here; the vendor channel binds and uploads later, when PUSH_REGISTER_BACK arrives.
		pushLogic.register(context);

		if (!PushHelper.isMFChannel()) {
			// 京推
			jdPushToken = JDPushManager.getDeviceToken(context);
			// 推送绑定
			bind(context);
			// The upload is posted to the main-thread handler.
			mPushHandler.post(new Runnable() {
				@Override
				public void run() {
					uploadPushToken(jdPushToken);
				}
			});
		}
	}

	/**
	 * 上报推送token: the app's push service (/JmPush/JdPushService) keeps the token and registers it
	 * with the app's server once the account is signed in.
	 */
	private void uploadPushToken(String token) {
		IPushService service = Router.getServiceByUri(IPushService.class, "/JmPush/JdPushService");
		// If the router cannot find the service, the token is not uploaded and no error is raised.
		if (service != null) {
			service.setToken(token);
			service.requestToken(App.getContext());
		}
	}

	public void bind(Context context) {
		String pin = PinUserCache.getInstance().getCurrentUserPin();
		// Nothing happens before a usable token and a signed-in pin both exist. That is why login
		// and token arrival each call bind again.
		if (isAndroidPushNormal() && !TextUtils.isEmpty(pin)) {
			pushLogic.bind(context, pin);
		}
	}

	/**
	 * 登录成功后，读取推送开关并注册推送
	 */
	public void onLoginSuccess(Context context) {
		// The switch is stored per pin and defaults to true, so a user who never changed it gets
		// push registered.
		if (!SettingsStore.getBoolean(PinUserCache.getInstance().getCurrentUserPin(), "KEY_PUSH_STATE",
				true)) {
			pushStatus = 0;
		} else {
			pushStatus = 1;
		}

		if (pushStatus == 1) {
			register(context);
		}

	}

	/**
	 * 登出，解绑pin
	 */
	public void onLogout(Context context) {
		String pin = PinUserCache.getInstance().getCurrentUserPin();
		// The pin is read at call time, so it is the pin cached at the moment of logout that gets
		// unbound.
		pushLogic.unbind(context, pin);
	}

	/**
	 * 解绑
	 */
	public void unbind(Context context, String pin) {
		pushLogic.unbind(context, pin);
	}

	/**
	 * 打开推送消息
	 * 
	 * @param context
	 * @param isRongPushMessage
	 *            为true时不带设备类型、pid和token
	 * @param title
	 *            消息的title
	 * @param alert
	 *            消息的内容
	 * @param pid
	 *            消息的业务类型pid
	 */
	public void openPushInfo(Context context, boolean isRongPushMessage,
			String title, String alert, String pid) {
		// Rong messages send device type 0 with empty pid and token. Other messages send RomUtil's
		// device code, the pid and the active channel's token.
		if (isRongPushMessage) {
			pushLogic.openPushInfo(context, 0, title, alert,
					"", "");
		} else {
			pushLogic.openPushInfo(context, RomUtil.getDevice(), title, alert,
					pid, getPushToken());
		}
	}

	public boolean isAndroidPushNormal() {
		// On the vendor channel only the handler-delivered token counts; otherwise only the SDK
		// device token does.
		if (PushHelper.isMFChannel()) {
			return !TextUtils.isEmpty(pushToken);
		} else {
			return !TextUtils.isEmpty(jdPushToken);
		}
	}
	
	public String getPushToken() {
		if(PushHelper.isMFChannel()) {
			return pushToken;
		} else {
			return jdPushToken;
		}
	}
}
