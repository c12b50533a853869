/*
 * Detects screen recording and screen capture and builds JSON reports of device state for them. A
 * DisplayManager listener, registered by loadState, treats an added display that getDisplay
 * returns as null for as a recording start. It reports that event at once and stores the
 * recording's duration when the same display id is removed. A non-null added display is held as
 * pending until registerCaptureCallback records its details against an activity. On API 34+, a
 * per-instance ScreenCaptureCallback reports capture events, and reportScreenshot keeps a JSON
 * snapshot as lastShotInfo. Shared static state is persisted through SpUtils so later processes
 * can read it, and each field's value is either real or a one-letter code such as "a", "b" or "c".
 */
package com.jd.stat.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.jd.stat.common.utils.JLogUtils;
import com.jd.stat.common.utils.SecurityUtil;
import com.jd.stat.common.utils.SpUtils;
import com.jd.stat.security.ErrorReportBridge;
import com.jd.stat.security.ExtConfig;
import com.jd.stat.security.SecurityConfig;
import com.jd.stat.security.SecurityConfigManager;
import com.jd.stat.security.SecurityContext;
import com.jd.stat.security.jma.JmaReporter;
import com.jd.stat.security.feature.ThrowingSupplier;

public class ReportHelper2 {
	/**
	 * JSON text of the last screenshot report. When empty, getLastShotInfo falls back to "a" or
	 * "b" depending on the permission check.
	 */
	private static String lastShotInfo = "";
	// 记录上次录屏的时间与页面
	private static String lastScreenRecordTime = "";
	private static String lastScreenRecordPage = "";
	/**
	 * Computed by the first constructed instance only and shared by every later instance.
	 */
	private static Point screenRealSize;
	/**
	 * Volatile, so a listener set from any thread is seen by the display callback, which runs on
	 * the main looper.
	 */
	private static volatile ScreenRecordListener screenRecordListener;
	/**
	 * Set at the end of loadState; tryRegister does nothing until it is true.
	 */
	private static boolean loaded;
	/**
	 * A non-null display added on API above 23. It is cleared when that display is removed and
	 * consumed by registerCaptureCallback together with displayAddedPending.
	 */
	private static Display captureDisplay = null;
	private static boolean displayAddedPending = false;
	/**
	 * In-memory copy of the last recorded display details, also persisted under
	 * "addedNonnullDisplay".
	 */
	private static String addedNonnullDisplayInfo;
	private static boolean displayListenerRegistered = false;

	/**
	 * -1 means no recording display has been seen; onDisplayRemoved compares removed ids against
	 * it.
	 */
	private static long recordDisplayId = -1;
	private static long recordStartTime = 0;
	private static long displayAddedTime = 0;
	/**
	 * -1 means no finished recording. It resets to -1 when a recording starts and is set to
	 * milliseconds when the display goes away.
	 */
	private static long screenRecordDuration = -1;

	/**
	 * Typed as Object and cast to Activity.ScreenCaptureCallback only behind API 34 checks. It is
	 * created once per instance and reused for both register and unregister.
	 */
	private Object captureCallback = null;
	private ScreenshotListener screenshotListener;
	private final List<String> screenshotPaths = new ArrayList<>();
	private boolean registered = false;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private Context context;

	// ── 构造方法 ──
	private ReportHelper2(Context context) {
		this.context = context;
		// The size is computed only while the shared field is still null.
		if (screenRealSize == null) {
			screenRealSize = getRealScreenSize();
			if (screenRealSize != null) {
				JLogUtils.logDefaultMessage("Screen Real Size: " + screenRealSize.x + " * " + screenRealSize.y);
			} else {
				JLogUtils.logDefaultMessage("Get screen real size failed.");
			}
		}
	}

