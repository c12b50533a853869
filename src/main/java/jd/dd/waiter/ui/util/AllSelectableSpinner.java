/*
 * Spinner that also reports a selection when the same position is set again, which a plain Spinner
 * does not report. It registers itself as the framework listener and forwards each callback to the
 * listener the caller set, and setSelection calls that listener directly when the position
 * repeats.
 */
package jd.dd.waiter.ui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

public class AllSelectableSpinner extends Spinner implements AdapterView.OnItemSelectedListener {

    private OnItemSelectedListener userItemSelectedListener;
    /**
     * Starts at 0, so a first setSelection(0) counts as a repeat and calls the listener directly.
     */
    private int lastSelection;

    public AllSelectableSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // super is called on purpose, because the override below only stores the caller's
        // listener.
        super.setOnItemSelectedListener(this);
    }

    public AllSelectableSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.spinnerStyle);
    }

    public AllSelectableSpinner(Context context) {
        this (context, null);
    }

    @Override
    public void setSelection(int position) {
        super.setSelection(position);
        // In this direct call the view is null and the id is 0, so listeners must not depend on
        // either.
        if (this.userItemSelectedListener != null && position == lastSelection) {
            this.userItemSelectedListener.onItemSelected(this, null,
                    position, 0);
        }

        lastSelection = position;
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.userItemSelectedListener = listener;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {
        if (this.userItemSelectedListener != null) {
            this.userItemSelectedListener.onItemSelected(parent, view,
                    position, id);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // do nothing
    }

}
