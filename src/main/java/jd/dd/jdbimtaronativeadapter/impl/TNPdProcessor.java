/*
 * Bridge processor that logs the method name and every argument, and calls each IBridgeCallback
 * argument with a fixed set of sample values that includes a parsed JSON object. It returns "dev"
 * joined with the first argument and the last callback's result, or "dev " when there was no
 * callback or the last one returned null.
 */
package jd.dd.jdbimtaronativeadapter.impl;

import android.app.Activity;

import com.jd.taronative.api.interfaces.IBridgeProcessor;
import com.jd.taronative.utils.TNLogger;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class TNPdProcessor implements IBridgeProcessor {

    @Override
    public Object execute(WeakReference<Activity> mActivity, String method, Object... params) {
        TNLogger.verbose("dev im in pd bridge ... method is : ", method);
        Object ret = null;
        Object first = null;
        if (params != null && params.length > 0) {
            for (int i = 0; i < params.length; i++) {
                Object param = params[i];
                if (i == 0) {
                    first = param;
                }
                TNLogger.verbose("dev pd args[" + i + "] = " + param);
                if (param instanceof IBridgeCallback) {
                    try {
                        ret = ((IBridgeCallback) param).call("+str2", "dev im pd callback", 123, "bbb", true, new JSONObject("{\"a\":1,\"b\":\"im test json.\"}"));
                    } catch (JSONException e) {
                        // The JSON literal is fixed, so this wrapper fires only if the literal is
                        // edited into invalid JSON.
                        throw new RuntimeException(e);
                    }
                }
            }
        }

        if (ret != null) {
            return "dev" + first + ret;
        } else {
            return "dev ";
        }
    }
}
