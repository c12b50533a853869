/*
 * Wraps an IFido SDK object (FidoImpl) behind IFidoManagerWrapper to look up a device FIDO id and
 * to run fingerprint registration, payment verification (transport) and unregistration against the
 * current Activity. Each public operation first reads the Activity from a weak reference. It then
 * calls the private getId, which builds a request Bundle from the indexed record's FidoUserCenter
 * and races the SDK call against a 3000 ms TimeoutAction. Only after an id arrives do
 * registerReal, transportReal or unRegisterReal send a second SDK call carrying that id. The id
 * lookup also caches mId, mIsInitFido and mFingerCanUse, which the getters expose and which
 * prepare fills in advance on a worker thread. Numeric SDK result codes are turned into caller
 * callbacks and, through the nested Code classes, into user-facing messages, with events reported
 * through BuryManager.getEllaRia().
 */
package com.talrinor.payment.quanotor.fido;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.branorio.fido.FidoCallback;
import com.branorio.fido.IFido;
import com.branorio.fido.impl.FidoImpl;
import com.branorio.sdk.thread.ThreadPoolUtil;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.MethodMonitor;
import com.talrinor.payment.quanotor.bury.old.BuryWrapper;
import com.talrinor.payment.quanotor.core.FidoUserCenter;
import com.talrinor.payment.quanotor.core.record.RecordStore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 新版FIDO
 */
class NewFidoManager implements IFidoManagerWrapper {

    /**
     * Held weakly, so this manager does not keep a finished Activity alive; every operation reads
     * it once and fails early when it has been cleared. volatile so a replacement made by update
     * is visible to code running elsewhere, such as the worker thread that runs prepareRunnable.
     */
    private volatile WeakReference<Activity> mActivityRef;
    /**
     * The one SDK instance used for getId, register, transport and unRegister; the static
     * interrupt builds its own separate FidoImpl instead.
     */
    private final IFido mFido;

    /**
     * Device id from the most recent successful getId response; it stays null until the first
     * success, and later failures leave the previous value in place.
     */
    private volatile String mId;
    /**
     * Becomes true after the first getId response with any status code; exceptions and timeouts
     * leave it unchanged.
     */
    private volatile boolean mIsInitFido;
    /**
     * True only when the latest getId response had the success code and a non-empty id; any other
     * response resets it to false.
     */
    private volatile boolean mFingerCanUse;

    NewFidoManager(Activity activity) {
        this.mActivityRef = new WeakReference<>(activity);
        this.mFido = new FidoImpl();
    }

    /**
     * One-shot delayed task posted on the main looper. The AtomicBoolean lets execute run at most
     * once, and hasStarted tells a late SDK callback whether the timeout already fired, so each
     * caller takes exactly one of the timeout path or the normal result path. Instances cannot be
     * reused, because canExecute never returns to true.
     */
    private static abstract class TimeoutAction implements Runnable {

        /**
         * Shared by all instances, so execute always runs on the main thread, whichever thread
         * called start.
         */
        private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

        private final int timeout;
        /**
         * True until run first fires; compareAndSet makes the flip atomic if run is invoked more
         * than once.
         */
        private final AtomicBoolean canExecute = new AtomicBoolean(true);

        private TimeoutAction(int timeout) {
            this.timeout = timeout;
        }

        protected abstract void execute();

        @Override
        public final void run() {
            // Only the first call gets through; a second run, for example after start was called
            // twice, does nothing.
            if (canExecute.compareAndSet(true, false)) {
                execute();
            }
        }

        public final int getTimeout() {
            return timeout;
        }

        /**
         * The delay is in milliseconds; new TimeoutAction(3 * 1000) fires 3000 ms after start
         * unless cancel runs first.
         */
        public final void start() {
            UI_HANDLER.postDelayed(this, timeout);
        }

        /**
         * Stays true once run has fired, even after cancel, so callers check it right after cancel
         * to learn whether the timeout path has already run.
         */
        public final boolean hasStarted() {
            return !canExecute.get();
        }

        /**
         * Removes only the pending post; it has no effect once run has fired.
         */
        public final void cancel() {
            UI_HANDLER.removeCallbacks(this);
        }
    }

    /**
     * Ends the transport watchdogs: it cancels each one and logs one warning for each that had
     * already fired. Example: a response 6000 ms after start finds the 3000 and 5000 ms actions
     * started and the 10000 ms one pending, so it logs FIDO_MANAGER_TIMEOUT_3000 and
     * FIDO_MANAGER_TIMEOUT_5000. These tags use the millisecond value, unlike the _3, _5 and _10
     * tags the actions log when they fire.
     */
    private void cancelTimeoutActions(List<TimeoutAction> timeoutActions) {
        for (TimeoutAction timeoutAction : timeoutActions) {
            timeoutAction.cancel();
            if (timeoutAction.hasStarted()) {
                int timeout = timeoutAction.getTimeout();
                BuryManager.getEllaRia().w("FIDO_MANAGER_TIMEOUT_" + timeout, "指纹回调，指纹流程正常，但是时长超过" + timeout + "ms");
            }
        }
    }

