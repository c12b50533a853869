/*
 * Singleton that watches the accelerometer for shakes. A shake fires when any axis passes a
 * device-dependent threshold, at most once per second. If the switch is on and the app is in the
 * foreground, it obtains a host activity from CaptureManager and shows the action dialog there
 * after 200 ms. An action needing confirmation sets pendingAction and isScreenCapturePending and
 * starts a capture. The capture callbacks then run that action with the saved screenshot path, or
 * with null. App state callbacks start and stop the sensor listener.
 */
package com.melredor.yaoyiyao;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.view.Gravity;

import androidx.appcompat.app.AlertDialog;

import com.obdanor.app.AppLifeCycle;
import com.obdanor.app.JmAppProxy;
import com.meltatix.rxbus.RxBus2;
import com.meltatix.screencapture.CaptureManager;
import com.meltatix.screencapture.GetScreenCaptureActivity;
import com.meltatix.screencapture.ScreenCaptureCallback;
import com.meltatix.utils.AppUtils;
import com.melredor.ShakeFeedbackSettings;

import app.lifecycle.AppStateListener;
import app.lifecycle.NetworkStateMonitor;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import logging.Logger2;
import logging2.LogFacade;

public class ShakeManager implements SensorEventListener, AppStateListener {
    String logTag = "YaoyiyaoManager";
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile ShakeManager instance;
    /**
     * Set by onActionSelected and read in onDialogDismissed to decide whether the host activity
     * may be finished.
     */
    private boolean isScreenCapturePending; // 用于判断是否有待处理的截屏操作
    /**
     * Read by the capture callbacks once a screenshot is saved or skipped.
     */
    private ShakeAction pendingAction; // 待执行的动作
    private SensorManager sensorManager;
    /**
     * Millisecond time of the last detected shake, used for the one-second debounce.
     */
    private long lastShakeTime;
    /**
     * Compared against each accelerometer axis (m/s²) in both directions; the constructor always
     * overwrites this default.
     */
    private int shakeThreshold = 30;
    /**
     * Public and mutable; ShakeActionPanel's adapter is built from it.
     */
    public List<ShakeAction> actions = new ArrayList<>();

    private ShakeManager() {
        // The manager is created once, so it registers for app state callbacks only once.
        NetworkStateMonitor.getInstance().addObserver(this);

        // The feedback action is the initial entry. addActionAtFront inserts before it, so it
        // stays last, and onEnterForeground only resumes listening when other actions exist.
        actions.add(new ShakeFeedbackAction());

        // 根据设备设置摇一摇阈值
        if (AppUtils.isHighThresholdDevice() || AppUtils.isHighThresholdModel()) {
            // A higher threshold needs a harder shake: 50 on high-threshold devices or models, 25
            // on low-threshold devices, 30 otherwise.
            shakeThreshold = 50;
        } else if (AppUtils.isLowThresholdDevice()) {
            shakeThreshold = 25;
        } else {
            shakeThreshold = 30;
        }
    }

    private boolean isShakeOn() {
        return isSwitchOn();
    }

    public static ShakeManager getInstance() {
        if (instance == null) {
            synchronized (ShakeManager.class) {
                if (instance == null) {
                    instance = new ShakeManager();
                }
            }
        }
        return instance;
    }

    private void showActionDialog(Activity activity) {

        // Resets leftovers from an earlier shake so a new dialog starts with no pending capture.
        pendingAction = null;
        isScreenCapturePending = false;

        // The listener is set after the dialog exists, because the click handler needs the dialog
        // reference in order to dismiss it.
        ShakeActionPanel actionPanel = new ShakeActionPanel(activity, null);

        AlertDialog dialog = CenteredDialogFactory.showCenteredDialog(activity, actionPanel, Gravity.CENTER);

        actionPanel.setItemClickListener(action -> {
            this.onActionSelected(dialog, activity, action);
        });
        // This runs on any dismissal, including the one in onActionSelected and back or outside
        // taps.
        dialog.setOnDismissListener(dialog1 -> {
            this.onDialogDismissed(activity, dialog1);
        });
    }

