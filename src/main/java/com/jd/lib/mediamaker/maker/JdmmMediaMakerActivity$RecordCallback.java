package com.jd.lib.mediamaker.maker;

import com.jd.lib.mediamaker.maker.view.CameraView;

import album.logging.ExceptionReporter;

/**
 * The maker's answer to one recorded segment: once the encoder runs, the segment's progress loop
 * (recordSegment) runs on its own thread until the maximum is reached or recording stops; the
 * encoder's time becomes the segment's length; the end of the file refreshes the buttons; an
 * error drops the segment and returns to the not-recording state.
 */
public class JdmmMediaMakerActivity$RecordCallback implements CameraView.RecordCallback {
    private final JdmmMediaMakerActivity activity;
    private final String segmentPath;
    private boolean started;

    public JdmmMediaMakerActivity$RecordCallback(JdmmMediaMakerActivity activity, String segmentPath) {
        this.activity = activity;
        this.segmentPath = segmentPath;
    }

    @Override
    public void onRecordStateChanged(boolean isRecording) {
        if (isRecording && !started) {
            started = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    activity.recordSegment(segmentPath);
                }
            }, "jdmm-record-segment").start();
        }
    }

    @Override
    public void onRecordingTime(long time) {
        activity.segmentDuration = time;
    }

    @Override
    public void onRecordError(int code, Throwable error) {
        if (error != null) {
            ExceptionReporter.report(error, "MM_VM_" + code);
        }
        activity.sendEvent("error_report_recrod", code + "_" + error);
        activity.setRecordState(-1);
        activity.refreshRecordUi();
    }

    @Override
    public void onRecordingFinished(long duration) {
        activity.onRecordSegmentFinished();
    }
}