    /**
     * 中断指纹流程
     */
    static void interrupt() {
        // Works on a fresh FidoImpl rather than mFido, which lets it be static; any exception is
        // printed and reported, never rethrown.
        try {
            FidoImpl fido = new FidoImpl();
            fido.interrupt();
        } catch (Exception e) {
            e.printStackTrace();
            BuryManager.getEllaRia().onException("NewFidoManager_interrupt_EXCEPTION", "NewFidoManager interrupt 56 ", e);
        }
    }

    @Override
    public void update(Activity activity) {
        // A null Activity is ignored, so the current reference survives; passing the same instance
        // keeps the existing reference.
        if (activity == null) {
            return;
        }
        if(activity == this.mActivityRef.get()) {
            return;
        }

        this.mActivityRef = new WeakReference<>(activity);
    }

    @Override
    public String getId() {
        return this.mId;
    }

    @Override
    public boolean isFidoInit() {
        return this.mIsInitFido;
    }

    @Override
    public boolean isFingerCanUse() {
        return this.mFingerCanUse;
    }

    @Override
    public void checkFinger(final int index, final CheckCallback callback) {
        // With no Activity it fails at once without showing loading, so onShowLoading and
        // onDismissLoading always come as a pair.
        final Activity activity = this.mActivityRef.get();
        if (activity == null) {
            callback.onFailure("", "无法获取deviceId");
            return;
        }

        callback.onShowLoading();

        //获取deviceId
        getId(activity, index, new FidoIdCallback() {
            @Override
            public void onSuccess(@NonNull CharSequence fidoId) {
                callback.onSupported(fidoId.toString());
                callback.onDismissLoading();
            }

            @Override
            public void onFailure(boolean supported, String message) {
                // supported is true only when the SDK answered with a non-success code, so that
                // case shows the mapped error through onShowError; a timeout, an exception or an
                // empty id reaches onFailure instead.
                if (supported) {
                    callback.onShowError(message);
                } else {
                    callback.onFailure("", message);
                }
                callback.onDismissLoading();
            }
        });
    }

    @Override
    public void prepare(PrepareCallback callback) {
        // onPrepare runs on the calling thread before the lookup is queued on the worker pool, so
        // it never waits for the lookup.
        callback.onPrepare();
        ThreadPoolUtil.getWorkThreadPool().execute(this.prepareRunnable);;
    }

    /**
     * Warms the cache: its callbacks are empty, so its only effect is what the id lookup writes to
     * mId, mIsInitFido and mFingerCanUse. It passes -1 as the record index given to
     * RecordStore.getRecord.
     */
    private final Runnable prepareRunnable = new Runnable() {
        @Override
        public void run() {
            //上行提前调用该方法，等带到了支付界面，各变量值都几乎设置完成。
            getId(-1, new IdCallback() {
                @Override
                public void onGetId(String id) {

                }

                @Override
                public void onFailure(String message) {

                }
            });
        }
    };

    @Override
    public void getId(int index, final IdCallback callback) {
        // Public form of the id lookup. With no Activity it fails at once; otherwise the private
        // overload reports the cached mId on success.
        final Activity activity = this.mActivityRef.get();
        if (activity == null) {
            callback.onFailure("无法获取指纹Id");
            return;
        }

        getId(activity, index, callback);
    }

    @Override
    public void register(int index, final RegisterCallback callback) {
        final Activity activity = this.mActivityRef.get();
        if (activity == null) {
            callback.onFailure("指纹注册失败");
            return;
        }
        // The indexed record must hold a valid FidoUserCenter before any SDK call, and an invalid
        // one fails without showing loading. Once loading is shown, registerReal dismisses it
        // after its SDK response, while the lookup-failure branch below dismisses it here.
        final FidoUserCenter fidoUserCenter = RecordStore.getRecord(index).getFidoUserCenter();

        if (FidoUserCenter.isInvalid(fidoUserCenter)) {
            callback.onFailure("sessionKey为空");
            return;
        }

        callback.onShowLoading();

        getId(activity, index, new IdCallback() {
            @Override
            public void onGetId(String id) {
                registerReal(activity, fidoUserCenter, id, callback);
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
                callback.onDismissLoading();
            }
        });
    }

