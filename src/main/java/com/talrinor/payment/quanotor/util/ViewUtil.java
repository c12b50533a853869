package com.talrinor.payment.quanotor.util;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * View helpers of the cashier.
 */
public final class ViewUtil {

    private ViewUtil() {
    }

    /**
     * Gives the view a generated id when it has none, so that layouts that address views by id
     * (ConstraintSet) can place it.
     */
    public static void setIdIfNoId(@NonNull View view) {
        if (view.getId() == View.NO_ID) {
            view.setId(View.generateViewId());
        }
    }
}
