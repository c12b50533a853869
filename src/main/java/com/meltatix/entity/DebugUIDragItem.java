/*
 * Drag item whose click runs the base handling, then flips the display-name setting through
 * EnvHelper and shows a fixed toast. Long click only defers to the base item.
 */
package com.meltatix.entity;

import android.view.View;

import com.jm.performance.env.DragItem;
import com.jm.performance.env.EnvHelper;
import com.jd.jmworkstation.jmview.ToastUtils2;

public class DebugUIDragItem extends DragItem {
    @Override
    public String getName() {
        return "切换类名";
    }

    @Override
    public void execClick(View view) {
        super.execClick(view);

        // Without a context, both the toggle and the toast are skipped, and only the base handling
        // has run.
        if (view.getContext() != null) {
            EnvHelper.toggleDisplayName(view.getContext());
            ToastUtils2.showString(view.getContext(), "重启示例App之后生效");
        }
    }

    @Override
    public void execLongClick(View view) {
        super.execLongClick(view);
    }
}