    @Override
    public void transport(int index, final TransportCallback callback) {
        final Activity activity = this.mActivityRef.get();
        if (activity == null) {
            callback.onFailure("指纹认证失败");
            return;
        }
        final FidoUserCenter fidoUserCenter = RecordStore.getRecord(index).getFidoUserCenter();
        // An invalid user record downgrades at once with an empty challenge instead of failing,
        // and records a failure event whose detail is the record's string form.
        if (FidoUserCenter.isInvalid(fidoUserCenter)) {
            callback.onDowngrade("");
            BuryManager.getEllaRia().onMethodFail("PAY_FINGERPRINT_STAET_FAILE", "-1", "pin:" + fidoUserCenter, true);
            return;
        }

        callback.onShowLoading();

        // 初始传空值
        this.transportId = "";

        // Three watchdogs at 3, 5 and 10 seconds that only report warnings and never end the flow.
        // They run from the start loop below until cancelTimeoutActions runs on each transport
        // outcome.
        final List<TimeoutAction> timeoutActions = new ArrayList<>();
        timeoutActions.add(new TimeoutAction(3 * 1000) {
            @Override
            protected void execute() {
                BuryManager.getEllaRia().w("FIDO_MANAGER_TIMEOUT_3",  "deviceId:" + transportId + ",cacheDeviceId:" + mId);
            }
        });
        timeoutActions.add(new TimeoutAction(5 * 1000) {
            @Override
            protected void execute() {
                BuryManager.getEllaRia().w("FIDO_MANAGER_TIMEOUT_5", "deviceId:" + transportId + ",cacheDeviceId:" + mId);
            }
        });
        timeoutActions.add(new TimeoutAction(10 * 1000) {
            @Override
            protected void execute() {
                BuryManager.getEllaRia().w("FIDO_MANAGER_TIMEOUT_10",  "deviceId:" + transportId + ",cacheDeviceId:" + mId);
            }
        });
        for (TimeoutAction timeoutAction : timeoutActions) {
            timeoutAction.start();
        }

        // 支付验证指纹，需要发请求获取fidoid
        getId(activity, index, new IdCallback() {
            @Override
            public void onGetId(String id) {
                try {
                    // Assigned before transportReal, so watchdogs that fire during the SDK call
                    // log the real id. The success events afterwards are recorded once
                    // transportReal returns, which means the request was issued, not that
                    // verification passed.
                    transportId = id;
                    transportReal(activity, fidoUserCenter, id, timeoutActions, callback);
                    BuryManager.getEllaRia().onMethodSuccess("PAY_FINGERPRINT_STAET_SUCC", true);
                    BuryManager.getEllaRia().i("FIDO_MANAGER_INFO",  "transport() deviceId:" + id);
                } catch (Throwable e) {
                    // Any Throwable thrown synchronously by transportReal or by the reporting
                    // after it ends the flow as a downgrade, after stopping the watchdogs and
                    // dismissing loading.
                    cancelTimeoutActions(timeoutActions);
                    callback.onDowngrade("");
                    callback.onDismissLoading();
                    e.printStackTrace();
                    BuryManager.getEllaRia().onMethodFail("PAY_FINGERPRINT_STAET_FAILE", "-1", Log.getStackTraceString(e), true);
                }
            }

            @Override
            public void onFailure(String message) {
                // A failed id lookup ends the flow with onFailure rather than a downgrade, after
                // the watchdogs are stopped.
                cancelTimeoutActions(timeoutActions);
                callback.onFailure(message);
                callback.onDismissLoading();
                BuryManager.getEllaRia().onMethodFail("PAY_FINGERPRINT_STAET_FAILE", "-1", message, true);
                BuryWrapper.onEvent("onQueryDeviceIdFailureBeforeTransport", message);
            }
        });
    }

    @Override
    public void unRegister(int index, final UnRegisterCallback callback) {
        final Activity activity = this.mActivityRef.get();
        if (activity == null) {
            callback.onFailure("指纹注册失败");
            return;
        }
        // Same record guard and loading pairing as register; unRegisterReal dismisses loading
        // after its SDK response.
        final FidoUserCenter fidoUserCenter = RecordStore.getRecord(index).getFidoUserCenter();
        if (FidoUserCenter.isInvalid(fidoUserCenter)) {
            callback.onFailure("sessionKey为空");
            return;
        }

        callback.onShowLoading();

        getId(activity, index, new IdCallback() {
            @Override
            public void onGetId(String id) {
                unRegisterReal(activity, fidoUserCenter, id, callback);
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
                callback.onDismissLoading();
            }
        });
    }

