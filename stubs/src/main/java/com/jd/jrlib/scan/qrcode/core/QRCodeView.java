package com.jd.jrlib.scan.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;

/**
 * Stand-in for the QR scanner library's camera view (com.jd.jrlib.scan, not served): only the
 * callback type that the chat SDK's scanner page implements. No camera view is created here, so
 * nothing calls it back.
 */
public class QRCodeView extends FrameLayout {

    public QRCodeView(Context context) {
        super(context);
    }

    /** What the scanner tells its page. */
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeBitmap(Bitmap bitmap);

        void onScanQRCodeOpenCameraError();

        void onScanQRCodeOpenCameraSuccess();
    }
}
