/*
 * Draws a list number such as "3. " in the leading margin, and reserves exactly its measured text
 * width as the indent of every line the span covers.
 */
package jd.dd.waiter.v2.gui.widgets.richtext;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.LeadingMarginSpan;

public class NumberSpan implements LeadingMarginSpan {
    private final String mNumber;
    private final int    mTextWidth;

    public NumberSpan(TextPaint paint, int number) {
        final String display = Integer.toString(number);
        mNumber = display + ". ";
        mTextWidth = (int) paint.measureText(mNumber);
    }

    public int getLeadingMargin(boolean first) {
        return mTextWidth;
    }

    public void drawLeadingMargin(Canvas c, Paint paint,
            int x, int dir,
            int top, int baseline, int bottom,
            CharSequence text, int start, int end,
            boolean first, Layout layout) {
        if (text instanceof Spanned) {
            Spanned spanned = (Spanned) text;
            // Only the line where the span begins gets the number. Wrapped lines keep the indent
            // but stay blank.
            if (spanned.getSpanStart(this) == start) {
                c.drawText(mNumber, x, baseline, paint);
            }
        }
    }
}
