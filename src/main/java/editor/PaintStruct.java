package editor;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Paint strokes in the chosen colour ("#RRGGBB").
 */
public class PaintStruct extends PaintData {
    public static final float STROKE_WIDTH = 12f;
    private int color = Color.RED;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PaintStruct() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setPaintColor(String color) {
        try {
            this.color = Color.parseColor(color);
        } catch (IllegalArgumentException | NullPointerException ignored) {
            // keeps the previous colour
        }
    }

    @Override
    protected Step newStep() {
        return new Step(STROKE_WIDTH, color);
    }

    @Override
    public void draw(Canvas canvas) {
        for (Step step : paths) {
            paint.setColor(step.color);
            paint.setStrokeWidth(step.width);
            canvas.drawPath(step.path, paint);
        }
    }
}
