/*
 * Runs on the Timer's background thread when a read times out and reposts the failure to the UI
 * thread. There it reports -10002 with an empty hardware id to the current listener, then cancels
 * the timer.
 */
package app.readcard2;

import android.app.Activity;

import app.error.ErrorMessages;

import com.drarato.identity.readcard.bean.HardwareInfo;
import com.drarato.identity.readcard.listener.OnResultListener;

import java.util.TimerTask;

public class TimeoutTask extends TimerTask {
    public final SdkContainer reader;

    public TimeoutTask(SdkContainer reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        Activity activity = reader.activity;
        // A missing or finishing activity drops the timeout without any report.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        final HardwareInfo info = new HardwareInfo();
        info.setHardWareId("");

        reader.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OnResultListener lsn = reader.listener;
                if (lsn != null) {
                    lsn.onFailed(-10002, ErrorMessages.getErrorMessage(-10002), info);
                    reader.cancelTimeout();
                }
            }
        });
    }
}
