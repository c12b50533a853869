/*
 * Process-wide holder for one listener that receives scan results along with their barcode format.
 * getInstance lazily creates the single instance. setScanResultListener replaces the listener, and
 * getScanResultListener never returns null because it falls back to a default listener.
 */
package com.jd.scan.util;

import android.content.Context;

import com.google.zxing.BarcodeFormat;

/**
 * scan sdk 扫描结果的回调
 */

public class ScanResultManager {
    private OnScanResultListener listener;
    private static ScanResultManager instance;

    private ScanResultManager() {
    }

    public static ScanResultManager getInstance() {
        if(instance == null){
            synchronized (ScanResultManager.class){
                if(instance == null){
                    instance = new ScanResultManager();
                }
            }
        }
        return instance;
    }

    /**
     * If null was set, or nothing was set yet, this returns the default listener, so callers can
     * invoke the result without a null check.
     */
    public OnScanResultListener getScanResultListener () {
        if(listener == null){
            return defaultOnScanResultListener;
        }
        return listener;
    }

    public void setScanResultListener(OnScanResultListener listener) {
        this.listener = listener;
    }

    /**
     * Returns false for every result without acting on it.
     */
    public OnScanResultListener defaultOnScanResultListener = new OnScanResultListener() {
        @Override
        public boolean onCallback(Context context, String resultMsg, BarcodeFormat barcodeFormat) {
            return false;
        }
    };

    public interface OnScanResultListener{
        boolean onCallback(Context context, String resultMsg, BarcodeFormat barcodeFormat);
    }
}
