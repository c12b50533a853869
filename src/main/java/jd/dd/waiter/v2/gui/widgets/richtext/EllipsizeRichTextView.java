/*
 * Shortens text that runs past the maximum line count when the view draws, cutting it at the end
 * of the last allowed line and ending it with an ellipsis character. The work runs in onDraw on
 * API 16 and up, before the superclass draws, and reuses one builder across draws.
 */
package jd.dd.waiter.v2.gui.widgets.richtext;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

public class EllipsizeRichTextView extends RichTextView {
    private static final String YX_THREE_DOTS = "…";
    private static final int YX_THREE_DOTS_LENGTH = YX_THREE_DOTS.length();

    private SpannableStringBuilder mSpannableStringBuilder;

    public EllipsizeRichTextView(Context context) {
        super(context);
        mSpannableStringBuilder = new SpannableStringBuilder();
    }

    public EllipsizeRichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpannableStringBuilder = new SpannableStringBuilder();
    }

    public EllipsizeRichTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mSpannableStringBuilder = new SpannableStringBuilder();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            Layout layout = getLayout();
            if (layout != null) {
                int linesCount = layout.getLineCount();
                // Runs only when the layout fills or exceeds the line limit; lastIndex is the
                // character offset where the last allowed line's visible text ends.
                if (linesCount >= getMaxLines()) {
                    CharSequence text = getText();
                    int lastIndex = layout.getLineVisibleEnd(getMaxLines() - 1);

                    // The last visible characters are replaced by the dots so they stay on the line.
                    if (lastIndex >= YX_THREE_DOTS_LENGTH) {

                        // Extra text exists only past lastIndex. For example, with lastIndex 20
                        // and a one-character ellipsis, characters 0 to 18 are kept and the
                        // ellipsis is added, giving 20 characters. That length is no longer
                        // greater than lastIndex, so later draws skip this branch unless the
                        // layout changes.
                        if (text.length() > lastIndex) {
                            CharSequence display = text.subSequence(0, lastIndex - YX_THREE_DOTS_LENGTH);
                            mSpannableStringBuilder.clear();
                            mSpannableStringBuilder.append(display).append(YX_THREE_DOTS);
                            setText(mSpannableStringBuilder);
                        }
                    }
                }
            }
        }
        super.onDraw(canvas);
    }
}