	/**
	 * 检查当前是否在主线程调用，非主线程则记录日志以便排查问题
	 */
	private static void checkMainThread() {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			StackTraceElement[] stack = Thread.currentThread().getStackTrace();
			// Frame 0 is getStackTrace, 1 is this method, 2 is create or tryRegister, and 3 is
			// their caller. With fewer frames the logged caller is null.
			String caller = stack.length >= 4 ? stack[3].toString() : null;
			JLogUtils.logMessage("Call the method must be in main thread: " + caller);
		}
	}

	// ── Static Getters / Setters ──

	public static void clearLastShotInfo() {
		try {
			lastShotInfo = "";
			// Stores the empty value as well, so the persisted snapshot is wiped too.
			SpUtils.putString2("lastShotInfo", lastShotInfo);
		} catch (Throwable ignored) {
		}
	}

	public interface ScreenRecordListener {
		void onScreenRecord();
	}

	public interface ScreenshotListener {
		void onScreenshot(String path);
	}

	public static void resetPendingCapture() {
		displayAddedPending = false;
	}

	public static void loadState() {
		// When nothing is stored, the fallbacks are "a" for the shot info (or "b" without capture
		// permission) and "a" for the record time and page. A stored duration defaults to -1.
		lastShotInfo = SpUtils.getStringIfNotEmpty("lastShotInfo", hasScreenCapturePermission() ? "a" : "b");
		lastScreenRecordTime = SpUtils.getStringIfNotEmpty("lastScreenRecordTimeByDM", "a");
		lastScreenRecordPage = SpUtils.getStringIfNotEmpty("lastScreenRecordPageByDM", "a");
		screenRecordDuration = SpUtils.getLong2("screenRecordDuration", -1);
		registerDisplayListener();
		loaded = true;
	}

	public static String getAddedNonnullDisplay() {
		// Prefers the in-memory value, then the persisted one, then "a".
		if (TextUtils.isEmpty(addedNonnullDisplayInfo)) {
			return SpUtils.getStringIfNotEmpty("addedNonnullDisplay", "a");
		}
		return addedNonnullDisplayInfo;
	}

	private static String getMuteState() {
		try {
			AudioManager audioManager = (AudioManager) SecurityContext.appContext.getSystemService(Context.AUDIO_SERVICE);
			// A ring-stream volume of zero reports "1", meaning muted. A missing audio service
			// throws and gives "c".
			return audioManager.getStreamVolume(AudioManager.STREAM_RING) == 0 ? "1" : "0";
		} catch (Throwable e) {
			return "c";
		}
	}

	private static String getAlarmState() {
		Cursor cursor = null;
		try {
			// Any row in the alarm provider counts as an alarm being set. A null cursor gives "0",
			// and the finally block always closes a cursor that was opened.
			cursor = SecurityContext.appContext.getContentResolver().query(Uri.parse("content://com.android.alarmclock/alarm"), null, null, null, null);
			if (cursor != null) {
				return cursor.getCount() > 0 ? "1" : "0";
			} else {
				return "0";
			}
		} catch (Throwable e) {
			return "c";
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	private static String getDoNotDisturbState() {
		String dndState = "0";
		// Below API 23 the result is always "0". On newer versions, any interruption filter other
		// than INTERRUPTION_FILTER_ALL reports "1".
		if (Build.VERSION.SDK_INT >= 23) {
			NotificationManager nm = (NotificationManager) SecurityContext.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
			if (nm != null && nm.getCurrentInterruptionFilter() != NotificationManager.INTERRUPTION_FILTER_ALL) {
				dndState = "1";
			}
		}
		return dndState;
	}

	private static String getBluetoothState() {
		try {
			BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
			// A device with no Bluetooth adapter reports "0", not a separate code.
			if (adapter == null) return "0";
			return adapter.isEnabled() ? "1" : "0";
		} catch (Throwable e) {
			return "c";
		}
	}

	public static boolean isLoaded() {
		return loaded;
	}

	private static String getGpsState() {
		try {
			LocationManager lm = (LocationManager) SecurityContext.appContext.getSystemService(Context.LOCATION_SERVICE);
			boolean enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
			return enabled ? "1" : "0";
		} catch (Throwable e) {
			return "c";
		}
	}

	private static String getCallingState() {
		String calling = "0";
		TelephonyManager tm = (TelephonyManager) SecurityContext.appContext.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm != null) {
			// The permission name is stored reversed and flipped back at runtime. Without the
			// grant the method returns "b" and never reads the call state.
			String perm = new StringBuffer("ETATS_ENOHP_DAER.noissimrep.diordna").reverse().toString();
			if (ContextCompat.checkSelfPermission(SecurityContext.appContext, perm) != PackageManager.PERMISSION_GRANTED) {
				return "b";
			}
			// Only the off-hook state reports "1". This method has no try block, so an exception
			// here reaches putField, which records "c".
			calling = tm.getCallState() == TelephonyManager.CALL_STATE_OFFHOOK ? "1" : "0";
		}
		return calling;
	}

	public static String getLastScreenRecordPage() {
		try {
			String value = lastScreenRecordPage;
			if (TextUtils.isEmpty(value)) value = "a";
			// A read-once value: the persisted copy is emptied, so a later reloadRecordState
			// yields "a". The in-memory value stays and is returned again until then.
			SpUtils.putString2("lastScreenRecordPageByDM", "");
			return value;
		} catch (Throwable e) {
			return "c";
		}
	}

	private static Object getModel() throws Exception {
		return Build.MODEL;
	}

	public static String getLastScreenRecordTime() {
		try {
			String value = lastScreenRecordTime;
			if (TextUtils.isEmpty(value)) value = "a";
			// Same read-once pattern as getLastScreenRecordPage, applied to the stored time.
			SpUtils.putString2("lastScreenRecordTimeByDM", "");
			return value;
		} catch (Throwable e) {
			return "c";
		}
	}

	public static String getLastShotInfo() {
		try {
			String value = lastShotInfo;
			if (TextUtils.isEmpty(value)) {
				value = hasScreenCapturePermission() ? "a" : "b";
			}
			return value;
		} catch (Throwable e) {
			return "c";
		}
	}

	private static String getNfcState() {
		try {
			NfcAdapter adapter = NfcAdapter.getDefaultAdapter(SecurityContext.appContext);
			// "a" means the device has no NFC adapter, which is distinct from "0" for NFC turned
			// off.
			if (adapter == null) return "a";
			return adapter.isEnabled() ? "1" : "0";
		} catch (Throwable e) {
			return "c";
		}
	}

	private static Object getScreenInfo() throws Exception {
		return DisplayInfoUtil.getScreenSizeText(SecurityContext.appContext);
	}

	private static String getPinHash() {
		try {
			String source = SecurityContext.getPinSource();
			// With no PIN source the field is an empty string rather than a code. A digest that
			// comes back empty becomes "c".
			if (TextUtils.isEmpty(source)) return "";
			String md5 = SecurityUtil.md5UpperHex(source);
			return TextUtils.isEmpty(md5) ? "c" : md5;
		} catch (Throwable e) {
			return "c";
		}
	}

	private static Object getOsVersion() throws Exception {
		return Build.VERSION.RELEASE;
	}

	private static String getPluggedState() {
		String status = MonitorService.getInstance().getPluggedStatus();
		// "a" passes through unchanged and "0" stays "0". Every other status, null included, maps
		// to "1".
		if ("a".equals(status)) return "a";
		return "0".equals(status) ? "0" : "1";
	}

	private static String getBatterySaverState() {
		try {
			PowerManager pm = (PowerManager) SecurityContext.appContext.getSystemService(Context.POWER_SERVICE);
			// A null PowerManager throws here and is reported as "c".
			if (Build.VERSION.SDK_INT >= 21) {
				return pm.isPowerSaveMode() ? "1" : "0";
			}
			return "a";
		} catch (Throwable e) {
			return "c";
		}
	}

	private static Object getClientTime() throws Exception {
		return String.valueOf(System.currentTimeMillis());
	}

	private Point getRealScreenSize() {
		Point p = null;
		try {
			p = new Point();
			// With no context the result is a zero-by-zero point, not null.
			if (context == null) return p;
			Display d = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			if (Build.VERSION.SDK_INT >= 17) {
				d.getRealSize(p);
			} else {
				try {
					// Below API 17, the raw size is read through reflection. If that fails, it
					// falls back to the display's reported width and height.
					Method getRawW = Display.class.getMethod("getRawWidth");
					Method getRawH = Display.class.getMethod("getRawHeight");
					p.set(((Integer) getRawW.invoke(d)).intValue(), ((Integer) getRawH.invoke(d)).intValue());
				} catch (Throwable e1) {
					p.set(d.getWidth(), d.getHeight());
					JLogUtils.logTaggedMessageVerbose("ScreenShotListenManager", e1.getMessage());
				}
			}
		} catch (Throwable t) {
			JLogUtils.logTaggedMessageVerbose("ScreenShotListenManager", t.getMessage());
		}
		return p;
	}

	private static Object getAppDarkMode() throws Exception {
		return SecurityContext.isAppDarkMode() ? "1" : "0";
	}

	private static String getRemainingBattery() {
		try {
			// A missing key yields "a", but a failure yields an empty string instead of "c".
			return MonitorService.getInstance().getBatteryJson().optString("remainingBatteryLevel", "a");
		} catch (Throwable e) {
			return "";
		}
	}

	private static Object getHotspotState() throws Exception {
		return DisplayInfoUtil.isHotspotOn(SecurityContext.appContext) ? "1" : "0";
	}

	private static Object getScreenshotTime() throws Exception {
		return String.valueOf(System.currentTimeMillis());
	}

	public static String getScreenRecordDuration() {
		if (screenRecordDuration <= 0) return "a";
		return String.valueOf(screenRecordDuration);
	}

	private static Object getNetworkInfo() throws Exception {
		return NetworkInfoUtil.getNetworkInfo(SecurityContext.appContext);
	}

	private static String getSimCount() {
		try {
			String state = AppInfoUtil2.getGsmState();
			String ready = new JSONObject(state).optString("gsm_state", "a");
			// Counts READY or LOADED entries in the comma-separated gsm_state. For example,
			// "READY, ABSENT, LOADED" gives "2". An empty or "a" state gives "0".
			if (TextUtils.isEmpty(ready) || "a".equals(ready)) return "0";
			String[] arr = ready.split(",");
			int count = 0;
			for (String s : arr) {
				String t = s.trim();
				if ("READY".equals(t) || "LOADED".equals(t)) count++;
			}
			return String.valueOf(count);
		} catch (Throwable e) {
			return "c";
		}
	}

	private static Object getAirplaneState() throws Exception {
		// Reports "1" when the airplane text contains ";on". An exception surfaces through
		// putField as "c".
		return MonitorService.getInstance().getAirplaneText().contains(";on") ? "1" : "0";
	}

	private static String getVpnState() {
		try {
			String transports = NetworkInfoUtil.getTransports();
			// Returns "1" if any comma-separated transport equals "vpn", ignoring case. Any
			// failure falls through to "0".
			if (transports != null && transports.split(",") != null) {
				for (String t : transports.split(",")) {
					if ("vpn".equalsIgnoreCase(t)) return "1";
				}
			}
		} catch (Throwable e) {
		}
		return "0";
	}

	private static Object getManufacturer() throws Exception {
		return Build.MANUFACTURER;
	}

	/* 有读取存储权限，或在 Android 14 及以上有截屏检测权限时返回 true */
	private static boolean hasScreenCapturePermission() {
		boolean has;
		try {
			int sdkInt = Build.VERSION.SDK_INT;
			// The first check uses a reversed permission name on API 23+. Below API 23 the method
			// always returns false.
			if (sdkInt >= 23) {
				String perm = new StringBuffer("EGAROTS_LANRETXE_DAER.noissimrep.diordna").reverse().toString();
				if (SecurityContext.appContext.checkSelfPermission(perm) == PackageManager.PERMISSION_GRANTED) {
					return true;
				}
			}
			if (sdkInt >= 34) {
				has = SecurityContext.appContext.checkSelfPermission("android.permission.DETECT_SCREEN_CAPTURE") == PackageManager.PERMISSION_GRANTED;
				JLogUtils.logTaggedMessage("ScreenShotListenManager", "check android.permission.DETECT_SCREEN_CAPTURE:" + has);
				return has;
			}
		} catch (Throwable t) {
			JLogUtils.logTaggedThrowable("ScreenShotListenManager", t);
		}
		return false;
	}

	private static Object getBrand() throws Exception {
		return Build.BRAND;
	}

	private static Object getNetworkInfoText() throws Exception {
		return NetworkInfoUtil.getNetworkInfo(SecurityContext.appContext);
	}

	private static Object getDeviceBrand() throws Exception {
		return Build.BRAND;
	}

	private static Object getAppDarkModeState() throws Exception {
		return SecurityContext.isAppDarkMode() ? "1" : "0";
	}

	private static void registerDisplayListener() {
		try {
			// The listener is registered only when SecurityConfig is enabled and the API level is
			// 17 or higher.
			if (!SecurityConfig.getInstance().isEnabled()) return;
			if (Build.VERSION.SDK_INT < 17) return;
			DisplayManager dm = (DisplayManager) SecurityContext.appContext.getSystemService(Context.DISPLAY_SERVICE);
			if (dm == null) {
				JLogUtils.logTaggedMessageDebug("ScreenShotListenManager", "registerDisplayListener failed.");
				return;
			}
			DisplayManager finalDm = dm;
			dm.registerDisplayListener(new DisplayManager.DisplayListener() {
				@Override
				public void onDisplayAdded(int displayId) {
					JLogUtils.logTaggedMessageDebug("ScreenShotListenManager", "onDisplayAdded " + displayId);
					Display display = finalDm.getDisplay(displayId);
					// A null display is treated as a recording start. The code stores its id and
					// start time, resets the duration, reports the event, then notifies the
					// listener.
					if (display == null) {
						recordDisplayId = displayId;
						recordStartTime = System.currentTimeMillis();
						screenRecordDuration = -1;
						SpUtils.putLong2("screenRecordDuration", screenRecordDuration);
						reportScreenRecord("DisplayAdded");
						if (screenRecordListener != null) {
							screenRecordListener.onScreenRecord();
						}
					} else {
						// On API above 23, a real display is stashed with its added time and
						// marked pending until an activity calls registerCaptureCallback.
						if (Build.VERSION.SDK_INT > 23) {
							displayAddedTime = System.currentTimeMillis();
							displayAddedPending = true;
							captureDisplay = display;
							JLogUtils.logTaggedMessageDebug("ScreenShotListenManager", "onDisplayAdded diaplay null.");
						}
					}
				}

				@Override
				public void onDisplayRemoved(int displayId) {
					// Duration is now minus start time. For example, a start at 1000 and a removal
					// at 6500 stores 5500 ms.
					if (displayId == recordDisplayId) {
						screenRecordDuration = System.currentTimeMillis() - recordStartTime;
						SpUtils.putLong2("screenRecordDuration", screenRecordDuration);
					}
					if (Build.VERSION.SDK_INT > 23) {
						// Clears the stashed display only when the removed id matches it.
						// displayAddedPending is left unchanged.
						if (captureDisplay != null && displayId == captureDisplay.getDisplayId()) {
							captureDisplay = null;
						}
					}
				}

				@Override
				public void onDisplayChanged(int displayId) {
				}
			}, new Handler(Looper.getMainLooper()));
			displayListenerRegistered = true;
		} catch (Throwable t) {
			JLogUtils.logTaggedError("ScreenShotListenManager", "registerDisplayListener", t);
		}
	}

	public static void reloadRecordState() {
		// Re-reads the persisted values. After the getters have cleared them, the time and page
		// become "a".
		lastScreenRecordTime = SpUtils.getStringIfNotEmpty("lastScreenRecordTimeByDM", "a");
		lastScreenRecordPage = SpUtils.getStringIfNotEmpty("lastScreenRecordPageByDM", "a");
		screenRecordDuration = SpUtils.getLong2("screenRecordDuration", -1);
	}

	public void onReset() {
	}

	public static ReportHelper2 create(Context context) {
		checkMainThread();
		return new ReportHelper2(context);
	}

	private static void recordAddedDisplay(final Display display, Activity activity, final long registerTime) {
		// Combines the display with the activity's class name, the time the display was added, and
		// the time registerCaptureCallback ran.
		addedNonnullDisplayInfo = DisplayInfoUtil.buildDisplayInfo(display, activity.getClass().getName(), displayAddedTime, registerTime);
		SpUtils.putString2("addedNonnullDisplay", addedNonnullDisplayInfo);
	}

	/**
	 * 设置录屏时的回调
	 */
	public static void setListener(ScreenRecordListener listener) {
		screenRecordListener = listener;
	}

	/**
	 * 保存录屏时间及页面信息
	 */
	public static void saveRecordState(String time, String page) {
		lastScreenRecordTime = time;
		lastScreenRecordPage = page;
		SpUtils.putString2("lastScreenRecordTimeByDM", time);
		SpUtils.putString2("lastScreenRecordPageByDM", page);
	}

	// ── putField：被禁的字段填入 "a"，取值失败填入 "c" ──

	private static void putField(JSONObject json, String field, ThrowingSupplier getter) throws JSONException {
		// When the ExtConfig SDK is enabled, only its list decides blocking and SecurityConfig is
		// not consulted. A blocked field gets "a" without calling the getter.
		if (ExtConfig.isSdkEnabled()) {
			if (ExtConfig.isInScreenCecf(field)) {
				json.put(field, "a");
				return;
			}
		} else if (SecurityConfig.getInstance().isFieldBlocked(field)) {
			json.put(field, "a");
			return;
		}
		Object value;
		try {
			// A throwing getter stores "c". A getter that returns null makes JSONObject.put remove
			// the key, so that field is absent.
			value = getter.get();
		} catch (Throwable e) {
			value = "c";
		}
		json.put(field, value);
	}

	// ── 录屏事件上报核心 ──

	/**
	 * 开始录屏，上报录屏事件
	 *
	 * @param source 事件来源
	 */
	public static void reportScreenRecord(String source) {
		try {
			// The configuration that decides blocking in putField also decides whether this event
			// is reported at all.
			if (ExtConfig.isSdkEnabled()) {
				if (!ExtConfig.isOpenScreenShotEvent()) return;
			} else if (!SecurityConfig.getInstance().isReportOpen()) {
				return;
			}
			Context context = SecurityContext.appContext;
			if (context == null) return;
			// The page is read once, before the field lambdas run, so screenshot_stay_page
			// reflects the page at the time of the call.
			String page = ConfigManager.getInstance(context).getCurrentPage();
			JSONObject json = new JSONObject();
			json.put("eventid", "ScreenRecord");
			json.put("triggerSource", source);

			// 以下字段均经过黑名单检查，被禁的字段填入 "a"
			putField(json, "screenshot_stay_page", () -> getStayPage(page));
			putField(json, "screenshot_time", () -> getScreenshotTime());
			putField(json, "networkInfo", () -> getNetworkInfo());
			putField(json, "is_bt_on", () -> getBluetoothState());
			putField(json, "isplugged", () -> getPluggedState());
			putField(json, "remaining_battery", () -> getRemainingBattery());
			putField(json, "is_battery_save", () -> getBatterySaverState());
			putField(json, "is_airplane_mode", () -> getAirplaneState());
			putField(json, "is_alarm_set", () -> getAlarmState());
			putField(json, "is_vpn", () -> getVpnState());
			putField(json, "is_gps_on", () -> getGpsState());
			putField(json, "is_nfc_on", () -> getNfcState());
			putField(json, "is_muted", () -> getMuteState());
			putField(json, "is_dnb", () -> getDoNotDisturbState());
			putField(json, "manufacturer", () -> getManufacturer());
			putField(json, "brand", () -> getBrand());
			putField(json, "model", () -> getModel());
			putField(json, "lach", () -> LachProvider.getLach());
			putField(json, "sim_count", () -> getSimCount());
			putField(json, "is_calling", () -> getCallingState());
			putField(json, "sim_carrier", () -> getSimCarrier());
			putField(json, "sim_cc", () -> getSimCountryCode());
			putField(json, "screen", () -> getScreenInfo());
			putField(json, "osversion", () -> getOsVersion());
			putField(json, "client", () -> getClientName());
			putField(json, "PINHASH", () -> getPinHash());
			putField(json, "router_info", () -> getRouterInfo());
			putField(json, "client_time", () -> getClientTime());
			putField(json, "is_sys_dark_mode", () -> DisplayInfoUtil.isSysDarkMode());
			putField(json, "is_app_dark_mode", () -> getAppDarkMode());
			putField(json, "is_hotspot_on", () -> getHotspotState());
			// Any exception while building the report is only logged, and nothing is sent.
			JmaReporter.report(SecurityContext.appContext, json);
		} catch (Throwable t) {
			JLogUtils.logTaggedThrowableVerbose("ScreenShotListenManager", t);
		}
	}


	public static void reportScreenshot(String filePath, String curPage) {
		try {
			JSONObject json = new JSONObject();
			// These two fields bypass putField, so a blocklist never replaces them with "a".
			json.put("screenshot_time", getScreenshotTime());
			json.put("screenshot_stay_page", curPage);

			putField(json, "networkInfo", () -> getNetworkInfoText());
			putField(json, "isplugged", () -> getPluggedState());
			putField(json, "brand", () -> getDeviceBrand());
			putField(json, "remaining_battery", () -> getRemainingBattery());
			putField(json, "sim_count", () -> getSimCount());
			putField(json, "is_sys_dark_mode", () -> DisplayInfoUtil.isSysDarkMode());
			putField(json, "is_app_dark_mode", () -> getAppDarkModeState());

			// Overwrites the previous snapshot. If an exception occurs earlier, the old snapshot
			// stays in memory and in storage.
			lastShotInfo = json.toString();
			JLogUtils.logTaggedMessage("ScreenShotListenManager", "lastShotInfo=" + lastShotInfo);
			SpUtils.putString2("lastShotInfo", lastShotInfo);
		} catch (Exception e) {
			String msg = e.getMessage();
			JLogUtils.logTaggedMessage("ScreenShotListenManager", msg);
		}
	}


	public void tryRegister() {
		// Returns early unless SecurityContext is ready, SecurityConfig is enabled and loadState
		// has run.
		if (registered) return;
		if (!SecurityContext.isReady()) return;
		if (!SecurityConfig.getInstance().isEnabled()) return;
		if (!isLoaded()) return;
		checkMainThread();
		registered = false;
	}

	@SuppressLint("MissingPermission")
	public void unregisterCaptureCallback(Activity activity) {
		if (activity == null) return;
		if (Build.VERSION.SDK_INT < 34) return;
		try {
			Object cb = captureCallback;
			// Only the callback this instance created can be unregistered, and only on API 34+.
			if (cb != null && cb instanceof Activity.ScreenCaptureCallback) {
				activity.unregisterScreenCaptureCallback((Activity.ScreenCaptureCallback) cb);
			}
		} catch (Throwable t) {
			JLogUtils.logObjectVerbose("ScreenShotListenManager", t);
		}
	}

	public void setCallback(ScreenshotListener callback) {
		screenshotListener = callback;
	}

	@SuppressLint("MissingPermission")
	public void registerCaptureCallback(Activity activity) {
		if (activity == null) return;
		// The pending display is consumed only when display recording is switched on in
		// SecurityConfigManager. The timestamp is taken now, and the recording runs 10 ms later on
		// the main handler.
		if (Build.VERSION.SDK_INT > 23 && captureDisplay != null && SecurityConfigManager.getInstance().isOpenRecordDisplay() && displayAddedPending) {
			try {
				final Display display = captureDisplay;
				final long nowTime = System.currentTimeMillis();
				mainHandler.postDelayed(() -> recordAddedDisplay(display, activity, nowTime), 10L);
			} catch (Throwable t) {
				JLogUtils.logTaggedThrowableVerbose("ScreenShotListenManager", t);
			}
			// Clears the pending flag even if posting failed, so each added display is recorded at
			// most once.
			resetPendingCapture();
		}
		if (Build.VERSION.SDK_INT >= 34) {
			try {
				// The callback is created once and shared by every activity passed to this
				// instance.
				if (captureCallback == null) {
					captureCallback = new Activity.ScreenCaptureCallback() {
						@Override
						public void onScreenCaptured() {
							// Each capture first reports the scene, then sends a ScreenRecord
							// event with source "ScreenCapture", and finally notifies the listener
							// with an empty path.
							ErrorReportBridge.reportScene("jma_scene_screen", "ScreenRecord", "ScreenCapture", "", "");
							ReportHelper2.reportScreenRecord("ScreenCapture");
							if (screenshotListener != null) {
								screenshotListener.onScreenshot("");
							}
						}
					};
				}
				// Registers on every call, using the activity's main executor, so callbacks arrive
				// on its main thread.
				activity.registerScreenCaptureCallback(activity.getMainExecutor(), (Activity.ScreenCaptureCallback) captureCallback);
			} catch (Throwable t) {
				JLogUtils.logObjectVerbose("ScreenShotListenManager", t);
			}
		}
	}

	private static Object getSimCarrier() throws Exception {
		return "a";
	}

	private static Object getSimCountryCode() throws Exception {
		return "a";
	}

	private static Object getClientName() throws Exception {
		return "android";
	}

	private static String getRouterInfo() {
		return "";
	}

	private static Object getStayPage(String page) throws Exception {
		return page;
	}

}