    /**
     * Core id lookup shared by all operations. It puts the UUID and the indexed record's user info
     * into a Bundle, then calls mFido.getId, racing it against a 3000 ms timeout. Whichever comes
     * first decides the callback: if the timeout fires, the caller gets onFailure(false, ...) and
     * a later SDK response is not forwarded, although it still updates mId, mIsInitFido and
     * mFingerCanUse. The FidoUserCenter is not checked for validity here.
     */
    private void getId(final Activity activity, final int index, final FidoIdCallback callback) {
        final FidoUserCenter fidoUserCenter = RecordStore.getRecord(index).getFidoUserCenter();

        Bundle data = new Bundle();
        data.putString(UUID, BuryManager.getEllaRia().getUUID());
        FidoUserCenter.fillUserInfo(fidoUserCenter, data);

        final TimeoutAction timeoutAction = new TimeoutAction(3 * 1000) {

            @Override
            protected void execute() {
                BuryManager.getEllaRia().w("NEW_FIDO_MANAGER_GET_ID_TIMEOUT_3", "NewFidoManager getId timeoutAction execute 113 " + "获取指纹ID超时3s");
                callback.onFailure(false, "无法获取deviceId");
            }
        };
        timeoutAction.start();

        this.mFido.getId(activity, data, new FidoCallback() {
            @Override
            public void onException(Throwable throwable) {

                BuryManager.getEllaRia().onException("NEW_FIDO_MANAGER_GET_ID_EXCEPTION_EX", "NewFidoManager getId onException 136 ", throwable);

                // cancel comes before hasStarted: if the timeout already reported failure, this
                // exception produces no second callback. The cached flags stay untouched on this
                // path.
                timeoutAction.cancel();
                if (!timeoutAction.hasStarted()) {
                    callback.onFailure(false, "无法获取deviceId");
                }
            }

            @Override
            public void response(int i, Bundle bundle) {
                timeoutAction.cancel();
                // A non-success code still marks the lookup as done. DeviceIdCode supplies the
                // message, so 109 gives the STATUS_BLACK_LIST_MODEL text, and a code it does not
                // list, such as 207, gives an empty string.
                if (i != Code.STATUS_SUCCESS) {
                    mFingerCanUse = false;
                    mIsInitFido = true;
                    BuryManager.getEllaRia().w("NEW_FIDO_MANAGER_GET_ID_RESPONSE_E", "NewFidoManager getId response 118 " + "code=" + i + " bundle=" + bundle + " ");
                    if (!timeoutAction.hasStarted()) {
                        callback.onFailure(true, DeviceIdCode.getMessage(i));
                    }
                } else {
                    // A success code with a missing bundle or an empty id is handled like an
                    // unsupported device: supported is false and mFingerCanUse is false.
                    CharSequence charSequence = "";
                    if (bundle != null) {
                        charSequence = bundle.getCharSequence(ID);
                    }
                    if (TextUtils.isEmpty(charSequence)) {
                        mFingerCanUse = false;
                        mIsInitFido = true;
                        BuryManager.getEllaRia().w("NEW_FIDO_MANAGER_GET_ID_RESPONSE_E", "NewFidoManager getId response 118 " + "code=" + i + " bundle=" + bundle + " " + "fidoId=" + charSequence + " ");
                        if (!timeoutAction.hasStarted()) {
                            callback.onFailure(false, "无法获取deviceId");
                        }
                    } else {
                        // mId is written before the callback because the IdCallback adapter passes
                        // on mId, not the value it receives.
                        mFingerCanUse = true;
                        mIsInitFido = true;
                        mId = charSequence.toString();
                        BuryManager.getEllaRia().i("NEW_FIDO_MANAGER_GET_ID_RESPONSE_I", "NewFidoManager getId response 118 " + "code=" + i + " bundle=" + bundle + " " + "fidoId=" + charSequence + " ");
                        if (!timeoutAction.hasStarted()) {
                            callback.onSuccess(charSequence);
                        }
                    }
                }
            }
        });
    }

    // 支付验证指纹调用获取Deviceid的时候使用
    private volatile String transportId;

    /**
     * Adapts FidoIdCallback to IdCallback. On failure it drops the supported flag, and on success
     * it passes the cached mId.
     */
    private void getId(final Activity activity, final int index, final IdCallback callback) {
        getId(activity, index, new FidoIdCallback() {
            @Override
            public void onSuccess(@NonNull CharSequence fidoId) {
                callback.onGetId(mId);
            }

            @Override
            public void onFailure(boolean supported, String message) {
                callback.onFailure(message);
            }
        });
    }

