/*
 * Declares one Quick Pass entry point that takes an Activity and four string parameters.
 */
package com.quanotor.quickpass;

import android.app.Activity;

public interface IQuickPassHelper {
    void bracelet(Activity activity, String firstParam, String secondParam, String thirdParam, String quickPassNfc);
}
