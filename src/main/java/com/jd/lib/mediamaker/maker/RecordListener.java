/*
 * Camera recording callback tied to one JdmmMediaMakerActivity and one output path. State changes
 * queue path handling on a background executor. Time updates and the stop run on the calling
 * thread. Errors are reported and tracked first, and then the UI reset is handed to the UI thread.
 */
package com.jd.lib.mediamaker.maker;

import com.jd.lib.mediamaker.maker.view.CameraView;
import com.jd.lib.mediamaker.utils.LogUtils2;

import album.logging.ExceptionReporter;

public class RecordListener implements CameraView.RecordCallback {

    public final JdmmMediaMakerActivity activity;
    public final String path;

    public RecordListener(JdmmMediaMakerActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onRecordStateChanged(boolean isRecording) {
        // The isRecording value is ignored, so both starting and stopping queue a fresh
        // ApplyPathRunnable.
        JdmmMediaMakerActivity.getBackgroundExecutor(activity).execute(new ApplyPathRunnable(this));
    }

    @Override
    public void onRecordingTime(long mseconds) {
        // Integer division drops the remainder. For example, 2,500,500 passes 2500, while the
        // debug log divides twice in float and prints 2.5005.
        JdmmMediaMakerActivity.updateRecordingTime(activity, mseconds/1000);
        if (LogUtils2.debugEnabled) {
            LogUtils2.logDefaultTagged(JdmmMediaMakerActivity.logTag, "onRecordPtsUpdate:" + (mseconds/1000f)/1000f);
        }
    }

    @Override
    public void onRecordError(int errorCode, Throwable e) {
        ExceptionReporter.report(e, "MM_VM_3201");
        activity.trackEvent("error_report_recrod", errorCode + "_" + e.toString());
        activity.runOnUiThread(new RecordErrorRunnable(this));
    }

    @Override
    public void onRecordingFinished(long mseconds) {
        JdmmMediaMakerActivity.updateRecordingTime(activity, mseconds/1000);
        if (LogUtils2.debugEnabled) {
            LogUtils2.logDefaultTagged(JdmmMediaMakerActivity.logTag, "onRecordStoped:" + (mseconds/1000f)/1000f);
        }
        JdmmMediaMakerActivity.onRecordStopped(activity);
    }


}
