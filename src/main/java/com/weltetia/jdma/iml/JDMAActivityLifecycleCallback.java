/*
 * Tracks the app's activity lifecycle to emit analytics system events. A count of started
 * activities detects when the app goes to the background, which sends an app-quit event and then a
 * page-end event. Resume and stop calls in the main process report a session start through the
 * registered ReportCallback: once at first, then again only when the calendar day has changed. On
 * API 34 and up, one shared screen-capture listener is registered on each started activity and
 * unregistered on stop, and it sends a screenshot event. Pause and resume are forwarded to the
 * SessionManager, and several static flags are shared with other code.
 */
package com.weltetia.jdma.iml;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Activity.ScreenCaptureCallback;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.weltetia.jdma.JDMaInterface;
import com.weltetia.jdma.common.utils.LogUtil;
import com.weltetia.jdma.config.AppEnvironment;
import com.weltetia.jdma.config.OsUtil;
import com.weltetia.jdma.config.PreferenceHelper;
import com.weltetia.jdma.config.SwitchConfig;
import com.weltetia.jdma.minterface.BaseEvent;
import com.weltetia.jdma.minterface.SysInterfaceParam;
import com.weltetia.jdma.session.SessionManager;
import com.weltetia.jdma.widget.MtaPopUtil;
import com.weltetia.jdma.widget.util.CommonUtil;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class JDMAActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {
    /**
     * Receives every pause and resume forwarded from this class; it is set only in the
     * constructor.
     */
    private SessionManager sessionManager;
    /**
     * Assigned only when LogUtil.isDebug() is true, on each resume.
     */
    public static Activity currentActivity;
    /**
     * Time of the last reported session start. 0 means none has been reported yet, so the next
     * reportStartIfNeeded sends "Create".
     */
    private long sessionStartTime = 0;
    /**
     * Picks "Wakeup" over "Active" for a day-change start report. It is set in onActivityStopped
     * from AppEnvironment.isForeground and cleared after each main-process resume.
     */
    private boolean isResumedFromBackground = false;
    /**
     * When null, start events are still built but are not delivered anywhere.
     */
    private ReportCallback eventListener;

    /**
     * Started minus matched stopped activities; reaching 0 in onActivityStopped is what triggers
     * background handling.
     */
    private int activityCount = 0;
    /**
     * Long.MAX_VALUE means no background period is pending. Because now minus MAX_VALUE is
     * negative, the stream-map timeout in onActivityResumed cannot fire while this value is set.
     */
    private static long lastBackgroundTime = Long.MAX_VALUE;
    /**
     * Local class names of started activities, with duplicates kept. A stop decrements
     * activityCount only if its name is found here, and remove drops one occurrence.
     */
    private CopyOnWriteArrayList<String> startedActivityNames = new CopyOnWriteArrayList<>();
    /**
     * Cleared on each reported background transition.
     */
    public static boolean isActiveSession = false;
    /**
     * While true, zero-count stops still record lastBackgroundTime but skip the quit and page-end
     * events.
     */
    public static boolean backgroundReported = false;



    public JDMAActivityLifecycleCallback(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    /**
     * Created once, for the first activity created while screen capture is enabled on API 34+, and
     * then shared by every activity registered in onActivityStarted.
     */
    private ScreenCaptureCallback screenCaptureCallback = null;

    /**
     * Holds the activity weakly so this shared listener does not keep it from being collected; the
     * application context is kept as a fallback.
     */
    @RequiresApi(34)
    private static class ScreenCaptureListener implements ScreenCaptureCallback {
        private final WeakReference<Activity> activityRef;
        private final Context appContext;
        ScreenCaptureListener(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
            this.appContext = activity.getApplicationContext();
        }

        @Override
        public void onScreenCaptured() {
            Activity mActivity = activityRef.get();
            // Falls back to the application context once the first activity has been collected.
            Context mContext = mActivity != null ? mActivity : appContext;
            if (mContext != null) {
                LogUtil.e("JDMAActivityLifecycleCallback", "screenCaptureCallback");
                JDMAActivityLifecycleCallback.reportScreenCapture(mContext);
            }
        }
    }

    /**
     * Static bridge so the static nested listener can reach the private screenshot sender.
     */
    static void reportScreenCapture(Context context) {
        sendScreenShotEvent(context);
    }

    /**
     * Runs after every stop, but acts only when the always-enabled switch is on and no started
     * activities remain.
     */
    private void onAppBackground(Context context) {
        boolean mAlwaysEnabled = SwitchConfig.getInstance().isAlwaysEnabled();
        if (!mAlwaysEnabled) return;
        if (context == null) return;
        if (activityCount == 0) {
            LogUtil.w("JDMAActivityLifecycleCallback", "mCountActivity == 0 JDMA_ACTION_REMOVE_ALL");
            // Recorded on every zero-count stop, even when reporting is skipped below, so
            // onActivityResumed measures time from the latest background.
            lastBackgroundTime = System.currentTimeMillis();
            if (backgroundReported) return;
            backgroundReported = true;
            isActiveSession = false;
            // Quit is sent first. The page-end send then clears the current page id, so it is not
            // ended twice.
            sendAppQuitEvent(context);
            sendPageEndEvent(context);
            try {
                if (SwitchConfig.getInstance().isChannelMonitorEnable()) {
                    // Stores AppEnvironment.lostNumberValue only when channel monitoring is on. A
                    // failure here is printed and does not undo the events already sent.
                    PreferenceHelper.getInstance(context).putString(PreferenceHelper.lostNumberKey, AppEnvironment.lostNumberValue);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends an app_quit event with scene "quick"; its duration is the time since
     * AppEnvironment.lastEventTime.
     */
    private void sendAppQuitEvent(Context context) {
        boolean mAlwaysEnabled = SwitchConfig.getInstance().isAlwaysEnabled();
        if (!mAlwaysEnabled) return;
        if (context == null) return;
        try {
            SysInterfaceParam param = new SysInterfaceParam();
            param.eventId = "app_quit";
            param.scene = "quick";
            JSONObject jsonParam = new JSONObject();
            if (JDMAImpl.sMaInitCommonInfo != null) {
                if (JDMAImpl.sMaInitCommonInfo.getPin() != null) {
                    param.pin = JDMAImpl.sMaInitCommonInfo.getPin();
                }
            }
            // For example, lastEventTime 1000 and now 4500 give the string "3500".
            jsonParam.put("event_duration", String.valueOf(System.currentTimeMillis() - AppEnvironment.lastEventTime));
            param.jsonParam = jsonParam.toString();

            JDMaInterface.sendSysData(context, param);
            // Advanced only after a send that did not throw, so after a failed send the next
            // duration is still measured from the older time.
            AppEnvironment.lastEventTime = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the current page view. It does nothing when the switch is off, when no page id is
     * current, or outside the main process.
     */
    private void sendPageEndEvent(Context context) {
        boolean mAlwaysEnabled = SwitchConfig.getInstance().isAlwaysEnabled();
        if (!mAlwaysEnabled) return;
        if (TextUtils.isEmpty(JDMAImpl.currentPvIdWithoutFrame)) return;
        if (context == null) return;
        boolean mainProcess = OsUtil.isMainProcess(context);
        if (!mainProcess) {
            LogUtil.d("JDMAActivityLifecycleCallback", "judgeLimitAndSendMessage() return1");
            return;
        }
        try {
            SysInterfaceParam param = new SysInterfaceParam();
            param.eventId = "app_page_end";
            JSONObject jsonParam = new JSONObject();
            if (JDMAImpl.sMaInitCommonInfo != null) {
                if (JDMAImpl.sMaInitCommonInfo.getPin() != null) {
                    param.pin = JDMAImpl.sMaInitCommonInfo.getPin();
                }
            }
            jsonParam.put("page_id", JDMAImpl.currentPvIdWithoutFrame);
            jsonParam.put("event_duration", String.valueOf(System.currentTimeMillis() - JDMAImpl.currentPvStartTime));
            param.jsonParam = jsonParam.toString();
            // Attaches the pending page parameters only when the pending page has the current spm,
            // then clears them so they are sent once.
            if (AppEnvironment.pendingPage != null){
                if (JDMAImpl.currentPvSpm.equals(AppEnvironment.pendingPage.spm)){
                    param.page_param = AppEnvironment.pendingPage.page_param;
                    AppEnvironment.pendingPage = null;
                }
            }
            JDMaInterface.sendSysData(context, param);
            // Clearing the id makes later calls return early until a new page view sets it; the
            // start time is also reset to now.
            JDMAImpl.currentPvIdWithoutFrame = "";
            JDMAImpl.currentPvStartTime = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Static so the listener can call it without an instance. It requires currentPvId to be
     * non-empty, and the payload carries commonCurrentPvId and commonCurrentPvName.
     */
    private static void sendScreenShotEvent(Context context) {
        boolean mScreenshotEnabled = SwitchConfig.getInstance().isScreenCaptureEnable();
        if (!mScreenshotEnabled) return;
        if (TextUtils.isEmpty(JDMAImpl.currentPvId)) return;
        if (context == null) return;
        try {
            SysInterfaceParam param = new SysInterfaceParam();
            param.eventId = "app_screen_shot";
            JSONObject jsonParam = new JSONObject();
            if (JDMAImpl.sMaInitCommonInfo != null) {
                if (JDMAImpl.sMaInitCommonInfo.getPin() != null) {
                    param.pin = JDMAImpl.sMaInitCommonInfo.getPin();
                }
            }
            jsonParam.put("page_id", JDMAImpl.commonCurrentPvId);
            jsonParam.put("page_name",JDMAImpl.commonCurrentPvName);
            param.jsonParam = jsonParam.toString();
            JDMaInterface.sendSysData(context, param);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        boolean screenEnabled = SwitchConfig.getInstance().isScreenCaptureEnable();
        // The null check keeps the first listener, so later activities reuse it instead of getting
        // their own.
        if (screenEnabled && screenCaptureCallback == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            screenCaptureCallback = new ScreenCaptureListener(activity);
        }
    }


    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        LogUtil.w("JDMAActivityLifecycleCallback", "onBackground!-onActivityDestroyed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Forwarded for every activity and every process, with no switch check.
        sessionManager.onPause();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Stream-map check: if the app stayed in the background at least 10,000 ms (debug) or
        // 1,200,000 ms (20 min), recycling permission is granted. For example, background at t and
        // resume at t + 25 min gives 1,500,000 ≥ 1,200,000.
        if (MtaPopUtil.isFlowMapEnable && SwitchConfig.getInstance().isStreamMapEnable()) {
            if (System.currentTimeMillis() - lastBackgroundTime >= (LogUtil.isDebug() ? 10000 : 1200000)) {
                LogUtil.w("JDMAActivityLifecycleCallback", "lastForGroundTime JDMA_ACTION_REMOVE_ALL");
                lastBackgroundTime = Long.MAX_VALUE;
                if (activity != null) {
                    MtaPopUtil.recyclerPermission = true;
                    LogUtil.w("JDMAActivityLifecycleCallback", "send JDMA_ACTION_REMOVE_ALL");
                }
            } else {
                LogUtil.w("JDMAActivityLifecycleCallback", "lastForGroundTime else");
                // Reset on both branches, so each background period is judged only once and later
                // resumes see no pending period.
                lastBackgroundTime = Long.MAX_VALUE;
            }
        }

        // Set on every resume; onActivityStopped derives isResumedFromBackground from this flag.
        AppEnvironment.isForeground = true;
        if (OsUtil.isMainProcess(activity)) {
            // The report reads isResumedFromBackground before it is cleared, so a day-change start
            // after a stop can be labelled "Wakeup".
            reportStartIfNeeded();
            isResumedFromBackground = false;
        }
        sessionManager.onResume(activity);
        // Debug builds also remember the activity and may add the overlay button.
        if (LogUtil.isDebug()) {
            currentActivity = activity;
            showDebugOverlay(activity);
        }
    }


    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        try {
            // The name is recorded so onActivityStopped can match its stop to this start.
            startedActivityNames.add(activity.getLocalClassName());
            activityCount = activityCount + 1;
            boolean screenEnabled = SwitchConfig.getInstance().isScreenCaptureEnable();
            if (screenEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                if (screenCaptureCallback != null) {
                    // Registers the shared listener on this activity, with callbacks delivered on
                    // its main executor.
                    activity.registerScreenCaptureCallback(activity.getMainExecutor(), screenCaptureCallback);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        if (OsUtil.isMainProcess(activity)) {
            // Stops also run the day-change check, using the flag left by the previous stop before
            // it is replaced.
            reportStartIfNeeded();
            isResumedFromBackground = !AppEnvironment.isForeground;
        }
        try {
            // Unmatched stops leave the count unchanged.
            if (startedActivityNames.contains(activity.getLocalClassName())) {
                startedActivityNames.remove(activity.getLocalClassName());
                activityCount = activityCount - 1;
            }
            // Runs after the decrement so the last stop sees a count of 0.
            onAppBackground(activity);
            boolean screenEnabled = SwitchConfig.getInstance().isScreenCaptureEnable();
            if (screenEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                if (screenCaptureCallback != null) {
                    // Unregistered on every stop, so the listener is active only on started
                    // activities.
                    activity.unregisterScreenCaptureCallback(screenCaptureCallback);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Adds a floating debug button to the decor view once per activity. Releasing a touch launches
     * the mock activity. Every touch is consumed.
     */
    private void showDebugOverlay(Activity activity) {
        boolean enabled = SwitchConfig.getInstance().isPopBtnEnable();
        if (enabled){
            try {
                // Inflated before the duplicate check, so on a resume that already has the overlay
                // this view is discarded.
                @SuppressLint("InflateParams") View overlayView = LayoutInflater.from(activity).inflate(2131494216, null);

                ViewGroup rootView = (ViewGroup) activity.getWindow().peekDecorView();
                // The tag keeps one overlay per decor view across repeated resumes.
                if (rootView.findViewWithTag("jdma_debug_overlay") != null) return;
                overlayView.setTag("jdma_debug_overlay");

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // Right margin is 10 px; the bottom margin is 50 dp converted to pixels.
                layoutParams.setMargins(0, 0, 10, CommonUtil.dp2px(activity,50));
                layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
                rootView.addView(overlayView, layoutParams);

                overlayView.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                break;
                            case MotionEvent.ACTION_MOVE:
                                break;
                            case MotionEvent.ACTION_UP:
                                Toast.makeText(activity, "click", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent();
                                intent.setClassName(activity, "com.weltetia.app.mall.open.JDMAMockActivity");
                                activity.startActivity(intent);
                                break;
                        }
                        return true;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports "Create" on the first call. Later calls compare the last start with now in the
     * default time zone, checking year, then month, then day, and report once if any differ; each
     * report resets sessionStartTime. For example, a last start at 23:50 on the 5th and a call at
     * 00:10 on the 6th differ in DAY_OF_MONTH, so a start is sent, while a call at 08:00 on the
     * 5th sends nothing.
     */
    private void reportStartIfNeeded() {
        if (sessionStartTime == 0) {
            reportStartEvent("Create");
            sessionStartTime = System.currentTimeMillis();
            return;
        }

        Calendar startCal = Calendar.getInstance(TimeZone.getDefault());
        startCal.setTimeInMillis(sessionStartTime);
        Calendar nowCal = Calendar.getInstance(TimeZone.getDefault());
        // The year and month checks catch dates that share a day number, such as the 6th of March
        // and the 6th of April.
        if (startCal.get(Calendar.YEAR) != nowCal.get(Calendar.YEAR)) {
            reportStartEvent(isResumedFromBackground ? "Wakeup" : "Active");
            sessionStartTime = System.currentTimeMillis();
            return;
        }

        if (startCal.get(Calendar.MONTH) != nowCal.get(Calendar.MONTH)) {
            reportStartEvent(isResumedFromBackground ? "Wakeup" : "Active");
            sessionStartTime = System.currentTimeMillis();
            return;
        }

        if (startCal.get(Calendar.DAY_OF_MONTH) != nowCal.get(Calendar.DAY_OF_MONTH)) {
            reportStartEvent(isResumedFromBackground ? "Wakeup" : "Active");
            sessionStartTime = System.currentTimeMillis();
        }

    }

    /**
     * Receives the start-event map and its lts string, which is "st" for session starts.
     */
    public interface ReportCallback {
        void report(HashMap<String, String> parameter, String lts);
    }

    /**
     * 提供一个自定义的 setter 来设置事件回调
     *
     * @param callback 实现自定义回调接口
     */
    public void setCallback(ReportCallback callback) {
        this.eventListener = callback;
    }

    /**
     * Builds the map from SessionStartEvent.toMap() and adds start_type: Create, Active or Wakeup.
     */
    private void reportStartEvent(String type) {
        HashMap<String, String> parameter = new SessionStartEvent().toMap();
        parameter.put("start_type", type);
        if (eventListener != null) {
            eventListener.report(parameter, "st");
        }
    }


    /**
     * Start event with log type "sr" and lts "st"; it adds no fields of its own to the map.
     */
    final class SessionStartEvent extends BaseEvent {
        @Override
        public String getLogType() {
            return "sr";
        }

        @Override
        public String getLts() {
            return "st";
        }


        @Override
        protected void addDataToMap(HashMap<String, String> map) {
        }
    }
}
