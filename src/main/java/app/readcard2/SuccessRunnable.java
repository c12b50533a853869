/*
 * Delivers a successful read to the listener on the UI thread, after first setting up the
 * post-success retry delay.
 */
package app.readcard2;

import android.os.Handler;

import com.veltefen.idocr.sdk.bean.VeltefenResult;
import com.drarato.identity.readcard.bean.HardwareInfo;

/**
 * 读卡成功
 */

public class SuccessRunnable implements Runnable {
    public final SdkContainer reader;
    public final VeltefenResult result;
    public final HardwareInfo info;

    public SuccessRunnable(SdkContainer reader, final VeltefenResult result, final HardwareInfo info) {
        this.reader = reader;
        this.result = result;
        this.info = info;
    }

    @Override
    public void run() {
        reader.retryPending = true;
        // A positive delay is capped at 10 seconds and blocks reads until ApplyRunnable runs; for
        // example, resetTime 15 gives 10000 ms. With 0 or less, reads stay allowed at once. The
        // Handler binds to the current thread's looper.
        if (reader.retryDelay > 0) {
            if (reader.retryDelay > 10) {
                reader.retryDelay = 10;
            }
            reader.retryPending = false;
            new Handler().postDelayed(new ApplyRunnable(reader), reader.retryDelay * 1000);
        }

        reader.listener.onSuccess(result, info);
    }
}
