package com.jd.jmworkstation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The older screens' on/off switch (absent from the tree, written with the members they call). A
 * tap asks the listener to turn it on or off (toggleToOn / toggleToOff); the listener decides and
 * calls setOpened. With no listener a tap flips it.
 */
public class SwitchView extends View {

    public interface OnStateChangedListener {
        void toggleToOn(SwitchView view);

        void toggleToOff(SwitchView view);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean opened;
    private OnStateChangedListener listener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> {
            if (!isEnabled()) {
                return;
            }
            if (listener == null) {
                setOpened(!opened);
            } else if (opened) {
                listener.toggleToOff(this);
            } else {
                listener.toggleToOn(this);
            }
        });
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    /** Sets the state and whether a tap may change it (a fixed setting shows dimmed). */
    public void setState(boolean opened, boolean changeable) {
        setEnabled(changeable);
        setAlpha(changeable ? 1f : 0.5f);
        setOpened(opened);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        rect.set(0, 0, w, h);
        paint.setColor(opened ? Color.rgb(0x4C, 0xD9, 0x64) : Color.rgb(0xE5, 0xE5, 0xE5));
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        float radius = h / 2 - 2;
        canvas.drawCircle(opened ? w - h / 2 : h / 2, h / 2, radius, paint);
    }
}
