/*
 * Drag item whose click, after the base handling, shows a new RuntimeInfoLayer through the
 * activity's support fragment manager with an empty tag.
 */
package com.meltatix.entity;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.jm.performance.env.DragItem;
import com.jm.performance.oom.RuntimeInfoLayer;

public class RuntimeInfoDragItem extends DragItem {
    @Override
    public String getName() {
        return "线程信息";
    }

    @Override
    public void execClick(View view) {
        super.execClick(view);
        Context context = view.getContext();
        // Only a FragmentActivity has a support fragment manager to show the layer. With any other
        // context, the click does nothing beyond the base handling.
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            RuntimeInfoLayer.newInstance().show(activity.getSupportFragmentManager(), "");
        }
    }

    @Override
    public void execLongClick(View v) {
        super.execLongClick(v);
    }
}
