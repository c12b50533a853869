/*
 * Exposes a single JS-callable fetch to React Native and delegates it to a listener supplied at
 * construction. The JS parameter map is converted to a HashMap and passed on with both callbacks.
 * The module sends no request and invokes no callback itself, so all replies to the JS caller come
 * from the listener.
 */
package com.weltetia.common.jdreactFramework.modules;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import java.util.HashMap;

public class JDReactNativeNetworkWithSignModule extends ReactContextBaseJavaModule {

    private static final String TAG = "JDReactNativeNetworkWithSignModule";
    private NativeNetworkWithSignListener mNativeNetworkWithSignListener;

    public JDReactNativeNetworkWithSignModule(ReactApplicationContext reactContext, final NativeNetworkWithSignListener mNativeNetworkWithSignListener) {
        super(reactContext);
        this.mNativeNetworkWithSignListener = mNativeNetworkWithSignListener;
    }

    @Override
    public String getName() {
        // JavaScript looks up the module by this string, so renaming TAG changes the JS-side
        // module name.
        return TAG;
    }

    @ReactMethod
    public void fetch(ReadableMap params, Callback successCallback, Callback failCallback) {
        // With no listener neither callback is invoked, so the JS caller never gets a reply.
        if (mNativeNetworkWithSignListener != null) {
            mNativeNetworkWithSignListener.fetch(params.toHashMap(), successCallback, failCallback);
        }
    }

    /**
     * Implementations own both callbacks and must invoke one of them to answer the JS caller.
     */
    public interface NativeNetworkWithSignListener{
        public void fetch(HashMap params, Callback successCallback, Callback failCallback);
    };

}
