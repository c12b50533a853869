package com.selroza.risk.jdcn.common.camera;

import android.content.Context;

/**
 * Stand-in for the risk SDK's motion sensor watcher (not in the tree), which asks for a focus when
 * the phone comes to rest after moving. The host has no motion sensor: it keeps its listener and
 * never reports a rest.
 */
public class JDCNSensorControler {

    public interface CameraFocusListener {
        void onFocus();
    }

    private CameraFocusListener listener;

    public JDCNSensorControler(Context context) {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void setCameraFocusListener(CameraFocusListener listener) {
        this.listener = listener;
    }
}
