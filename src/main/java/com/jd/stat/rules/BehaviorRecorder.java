/*
 * Records touch samples and soft-keyboard show/hide changes for one page visit, bounded by the
 * user_behaviors settings of an EventConfig. A "2_1" call to onCheckEvent starts the session: it
 * resets state, loads the point limits and types, decides whether recording is live and hooks the
 * current activity's window insets. onTouchEvent and the insets listener then append JSON entries
 * to the in-memory lists and ContentValues rows to dbList. A "2_2" call builds the report JSON
 * and/or hands the rows to SceneRecognizer when enough points exist, then resets. All of this
 * state lives on one process-wide instance; the lists are copy-on-write, while the counters and
 * config fields are plain fields.
 */
package com.jd.stat.rules;

import android.app.Activity;
import android.content.ContentValues;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.jd.stat.common.ConfigManager;
import com.jd.stat.common.utils.JLogUtils;
import com.jd.stat.security.SecurityConfigManager;
import com.jd.stat.security.SecurityContext;
import com.weltetia.sdk.baseinfo.BaseInfo;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用户行为记录器
 * 记录触屏事件、键盘状态变化
 */
public class BehaviorRecorder {

    /**
     * Process-wide instance, created lazily by getInstance.
     */
    private static BehaviorRecorder ME;

    // 配置参数
    private boolean isRecord;
    /**
     * Upper limit on touch entries plus keyboard entries together, as counted by countPoints; a
     * value of 0 keeps recording off.
     */
    private int maxPoints;
    /**
     * Minimum combined entry count that "2_2" needs before it builds a report or saves rows.
     */
    private int minPoints;
    /**
     * Enabled kinds: "click" or "scroll" enables touch capture, and "keyboard" enables the insets
     * hook. onCheckEvent replaces it with an unmodifiable set.
     */
    private Set<String> types = new HashSet<>();

    // 上报相关
    private boolean shouldReport; // 是否配置为需要上报
    /**
     * pageId + "_" + current millis, set at "2_1" and cleared by clearReport.
     */
    private String reportId; // 上报的id
    /**
     * Stays set until clearReport or until the next reporting "2_2" replaces it; reset does not
     * touch it.
     */
    private JSONObject reportJson; // 需要上报的数据json

    // 运行时状态
    private final CopyOnWriteArrayList<JSONObject> pointList = new CopyOnWriteArrayList<>();
    /**
     * Keyboard entries built by buildKeyboardJson.
     */
    private final CopyOnWriteArrayList<JSONObject> keyboardList = new CopyOnWriteArrayList<>();
    /**
     * One row per accepted touch or keyboard change, pending local storage at "2_2".
     */
    private final CopyOnWriteArrayList<ContentValues> dbList = new CopyOnWriteArrayList<>();
    /**
     * Counts every accepted event, including those dropped once maxPoints is reached, and is
     * reported as "c".
     */
    private long pc;
    /**
     * Copied into every db row; while it is empty, saveRecord writes nothing.
     */
    private String eventId = "";
    private String pageId = "";
    /**
     * Gate read from UI callbacks; true only between a qualifying "2_1" and the next reset.
     */
    private volatile boolean isRealRecord = false;
    /**
     * Debounce timestamp for insets callbacks.
     */
    private long lastKeyboardShowTime;

    /**
     * Double-checked creation under the class lock, so concurrent first callers share one
     * instance.
     */
    public static BehaviorRecorder getInstance() {
        if (ME == null) {
            synchronized (BehaviorRecorder.class) {
                if (ME == null) {
                    ME = new BehaviorRecorder();
                }
            }
        }
        return ME;
    }

