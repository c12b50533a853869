package com.obdanor.protocol.bridge;

import android.app.Activity;
import android.content.Context;

/**
 * The runtime a bridge handler works in: the page's context and the activity that shows it
 * (null once the page is gone).
 */
public interface BridgeContext {

    Context getContext();

    Activity getActivity();
}
