/*
 * Holds the reader service's state: the SDK engine, the caller's activity and listener, the retry
 * gate and the read timeout. init is the only place that sets sdkReady to true, and reads are
 * refused without it. readIdCard stores the activity, listener and timing values, and
 * setReading(true) arms a timeout that TimeoutTask reports. The read task, the SDK callback and
 * the runnables they post to the UI thread all read and update these public fields.
 */
package app.readcard2;

import android.app.Activity;
import android.content.Context;

import app.error.ErrorMessages;
import app.report.ReportUploader;
import app.util.Utils2;
import app.util2.ExecutorHolder;

import com.veltefen.idocr.sdk.VelteFenSE;
import com.veltefen.idocr.sdk.VelteFenSEFactory;
import com.veltefen.idocr.sdk.bean.VeltefenInitParams;
import com.drarato.identity.readcard.NFCState;
import com.drarato.identity.readcard.bean.HardwareInfo;
import com.drarato.identity.readcard.bean.InitParam;
import com.drarato.identity.readcard.listener.OnResultListener;
import com.drarato.identity.service.ReadCardService;
import com.drarato.identity.utils.NfcUtil;

import java.lang.ref.WeakReference;
import java.util.Timer;

public class SdkContainer implements ReadCardService {
    public VelteFenSE velteFenSE;
    public InitParam initParam;
    public Activity activity;
    public OnResultListener listener;
    public Timer timer = null;
    /**
     * Seconds during which new reads are blocked after a success. SuccessRunnable caps it at 10
     * and treats 0 or less as no delay.
     */
    public int retryDelay = 3;
    /**
     * Cleared after a success and set back to true by ApplyRunnable or FailNotifyRunnable.
     */
    public boolean retryPending = true;
    /**
     * Seconds before TimeoutTask fires; setReading replaces any value outside 1 to 59 with 10.
     */
    public int timeoutSeconds = 10;
    public boolean sdkReady = false;
    public boolean cardReading = false;

    /**
     * Holder class whose static field builds one shared container the first time SdkHolder is
     * loaded.
     */
    public static class SdkHolder {
        public static final SdkContainer instance = new SdkContainer();
    }

    public final void init(Context ctx,
                      InitParam initParam,
                      com.drarato.identity.listener.OnResultListener lsn) {
        try {
            // A null argument is replaced by an InitParam of empty strings and zeros, so the
            // getters below always have an object to read.
            this.initParam = initParam == null ? new InitParam("", "", 0, 0) : initParam;

            // Reset first, so a failed or interrupted re-init leaves reads refused.
            this.sdkReady = false;

            ReportUploader.contextRef = new WeakReference<>(ctx);
            ReportUploader.uploadCachedLogs();

            // The app id joined to a fixed suffix is hashed with Utils2.sha256Hex and must equal
            // one of two fixed digests. Otherwise the listener gets -1 and no engine is created.
            final String appKey = this.initParam.getAppId();
            final String jkdm = appKey + "805431d0fb87b39d";
            final String expected = "bc4c2902e8cdfd11bff1407f733d0c3bbfa9f1153854b416fe83979bff4f7cb1";
            final String expectedFile = "ae1a22250cbdae41a78bc288f59c0900769e1e9c515d9c066bad841238c4018b";
            final boolean valid = Utils2.sha256Hex(jkdm).equals(expected) || Utils2.sha256Hex(jkdm).equals(expectedFile);
            if (!valid) {
                lsn.onFailed(-1);
                return;
            }

            this.velteFenSE = VelteFenSEFactory.getVelteFenSE(
                    new VeltefenInitParams(ctx,
                            this.initParam.getAppId(),
                            this.initParam.getIp(),
                            this.initParam.getPort(),
                            this.initParam.getEnvIdCode()));

            // The factory's result decides readiness. Null reports -1; otherwise the read count is
            // applied and onSuccess is called.
            if (this.velteFenSE == null) {
                this.sdkReady = false;
                if (lsn != null) {
                    lsn.onFailed(-1);
                }
            } else {
                this.sdkReady = true;
                this.velteFenSE.setReadCount(initParam.getReadCount());
                if (lsn != null) {
                    lsn.onSuccess();
                }
            }
        } catch (Exception e) {
            // Any exception leaves sdkReady false, and the listener is not told.
            this.sdkReady = false;
        }
    }

    @Override
    public String getSdkVersion() {
        return "v2.4.8";
    }

    @Override
    public void initSDK(Context ctx, InitParam initParam, com.drarato.identity.listener.OnResultListener lsn) {
        this.init(ctx, initParam, lsn);
    }

    @Override
    public void initSDK(Context context, String appId, String domain, int port, int environment,
                        com.drarato.identity.listener.OnResultListener lsn) {
        this.init(context, new InitParam(appId, domain, port, environment), lsn);
    }

    @Override
    public void initSDK(Context context, String appId, String domain, int port, int environment, int readTimes,
                        com.drarato.identity.listener.OnResultListener lsn) {
        final InitParam initParam = new InitParam(appId, domain, port, environment);
        initParam.setReadCount(readTimes);
        this.init(context, initParam, lsn);
    }

    @Override
    public void readIdCard(Activity act, int timeout, int resetTime, OnResultListener lsn) {
        // Only records the activity, listener and timings; no read starts here. A null or
        // finishing activity, or a null listener, keeps the previous values.
        if (act == null || lsn == null || act.isFinishing()) {
            return;
        }

        activity = act;
        listener = lsn;

        retryPending = true;
        retryDelay = resetTime;
        timeoutSeconds = timeout;
    }

    public void setReading(final boolean reading) {
        cardReading = reading;

        if (!reading) {
            return;
        }

        if (!this.sdkReady) {
            final HardwareInfo info = new HardwareInfo();
            info.setHardWareId("");
            listener.onFailed(-60000, ErrorMessages.getErrorMessage(-60000), info);
            return;
        }
        // Cancelling first keeps at most one pending timeout per container.
        cancelTimeout();
        try {
            // For example, 0 or 60 becomes 10, while 30 stays and gives a 30000 ms delay.
            if (timeoutSeconds < 1 || timeoutSeconds > 59) {
                timeoutSeconds = 10;
            }

            if (this.listener != null && activity != null && !activity.isFinishing()) {
                timer = new Timer();
                timer.schedule(new TimeoutTask(this), timeoutSeconds * 1000);
            }
        } catch (Throwable ignore) {
        }
    }

    /**
     * Static setter used by the posted runnables; it returns the value it was given.
     */
    public static boolean setRetryPending(SdkContainer container, boolean pending) {
        container.retryPending = pending;
        return pending;
    }

    /**
     * Nulling the timer makes a second call a no-op.
     */
    public final void cancelTimeout() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public NFCState getNfcState(Activity act) {
        return NfcUtil.isSupportNFC(act);
    }

    @Override
    public void releaseResources() {
        // Also shuts down the shared executor, but only when an engine exists; velteFenSE itself
        // is not cleared.
        if (this.velteFenSE != null) {
            velteFenSE.release();
            ExecutorHolder.shutdownExecutor();
        }
    }
}
