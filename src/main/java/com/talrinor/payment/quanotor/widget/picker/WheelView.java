package com.talrinor.payment.quanotor.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.widget.picker.adapter.WheelViewAdapter;
import com.talrinor.payment.quanotor.widget.picker.listener.OnWheelChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker: the current item in the middle row between its neighbours; dragging up or down
 * turns the wheel one item per row height, and tapping a neighbour row makes it current.
 */
public class WheelView extends LinearLayout {

    private static final int VISIBLE_ITEMS = 5;
    private static final float DIM_ALPHA = 0.4f;

    @Nullable
    private WheelViewAdapter adapter;
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    private float lastTouchY;
    private boolean dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setViewAdapter(@Nullable WheelViewAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        layoutItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Makes the item current, kept within the items; the changing listeners hear a real change.
     */
    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
        if (index == currentItem) {
            layoutItems();
            return;
        }
        int old = currentItem;
        currentItem = index;
        layoutItems();
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, currentItem);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void layoutItems() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int half = VISIBLE_ITEMS / 2;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            View row = adapter.getItem(i, null, this);
            if (row == null) {
                // An empty row keeps the current item in the middle at the wheel's ends.
                row = new View(getContext());
                row.setMinimumHeight(rowHeight());
            } else {
                row.setAlpha(i == currentItem ? 1f : DIM_ALPHA);
                final int index = i;
                row.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setCurrentItem(index);
                    }
                });
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight()));
        }
    }

    private int rowHeight() {
        return (int) (40 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouchY = event.getY();
            dragged = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getY() - lastTouchY) >= rowHeight() / 2f) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int steps = (int) ((lastTouchY - event.getY()) / rowHeight());
                if (steps != 0) {
                    dragged = true;
                    lastTouchY -= steps * rowHeight();
                    setCurrentItem(currentItem + steps);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
