/*
 * Draws a circle split into equal vertical bands, one band per entry in mColors, and turns the
 * view 45 degrees so the band edges run diagonally. Colors come in through setColors or the public
 * field. setColors does not request a redraw, so new colors show on the next draw.
 */
package com.jd.lib.armakeup.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class ColorsView extends View {

    public int[] mColors;

    public ColorsView(Context context) {
        super(context);
    }

    public ColorsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ColorsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With null or empty colors nothing is drawn.
        if (mColors != null && mColors.length > 0) {
            int N = mColors.length;

            for (int i = 0; i < N; i++) {
                Paint paint = new Paint();
                paint.setStyle(Paint.Style.FILL);
                paint.setAntiAlias(true);

                paint.setColor(mColors[i]);

                Path path = new Path();
                Path path2 = new Path();

                // The radius is half the width, so the circle spans the full width, and the height
                // decides whether its top and bottom fit.
                path.addCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2, Path.Direction.CCW);
                // Band i runs from i*W/N to (i+1)*W/N using integer division. For example, W=100
                // and N=3 gives bands 0-33, 33-66 and 66-100.
                path2.addRect(i * getWidth() / N, 0, (i + 1) * getWidth() / N, getHeight(), Path.Direction.CCW);

                // Path.op needs API 19, which is why onDraw carries the KITKAT requirement.
                path.op(path2, Path.Op.INTERSECT);//取交集

                canvas.drawPath(path, paint);
            }
        }

        // Rotation is applied on every draw and turns the vertical band edges diagonal on screen.
        setRotation(45);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setColors(int[] colors) {
        this.mColors = colors;
    }
}