    /**
     * Sends the registration request carrying user info, UUID and the device id, timed by a
     * MethodMonitor. Every response path ends with onDismissLoading, including
     * STATUS_AUTH_UI_DISPLAY (500), which triggers no other callback. An SDK exception shows a
     * generic error rather than calling onFailure.
     */
    private void registerReal(final Activity activity, FidoUserCenter fidoUserCenter, final String fidoId, final RegisterCallback callback) {
        Bundle data = new Bundle();
        FidoUserCenter.fillUserInfo(fidoUserCenter, data);
        data.putString(UUID, BuryManager.getEllaRia().getUUID());
        data.putString(ID, fidoId);

        final MethodMonitor monitor = MethodMonitor.obtain("METHOD_FIDO_REGISTER");
        this.mFido.register(activity, data, new FidoCallback() {
            @Override
            public void onException(Throwable throwable) {
                BuryManager.getEllaRia().onException("NEW_FIDO_MANAGER_REGISTER_REAL_ON_EXCEPTION_EX", "NewFidoManager registerReal onException 521 " + "fidoId=" + fidoId + " ", throwable);

                callback.onShowError("服务器繁忙，请稍后再试");
                callback.onDismissLoading();

                monitor.onError(throwable);
            }

            @Override
            public void response(int i, Bundle bundle) {
                CharSequence charSequence = null;
                if (bundle != null) {
                    charSequence = bundle.getCharSequence(CHALLENGE);
                }
                String challengeStr = charSequence == null ? "" : charSequence.toString();
                // Codes 500, 300, 206, 0 and 207 are logged at info level; every other code is
                // logged at error level. 207 is Code.STATUS_USER_REPEATED_CALL.
                if (i == RegisterCode.STATUS_AUTH_UI_DISPLAY || i == RegisterCode.STATUS_USER_CANCELLED || i == RegisterCode.STATUS_USER_INTERRUPTED || i == Code.STATUS_SUCCESS || i == 207) {
                    BuryManager.getEllaRia().i("NEW_FIDO_MANAGER_REGISTER_REAL_RESPONSE_I", "NewFidoManager " + "registerReal response 467 " + "code=" + i + " " + "fidoId=" + fidoId + " challengeStr=" + challengeStr + " bundle=" + bundle + " ");
                } else {
                    BuryManager.getEllaRia().e("NEW_FIDO_MANAGER_REGISTER_REAL_RESPONSE_E", "NewFidoManager " + "registerReal response 478 " + "code=" + i + " fidoId=" + fidoId + " challengeStr=" + challengeStr + " bundle=" + bundle + " ");
                }
                switch (i) {
                    case Code.STATUS_SUCCESS:
                        callback.onSuccess(challengeStr, fidoId);
                        monitor.onSuccess();
                        break;
                    case RegisterCode.STATUS_AUTH_UI_DISPLAY:
                        break;
                    // User cancel (300) and interruption (206) fail with the empty string that
                    // RegisterCode maps them to.
                    case RegisterCode.STATUS_USER_CANCELLED:
                        callback.onFailure(RegisterCode.getMessage(i));
                        monitor.onFailure(i, "");
                        break;
                    case RegisterCode.STATUS_USER_INTERRUPTED:
                        callback.onFailure(RegisterCode.getMessage(i));
                        monitor.onFailure(i, "");
                        break;
                    // A repeated call (207) interrupts through a fresh FidoImpl, then fails with
                    // the raw code as text, giving "code:207".
                    case Code.STATUS_USER_REPEATED_CALL:
                        BuryManager.getEllaRia().e("NEW_FIDO_MANAGER_REGISTER_REAL_RESPONSE_E_1", "NewFidoManager registerReal response 515 " + "code=" + i + " " + "重复调用");
                        interrupt();
                        callback.onFailure("code:" + i);
                        monitor.onFailure(i, "");
                        break;
                    // Other codes show the mapped message: 302 or 303 give the too-many-attempts
                    // text, while 210 falls through CommonCode to Code's server-busy text.
                    default:
                        BuryManager.getEllaRia().w("NEW_FIDO_MANAGER_REGISTER_REAL_RESPONSE_W", "NewFidoManager registerReal response 526 " + "code=" + i + " ");
                        callback.onShowError(RegisterCode.getMessage(i));
                        monitor.onFailure(i, "");
                        break;
                }
                callback.onDismissLoading();
            }
        });
    }

