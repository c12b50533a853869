/*
 * Stand-in for the mini-program SDK's JS API module base (the SDK is not in the tree and is not
 * rebuilt): host modules extend it and are registered with Manto.c (private) / Manto.b (public).
 */
package com.weltetia.manto.jsapi.openmodule;

/** Told of the page lifecycle of the mini program that hosts a native view. */
public interface MantoLifecycleLisener {
    void onResume();

    void onPause();

    void onDestroy();
}
