/*
 * Shows a message in a centered toast built from a custom layout, with the text placed in
 * tvToastContent; showToast and showToastLong differ only in duration.
 */
package com.jd.lib.avsdk.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.jmworkstation.R;

/**
 * The static helpers create plain Toast instances, not this subclass; the constructor only passes
 * the context on.
 */
public class MeetingToast extends Toast {

    public MeetingToast(Context context) {
        super(context);
    }


    public static void showToast(Context context, String content) {
        // Inflated without a parent, so the layout root's own layout params are not applied; each
        // call makes a new view and toast.
        View view = LayoutInflater.from(context).inflate(R.layout.meeting_view_toast_av_sdk, null, false);
        TextView textView = view.findViewById(R.id.tvToastContent);
        textView.setText(content);

        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showToastLong(Context context, String content) {
        View view = LayoutInflater.from(context).inflate(R.layout.meeting_view_toast_av_sdk, null, false);
        TextView textView = view.findViewById(R.id.tvToastContent);
        textView.setText(content);

        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
