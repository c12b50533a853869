/*
 * Declares the host-side actions the logic layer can ask for: opening a merchant invite card for a
 * vendor, opening a file by path, and sharing a QR bitmap with a target.
 */
package com.jd.sdk.imlogic.provider;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

public interface IJmContextProvider {
    void openInviteMerchantsCard(Context ctx, String venderId, String shopName, String logo);
    void openFile(Context context, String filePath);
    void shareQrCode(Activity context, int target, Bitmap qrCode);
}
