package com.jd.lib.unification.video.recorder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * The square photo's frame over the preview: everything outside the centre rectangle dimmed.
 */
public class PhotoMaskView extends View {
    private final Paint paint = new Paint();
    private Rect centerRect;

    public PhotoMaskView(Context context) {
        this(context, null);
    }

    public PhotoMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x99000000);
    }

    public void setCenterRect(Rect centerRect) {
        this.centerRect = centerRect;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (centerRect == null) {
            return;
        }
        canvas.drawRect(0, 0, getWidth(), centerRect.top, paint);
        canvas.drawRect(0, centerRect.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, centerRect.top, centerRect.left, centerRect.bottom, paint);
        canvas.drawRect(centerRect.right, centerRect.top, getWidth(), centerRect.bottom, paint);
    }
}
