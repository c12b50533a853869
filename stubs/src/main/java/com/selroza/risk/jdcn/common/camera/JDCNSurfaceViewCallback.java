package com.selroza.risk.jdcn.common.camera;

import android.view.SurfaceHolder;

/**
 * Stand-in for the risk SDK's camera layer (not in the tree): the preview surface's life.
 */
public interface JDCNSurfaceViewCallback {
    void onSurfaceViewCreated(SurfaceHolder holder);

    void onSurfaceViewChanged(SurfaceHolder holder);

    void onSurfaceViewDestoryed();
}
