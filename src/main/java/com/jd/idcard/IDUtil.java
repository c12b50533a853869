package com.jd.idcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jd.idcard.entity.IDCardParams;
import com.jd.idcard.media.JDIDCardCallback;
import com.jd.idcard.ui.activitys.IDCardScannerActivity;
import com.jd.idcard.ui.activitys.IDGuidePageActivity;

import org.json.JSONObject;

import java.io.File;
import java.util.UUID;

/** The ID card flow's entry and its result bundle. */
public class IDUtil {

    /** Where the scanner keeps the front's and the back's pictures (in the app's cache). */
    public static String file_f;
    public static String file_b;

    /** Starts the flow (the guide page when the parameters ask for it, else the scanner) for the callback. */
    public static void ocrRegisterSDK(Context context, IDCardParams params, JDIDCardCallback callback) {
        file_f = new File(context.getCacheDir(), "idcard_front.jpg").getAbsolutePath();
        file_b = new File(context.getCacheDir(), "idcard_back.jpg").getAbsolutePath();
        IDCardResultReporter.callback = callback;
        IDCardResultReporter.sessionId = UUID.randomUUID().toString();
        IDCardResultReporter.retryChances = params.getRetryCount();
        Class<?> first = params.isShowGuidePage() ? IDGuidePageActivity.class : IDCardScannerActivity.class;
        Intent intent = new Intent(context, first).putExtra("init_params", params);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The result bundle: its type (0 cancelled, 1 read) and the card's data as JSON. */
    public static Bundle getCallbackJson(Context context, JSONObject data, int type, boolean needPlaintext) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("data", data.toString());
        return bundle;
    }

    /** Whether a screen is gone or going, so that nothing more is shown on it. */
    public static boolean activityDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
