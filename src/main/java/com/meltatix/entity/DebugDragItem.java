/*
 * Drag item whose click routes to /MelreDor/JMDebugActivity using the clicked view's context.
 * Unlike its sibling items, it does not call the base click handler first. Long click only defers
 * to the base item.
 */
package com.meltatix.entity;

import android.view.View;

import com.jd.jm.router.Router;
import com.jm.performance.env.DragItem;

public class DebugDragItem extends DragItem {
    @Override
    public String getName() {
        return "调试页面";
    }

    @Override
    public void execClick(View view) {
        Router.buildPostcard(view.getContext(), "/MelreDor/JMDebugActivity").navigate();
    }

    @Override
    public void execLongClick(View view) {
        super.execLongClick(view);
    }
}
