/*
 * Container that keeps a checked flag, passes it down to every Checkable view anywhere inside it,
 * and adds state_checked to its own drawable state. A list with a choice mode, or any other
 * caller, can therefore check a whole row at once, and state-list backgrounds on the row and its
 * children follow that state.
 */
package jd.dd.waiter.ui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.RelativeLayout;

public class CheckableLinearLayout extends RelativeLayout implements Checkable {

    private boolean checked;

    public CheckableLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableLinearLayout(Context context) {
        super(context);
    }

    @Override
    public void setChecked(boolean b) {
        checked = b;
        setChildrenChecked(this, b);
        // Makes onCreateDrawableState run again so that a selector background picks up the new
        // state.
        refreshDrawableState();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    /**
     * 选中时在默认state的基础上添加CHECKED_STATE_SET
     */
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        if (checked) {
            // One extra slot is requested because mergeDrawableStates copies the checked state
            // into the free slot at the end of the base array.
            final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
            return mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return super.onCreateDrawableState(extraSpace);
    }

    /**
     * Depth-first walk through all levels. A child that is both Checkable and a ViewGroup is set
     * itself, and then its own children are set.
     */
    private void setChildrenChecked(ViewGroup parent, boolean checked) {
        int childCount = parent.getChildCount();
        for (int i=0; i<childCount; i++) {
            View child = parent.getChildAt(i);
            if (child instanceof Checkable) {
                ((Checkable) child).setChecked(checked);
            }
            if (child instanceof ViewGroup) {
                setChildrenChecked((ViewGroup) child, checked);
            }
        }
    }

}
