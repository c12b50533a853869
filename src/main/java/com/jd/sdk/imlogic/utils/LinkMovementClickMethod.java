/*
 * Movement method for text views that fires a clickable span only on a short tap. A down event on
 * a span records the time and, for spans other than ImageClickSpan, selects that span's text. The
 * matching up event calls the span's onClick only if it arrives within CLICK_DELAY of that down. A
 * down or up outside every span clears the selection.
 */
package com.jd.sdk.imlogic.utils;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 防止误点击 触发SpannableString点击事件
 */

public class LinkMovementClickMethod extends LinkMovementMethod {
    private static LinkMovementClickMethod sInstance;
    /**
     * Time of the last down on a span. A single instance from getInstance can serve every widget,
     * so this value is shared across all of them.
     */
    private long lastClickTime;
    private static final long CLICK_DELAY = 500L;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts touch coordinates into the layout's frame by removing padding and adding
            // scroll, then finds the character offset under the finger.
            int scrollX = x - widget.getTotalPaddingLeft() + widget.getScrollX();
            int scrollY = y - widget.getTotalPaddingTop() + widget.getScrollY();

            Layout layout = widget.getLayout();
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(scrollY), scrollX);
            ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);

            if (spans.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    // An up more than 500 ms after the down, as in a long press, fires nothing.
                    if (System.currentTimeMillis() - lastClickTime < CLICK_DELAY) {
                        spans[0].onClick(widget); // 触发点击事件
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    if (!(spans[0] instanceof ImageClickSpan)) {
                        Selection.setSelection(buffer, buffer.getSpanStart(spans[0]), buffer.getSpanEnd(spans[0]));
                    }
                    lastClickTime = System.currentTimeMillis();
                }
            } else {
                Selection.removeSelection(buffer);
            }
        }

        // Every event is reported as consumed, including moves and cancels, which are otherwise
        // ignored here.
        return true;
    }

    public static LinkMovementClickMethod getInstance() {
        if (sInstance == null) {
            sInstance = new LinkMovementClickMethod();
        }
        return sInstance;
    }
}