    private void transportReal(final Activity activity, FidoUserCenter fidoUserCenter, final String fidoId, final List<TimeoutAction> timeoutActions, final TransportCallback callback) {
        // If callback.isInterrupted() is already true, no SDK call is made: the watchdogs are
        // cancelled and the flow ends with onCancel.
        if (callback.isInterrupted()) {
            cancelTimeoutActions(timeoutActions);
            callback.onCancel();
            callback.onDismissLoading();
            return;
        }

        Bundle data = new Bundle();
        FidoUserCenter.fillUserInfo(fidoUserCenter, data);
        data.putString(UUID, BuryManager.getEllaRia().getUUID());
        data.putString(ID, fidoId);

        final MethodMonitor monitor = MethodMonitor.obtain("METHOD_FIDO_TRANSPORT");
        this.mFido.transport(activity, data, new FidoCallback() {
            // Per-call flag that pairs the page-open event of a 500 response with a single
            // page-close event on the next non-500 response.
            private boolean hasDisPlay = false;

            @Override
            public void onException(Throwable throwable) {
                BuryManager.getEllaRia().onException("NEW_FIDO_MANAGER_TRANSPORT_REAL_ON_EXCEPTION_EX", "NewFidoManager transportReal onException 649 " + "fidoId=" + fidoId + " ", throwable);
                cancelTimeoutActions(timeoutActions);

                callback.onShowError("服务器繁忙，请稍后再试");
                callback.onDismissLoading();

                monitor.onError(throwable);
            }

            @Override
            public void response(int i, Bundle bundle) {

                // Watchdogs are cancelled on the first response with any code, including 500, so
                // the 3, 5 and 10 second warnings measure the time until the SDK first answers.
                cancelTimeoutActions(timeoutActions);
                BuryManager.getEllaRia().i("FIDO_MANAGER_INFO", "transportReal() code:" + i + "; fidoId = " + fidoId);

                // Expected outcomes (500, 0, 300, 206, 207) are logged at info level, and all
                // others at error level.
                if (i == TransportCode.STATUS_AUTH_UI_DISPLAY || i == TransportCode.STATUS_SUCCESS || i == TransportCode.STATUS_USER_CANCELLED || i == TransportCode.STATUS_USER_INTERRUPTED || i == Code.STATUS_USER_REPEATED_CALL) {
                    BuryManager.getEllaRia().i("NEW_FIDO_MANAGER_TRANSPORT_REAL_RESPONSE_I", "NewFidoManager transportReal response 564 " + "code=" + i + " " + "fidoId=" + fidoId + " bundle=" + bundle + " ");
                } else {
                    BuryManager.getEllaRia().e("NEW_FIDO_MANAGER_TRANSPORT_REAL_RESPONSE_E", "NewFidoManager transportReal response 575 " + "code=" + i + " " + "fidoId=" + fidoId + " bundle=" + bundle + " ");
                }

                CharSequence charSequence = null;
                if (bundle != null) {
                    charSequence = bundle.getCharSequence(CHALLENGE);
                }
                String challengeStr = charSequence == null ? "" : charSequence.toString();
                switch (i) {
                    case TransportCode.STATUS_SUCCESS:
                        callback.onSuccess(challengeStr);
                        monitor.onSuccess();
                        break;
                    case TransportCode.STATUS_AUTH_UI_DISPLAY:
                        break;
                    // 107 (no enrolled fingerprint, inherited from CommonCode) shows an error. 201
                    // goes to onServer with the fixed value NEW_INSTALL, and 211 passes the
                    // response challenge to onServer instead.
                    case TransportCode.STATUS_NO_FINGERPRINT:
                        callback.onShowError(TransportCode.getMessage(i));
                        monitor.onFailure(i, "");
                        break;
                    case TransportCode.STATUS_NO_AUTHENTICATOR:
                        callback.onServer("NEW_INSTALL");
                        monitor.onFailure(i, "");
                        break;
                    case TransportCode.STATUS_FINGERS_CHANGER:
                        callback.onServer(challengeStr);
                        monitor.onFailure(i, "");
                        break;
                    case TransportCode.STATUS_USER_CANCELLED:
                        BuryManager.getEllaRia().onPage("PAY_FINGERPRINT_PAGE_CANCEL");
                        callback.onCancel();
                        monitor.onFailure(i, "");
                        break;
                    case TransportCode.STATUS_USER_INTERRUPTED:
                        BuryManager.getEllaRia().onPage("PAY_FINGERPRINT_PAGE_CANCEL");
                        callback.onCancel();
                        monitor.onFailure(i, "");
                        break;
                    // A repeated call interrupts and then downgrades, whereas register and
                    // unregister fail in this case.
                    case Code.STATUS_USER_REPEATED_CALL:
                        BuryManager.getEllaRia().w("NEW_FIDO_MANAGER_TRANSPORT_REAL_RESPONSE_W_1", "NewFidoManager transportReal response 626 " + "code=" + i + " " + "重复调用");
                        interrupt();
                        callback.onDowngrade(challengeStr);
                        monitor.onFailure(i, "");
                        break;
                    // Any unlisted code downgrades, passing along whatever challenge the response
                    // carried, or an empty string.
                    default:
                        BuryManager.getEllaRia().w("NEW_FIDO_MANAGER_TRANSPORT_REAL_RESPONSE_W", "NewFidoManager transportReal response 648 " + "code=" + i + " ");
                        callback.onDowngrade(challengeStr);
                        monitor.onFailure(i, "");
                        break;
                }

                // Every response except 500 counts as the final page result. Code 0 records
                // success; any other code records failure with the code as text, so a user cancel
                // gives "300".
                if (i != TransportCode.STATUS_AUTH_UI_DISPLAY) {

                    if (i == Code.STATUS_SUCCESS) {
                        BuryManager.getEllaRia().onMethodSuccess("PAY_FINGERPRINT_PAGE_SUCC", true);
                    } else {
                        BuryManager.getEllaRia().onMethodFail("PAY_FINGERPRINT_PAGE_FAILE", String.valueOf(i), "", true);
                    }
                }

                if (i == TransportCode.STATUS_AUTH_UI_DISPLAY) {
                    hasDisPlay = true;
                    BuryManager.getEllaRia().onPage("PAY_FINGERPRINT_PAGE_OPEN");
                } else {
                    if (hasDisPlay) {
                        hasDisPlay = false;
                        BuryManager.getEllaRia().onPage("PAY_FINGERPRINT_PAGE_CLOSE");
                    }
                }

                // Runs on every response, including 500, so loading is gone while the SDK's own
                // prompt is shown.
                callback.onDismissLoading();
            }
        });
    }

