package jd.dd.waiter.v2.gui.widgets.richtext;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

/**
 * Turns the links of converted HTML into the chat's own link spans ({@link JdUrlSpan}), which the rich text
 * view gives a click listener, colours and an underline of its own.
 */
public class HtmlToSpannedConverter {

    /** Replaces each URLSpan of the text with a JdUrlSpan over the same range. */
    public static Spanned convertLinks(Spanned spanned) {
        SpannableStringBuilder out = spanned instanceof SpannableStringBuilder
                ? (SpannableStringBuilder) spanned : new SpannableStringBuilder(spanned);
        for (URLSpan url : out.getSpans(0, out.length(), URLSpan.class)) {
            int start = out.getSpanStart(url);
            int end = out.getSpanEnd(url);
            int flags = out.getSpanFlags(url);
            out.removeSpan(url);
            out.setSpan(new JdUrlSpan(url.getURL()), start, end, flags);
        }
        return out;
    }

    /** A link of the chat's HTML: its address, and how the rich text view wants it drawn and tapped. */
    public static class JdUrlSpan extends ClickableSpan {

        public interface OnSpanClickListener {
            void onClick(View widget);
        }

        public String href;
        private OnSpanClickListener clickListener;
        private boolean numberLink;
        private int textColor = -1;
        private int color = -1;
        private boolean showUnderline = true;

        public JdUrlSpan(String href) {
            this.href = href;
        }

        public void setClickListener(OnSpanClickListener listener) {
            clickListener = listener;
        }

        public void setNumberLink(boolean numberLink) {
            this.numberLink = numberLink;
        }

        public boolean isNumberLink() {
            return numberLink;
        }

        /** The text's own colour, used when no link colour is set. */
        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }

        /** The link colour; -1 for none. */
        public void setColor(int color) {
            this.color = color;
        }

        public void setShowUnderline(boolean showUnderline) {
            this.showUnderline = showUnderline;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            if (color != -1) {
                ds.setColor(color);
            } else if (textColor != -1) {
                ds.setColor(textColor);
            }
            ds.setUnderlineText(showUnderline);
        }

        @Override
        public void onClick(View widget) {
            if (clickListener != null) {
                clickListener.onClick(widget);
            }
        }
    }
}
