package com.talrinor.payment.quanotor.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.core.ui.BaseActivity;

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

    /**
     * The cashier activity a view's context belongs to (through any context wrappers), or null
     * when it belongs to none.
     */
    @Nullable
    public static BaseActivity getBaseActivity(@Nullable Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof BaseActivity) {
                return (BaseActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
