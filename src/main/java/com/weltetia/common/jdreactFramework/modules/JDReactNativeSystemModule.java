/*
 * Bridges React Native calls for system, payment, cipher and address features to a
 * NativeSystemListener supplied at construction. Most methods pass their callbacks straight
 * through and leave replying to the listener. doPay, jumpPay, desDecode and desEncode instead read
 * a return value and invoke the callbacks here. ReadableMap arguments are converted with toHashMap
 * before being handed on. setBarMode and setInputMode also pass the current Activity.
 */
package com.weltetia.common.jdreactFramework.modules;

import android.app.Activity;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import java.util.HashMap;

public class JDReactNativeSystemModule extends ReactContextBaseJavaModule {

    private static final String TAG = "JDReactNativeSystemModule";
    /**
     * Assigned once in the constructor and possibly null, so every bridge method checks it before
     * use.
     */
    private NativeSystemListener mNativeSystemListener;


    public JDReactNativeSystemModule(ReactApplicationContext reactContext, final NativeSystemListener mNativeSystemListener) {
        super(reactContext);
        this.mNativeSystemListener = mNativeSystemListener;
    }

    @Override
    public String getName() {
        // React Native registers the module under this name, which is the identifier JavaScript
        // code uses.
        return TAG;
    }

    @ReactMethod
    public void getCartUUID(Callback successCallback, Callback failCallback) {
        // For this and every other pass-through method, a null listener means neither callback
        // fires and the JS call never completes.
        if (mNativeSystemListener != null) {
            mNativeSystemListener.getCartUUID(successCallback, failCallback);
        }
    }

    @ReactMethod
    public void getDeviceID(Callback successCallback, Callback failCallback) {
        if (mNativeSystemListener != null) {
            mNativeSystemListener.getDeviceID(successCallback, failCallback);
        }
    }

    @ReactMethod
    public void getDeviceInfo(Callback successCallback, Callback failCallback) {
        if (mNativeSystemListener != null) {
            mNativeSystemListener.getDeviceInfo(successCallback, failCallback);
        }
    }

    @ReactMethod
    public void isAppDebug(Callback successCallback, Callback failCallback) {
        if (mNativeSystemListener != null) {
            mNativeSystemListener.isAppDebug(successCallback, failCallback);
        }
    }

    @ReactMethod
    public void changeStausBarColor(String mode, Callback successCallback, Callback failCallback) {
        if (mNativeSystemListener != null) {
            mNativeSystemListener.changeStausBarColor(mode, successCallback, failCallback);
        }
    }

    @ReactMethod
    public void payOutOrder(ReadableMap params, Callback successCallback, Callback failCallback) {
        if (mNativeSystemListener != null) {
            // The listener interface takes a java.util.HashMap, so the bridge map is converted
            // before the call.
            mNativeSystemListener.payOutOrder(params.toHashMap(), successCallback, failCallback);
        }
    }

    @ReactMethod
    public void doPay(ReadableMap params, Callback successCallback, Callback failCallback) {
        if (mNativeSystemListener != null) {
            // A false result is reported as failure here. A true result triggers no callback from
            // this module, and successCallback is never passed to the listener.
            if (!mNativeSystemListener.doPay(params.toHashMap())) {
                failCallback.invoke();
            }
        } else {
            // Unlike the pass-through methods, a missing listener is reported to JS as failure
            // right away.
            failCallback.invoke();
        }
    }

    @ReactMethod
    public void jumpPay(ReadableMap params, Callback successCallback, Callback failCallback) {
        if (mNativeSystemListener != null) {
            // Same contract as doPay: false means failCallback is invoked, true means this module
            // sends no reply.
            if (!mNativeSystemListener.jumpPay(params.toHashMap())) {
                failCallback.invoke();
            }
        } else {
            failCallback.invoke();
        }
    }

    @ReactMethod
    public void desDecode(ReadableMap params, Callback successCallback, Callback failCallback) {
        if (mNativeSystemListener != null) {
            // A null return signals failure. Any non-null string, including an empty one, becomes
            // the single argument to successCallback.
            String decode = mNativeSystemListener.desDecode(params.toHashMap());
            // Both callbacks are null-checked on this path. For example, if decode is "abc" but
            // successCallback is null, control falls to the else branch and failCallback is
            // invoked if present.
            if (decode != null && successCallback != null) {
                successCallback.invoke(decode);
            } else if (failCallback != null) {
                failCallback.invoke();
            }
        } else {
            failCallback.invoke();
        }
    }

