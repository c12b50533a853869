package com.obdanor.videoPlayer.controller;

import android.content.Context;
import android.view.OrientationEventListener;

/** Follows the device's rotation (degrees) for a controller while it is on screen. */
public class OrientationHelper extends OrientationEventListener {

    public interface OnOrientationChangeListener {
        void onOrientationChanged(int orientation);
    }

    private OnOrientationChangeListener mListener;

    public OrientationHelper(Context context) {
        super(context);
    }

    public void setOnOrientationChangeListener(OnOrientationChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (mListener != null) {
            mListener.onOrientationChanged(orientation);
        }
    }
}
