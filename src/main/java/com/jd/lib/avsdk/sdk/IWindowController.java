package com.jd.lib.avsdk.sdk;

/** The host's floating call window, which the SDK closes when the call's notice is tapped. */
public interface IWindowController {
    void dismiss();
}
