package editor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * A colour swatch of the paint tool: a filled circle in the colour ("#RRGGBB"), ringed in white
 * when selected.
 */
public class ColorItemView extends View {
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorItemView(Context context) {
        super(context);
        ring.setStyle(Paint.Style.STROKE);
        ring.setColor(Color.WHITE);
        ring.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void setColor(String color) {
        try {
            fill.setColor(Color.parseColor(color));
        } catch (IllegalArgumentException | NullPointerException e) {
            fill.setColor(Color.GRAY);
        }
        invalidate();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        float r = Math.min(w, h) / 2f - ring.getStrokeWidth();
        canvas.drawCircle(cx, cy, r, fill);
        if (isSelected()) {
            canvas.drawCircle(cx, cy, r, ring);
        }
    }
}
