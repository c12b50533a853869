/*
 * Renders rich text whose URL spans open through WebLauncher instead of the platform default, and
 * lets touches that miss a link fall through to parent views. replaceUrlSpans rebuilds the text
 * with a UrlClickableSpan in place of each URLSpan. UrlLinkMovementMethod maps a touch point to a
 * span and sets the view's linkClicked flag, and onTouchEvent reads that flag to decide whether
 * the touch is consumed. The flag is set only when the shared UrlLinkMovementMethod is installed
 * as the view's movement method.
 */
package com.jm.message.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obdanor.web.helper.WebLauncher;

/**
 * 自动跳往URL指向地址的富文本显示控件
 */
@SuppressLint("AppCompatCustomView")
public class AutoJumpUrlTextView extends TextView {
    private Context context;
    /**
     * When true, onTouchEvent reports a touch as handled only if it landed on a link.
     */
    boolean interceptLinks = true;

    public AutoJumpUrlTextView(Context context) {
        super(context);
        this.context = context;
    }

    public AutoJumpUrlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Scan the label for URL spans and override the click action.
     */
    public void replaceUrlSpans() {
        // Does nothing unless the current text is Spannable, so call it after setting text that
        // already carries URLSpans. clearSpans drops every span of the copy, styling included, and
        // only the link ranges get a span back.
        CharSequence t = getText();
        if (t instanceof Spannable) {
            int end = t.length();

            Spannable s = (Spannable) getText();

            URLSpan[] urlSpans = s.getSpans(0, end, URLSpan.class);

            SpannableStringBuilder ssb = new SpannableStringBuilder(t);
            ssb.clearSpans();

            for (URLSpan urlSpan : urlSpans) {
                UrlClickableSpan span = new UrlClickableSpan(urlSpan.getURL());
                ssb.setSpan(span, s.getSpanStart(urlSpan), s.getSpanEnd(urlSpan),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            setText(ssb);
        }
    }

    private class UrlClickableSpan extends ClickableSpan {
        private String url;

        UrlClickableSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            WebLauncher.openWeb(widget.getContext(), url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Reset before each touch and set by UrlLinkMovementMethod when the touch hits a
     * ClickableSpan.
     */
    boolean linkClicked;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        linkClicked = false;
        final boolean rv = super.onTouchEvent(event);
        return interceptLinks ? linkClicked : rv;
    }

    @Override
    public boolean hasFocusable() {
        return false;
    }

    public static class UrlLinkMovementMethod extends LinkMovementMethod {

        static UrlLinkMovementMethod instance;

        public static UrlLinkMovementMethod sharedInstance() {
            if (instance == null)
                instance = new UrlLinkMovementMethod();

            return instance;

        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();

            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Converts view coordinates to layout coordinates. A tap at x=50 with 10px of left
                // padding and scrollX 0 becomes x=40 in the text layout.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                // A zero-width range returns the spans covering offset off. On DOWN the first
                // match is selected as a highlight, and on UP it is clicked.
                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

                if (link.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(widget);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(buffer, buffer.getSpanStart(link[0]),
                                buffer.getSpanEnd(link[0]));
                    }
                    if (widget instanceof AutoJumpUrlTextView) {
                        ((AutoJumpUrlTextView) widget).linkClicked = true;
                    }
                    return true;
                } else {
                    // A miss clears the highlight and still lets Touch scroll the text, but
                    // returns false so the view does not claim the touch.
                    Selection.removeSelection(buffer);
                    Touch.onTouchEvent(widget, buffer, event);
                    return false;
                }
            }
            // Other actions, such as MOVE and CANCEL, go to Touch unchanged.
            return Touch.onTouchEvent(widget, buffer, event);
        }
    }
}