    @ReactMethod
    public void desEncode(ReadableMap params, Callback successCallback, Callback failCallback) {
        if(mNativeSystemListener != null) {
            // This holds the result of desEncode. The success and failure rules match desDecode: a
            // non-null result is passed to successCallback, otherwise failCallback is invoked.
            String decode = mNativeSystemListener.desEncode(params.toHashMap());
            if (decode != null && successCallback != null) {
                successCallback.invoke(decode);
            } else if (failCallback != null) {
                failCallback.invoke();
            }
        } else {
            failCallback.invoke();
        }
    }

    @ReactMethod
    public void getCurrentAddress(Callback successCallback, Callback failCallback) {
        if (mNativeSystemListener != null) {
            // Address lookup and caching are done entirely by the listener, which also decides
            // which callback to invoke.
            mNativeSystemListener.getCurrentAddress(successCallback, failCallback);
        }
    }

    @ReactMethod
    public void setCacheAddress(ReadableMap params, Callback successCallback, Callback failCallback) {
        if(mNativeSystemListener != null) {
            mNativeSystemListener.setCacheAddress(params.toHashMap(), successCallback, failCallback);
        }
    }

    @ReactMethod
    public void getCacheAddress(Callback successCallback, Callback failCallback) {
        if(mNativeSystemListener != null) {
            mNativeSystemListener.getCacheAddress(successCallback, failCallback);
        }
    }

    @ReactMethod
    public void isDebugMode(Callback successCallback, Callback failCallback) {
        if(mNativeSystemListener != null) {
            mNativeSystemListener.isDebugMode(successCallback, failCallback);
        }
    }

    @ReactMethod
    public void isWifiVideoAutoPlay(Callback successCallback, Callback failCallback) {
        if(mNativeSystemListener != null) {
            mNativeSystemListener.isWifiVideoAutoPlay(successCallback, failCallback);
        }
    }

    @ReactMethod
    public void setBarMode(boolean isDarkMode, Callback successCallback, Callback failCallback) {
        if(mNativeSystemListener != null) {
            // getCurrentActivity returns null when no Activity is attached to the React context,
            // and that value is forwarded to the listener unchanged.
            mNativeSystemListener.setBarMode(getCurrentActivity(), isDarkMode, successCallback, failCallback);
        }
    }

    @ReactMethod
    public void setInputMode(String mode, Callback successCallback, Callback failCallback) {
        if(mNativeSystemListener != null) {
            // As in setBarMode, the Activity argument can be null. The mode string is passed
            // through without any validation here.
            mNativeSystemListener.setInputMode(getCurrentActivity(), mode, successCallback, failCallback);
        }
    }

    /**
     * Methods taking callbacks must answer JS themselves. The boolean and String methods report
     * only through their return values, and the module turns those into callbacks.
     */
    public interface NativeSystemListener {
        public void getCartUUID(Callback successCallback, Callback failCallback);
        public void getDeviceID(Callback successCallback, Callback failCallback);
        public void getDeviceInfo(Callback successCallback, Callback failCallback);
        public void isAppDebug(Callback successCallback, Callback failCallback);
        public void changeStausBarColor(String mode, Callback successCallback, Callback failCallback);
        public void payOutOrder(HashMap params, Callback successCallback, Callback failCallback);
        public boolean doPay(HashMap params);
        public boolean jumpPay(HashMap params);
        public String desDecode(HashMap params);
        public String desEncode(HashMap params);
        public void getCurrentAddress(Callback successCallback, Callback failCallback);
        public void setCacheAddress(HashMap params, Callback successCallback, Callback failCallback);
        public void getCacheAddress(Callback successCallback, Callback failCallback);
        public void isDebugMode(Callback successCallback, Callback failCallback);
        public void isWifiVideoAutoPlay(Callback successCallback, Callback failCallback);
        public void setBarMode(Activity activity, boolean isDarkMode, Callback successCallback, Callback failCallback);
        public void setInputMode(Activity activity, String mode, Callback successCallback, Callback failCallback);
    };

}
