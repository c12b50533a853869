package com.jd.sdk.imlogic.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

/**
 * Text spans of the chat screens: search keywords in colour, links that open through a listener,
 * names and mentions in colour.
 */
public class DDTextUtils {

    public interface OnUrlClickListener {
        void onUrlClick(String url);
    }

    /** Colours every occurrence of keyword in text, ignoring case. */
    public static SpannableString highLightText(CharSequence text, String keyword, int color) {
        return highLightTextAndBackground(text, keyword, color, 0);
    }

    /** As highLightText, with a background colour too (0 leaves the background as it is). */
    public static SpannableString highLightTextAndBackground(CharSequence text, String keyword, int foregroundColor,
                                                             int backgroundColor) {
        SpannableString result = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(keyword)) {
            return result;
        }
        String lower = result.toString().toLowerCase(Locale.ROOT);
        String key = keyword.toLowerCase(Locale.ROOT);
        int index = lower.indexOf(key);
        while (index >= 0) {
            int end = index + key.length();
            result.setSpan(new ForegroundColorSpan(foregroundColor), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (backgroundColor != 0) {
                result.setSpan(new BackgroundColorSpan(backgroundColor), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            index = lower.indexOf(key, end);
        }
        return result;
    }

    /**
     * Shows content in textView with each web address coloured; a tap on one hands it to listener.
     * A null listener colours the addresses only.
     */
    public static void setContentHttpPattern(TextView textView, CharSequence content, int color,
                                             OnUrlClickListener listener) {
        if (textView == null || TextUtils.isEmpty(content)) {
            return;
        }
        SpannableString spannable = new SpannableString(content);
        Matcher matcher = Patterns.WEB_URL.matcher(content);
        boolean found = false;
        while (matcher.find()) {
            String url = matcher.group();
            found = true;
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onUrlClick(url);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
        if (found && listener != null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /** Colours the first occurrence of each of words in content. */
    public static SpannableString setSpanColorStr(String content, List<String> words, int color) {
        SpannableString result = new SpannableString(content == null ? "" : content);
        if (words == null) {
            return result;
        }
        for (String word : words) {
            int index = TextUtils.isEmpty(word) ? -1 : result.toString().indexOf(word);
            if (index >= 0) {
                result.setSpan(new ForegroundColorSpan(color), index, index + word.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return result;
    }

    /** The text in the colour colorRes names. */
    public static CharSequence tintText(Context context, CharSequence text, @ColorRes int colorRes) {
        SpannableString result = new SpannableString(text == null ? "" : text);
        result.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), 0, result.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    /** The input with every character that is neither a letter nor a digit taken out. */
    public static String StringFilter(String input) {
        if (input == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(input.length());
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (Character.isLetterOrDigit(c)) {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * Colours each name of names (a null one is skipped) in content, with the foreground and
     * background colours of the same index.
     */
    public static SpannableString getBackgroundKeyWord(int[] foregroundColors, int[] backgroundColors,
                                                       CharSequence content, String[] names) {
        SpannableString result = new SpannableString(content == null ? "" : content);
        String text = result.toString();
        for (int i = 0; i < names.length; i++) {
            if (TextUtils.isEmpty(names[i])) {
                continue;
            }
            int index = text.indexOf(names[i]);
            while (index >= 0) {
                int end = index + names[i].length();
                result.setSpan(new ForegroundColorSpan(foregroundColors[i]), index, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                result.setSpan(new BackgroundColorSpan(backgroundColors[i]), index, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                index = text.indexOf(names[i], end);
            }
        }
        return result;
    }
}
