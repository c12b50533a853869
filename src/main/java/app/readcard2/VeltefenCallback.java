/*
 * Receives the SDK engine's read events and reposts each one as a runnable on the container
 * activity's UI thread, attaching the hardware info built for this read. An event is dropped when
 * the activity is gone or finishing, or when no listener is set. Exceptions while posting are
 * swallowed.
 */
package app.readcard2;

import android.app.Activity;

import com.veltefen.idocr.sdk.bean.VeltefenResult;
import com.veltefen.idocr.sdk.listener.OnGetResultListener;
import com.drarato.identity.readcard.bean.HardwareInfo;

public class VeltefenCallback extends OnGetResultListener {
    public final SdkContainer reader;
    public final HardwareInfo info;

    public VeltefenCallback(SdkContainer reader, final HardwareInfo info) {
        this.reader = reader;
        this.info = info;
    }

    @Override
    public void onSuccess(final VeltefenResult result) {
        // Cleared before the UI post, so the reading flag drops even when no listener remains.
        reader.cardReading = false;
        try {
            Activity activity = reader.activity;
            if (activity != null && !activity.isFinishing() && reader.listener != null) {
                reader.activity.runOnUiThread(new SuccessRunnable(reader, result, info));
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onStart() {
        try {
            Activity activity = reader.activity;
            if (activity != null && !activity.isFinishing() && reader.listener != null) {
                reader.activity.runOnUiThread(new StartNotifyRunnable(reader));
            }
        } catch (Exception ignore) {
        }
    }


    /**
     * logToken is not passed on; the listener sees only the code, message and hardware info.
     */
    @Override
    public void onFailed(int errCode, String errMsg, String logToken) {
        try {
            Activity activity = reader.activity;
            if (activity != null && !activity.isFinishing() && reader.listener != null) {
                reader.activity.runOnUiThread(new FailNotifyRunnable(reader, errCode, errMsg, info));
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onApdu() {
    }
}
