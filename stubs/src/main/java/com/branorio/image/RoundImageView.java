// Stand-in for the payment SDK's rounded image view (com.branorio.image.RoundImageView): an image
// view whose top corners are cut round by the given radius.
package com.branorio.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class RoundImageView extends AppCompatImageView {

    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private float topCorner;

    public RoundImageView(@NonNull Context context) {
        super(context);
    }

    public RoundImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The radius, in pixels, of the top left and top right corners.
     */
    public void setTopCorner(int radiusPx) {
        topCorner = Math.max(0, radiusPx);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (topCorner > 0) {
            bounds.set(0, 0, getWidth(), getHeight());
            clip.reset();
            clip.addRoundRect(bounds, new float[]{topCorner, topCorner, topCorner, topCorner, 0, 0, 0, 0},
                    Path.Direction.CW);
            canvas.clipPath(clip);
        }
        super.onDraw(canvas);
    }
}
