/*
 * Handles touches on a TextView's text so that a ClickableSpan fires only when a finger lifts over
 * a link within half a second of a press on a link. A press records the time and selects the link
 * text, and a lift checks that time; touches off any link clear the selection and, like other
 * actions, fall through to LinkMovementMethod.
 */
package app.text;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * ClickableSpan仅在按下后短时间内抬起时才响应点击，未点中时清除选中状态
 */
public class SafeLinkMovementMethod extends LinkMovementMethod {

    private static final long CLICK_TIMEOUT_MS = 500;

    /**
     * Lazily created and shared, so lastClickTime is shared by every TextView that uses
     * getInstance.
     */
    private static SafeLinkMovementMethod instance;

    public static SafeLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new SafeLinkMovementMethod();
        }
        return instance;
    }


    private long lastClickTime;
    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Turns the view coordinate into a layout coordinate: a tap at x 120 with 20 px left
            // padding and scrollX 0 gives layout x 100.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] link = buffer.getSpans(off, off,
                    ClickableSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    // For example, a press at 1000 ms and a lift at 1400 ms give 400 < 500 and
                    // click; a lift at 1600 ms does not click, yet the event is still consumed. If
                    // no link has been pressed since creation, the comparison is against 0 and
                    // never clicks.
                    if(System.currentTimeMillis() - lastClickTime < CLICK_TIMEOUT_MS) {
                        link[0].onClick(widget);
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                    this.lastClickTime = System.currentTimeMillis();
                }
                return true;
            } else {
                Selection.removeSelection(buffer);
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