    private void onActionSelected(AlertDialog dialog, Activity activity, ShakeAction action) {
        // 关闭弹出框
        dialog.dismiss();

        // onDialogDismissed reads isScreenCapturePending, so the flag set below decides whether
        // the host activity is finished or kept alive for the capture.
        if (action != null) {
            if (action.isConfirmRequired()) {
                // 请求截屏
                isScreenCapturePending = true;
                // The host must be a GetScreenCaptureActivity, or this cast throws
                // ClassCastException.
                pendingAction = action;
                ((GetScreenCaptureActivity) activity).initScreen();
            } else {
                // Actions that need no confirmation run at once with an empty route.
                action.performAction(activity, "");
                isScreenCapturePending = false;
            }
        } else {
            // A null action comes from the panel's close button.
            isScreenCapturePending = false;
        }
    }

    private void onDialogDismissed(Activity activity, DialogInterface dialog) {
        // The activity is finished unless a capture is pending, in which case it is kept alive for
        // that capture.
        if (!isScreenCapturePending && activity != null && !activity.isDestroyed()) {
            activity.finish();
        }
    }


    private void onShake() {
        Logger2.logDebug("shake  onshake");
        // The switch may have been turned off elsewhere; the next shake then unregisters the
        // sensor instead of showing anything.
        if (!isSwitchOn()) {
            stopListening();
            return;
        }
        // app不在前台不显示
        if (AppLifeCycle.isBackground) {
            return;
        }

        // requestCapture hands a host activity to onCaptureRequested, and later delivers either
        // the bitmap or a skip.
        CaptureManager.getInstance().requestCapture(new ScreenCaptureCallback() {

            // 延迟200ms后在主线程弹出选项框
            @Override
            public boolean onCaptureRequested(Activity activity) {
                // Waits 200 ms, then shows the dialog on the main thread.
                Observable.timer(200, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(l -> delayedLaunch(activity, l));
                return true;
            }

            private void delayedLaunch(Activity activity, Long l) throws Exception {
                showActionDialog(activity);
            }

            @Override
            public void onBitmapCaptured(Context context, Bitmap bitmap) {
                // Saving starts on the io scheduler, and saveBitmapAsync delivers the path on the
                // main thread, so the subscriber runs there.
                Observable.just(bitmap)
                        .subscribeOn(Schedulers.io())
                        .flatMap(bitmap1 -> saveScreenshot(bitmap1))
                        .subscribe(s -> {
                            onScreenshotSaved(context, s);
                        }, e -> {
                            // On a save failure it falls back to onCaptureSkipped, so the pending
                            // action still runs, with a null path.
                            LogFacade.debug(logTag, "saveScreenshot_error_" + e);
                            onCaptureSkipped(context, "saveScreenshot");
                        });
            }

            @Override
            public void onCaptureSkipped(Context context, String from) {
                // Runs the pending action with a null path when there is no screenshot.
                if (pendingAction != null) {
                    pendingAction.performAction(context, null);
                }
            }

            private static ObservableSource<String> saveScreenshot(Bitmap bitmap) throws Exception {
                return ShakeScreenshotHelper.saveBitmapAsync(bitmap);
            }

            private void onScreenshotSaved(Context context, String path) throws Exception {
                File file = new File(path);
                String action = "android.intent.action.MEDIA_SCANNER_SCAN_FILE";
                // The media scanner broadcast registers the new file with the system media store.
                Intent intent = new Intent(action, Uri.fromFile(file));
                JmAppProxy.mInstance.getApplication().sendBroadcast(intent);

                LogFacade.debug(logTag, "startactivity_" + path);

                // pendingAction is null when the chosen action did not ask for a capture.
                if (pendingAction != null) {
                    pendingAction.performAction(context, path);
                }
            }
        });
    }

    // 添加新的ShakeAction子类
    public void addActionAtFront(ShakeAction action) {
        // Inserts at index 0, so later additions appear above earlier ones in the menu.
        actions.add(0, action);
    }

    // 检查摇一摇反馈功能是否启用
    public boolean isFeatureEnabled() {
        return ShakeFeedbackSettings.INSTANCE.isShakeFirstCloseEnabled();
    }

    // 检查摇一摇开关是否打开
    public boolean isSwitchOn() {
        return ShakeFeedbackSettings.INSTANCE.isShakeToFeedbackOpen();
    }

    /**
     * 说明：记录摇一摇首次关闭
     */
    public void clearShakeHint() {
        ShakeFeedbackSettings.INSTANCE.disableShakeFirstClose();
    }

    /**
     * 说明：设置摇一摇开关
     */
    public void setShakeSwitch(boolean isOpened) {
        // 检查设置是否已经被改变
        boolean isChanged = isSwitchOn() != isOpened;
        // Compares against the stored value, so repeated calls post nothing. Example: with the
        // switch on, setShakeSwitch(false) posts false and persists it; calling it again does
        // neither.
        if (isChanged) {
            RxBus2.getInstance().post(isOpened, "RXBUS_SHAKE_SWITCH_CHANGE");
            ShakeFeedbackSettings.INSTANCE.setShakeToFeedbackOpen(isOpened);
        }
    }

    @Override
    public void onEnterBackground() {
        // Unregisters on background only while the switch is on.
        if (isSwitchOn()) {
            stopListening();
        }
    }

    @Override
    public void onEnterForeground() {
        // Unlike onLoginSuccess, this also requires more than the default feedback action, so with
        // only that entry, listening is not resumed on return to the foreground.
        if (isSwitchOn() && actions.size() > 1) {
            startListening();
        }
    }

    @Override
    public void onLoginSuccess() {
        LogFacade.debug(logTag, "onLoginSuccess");
        if (isSwitchOn()) {
            startListening();
        }

    }

    @Override
    public void onLogout() {
        LogFacade.debug(logTag, "onLogout");
        stopListening();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // When the switch is off, this unregisters but still evaluates the current event; onShake
        // checks the switch again.
        if (!isShakeOn()) {
            stopListening();
        }
        int sensorType = event.sensor.getType();
        //values[0]:X轴，values[1]：Y轴，values[2]：Z轴
        float[] values = event.values;
        float x = values[0];
        float y = values[1];
        float z = values[2];

        // 1 is the value of Sensor.TYPE_ACCELEROMETER.
        if (sensorType == 1) {//加速度传感器
            long currentTime = System.currentTimeMillis();
            // Example: after a shake at time 5000 ms, events before 6000 ms are ignored.
            if (currentTime - lastShakeTime < 1000) {//间隔小于1s不触发
                return;
            }

            // Any single axis at or beyond ±shakeThreshold counts. With a threshold of 30, x = -31
            // triggers a shake, while gravity alone (about 9.8) never does.
            if (x >= shakeThreshold
                    || x <= -shakeThreshold
                    || y >= shakeThreshold
                    || y <= -shakeThreshold
                    || z >= shakeThreshold
                    || z <= -shakeThreshold) {
                // The timestamp is recorded before onShake, so the debounce holds even while the
                // dialog is being prepared.
                lastShakeTime = System.currentTimeMillis();
                onShake();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void startListening() {
        // The SensorManager is fetched lazily on first start and then reused.
        if (sensorManager == null) {
            sensorManager = (SensorManager) JmAppProxy.mInstance.getApplication().getSystemService(Context.SENSOR_SERVICE);
        }
        if (sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            // Registers for the default accelerometer at the normal delay rate.
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stopListening() {
        if (sensorManager != null) {
            // Removes this listener from every sensor it is registered for.
            sensorManager.unregisterListener(this);
        }
    }
}
