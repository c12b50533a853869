/*
 * Static push utilities. Vendor checks compare lowercased Build fields that the static initializer
 * reads once. isMFChannel picks the token channel from RomUtil's device code. resolveJDPushMsg
 * turns a push JSON payload into six strings, and two methods launch an activity for a message.
 * addPushCache, the only instance method, is reached through the lazily created singleton. It
 * caches the payload in preferences, relaunches the splash screen and sets the static isFromPush
 * flag.
 */
package com.jd.jmworkstation.push;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.jd.jmworkstation.activity.SplashActivity;
import com.jd.push.common.util.RomUtil;
import com.meltatix.utils.PreferenceUtils;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class PushHelper {
	/**
	 * PushLogicManager's handler reads these as Message.what codes: 1 carries a token string and 2
	 * carries a JSON payload string.
	 */
	public static final int PUSH_REGISTER_BACK = 1;
	public static final int PUSH_MESSAGE_BACK = 2;
	private static PushHelper mInstance;
	private static Lock lock;
	public static String MODEL, FINGERPRINT;
	public static String PRODUCT;
	public static boolean isFromPush = false;

	static {
		// Each field starts as an empty string, so a Build read that throws leaves "". The vendor
		// checks then return false instead of throwing a NullPointerException.
		MODEL = "";
		FINGERPRINT = "";
		PRODUCT = "";

		try {
			MODEL = Build.MODEL.toLowerCase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			FINGERPRINT = Build.FINGERPRINT.toLowerCase();
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// PRODUCT holds the lowercased manufacturer, and the single-vendor checks compare it
			// as a whole string.
			PRODUCT = Build.MANUFACTURER.toLowerCase();
		} catch (Exception e) {
			e.printStackTrace();
		}

		lock = new ReentrantLock();
	}

	public static PushHelper getInstance() {
		// The unlocked null check skips locking once the instance exists. The second check inside
		// the lock keeps two racing threads from creating two instances.
		if (mInstance == null) {
			lock.lock();
			if (mInstance == null) {
				mInstance = new PushHelper();
			}
			lock.unlock();
		}
		return mInstance;
	}

	public static boolean isXiaoMi() {
		// The model prefix alone does not match; the fingerprint marker must also be present. Any
		// model matched by isRedmi counts as well.
		return (MODEL.startsWith("mi") && FINGERPRINT.contains("xiaomi"))
				|| isRedmi();
	}

	public static boolean isRedmi() {
		return MODEL.contains("redmi");
	}

	public static boolean isMIUI() {
		// Any device accepted by isXiaoMi also passes, as does any fingerprint carrying the system
		// marker.
		return FINGERPRINT.contains("miui") || isXiaoMi();
	}

	public static boolean isHuawei() {
		return "huawei".equals(PRODUCT);
	}

	public static boolean isMeizu() {
		return "meizu".equals(PRODUCT);
	}

	public static boolean isSumsang() {
		return "samsung".equals(PRODUCT);
	}

	public static boolean isSmartisan() {
		return "smartisan".equals(PRODUCT);
	}

	public static boolean isOppo() {
		return "oppo".equals(PRODUCT);
	}

	public static boolean isVivo() {
		return "vivo".equals(PRODUCT);
	}

	public static boolean isHTC() {
		return "htc".equals(PRODUCT);
	}

	public static boolean isMFChannel() {
		int deviceType = RomUtil.getDevice();
		// The Xiaomi (5), Huawei (3) and Meizu (4) channels of RomUtil mark the vendor channel;
		// every other value uses the default push token.
		if (deviceType == 5
				|| deviceType == 3
				|| deviceType == 4) {
			return true;
		}

		return false;
	}

	public static void toPushHandleActivity(Context context, String jsonData) {
		// The payload travels under the extra key exactly as spelled here, so a reader must use
		// the same string. NEW_TASK lets this start from a non-activity context, such as the
		// application context PushLogicManager passes.
		Intent intent = new Intent();
		intent.putExtra("PUSU_ENTITY", jsonData);
		ComponentName comp = new ComponentName(context.getPackageName(),
				PushHandleActivity.class.getCanonicalName());
		intent.setComponent(comp);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static String[] resolveJDPushMsg(String jsonStr,
			boolean isLongFormat) {
		// Null comes back for empty input or a null top-level parse. Any exception during parsing
		// is also caught and returns null. An array is returned only after all six slots are
		// filled.
		String[] resultArry = null;
		try {
			String[] parsed = new String[6];
			if (!TextUtils.isEmpty(jsonStr)) {
				JSONObject jo = JSONObject.parseObject(jsonStr);
				if (jo != null) {
					String MSG = null, ECHO = null, MSGID = null, MSGSEQ = null;
					// The long format uses camel-case keys and has no message id, so slot 5 stays
					// null. The short format uses upper-case keys and includes MSGID.
					if (isLongFormat) {
						MSG = jo.getString("msgBody");
						MSGSEQ = jo.getString("msgSeq");
						ECHO = jo.getString("echo");
					} else {
						MSG = jo.getString("MSG");
						MSGSEQ = jo.getString("MSGSEQ");
						ECHO = jo.getString("ECHO");
						MSGID = jo.getString("MSGID");
					}
					// The message body is itself a JSON string nested in the outer object, so it
					// is parsed a second time.
					jo = JSONObject.parseObject(MSG);
					parsed[0] = jo.getString("TITLE"); // 标题
					parsed[1] = jo.getString("ALERT"); // 内容
					String p_id = jo.getString("EXTRAS"); // 协议
					// Slot 2 wraps EXTRAS as a JSON object; for example, EXTRAS "abc" becomes
					// {"protocolId":"abc"}.
					jo = new JSONObject();
					jo.put("protocolId", p_id);
					parsed[2] = jo.toString();
					parsed[3] = MSGSEQ; // 标识
					parsed[4] = ECHO; // echo
					parsed[5] = MSGID; // 消息id
					resultArry = parsed;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultArry;
	}

	public void addPushCache(Context context, String data) {
		// 缓存消息到本地
		if (!TextUtils.isEmpty(data)) {
			PreferenceUtils.putString(context, "PUSH_CONTENT", data);
		}
		// MAIN plus LAUNCHER with RESET_TASK_IF_NEEDED brings the app's task forward the same way
		// a launcher tap does. NEW_TASK allows a non-activity context.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		ComponentName comp = new ComponentName(context.getPackageName(),
				SplashActivity.class.getCanonicalName());
		intent.setComponent(comp);
		intent.putExtra("fromPush", true);
		context.startActivity(intent);
		// 表明是从通知栏消息来的
		isFromPush = true;
	}

	public static void clearAllNotification(Context context) {
		try {
			if (isMIUI() || isHuawei() || !isMeizu()) {
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
