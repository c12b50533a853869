package jd.dd.jdbimtaronativemodule.mix;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface TnBridgeEventCallback {
    /**
     * Return true to mark the call as handled, which skips the module's built-in method dispatch.
     */
    boolean onBridgeEvent(String methodName, @Nullable JSONObject tnParams, @Nullable TnBridgeModule.TNPromise callback);
}