    /**
     * 窗口初始化时监听键盘状态
     */
    public void watchKeyboard(WeakReference<Activity> activityWeakReference) {
        try {
            // The hook is attached only when the feature is on, a session is live and "keyboard"
            // is enabled at this moment.
            if (SecurityConfigManager.getInstance().isEndAIOpen() && isRealRecord && activityWeakReference != null && types != null && types.contains("keyboard")) {
                Activity activity = activityWeakReference.get();
                if (activity == null) {
                    return;
                }
                ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
                // Starting the clock now makes the listener ignore any insets dispatched within
                // 200 ms of registering.
                lastKeyboardShowTime = System.currentTimeMillis();
                // ViewCompat keeps one listener per view, so a later call replaces this one rather
                // than adding a second.
                ViewCompat.setOnApplyWindowInsetsListener(rootView, new OnApplyWindowInsetsListener() {
                    @NonNull
                    @Override
                    public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                        // Example: with the last handled change at t, a callback at t+150 is
                        // dropped and one at t+250 is handled and moves the clock to t+250.
                        if (System.currentTimeMillis() - lastKeyboardShowTime > 200) { // 200ms内只处理一次键盘状态变化
                            lastKeyboardShowTime = System.currentTimeMillis();
                            boolean isKeyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime());
                            JLogUtils.logTaggedArgs("JDMob.Security.BM","onKeyboardVisibilityChanged isKeyboardVisible=" + isKeyboardVisible);
                            // pc rises even when the cap below drops the entry.
                            pc++;
                            if (isKeyboardVisible) {
                                // "1" marks shown and "2" marks hidden; each also queues a db row
                                // of type "keyboard".
                                if (countPoints() < maxPoints) {
                                    keyboardList.add(buildKeyboardJson("1"));
                                    saveRecord("", "", "keyboard", "1");
                                }
                            } else {
                                if (countPoints() < maxPoints) {
                                    keyboardList.add(buildKeyboardJson("2"));
                                    saveRecord("", "", "keyboard", "2");
                                }
                            }
                        }
                        return insets;
                    }
                });
            }
        } catch (Exception e) {
            // Failures are only logged, so no hook may be installed and the caller is not told.
            JLogUtils.logTaggedArgsVerbose("JDMob.Security.BM", e.getMessage());
        }
    }

    /**
     * 监听事件
     *
     * @param behaviorType 监听类型 2_1 2_2
     */
    public void onCheckEvent(EventConfig config, String behaviorType, String pageId) {
        try {
            JLogUtils.logTaggedArgs("JDMob.Security.BM","checkEvent");
            // Configs without a behaviors block are ignored before eventId/pageId are touched.
            if (config == null || config.getBehaviors() == null) {
                return;
            }
            // Set for any behaviorType that passes the check above, even one that is neither "2_1"
            // nor "2_2".
            this.eventId = config.getEventId();
            this.pageId = pageId;
            if ("2_1".equals(behaviorType) && config.getBehaviors().in != null) {
                JLogUtils.logTaggedArgs("JDMob.Security.BM","checkEvent in");
                // 重置状态
                reset();
                reportId = pageId + "_" + System.currentTimeMillis();
                EventConfig.UserBehaviorsIn in = config.getBehaviors().in;
                maxPoints = in.maxPoints;
                minPoints = in.minPoints;
                // ofUnique throws on a null or repeated type. The outer catch then leaves
                // isRealRecord false (reset cleared it), while maxPoints and minPoints keep their
                // new values.
                this.types = UniqueSetFactory.ofUnique(in.types);
                this.isRecord = in.record;
                // countPoints is 0 right after reset, so this reduces to record && maxPoints > 0
                // && types not empty.
                this.isRealRecord = this.isRecord && countPoints() < maxPoints && !types.isEmpty();
                // After this log, watchKeyboard is called for the activity held as current by
                // ConfigManager; it attaches only if isRealRecord became true here.
                JLogUtils.logTaggedArgs("JDMob.Security.BM", "checkEvent in isRealRecord=" + isRealRecord + " record=" + in.record
                        + " total=" + countPoints()
                        + " maxPoints=" + maxPoints
                        + " minPoints=" + minPoints
                        + " types=" + types.toString());
                // 键盘监听
                getInstance().watchKeyboard(ConfigManager.getInstance(SecurityContext.context).currentActivityRef);
            } else if ("2_2".equals(behaviorType) && config.getBehaviors().out != null) {
                JLogUtils.logTaggedArgs("JDMob.Security.BM","checkEvent out");
                // 结束，上报数据
                EventConfig.UserBehaviorsOut out = config.getBehaviors().out;
                // Kept for isReady.
                shouldReport = out.report;
                JLogUtils.logTaggedArgs("JDMob.Security.BM","checkEvent out report=" + out.report
                        + " save=" + out.save
                        + " total=" + countPoints()
                        + " minPoints=" + minPoints
                        + " id=" + out.id
                );
                // The > 0 test matters when minPoints is 0 or less. Example: minPoints 5 with 3
                // touches and 1 keyboard change gives 4, so nothing is built or saved.
                if (countPoints() > 0 && countPoints() >= minPoints) {
                    // 上报
                    if (out.report) {
                        // When report is false or too few points were collected, the earlier
                        // reportJson is left as it was.
                        reportJson = buildReportJson(pageId);
                        JLogUtils.logTaggedArgs("JDMob.Security.BM", "checkEvent out id=" + reportId + " reportObj=" + reportJson);
                    }

                    // 本地存储
                    if (out.save) {
                        JLogUtils.logTaggedArgs("JDMob.Security.BM", "checkEvent out save dbList.size()=" + dbList.size());
                        // Hands over the live dbList instance, which reset on the next step
                        // clears.
                        SceneRecognizer.getInstance().saveUserBehavior(dbList);
                    }
                }
                // Runs whatever the outcome, so every "2_2" ends the session and stops touch
                // capture.
                reset();
            }
        } catch (Exception e) {
            JLogUtils.logTaggedArgsVerbose("JDMob.Security.BM", e.getMessage());
        }
    }

    /**
     * 获取上报json
     */
    public JSONObject getReport() {
        // The string round trip returns a separate copy, so caller edits do not reach reportJson;
        // there is an empty object when nothing was built or on failure.
        try {
            if (reportJson == null) {
                return new JSONObject();
            } else {
                return new JSONObject(reportJson.toString());
            }
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public boolean isReady() {
        // Combines settings from the last "2_1" (record, maxPoints, types) with the last "2_2"
        // (report); it does not check that reportJson exists.
        return isRecord && maxPoints > 0 && shouldReport && types != null && !types.isEmpty();
    }

    public void clearReport() {
        reportId = null;
        reportJson = null;
    }

    public void onTouchEvent(Activity activity, MotionEvent event) {
        try {
            // Each MotionEvent passed in while a session is live reaches recordTouch.
            if (event == null || !SecurityConfigManager.getInstance().isEndAIOpen() || !isRealRecord) {
                return;
            }
            recordTouch(event);
        } catch (Exception e) {
            JLogUtils.logTaggedArgsVerbose("JDMob.Security.BM", e.getMessage());
        }
    }

    private void recordTouch(MotionEvent event) {
        try {
            if (event != null && types != null && isRealRecord) {
                // 记录触摸点
                if (types.contains("click") || types.contains("scroll")) {
                    // Counted before the cap check. Example: maxPoints 3 and 5 touches give pc 5
                    // but only 3 stored points.
                    pc++;
                    if (countPoints() >= maxPoints) {
                        return;
                    }
                    JSONObject obj = buildTouchJson(event);
                    pointList.add(obj);
                    // The db row stores raw screen coordinates as strings.
                    saveRecord("" + event.getRawX(), "" + event.getRawY(), "touch", "");
                }
            }
        } catch (Exception e) {
            JLogUtils.logTaggedArgsVerbose("JDMob.Security.BM", e.getMessage());
        }
    }

    private void reset() {
        try {
            pc = 0;
            // Only the per-session data is cleared; types, the limits, reportId and reportJson
            // survive.
            isRealRecord = false;
            pointList.clear();
            keyboardList.clear();
            dbList.clear();
        } catch (Exception e) {
            JLogUtils.logTaggedArgsVerbose("JDMob.Security.BM", e.getMessage());
        }
    }

    private int countPoints() {
        // Touch and keyboard entries share one cap.
        return pointList.size() + keyboardList.size();
    }

    private JSONObject buildTouchJson(MotionEvent event) {
        try {
            JSONObject obj = new JSONObject();
            JSONArray array = new JSONArray();
            // One positional string array wrapped in an outer array: raw x, raw y, millis, device
            // id, size, touch major, touch minor, x precision, y precision, tool type of pointer
            // 0, pressure and action code. There are no keys, so the order must not change.
            JSONArray pointArray = new JSONArray();
            // 按顺序添加字段
            pointArray.put("" + event.getRawX());
            pointArray.put("" + event.getRawY());
            pointArray.put(System.currentTimeMillis() + "");
            pointArray.put(event.getDeviceId() + "");
            pointArray.put(event.getSize() + "");
            pointArray.put(event.getTouchMajor() + "");
            pointArray.put(event.getTouchMinor() + "");
            pointArray.put(event.getXPrecision() + "");
            pointArray.put(event.getYPrecision() + "");
            pointArray.put(event.getToolType(0) + "");
            pointArray.put(event.getPressure() + "");
            pointArray.put(event.getAction() + "");
            array.put(pointArray);
            obj.put("p", array);
            obj.put("type", "touch");
            return obj;
        } catch (Exception e) {
            JLogUtils.logTaggedArgsVerbose("JDMob.Security.BM", e.getMessage());
            // The empty object is still added to pointList and counts toward the cap.
            return new JSONObject();
        }
    }

    private JSONObject buildReportJson(String pageId) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("pageid", pageId);
            // Falls back to pageId when reportId is empty, for example after clearReport when no
            // new "2_1" followed.
            obj.put("id", TextUtils.isEmpty(reportId) ? pageId : reportId);
            obj.put("c", pc + "");
            // Screen size as "width_height".
            obj.put("size", BaseInfo.getScreenWidth() + "_" + BaseInfo.getScreenHeight());
            // 组装 point 行
            if (!pointList.isEmpty()) {
                JSONArray pArray = new JSONArray();
                for (JSONObject point : pointList) {
                    pArray.put(point);
                }
                obj.put("points", pArray);
            }

            // 组装 keyboard 行
            if (!keyboardList.isEmpty()) {
                JSONArray kArray = new JSONArray();
                for (JSONObject kObj : keyboardList) {
                    kArray.put(kObj);
                }
                obj.put("keyboard", kArray);
            }

            return obj;
        } catch (Exception e) {
            JLogUtils.logTaggedArgsVerbose("JDMob.Security.BM", e.getMessage());
            // On failure an empty object becomes reportJson.
            return new JSONObject();
        }
    }

    private JSONObject buildKeyboardJson(String type) {
        try {
            JSONObject obj = new JSONObject();
            // "1" is shown and "2" is hidden; "t" holds the millis as a string.
            obj.put("type", type); // type
            obj.put("t", System.currentTimeMillis() + ""); // t
            return obj;
        } catch (Exception e) {
            JLogUtils.logTaggedArgsVerbose("JDMob.Security.BM", e.getMessage());
            return new JSONObject();
        }
    }

    private void saveRecord(String x, String y, String type, String keyboard) {
        try {
            // Without an eventId the JSON lists still fill, but no db rows are queued.
            if (TextUtils.isEmpty(eventId)) {
                return;
            }
            ContentValues values = new ContentValues();
            values.put("eventid", eventId);
            values.put("pageid", pageId);
            values.put("x", x);
            values.put("y", y);
            values.put("timestamp", System.currentTimeMillis() + "");
            values.put("type", type);
            values.put("keyboard", keyboard);
            dbList.add(values);
        } catch (Exception e) {
            JLogUtils.logTaggedArgsVerbose("JDMob.Security.BM", e.getMessage());
        }
    }
}
