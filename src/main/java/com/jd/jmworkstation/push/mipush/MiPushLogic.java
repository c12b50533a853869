/*
 * Starts Xiaomi push registration when the base push logic calls registerPush, handing the SDK the
 * application instance plus the fixed app id and key; the outcome comes back through
 * MiPushReceiver.
 */
package com.jd.jmworkstation.push.mipush;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.push.PushBaseLogic;
import com.jd.jmworkstation.utils.LogUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

public class MiPushLogic extends PushBaseLogic {
    public static final String TAG = "MiPushLogic";
    public static final String APP_ID = "YOUR_MIPUSH_APP_ID";
    public static final String APP_KEY = "YOUR_MIPUSH_APP_KEY";

    @Override
    protected void registerPush() {
        LogUtils.d(TAG, "MiPushLogic --> registerPush");
        MiPushClient.registerPush(App.getInstance(), APP_ID, APP_KEY);
    }
}
