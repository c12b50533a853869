/*
 * Stand-in for the ID card OCR SDK's scanner screen (its camera layer and recognizer are not in the
 * tree): the screen that the guide page and the confirm page hand the card parameters to, and that
 * the identity SDK's camera permission page opens; it reads no card.
 */
package com.jd.idcard.ui.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jd.idcard.entity.IDCardParams;

public class IDCardScannerActivity extends Activity {

    public static void intentTo(Context context) {
        context.startActivity(new Intent(context, IDCardScannerActivity.class));
    }

    public static void start(Context context, IDCardParams params) {
        context.startActivity(new Intent(context, IDCardScannerActivity.class).putExtra("init_params", params));
    }
}
