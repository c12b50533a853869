package com.jm.performance.env;

import android.view.View;

/**
 * An entry of the debug menu that a screen's drag icon opens (a screen lists its own entries in
 * getSelfDragItem): its name, and what a click and a long click on it do.
 */
public abstract class DragItem {
    public abstract String getName();

    public void execClick(View v) {
    }

    public void execLongClick(View v) {
    }
}
