/*
 * Declares a static entry taking an activity, bundle and request code; its body performs no
 * action.
 */
package com.quanotor.deeplink;

import android.app.Activity;
import android.os.Bundle;

public class DeeplinkHelper {

    public static void startJDPayActivityForResult(Activity activity, Bundle bundle, int requestCode) {
    }

}
