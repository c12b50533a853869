package com.jd.jmworkstation.plugin.bridge;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * The local plugin page's bridge to a host class (absent from the tree, written from its one caller,
 * new JsChromeClient(injectedName, injectedClass) as the page's chrome client): once the page is
 * loading, the object named injectedName is put into it with a function for each public static
 * method of the class whose first parameter is the WebView; calling one sends
 * {"method", "args"} through the page's prompt, which runs the method with the web view and the
 * arguments (strings) and hands its result back as the function's value.
 */
public class JsChromeClient extends WebChromeClient {
    private final String injectedName;
    private final Class<?> injectedClass;

    public JsChromeClient(String injectedName, Class<?> injectedClass) {
        this.injectedName = injectedName;
        this.injectedClass = injectedClass;
    }

    /** The script that puts the host object into the page. */
    String getInjectScript() {
        StringBuilder js = new StringBuilder("window.").append(injectedName).append("={");
        boolean first = true;
        for (Method method : injectedClass.getMethods()) {
            if (!isCallable(method)) {
                continue;
            }
            js.append(first ? "" : ",").append(method.getName()).append(":function(){return prompt(JSON.stringify({obj:'")
                    .append(injectedName).append("',method:'").append(method.getName())
                    .append("',args:Array.prototype.slice.call(arguments)}));}");
            first = false;
        }
        return js.append("};").toString();
    }

    private static boolean isCallable(Method method) {
        Class<?>[] types = method.getParameterTypes();
        return Modifier.isStatic(method.getModifiers()) && types.length > 0 && types[0] == WebView.class;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        view.loadUrl("javascript:" + getInjectScript());
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        try {
            JSONObject call = new JSONObject(message);
            if (!injectedName.equals(call.optString("obj"))) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
            JSONArray args = call.optJSONArray("args");
            int count = args == null ? 0 : args.length();
            for (Method method : injectedClass.getMethods()) {
                if (isCallable(method) && method.getName().equals(call.optString("method"))
                        && method.getParameterTypes().length == count + 1) {
                    Object[] values = new Object[count + 1];
                    values[0] = view;
                    for (int i = 0; i < count; i++) {
                        values[i + 1] = args.isNull(i) ? null : args.get(i).toString();
                    }
                    Object value = method.invoke(null, values);
                    result.confirm(value == null ? "" : value.toString());
                    return true;
                }
            }
            result.confirm("");
            return true;
        } catch (Exception e) {
            if (e instanceof JSONException) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
            result.cancel();
            return true;
        }
    }
}
