/*
 * Turns vertical finger travel during a touch gesture into coarse integer steps for an
 * OnAutoScrollListener, and still passes every event on to normal RecyclerView handling. Tracking
 * runs only when nestScroll is on. Each ACTION_DOWN resets the anchor and the highest and lowest
 * points reached.
 */
package com.jd.jmworkstation.view;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NestAutoScrollRecyclerView extends RecyclerView {

    private OnAutoScrollListener needScrollListener;
    private boolean nestScroll;
    private float downY;
    private float touchY;
    private float upperMark, lowerMark;


    public NestAutoScrollRecyclerView(Context context) {
        super(context);
    }

    public NestAutoScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNestScroll(boolean nestScroll) {
        this.nestScroll = nestScroll;
    }

    public void setOnNeedScrollListener(OnAutoScrollListener listener) {
        this.needScrollListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                upperMark = downY;
                lowerMark = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                if (nestScroll) {
                    touchY = e.getY();
                    handleMove();
                }
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    /**
     * The offset is measured from downY, which jumps to the last turning point when the direction
     * reverses, so each turn starts a fresh count. Example: down at 300, a move to 240 gives -60
     * and step -1. Moving back to 260 is above lowerMark 240, so downY becomes 240 and the step is
     * 20 / 50 = 0. No call is made while the finger is exactly at downY.
     */
    private void handleMove() {
        boolean shouldDo = false;
        if (touchY > downY) {
            shouldDo = true;
            if (touchY < upperMark) {
                downY = upperMark;
            }
            upperMark = touchY;
        } else if (touchY < downY) {
            shouldDo = true;
            if (touchY > lowerMark) {
                downY = lowerMark;
            }
            lowerMark = touchY;
        }
        if (shouldDo && needScrollListener != null) {
            float offset = (touchY - downY);
            needScrollListener.onAutoScroll((int) offset / 50);
        }
    }


    public interface OnAutoScrollListener {
        void onAutoScroll(int offset);
    }
}
