/*
 * Drag item whose click runs the base handling, then hands the clicked view to
 * EnvHelper.showEnvSwitcher. Long click only defers to the base item.
 */
package com.meltatix.entity;

import android.view.View;

import com.jm.performance.env.DragItem;
import com.jm.performance.env.EnvHelper;

public class HostSwitchDragItem extends DragItem {
    @Override
    public String getName() {
        return  "切换环境";
    }

    @Override
    public void execClick(View v) {
        super.execClick(v);
        EnvHelper.showEnvSwitcher(v);
    }

    @Override
    public void execLongClick(View v) {
        super.execLongClick(v);
    }
}
