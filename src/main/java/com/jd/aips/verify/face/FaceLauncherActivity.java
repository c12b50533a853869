/*
 * Public entry point that starts the face verification launcher activity from any Context.
 */
package com.jd.aips.verify.face;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jd.aips.tools.log.Logger;

/**
 * sdk的Activity方式的入口点
 */
public class FaceLauncherActivity extends BaseFaceLauncherActivity{

    public FaceLauncherActivity() {
    }

    public static void intentTo(Context context) {
        Logger.d("intent to FaceLauncherActivity");

        Intent intent = new Intent(context, FaceLauncherActivity.class);
        // A non-activity context, such as the application context, needs FLAG_ACTIVITY_NEW_TASK to
        // start an activity.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }
}
