/*
 * Click listener that captures a dialog, a context, a key, a dismiss flag, an input field and a
 * container at construction. On click it forwards all of them unchanged, together with the clicked
 * view, to TrackingHelper.handlePreViewConfirm.
 */
package com.jd.taronative.utils;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jd.taronative.base.TNContext;

public final class DialogConfirmListener implements View.OnClickListener {
    public final Dialog dialog;
    public final TNContext context;
    public final String key;
    public final boolean dismissOnConfirm;
    public final EditText input;
    public final ViewGroup container;

    public DialogConfirmListener(Dialog dialog, TNContext context, String key, boolean dismissOnConfirm, EditText input, ViewGroup container) {
        this.dialog = dialog;
        this.context = context;
        this.key = key;
        this.dismissOnConfirm = dismissOnConfirm;
        this.input = input;
        this.container = container;
    }

    @Override
    public final void onClick(View view) {
        // No confirm logic lives here; the helper receives every captured value on each click.
        TrackingHelper.handlePreViewConfirm(this.dialog, this.context, this.key, this.dismissOnConfirm, this.input, this.container, view);
    }
}
