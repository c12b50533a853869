/*
 * The final step of an OAID request. It marks the result with the support flag, stores it in the
 * shared OaidState singleton and persists it with saveOaidInfo. It then passes the state's current
 * info to the listener. Errors are logged rather than thrown.
 */
package com.jd.android.sdk.oaid;

import com.jd.android.sdk.oaid.chain.ChainRequest;
import com.jd.android.sdk.oaid.chain.OaidCallback;
import com.jd.android.sdk.oaid.util.OaidLog;

public final class OaidResultCallback extends OaidCallback {

    public final OaidState state;
    public final ChainRequest chainRequest;
    public final OaidInfoRequestListener listener;

    public OaidResultCallback(OaidState state,
                              ChainRequest chainRequest,
                              OaidInfoRequestListener listener) {
        super();
        this.state = state;
        this.chainRequest = chainRequest;
        this.listener = listener;
    }

    @Override
    public final void onCollectResult(boolean support, OaidInfo result) {
        try {
            result.setSupport(support);
            // The singleton is updated directly, while saving and the reply use the state passed
            // into this callback.
            OaidState instance = OaidState.Holder.INSTANCE;
            instance.isSupport = support;
            instance.oaidInfo = result;
            OaidLog.logMessage(result.toString());
            OaidState.saveOaidInfo(state, chainRequest.context, result);
            // state.oaidInfo 可能被 setOAID() 修改过了
            listener.onResult(state.oaidInfo);
        } catch (Throwable th) {
            OaidLog.logException("handle oaid response error", th);
        }
    }

}
