/*
 * A Runnable that produces one OAID result for a listener. It first reuses a cached result from
 * the shared state. If the SDK is turned off, it returns a disabled result. Otherwise it builds a
 * chain of vendor handlers and starts it, and the chain reports through an OaidResultCallback that
 * caches the result and notifies the listener.
 */
package com.jd.android.sdk.oaid;

import com.jd.android.sdk.oaid.chain.ChainHandler;
import com.jd.android.sdk.oaid.chain.ChainRequest;
import com.jd.android.sdk.oaid.impl.AsusImpl;
import com.jd.android.sdk.oaid.impl.CoolpadImpl;
import com.jd.android.sdk.oaid.impl.GmsImpl;
import com.jd.android.sdk.oaid.impl.HonorImpl;
import com.jd.android.sdk.oaid.impl.HuaweiImpl;
import com.jd.android.sdk.oaid.impl.LenovoImpl;
import com.jd.android.sdk.oaid.impl.MeizuImpl;
import com.jd.android.sdk.oaid.impl.MsaImpl;
import com.jd.android.sdk.oaid.impl.NubiaImpl;
import com.jd.android.sdk.oaid.impl.OppoImpl;
import com.jd.android.sdk.oaid.impl.SamsungImpl;
import com.jd.android.sdk.oaid.impl.VivoImpl;
import com.jd.android.sdk.oaid.impl.XiaomiImpl;
import com.jd.android.sdk.oaid.util.DeviceInfo2;
import com.jd.android.sdk.oaid.util.OaidLog;

/**
 * OAID 请求任务
 */
public final class OaidRequestTask implements Runnable {

    public final OaidState state;
    public final ChainRequest chainRequest;
    public final OaidInfoRequestListener listener;

    public OaidRequestTask(OaidState state,
                    ChainRequest chainRequest,
                    OaidInfoRequestListener listener) {
        this.state = state;
        this.chainRequest = chainRequest;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // A cached entry counts if it holds an ID or is marked limited, so a limited device is
            // not queried again.
            if (state.oaidInfo != null
                    && (state.oaidInfo.isOAIDValid()
                        || state.oaidInfo.isLimited())) {
                OaidLog.logMessage("use OAID cache in memory");
                listener.onResult(state.oaidInfo);
                return;
            }

            if (!OaidManager.isEnable()) {
                // The disabled result has an empty ID and isEnabled set to false.
                listener.onResult(OaidInfo.ofDisabled());
                return;
            }

            OaidLog.logMessage("manufacture: " + DeviceInfo2.manufacturer + ", brand: " + DeviceInfo2.brand);
            // 支持荣耀
            ChainHandler head;
            ChainHandler next;
            // The request decides only the order of the first two handlers. Everything after them
            // is fixed.
            if (chainRequest.honorFirst) {
                OaidLog.logMessage("honor first");
                head = new HonorImpl();
                next = head.setNext(new HuaweiImpl());
            } else {
                OaidLog.logMessage("huawei first");
                head = new HuaweiImpl();
                next = head.setNext(new HonorImpl());
            }
            // Handlers are linked by calling setNext on the handler each call returns, and the
            // chain ends with the Msa and Gms handlers.
            next.setNext(new XiaomiImpl())
                    .setNext(new VivoImpl())
                    .setNext(new OppoImpl())
                    .setNext(new MeizuImpl())
                    .setNext(new CoolpadImpl())
                    .setNext(new SamsungImpl())
                    .setNext(new LenovoImpl())
                    .setNext(new NubiaImpl())
                    .setNext(new AsusImpl())
                    .setNext(new MsaImpl())
                    .setNext(new GmsImpl());

            // 开始调用各渠道 OAID 实现
            OaidResultCallback callback = new OaidResultCallback(state, chainRequest, listener);
            if (chainRequest.context == null) {
                // Without a context no handler is tried. The callback gets an unsupported, empty
                // result directly, which still goes through the caching and listener steps.
                callback.onCollectResult(false, new OaidInfo());
            } else {
                head.tryCollect(chainRequest, callback);
            }
        } catch (Throwable e) {
            // Errors are only logged, so if one happens before a result is handed off, the
            // listener is never called.
            OaidLog.logError("OAIDSDK", "startRequestOaidInfo Exception: ", e);
        }
    }
}
