package com.talrinor.payment.quanotor.widget.drag;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * A row's drag handle: once a touch on it moves past the touch slop it tells its callback the
 * direction, once per touch.
 */
public class DragImageView extends AppCompatImageView {

    /**
     * The direction a touch on the handle first moved.
     */
    public interface DragCallback {
        void onDown();

        void onUp();

        void onLeft();

        void onRight();
    }

    private final int touchSlop;
    @Nullable
    private DragCallback dragCallback;
    private float downX;
    private float downY;
    private boolean told;

    public DragImageView(@NonNull Context context) {
        this(context, null);
    }

    public DragImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragCallback(@Nullable DragCallback dragCallback) {
        this.dragCallback = dragCallback;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                told = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (told || dragCallback == null || Math.max(Math.abs(dx), Math.abs(dy)) < touchSlop) {
                    return true;
                }
                told = true;
                if (Math.abs(dy) >= Math.abs(dx)) {
                    if (dy > 0) {
                        dragCallback.onDown();
                    } else {
                        dragCallback.onUp();
                    }
                } else if (dx > 0) {
                    dragCallback.onRight();
                } else {
                    dragCallback.onLeft();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
