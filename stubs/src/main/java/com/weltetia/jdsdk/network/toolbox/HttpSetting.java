/*
 * Stand-in for the maker's network toolbox (com.weltetia.jdsdk.network.toolbox, not in the tree
 * and not served): one gateway call: its function id, host, JSON body and listener.
 */
package com.weltetia.jdsdk.network.toolbox;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpSetting {

    String functionId;
    String host;
    final JSONObject body = new JSONObject();
    HttpGroup.OnAllListener listener;

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    public void setHost(String host) {
        this.host = host;
    }

    /** The answer is read as JSON either way. */
    public void setUseFastJsonParser(boolean useFastJsonParser) {
    }

    public void putJsonParam(String key, Object value) {
        try {
            body.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public void setListener(HttpGroup.OnAllListener listener) {
        this.listener = listener;
    }
}
