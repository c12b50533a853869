/*
 * A FrameLayout that adds android.R.attr.state_checked to its drawable state while checked, so
 * state-list drawables can show selection.
 */
package jd.dd.waiter.util.album;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.FrameLayout;

public class CheckableFrameLayout extends FrameLayout implements Checkable {

    private boolean checked;
    private final static int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    public CheckableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CheckableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableFrameLayout(Context context) {
        super(context);
    }

    @Override protected int[] onCreateDrawableState(int extraSpace) {
        // The parent is asked for one extra slot so mergeDrawableStates has room to append the
        // checked state; when unchecked the parent's array is returned unchanged.
        final int[] drawableState = checked ?
                mergeDrawableStates(super.onCreateDrawableState(extraSpace + 1), CHECKED_STATE_SET)
                : super.onCreateDrawableState(extraSpace);
        return drawableState;
    }

    @Override public void setChecked(boolean checked) {
        // refreshDrawableState rebuilds the state through onCreateDrawableState, so drawables
        // update as soon as the flag changes.
        this.checked = checked;
        refreshDrawableState();
    }

    @Override public boolean isChecked() {
        return checked;
    }

    @Override public void toggle() {
        setChecked(!isChecked());
    }
}
