/*
 * RecordListener.onRecordError posts this to the UI thread. It restores the record button's
 * content description to mm_record, passes -1 as the record status, resets the recording UI and
 * shows mm_camera_open_failed as a toast.
 */
package com.jd.lib.mediamaker.maker;

import toast.ToastUtil2;

public class RecordErrorRunnable implements Runnable {
    public final RecordListener recordListener;

    public RecordErrorRunnable(RecordListener recordListener) {
        this.recordListener = recordListener;
    }

    @Override
    public void run() {
        JdmmMediaMakerActivity.getRecordController(recordListener.activity).getRecordButton()
                .setContentDescription(recordListener.activity.getString(R.string.mm_record));
        JdmmMediaMakerActivity.setRecordStatus(recordListener.activity, -1);
        JdmmMediaMakerActivity.resetRecordUi(recordListener.activity);
        ToastUtil2.show(recordListener.activity, recordListener.activity.getString(R.string.mm_camera_open_failed));
    }
}
