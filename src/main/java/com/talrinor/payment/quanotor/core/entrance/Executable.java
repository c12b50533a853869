package com.talrinor.payment.quanotor.core.entrance;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.Process;

import androidx.annotation.NonNull;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.record.RecordStore;

import java.util.List;

/**
 * An entry into the payment SDK: it checks its parameters, makes the flow's record and starts the
 * flow's activity with the record key.
 */
public abstract class Executable implements Parcelable {

    protected abstract boolean check(Activity activity);

    protected abstract int createRecord();

    protected abstract void startActivityWithoutCheck(int recordKey, @NonNull Activity activity, int requestCode);

    /**
     * Runs the entry from the calling app's activity: nothing starts when a check fails.
     */
    @NonNull
    public EntranceResult executeInJD(Activity activity, int requestCode) {
        if (!check(activity)) {
            return new EntranceResult(false, -1);
        }
        int recordKey = createRecord();
        startActivityWithoutCheck(recordKey, activity, requestCode);
        return new EntranceResult(true, recordKey);
    }

    /**
     * Runs the entry as the SDK's own entry class (JDPay) does, for a host that is not the mall app.
     */
    @NonNull
    public EntranceResult executeInJR(Activity activity, int requestCode) {
        return executeInJD(activity, requestCode);
    }

    /**
     * A new flow's record, marked with the entry it came from (PayEntrance.Unify).
     */
    protected static int createRecord(String unify) {
        int key = RecordStore.createRecord();
        RecordStore.getRecord(key).setUnify(unify);
        return key;
    }

    /**
     * The entry's parameters are wrong: the caller is told so when it asked for toasts.
     */
    protected static void entranceError(Activity activity, boolean print) {
        BuryManager.getEllaRia().e("PAY_ENTRANCE_ERROR", "参数错误", activity);
        if (print && activity != null) {
            ToastUtil.init(activity);
            ToastUtil.showText("参数错误");
        }
    }

    /**
     * Starts the event tracking session of a new flow with what the entry knows of it.
     */
    protected static void onSessionStart(String sessionMode, String sessionKey, String source, String payParam,
                                         String appId, String merchant, String orderId, String pin,
                                         String channel, String bizName) {
        BuryManager.startSession(new com.branorio.bury.SessionPack());
        BuryManager.getEllaRia().updateSession("sessionMode", sessionMode);
        BuryManager.getEllaRia().updateSession("sessionKey", sessionKey);
        BuryManager.getEllaRia().updateSession("source", source);
        BuryManager.getEllaRia().updateSession("payParam", payParam);
        BuryManager.getEllaRia().updateSession("appId", appId);
        BuryManager.getEllaRia().updateSession("merchant", merchant);
        BuryManager.getEllaRia().updateSession("orderId", orderId);
        BuryManager.getEllaRia().updateSession("pin", pin);
        BuryManager.getEllaRia().updateSession("channel", channel);
        BuryManager.updateBizName(bizName);
    }

    protected static void startActivity(@NonNull Activity activity, @NonNull Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Whether the calling activity runs in this process (the SDK keeps its flows in memory).
     */
    public static boolean isInSameProcess(Activity activity) {
        if (activity == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return true;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return activity.getApplicationInfo().processName == null
                        || activity.getApplicationInfo().processName.equals(info.processName);
            }
        }
        return true;
    }
}
