package com.jd.push;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.jm.workbench.R;

/**
 * The views a list shows in place of its rows: nothing to show, or a failed load.
 */
public class EmptyViewFactory {

    /** The list has no rows: the message in the list's place. */
    public static View createEmptyView(Context context, ViewGroup parent, String message) {
        return create(context, parent, message);
    }

    /** Same as {@link #createEmptyView}, where a filter leaves no rows. */
    public static View createNoDataView(Context context, ViewGroup parent, String message) {
        return create(context, parent, message);
    }

    /** The load failed: the message, or the plain failure text when there is none. */
    public static View createErrorView(Context context, ViewGroup parent, String message) {
        return create(context, parent, TextUtils.isEmpty(message)
                ? context.getString(R.string.failed_to_obtain_data_please_try_again_late) : message);
    }

    private static View create(Context context, ViewGroup parent, String message) {
        TextView view = new TextView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                parent != null ? parent.getHeight() : ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 80, 0, 80);
        view.setText(message);
        return view;
    }
}
