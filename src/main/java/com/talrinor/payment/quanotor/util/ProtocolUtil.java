/*
 * Builds styled text for protocol labels in a TextView, in two unrelated ways. The apply overloads
 * all end in the list form. The string-resource and single-protocol variants resolve the text, or
 * wrap the protocol in a list, and delegate. The list form colours the source text, then appends
 * each named protocol with a click span and a link colour. It writes to the widget only if at
 * least one protocol was appended. Separately, setBtCashierDeskProtocolTextColor cuts text at a
 * separator into ProtocolStyle pieces, and setProtocolTextColor joins the pieces back with one
 * colour each.
 */
package com.talrinor.payment.quanotor.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.browser.JPBrowserFragment;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class ProtocolUtil {

    /**
     * Only static helpers, so instances are never created.
     */
    private ProtocolUtil() {
    }

    public static void apply(int recordKey, @NonNull BaseActivity baseActivity, @NonNull TextView widget,
                             @StringRes int textResId, @NonNull Protocol protocol) {
        apply(recordKey, baseActivity, widget, baseActivity.getResources().getString(textResId), protocol);
    }

    /**
     * setBtCashierDeskProtocolTextColor
     * 按分隔文本拆分正文，分别设置正文与分隔文本的字体颜色
     */
    public static void setBtCashierDeskProtocolTextColor(TextView tvProtocol,@NonNull String contentText,int textProtocolColor, @NonNull String splitText,int textSplitColor) {
        // splitText is quoted, so it is matched as literal text rather than as a regex.
        // Trailing empty pieces are dropped: for "a|b|" split on "|", the result is ["a","b"],
        // and the ending separator is added back below.
        String[] textSlit = contentText.split(Pattern.quote(splitText));
        // Example with separator "|", colours P and S: "A|B" yields A:P, |:S, B:P. "A|B|" splits
        // to [A, B], the loop yields A, |, B, and the endsWith check restores the final "|".
        List<ProtocolStyle> protocolStyles = new ArrayList<ProtocolStyle>();
        try {
            for (int i = 0; i < textSlit.length; i++) {
                protocolStyles.add(new ProtocolStyle(textSlit[i],textProtocolColor));
                if (i != textSlit.length - 1) {
                    protocolStyles.add(new ProtocolStyle(splitText, textSplitColor));
                }
            }
            if (contentText.endsWith(splitText)) {
                protocolStyles.add(new ProtocolStyle(splitText, textSplitColor));
            }
            setProtocolTextColor(tvProtocol, protocolStyles.toArray(new ProtocolStyle[protocolStyles.size()]));
        } catch (Exception e) {
            if (tvProtocol != null) {
                tvProtocol.setText(contentText);
            }
            BuryManager.getEllaRia().onException("PROTOCOL_UTIL_SET_PROTOCOL_COLOR_E",
                    "ProtocolUtil setBtCashierDeskProtocolTextColor():", e);
        }
    }

    /**
     * setProtocolTextColor
     * 多段文本，设置字体颜色
     */
    public static void setProtocolTextColor(TextView tvProtocol, ProtocolStyle... textSpanColors) {
        // With no view or no pieces the call is only logged, and the view keeps its old text.
        if (tvProtocol == null || textSpanColors == null || textSpanColors.length == 0) {
            BuryManager.getEllaRia().e("PROTOCOL_UTIL_SET_PROTOCOL_COLOR_E",
                    "ProtocolUtil setProtocolTextColor(): textView == null || textSpanColors == null || textSpanColors.length == 0");
            return;
        }
        final SpannableStringBuilder ssb = new SpannableStringBuilder();
        for (ProtocolStyle protocolStyleParams : textSpanColors) {
            // The span range is taken from the builder length before and after each append, so
            // each colour covers only its own piece. For pieces "ab" and "|" the spans are [0,2)
            // and [2,3).
            int start = ssb.length();
            ssb.append(protocolStyleParams.contentText);
            int end = ssb.length();
            ssb.setSpan(new ForegroundColorSpan(protocolStyleParams.textColor), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvProtocol.setText(ssb);
        // A highlight colour of 0 is fully transparent, so no highlight shows behind touched text.
        tvProtocol.setHighlightColor(0);
    }

    public static void apply(int recordKey, @NonNull BaseActivity baseActivity, @NonNull TextView widget,
                             CharSequence sourceText, @NonNull Protocol protocol) {
        List<Protocol> protocols = new ArrayList<>();
        protocols.add(protocol);
        apply(recordKey, baseActivity, widget, sourceText, protocols);
    }

    public static void apply(int recordKey, @NonNull BaseActivity baseActivity, @NonNull TextView widget,
                             @StringRes int textResId,
                             @NonNull List<Protocol> protocols) {
        apply(recordKey, baseActivity, widget, baseActivity.getResources().getString(textResId), protocols);
    }

    public static void apply(int recordKey, @NonNull BaseActivity baseActivity, @NonNull TextView widget,
                             CharSequence sourceText,
                             @NonNull List<Protocol> protocols) {
        SpannableStringBuilder stringBuilder;
        // Empty source text starts an empty builder with no base colour span, and protocols are
        // appended from position 0.
        if (!TextUtils.isEmpty(sourceText)) {
            stringBuilder = new SpannableStringBuilder(sourceText);
            // 设置前面文本的颜色
            stringBuilder.setSpan(
                new ForegroundColorSpan(widget.getResources().getColor(R.color.jdpay_dark_deep_color)), 0,
                stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            stringBuilder = new SpannableStringBuilder();
        }
        boolean result = false;
        for (Protocol protocol : protocols) {
            int start = stringBuilder.length();
            // Protocols with an empty name add no text and no span, so they cannot be clicked.
            if (TextUtils.isEmpty(protocol.name)) {
                continue;
            }
            stringBuilder.append(protocol.name);
            int end = stringBuilder.length();
            // 设置点击事件
            stringBuilder.setSpan(new ProtocolSpan(recordKey, baseActivity, protocol), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 设置协议字体颜色
            stringBuilder.setSpan(
                new ForegroundColorSpan(widget.getResources().getColor(R.color.jdpay_protocol_link_color)), start,
                end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            result = true;
        }

        // If no protocol was appended, the widget is left untouched, and even the source text is
        // not set.
        if (!result) {
            return;
        }

        widget.setText(stringBuilder);
        widget.setHighlightColor(0);
        // LinkMovementMethod is what routes touches to ClickableSpan.onClick; without it the
        // protocol links would not respond.
        widget.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Holds the activity weakly, so a span kept by the TextView does not keep the activity alive.
     * A click after the activity is collected does nothing.
     */
    private static class ProtocolSpan extends ClickableSpan {

        private final int recordKey;
        @NonNull
        private final WeakReference<BaseActivity> activityRef;
        private final Protocol protocol;

        public ProtocolSpan(int recordKey, BaseActivity activity, Protocol protocol) {
            this.recordKey = recordKey;
            this.activityRef = new WeakReference<>(activity);
            this.protocol = protocol;
        }

        /**
         * Left empty so the default ClickableSpan underline and link colour are not drawn. The
         * protocol's colour comes only from its ForegroundColorSpan.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {

        }

        @Override
        public void onClick(@NonNull View widget) {
            // An empty url is logged and the click is dropped without opening anything.
            if (TextUtils.isEmpty(protocol.url)) {
                BuryManager.getEllaRia().e(
                    "PROTOCOL_UTIL_PROTOCOL_SPAN_ON_CLICK_E",
                    "ProtocolUtil ProtocolSpan onClick 88" + " " + "protocol.url=" + protocol.url + " "
                );
                return;
            }
            BaseActivity activity = activityRef.get();
            if (activity != null) {
                // Opens the protocol url in a browser fragment and passes isHalf straight through.
                JPBrowserFragment.startNew(recordKey, activity, false, protocol.url, protocol.isHalf);
            }
        }
    }

    public static class Protocol {

        /**
         * Its name is the visible link text appended after the source text, and url is opened on
         * click.
         */
        private final String name;
        private final String url;
        private final boolean isHalf;

        public Protocol(String name, String url, boolean isHalf) {
            this.name = name;
            this.url = url;
            this.isHalf = isHalf;
        }
    }

    /**
     * 字体颜色内部类
     */
    public static class ProtocolStyle {

        /**
         * textColor is passed straight to ForegroundColorSpan, so it is a colour value, not a
         * resource id.
         */
        private final String contentText;
        private final int textColor;

        public ProtocolStyle(String contentText, int textColor) {
            this.contentText = contentText;
            this.textColor = textColor;
        }
    }
}
