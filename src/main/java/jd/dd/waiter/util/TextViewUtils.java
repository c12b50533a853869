package jd.dd.waiter.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.R;

/**
 * The chat's text helpers: links in a text coloured and opened through a listener, a message's text with its
 * links coloured for a list row, and a text view shown only when it has something to show.
 */
public class TextViewUtils {

    public interface OnUrlClickListener {
        void onClick(String url);
    }

    /**
     * Colours the links in the text (the chat's url pattern, R.string.url_str) and hands a tapped one to the
     * listener.
     */
    public static void setContentHttpPattern(TextView textView, CharSequence text, int color, OnUrlClickListener listener) {
        if (textView == null || TextUtils.isEmpty(text)) {
            return;
        }
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = urlPattern(textView.getContext()).matcher(text);
        boolean found = false;
        while (matcher.find()) {
            final String url = matcher.group();
            found = true;
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onClick(url);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (found) {
            textView.setText(spannable);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * A message's text (its JSON content's text when it is one) with the links coloured, for a list row.
     */
    public static CharSequence getLintText(Context context, String content) {
        String text = CommonUtil.getContentFromJSONString(content);
        if (TextUtils.isEmpty(text)) {
            text = content == null ? "" : content;
        }
        SpannableString spannable = new SpannableString(text);
        int color = context.getResources().getColor(R.color.chat_link_color);
        Matcher matcher = urlPattern(context).matcher(text);
        while (matcher.find()) {
            spannable.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * Shows the text, or the text of the resource when the text is empty; hides the view when both are empty.
     */
    public static void setTextViewVisibleIfPossiable(TextView textView, String text, int textRes) {
        if (textView == null) {
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        } else if (textRes != 0) {
            textView.setText(textRes);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the text with the given visibility; an empty text hides the view.
     */
    public static void setTextViewVisibleIfPossiable(TextView textView, int visibility, int parentVisibility, String text) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(visibility);
        }
    }

    private static Pattern urlPattern(Context context) {
        return Pattern.compile(context.getResources().getString(R.string.url_str));
    }
}
