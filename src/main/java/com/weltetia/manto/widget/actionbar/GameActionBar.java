/*
 * An ActionBar whose setters do nothing except setBackgroundColor(int), which passes the color on
 * to the View background. Its getters return fixed values, apart from getBackgroundColor, which
 * reads that background back.
 */
package com.weltetia.manto.widget.actionbar;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;

public class GameActionBar extends LinearLayout implements ActionBar {
    @Override
    public View getActionView() {
        // No action view is supplied, so callers get null here.
        return null;
    }

    @Override
    public float getAlpha() {
        return 1.0f;
    }

    @Override
    public int getBackgroundColor() {
        // Only a ColorDrawable background has a readable color; no background or any other
        // drawable yields 0.
        if (this.getBackground() instanceof ColorDrawable) {
            return ((ColorDrawable)this.getBackground()).getColor();
        }
        return 0;
    }

    @Override
    public int getForegroundColor() {
        return 0;
    }

    @Override
    public void setAlpha(double alpha) {

    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
    }

    public void setBackgroundColor(String color) {

    }

    @Override
    public void setBackHidden(boolean hidden) {

    }

    @Override
    public void setForegroundColor(int color) {

    }

    @Override
    public void setForegroundStyle(String style) {

    }

    @Override
    public void setNavigationBarLoadingVisible(boolean visible) {

    }

    @Override
    public void setOnBackClickListener(View.OnClickListener listener) {

    }

    @Override
    public void setOnCloseClickListener(View.OnClickListener listener) {

    }

    @Override
    public void setOnHomeLongClickListener(View.OnLongClickListener listener) {

    }

    public void setOnMainPageClickListener(View.OnClickListener listener) {

    }

    @Override
    public void setOnOptionClickListener(View.OnClickListener listener) {

    }

    @Override
    public void setOnStatusBarClickListener(View.OnClickListener listener) {

    }

    @Override
    public void setTitle(String title) {

    }

    /**
     * Protected, so only subclasses or classes in this package can create one; it passes a null
     * Context to LinearLayout.
     */
    protected GameActionBar() {
        super(null);
    }
}
