/*
 * Draws a filled, anti-aliased white triangle whose base spans the bottom edge and whose apex sits
 * at the top middle. onMeasure rebuilds the path from the spec sizes and dispatchDraw paints it
 * over any children. Nothing is drawn until a measure pass reports a positive width and height.
 */
package jd.dd.waiter.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 绘制顶点朝上的三角形
 */
public class JMDdTriangleView extends View {
	private static final int COLOR_DEFAULT = Color.WHITE;
	private Paint  mPen;
	private Path   mPath;

	public JMDdTriangleView(Context context) {
		this(context, null);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mPath != null) {
			canvas.drawPath(mPath, mPen);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		if (width > 0 && height > 0) {
			// The paint and path are created together on the first positive measure, so whenever
			// mPath is non-null, mPen is too.
			if (mPen == null) {
				mPen = new Paint(Paint.ANTI_ALIAS_FLAG);
				mPen.setColor(COLOR_DEFAULT);
				mPath = new Path();
			}

			mPath.reset();
			// For width 20 and height 10 the points are (0,10), (10,0) and (20,10). Integer
			// division also puts the apex at x=10 for width 21.
			mPath.moveTo(0, height);
			mPath.lineTo(width / 2, 0);
			mPath.lineTo(width, height);
			mPath.close();
		}
	}

	public JMDdTriangleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public JMDdTriangleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
