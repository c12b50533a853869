/*
 * Implements the Quick Pass interface as a no-op, so a call to bracelet has no effect and returns
 * nothing.
 */
package com.quanotor.quickpass;

import android.app.Activity;

public class QuickPassHelper implements IQuickPassHelper {
    @Override
    public void bracelet(Activity activity, String firstParam, String secondParam, String thirdParam, String quickPassNfc) {
    }
}