    /**
     * Same request shape as registerReal, but the result mapping is simpler: only success and a
     * repeated call get special handling.
     */
    private void unRegisterReal(final Activity activity, FidoUserCenter fidoUserCenter, final String fidoId, final UnRegisterCallback callback) {
        Bundle data = new Bundle();
        FidoUserCenter.fillUserInfo(fidoUserCenter, data);
        data.putString(UUID, BuryManager.getEllaRia().getUUID());
        data.putString(ID, fidoId);

        final MethodMonitor monitor = MethodMonitor.obtain("METHOD_FIDO_UN_REGISTER");
        this.mFido.unRegister(activity, data, new FidoCallback() {
            @Override
            public void onException(Throwable throwable) {
                BuryManager.getEllaRia().onException("NEW_FIDO_MANAGER_UN_REGISTER_EXCEPTION_EX", "NewFidoManager unRegisterReal onException 413 " + "fidoId=" + fidoId + " ", throwable);

                callback.onShowError("服务器繁忙，请稍后再试");
                callback.onDismissLoading();

                monitor.onError(throwable);
            }

            @Override
            public void response(int i, Bundle bundle) {
                // Only 0 and 207 are logged at info level.
                if (i == Code.STATUS_SUCCESS || i == 207) {
                    BuryManager.getEllaRia().i("NEW_FIDO_MANAGER_UN_REGISTER_RESPONSE_I", "NewFidoManager unRegisterReal response 383 " + "fidoId=" + fidoId + " code=" + i + " " + "bundle=" + bundle + " ");
                } else {
                    BuryManager.getEllaRia().e("NEW_FIDO_MANAGER_UN_REGISTER_RESPONSE_E", "NewFidoManager unRegisterReal response 383 " + "fidoId=" + fidoId + " code=" + i + " " + "bundle=" + bundle + " ");
                }
                switch (i) {
                    case Code.STATUS_SUCCESS:
                        callback.onSuccess(fidoId);
                        monitor.onSuccess();
                        break;
                    case Code.STATUS_USER_REPEATED_CALL:
                        BuryManager.getEllaRia().e("NEW_FIDO_MANAGER_UN_REGISTER_REAL_RESPONSE_E", "NewFidoManager unRegisterReal response 418 " + "code=" + i + " " + "重复调用");
                        interrupt();
                        callback.onFailure("code:" + i);
                        monitor.onFailure(i, "");
                        break;
                    default:
                        BuryManager.getEllaRia().w("NEW_FIDO_MANAGER_UN_REGISTER_REAL_RESPONSE_W", "NewFidoManager unRegisterReal response 429 " + "code=" + i + " ");
                        // Code.getMessage gives the server-busy text only for 400, 401, 210 and
                        // 208. Any other code, such as 107, shows an empty message here, because
                        // the subclass mappings are not consulted.
                        String message = Code.getMessage(i);
                        callback.onShowError(message);
                        monitor.onFailure(i, "");
                        break;
                }
                callback.onDismissLoading();
            }
        });
    }

    /**
     * Bundle keys. ID carries the device id into requests and is read back from getId responses;
     * CHALLENGE is read from register and transport responses.
     */
    private static final String UUID = "uuid";
    private static final String ID = "deviceId";
    private static final String CHALLENGE = "challenge";

    /**
     * Base of a static code hierarchy. Each subclass adds constants and a static getMessage that
     * handles its own codes and delegates the rest to its parent, so the class named at the call
     * site picks the mapping. Code itself maps only the four server-side errors, and 0 and 207
     * give empty strings.
     */
    private static class Code {
        static final int STATUS_SUCCESS = 0;

        static final int STATUS_PARAMETER_ERROR = 400;
        static final int STATUS_OTHERS_ERROR = 401;
        static final int STATUS_SERVER_ERROR = 210;
        static final int STATUS_USER_REPEATED_CALL = 207;
        static final int STATUS_FAIL_CRYPTO_ERROR = 208;


        static String getMessage(int code) {
            switch (code) {
                case STATUS_PARAMETER_ERROR:
                case STATUS_OTHERS_ERROR:
                case STATUS_SERVER_ERROR:
                case STATUS_FAIL_CRYPTO_ERROR:
                    return "服务器繁忙，请稍后再试";
            }
            return "";
        }
    }

