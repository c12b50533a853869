package com.jd.taronative.bridge;

import com.jd.taronative.api.interfaces.LoadCallback;

/**
 * What the script engine calls on the host's side of a page or card: a module's method with the script's values
 * (the page's messages come as module "message"), and the load's callback.
 */
public interface INativeCall {
    Object call(String module, String method, Object... params);

    void callback(LoadCallback callback);
}
