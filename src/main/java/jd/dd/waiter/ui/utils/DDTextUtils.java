package jd.dd.waiter.ui.utils;

import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import java.util.regex.Pattern;

/**
 * The chat screens' text helpers: the IM SDK's keyword highlighting (com.jd.sdk.imlogic.utils.DDTextUtils, the same
 * helper under the chat's name), plus the price and HTML forms that the chat rows call.
 */
public class DDTextUtils extends com.jd.sdk.imlogic.utils.DDTextUtils {

    private static final Pattern HTML_MARK = Pattern.compile("<[a-zA-Z/!][^>]*>|&[a-zA-Z#0-9]+;");
    private static final String RMB = "¥";
    private static final String SUFFIX_PUNCTUATION = "。.！!，,；;";

    /** The amount after a ¥ sign in rmbSizeDp; an empty amount stays empty. */
    public static CharSequence addRmbCharacter(String amount, int rmbSizeDp) {
        if (TextUtils.isEmpty(amount)) {
            return "";
        }
        if (amount.startsWith(RMB)) {
            amount = amount.substring(1);
        }
        SpannableString text = new SpannableString(RMB + amount);
        text.setSpan(new AbsoluteSizeSpan(rmbSizeDp, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /** A price as ¥ and the price with its decimals in decimalSizeDp; an empty price stays empty. */
    public static CharSequence getPriceText(String price, int decimalSizeDp) {
        if (TextUtils.isEmpty(price)) {
            return "";
        }
        CharSequence text = addRmbCharacter(price, decimalSizeDp);
        int dot = text.toString().indexOf('.');
        if (dot < 0) {
            return text;
        }
        SpannableString priced = new SpannableString(text);
        priced.setSpan(new AbsoluteSizeSpan(decimalSizeDp, true), dot, priced.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return priced;
    }

    /** Text with HTML marks as its HTML shows; text without marks (smileys' spans included) as it is. */
    public static CharSequence getTextFromHtml(CharSequence text) {
        if (TextUtils.isEmpty(text) || !HTML_MARK.matcher(text).find()) {
            return text;
        }
        return Html.fromHtml(text.toString(), Html.FROM_HTML_MODE_LEGACY);
    }

    /** The text without its HTML marks. */
    public static String filterHtmlMark(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return getTextFromHtml(text).toString();
    }

    /** HTML that shows the text in the smaller font. */
    public static String smallFont(String text) {
        return "<small>" + (text == null ? "" : text) + "</small>";
    }

    /** The text without the punctuation at its end (a message's closing full stop). */
    public static String trimSuffixPunctuation(String text) {
        if (text == null) {
            return null;
        }
        int end = text.length();
        while (end > 0 && SUFFIX_PUNCTUATION.indexOf(text.charAt(end - 1)) >= 0) {
            end--;
        }
        return text.substring(0, end);
    }
}