    /**
     * Codes 101, 102, 103, 106 and 107 describe device capability and are shared by the register,
     * transport and device-id mappings.
     */
    private static class CommonCode extends Code {
        static final int STATUS_SDK_LESS_23 = 101;
        static final int STATUS_NO_HARDWARE = 102;
        static final int STATUS_NO_PERMISSION = 103;
        static final int STATUS_NO_KEYGUARD = 106;
        static final int STATUS_NO_FINGERPRINT = 107;

        static String getMessage(int code) {
            switch (code) {
                case STATUS_SDK_LESS_23:
                    return "手机系统版本过低，暂不支持指纹验证";
                case STATUS_NO_HARDWARE:
                    return "当前机型不支持指纹验证";
                case STATUS_NO_PERMISSION:
                    return "当前应用未获取指纹权限，请到手机设置内授权";
                case STATUS_NO_KEYGUARD:
                    return "当前设备暂不支持指纹验证，请设置手机锁屏密码";
                case STATUS_NO_FINGERPRINT:
                    return "当前设备没有录入指纹，请设置后重试";
            }
            return Code.getMessage(code);
        }
    }

    /**
     * Example: 303 maps to the too-many-attempts text, 500 maps to an empty string, and 103 falls
     * through to the STATUS_NO_PERMISSION message in CommonCode.
     */
    private static class RegisterCode extends CommonCode {
        static final int STATUS_NO_AUTHENTICATOR = 201;
        static final int STATUS_UNREGISERED_FACED_ID = 202;
        static final int STATUS_AUTH_FAILED = 203;
        static final int STATUS_FACETID_NULL = 204;
        static final int STATUS_KEYHANDLE_ERROR = 205;
        static final int STATUS_FINGERS_CHANGER = 211;
        static final int STATUS_USER_INTERRUPTED = 206;
        static final int STATUS_USER_CANCELLED = 300;
        static final int STATUS_VERIFY_TOO_MUCH = 302;
        static final int STATUS_VERIFY_THREE_TIME = 303;
        static final int STATUS_AUTH_UI_DISPLAY = 500;

        /**
         * 注册状态码转化
         */
        static String getMessage(int code) {
            switch (code) {
                case STATUS_NO_AUTHENTICATOR:
                case STATUS_UNREGISERED_FACED_ID:
                case STATUS_AUTH_FAILED:
                case STATUS_FACETID_NULL:
                case STATUS_KEYHANDLE_ERROR:
                    return "服务器繁忙，请稍后再试";
                case STATUS_FINGERS_CHANGER:
                case STATUS_USER_CANCELLED:
                case STATUS_AUTH_UI_DISPLAY:
                case STATUS_USER_INTERRUPTED:
                    return "";
                case STATUS_VERIFY_TOO_MUCH:
                case STATUS_VERIFY_THREE_TIME:
                    return "指纹验证次数过多，请稍后再试";
                default:
                    return CommonCode.getMessage(code);
            }
        }
    }

    /**
     * Adds only 301, which maps to an empty string. TransportCode.getMessage(107) goes through
     * RegisterCode to CommonCode and returns the STATUS_NO_FINGERPRINT message.
     */
    private static class TransportCode extends RegisterCode {
        static final int STATUS_CHANGE_MODLE = 301;

        /**
         * 转化成错误信息
         */
        static String getMessage(int code) {
            switch (code) {
                case STATUS_CHANGE_MODLE:
                    return "";
            }
            return RegisterCode.getMessage(code);
        }
    }

    /**
     * Extends CommonCode, not RegisterCode, so a registration code such as 303 falls through to
     * Code and gives an empty string in id lookups.
     */
    private static class DeviceIdCode extends CommonCode {
        static final int STATUS_NETWORK_ERROR = 104;
        static final int STATUS_ROOT_ERROR = 105;
        static final int STATUS_BLACK_LIST_VERSION = 108;
        static final int STATUS_BLACK_LIST_MODEL = 109;

        static String getMessage(int code) {
            switch (code) {
                case STATUS_NETWORK_ERROR:
                    return "服务器繁忙，请稍后再试";
                case STATUS_ROOT_ERROR:
                    return "当前设备暂不支持指纹验证";
                case STATUS_BLACK_LIST_VERSION:
                    return "很抱歉，指纹功能与当前系统版本不兼容";
                case STATUS_BLACK_LIST_MODEL:
                    return "很抱歉，指纹功能与当前设备不兼容";
            }
            return CommonCode.getMessage(code);
        }
    }

    /**
     * Result of the internal id lookup. supported is true only when the SDK returned a non-success
     * status code; timeouts, exceptions and empty ids report false.
     */
    private interface FidoIdCallback {
        void onSuccess(@NonNull CharSequence fidoId);

        void onFailure(boolean supported, String message);
    }
}
