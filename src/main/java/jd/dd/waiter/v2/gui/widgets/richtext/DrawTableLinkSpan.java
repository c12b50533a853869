package jd.dd.waiter.v2.gui.widgets.richtext;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/** Stands in for a table of the HTML: a one-line link text (tapping it is the ClickableTableSpan's). */
public class DrawTableLinkSpan extends ReplacementSpan {

    private static final String DEFAULT_TEXT = "[查看表格]";

    protected String tableLinkText = DEFAULT_TEXT;
    protected float textSize = -1;
    protected int textColor = 0xFF0000FF;

    public DrawTableLinkSpan newInstance() {
        DrawTableLinkSpan span = new DrawTableLinkSpan();
        span.tableLinkText = tableLinkText;
        span.textSize = textSize;
        span.textColor = textColor;
        return span;
    }

    public void setTableLinkText(String text) {
        tableLinkText = text;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint p = paint;
        if (textSize > 0) {
            p = new Paint(paint);
            p.setTextSize(textSize);
        }
        return (int) p.measureText(tableLinkText);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint p = new Paint(paint);
        p.setColor(textColor);
        if (textSize > 0) {
            p.setTextSize(textSize);
        }
        canvas.drawText(tableLinkText, x, y, p);
    }
}
