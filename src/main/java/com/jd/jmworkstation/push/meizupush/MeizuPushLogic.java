/*
 * Registers with the Meizu push service through the application context, using the app id and key
 * constants, when the registerPush hook runs.
 */
package com.jd.jmworkstation.push.meizupush;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.push.PushBaseLogic;
import com.meizu.cloud.pushsdk.PushManager;

public class MeizuPushLogic extends PushBaseLogic {
    public static final String TAG = "MeizuPushLogic";

    public static final String APP_ID = "YOUR_MEIZU_APP_ID";
    public static final String APP_KEY = "YOUR_MEIZU_APP_KEY";

    @Override
    protected void registerPush() {
        PushManager.register(App.a(), APP_ID, APP_KEY);
    }
}
