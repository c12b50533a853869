/*
 * Stand-in for the mini-program SDK's JS API module base (the SDK is not in the tree and is not
 * rebuilt): host modules extend it and are registered with Manto.c (private) / Manto.b (public).
 */
package com.weltetia.manto.jsapi.openmodule;

/** One JS API name a module answers, with its number and sync flag (1: runs synchronously). */
public class JsApiMethod {
    public final String name;
    public final int index;
    public final int sync;

    public JsApiMethod(String name, int index, int sync) {
        this.name = name;
        this.index = index;
        this.sync = sync;
    }
}
