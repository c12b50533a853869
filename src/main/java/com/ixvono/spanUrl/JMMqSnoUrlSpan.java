/*
 * Replaces the URLSpans in a TextView's Spannable text with spans that, on click, pass a URL to a
 * weakly held SnoJumpCallback instead of opening a link. replaceUrlSpans finds where each URL
 * appears in the visible text and rebuilds the span over that range, priming each new span with
 * setHandler and setUrl before attaching it.
 */
package com.ixvono.spanUrl;

import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import jump.SnoJumpCallback;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 公众号点击，跳转回调
 */
public class JMMqSnoUrlSpan extends URLSpan {

    /**
     * Set only through setUrl, never by the constructor, so a span built directly has no URL and a
     * click on it does nothing.
     */
    private String url;
    private WeakReference<SnoJumpCallback> handlerRef;


    public JMMqSnoUrlSpan(String url) {
        super(url);
    }

    public static boolean replaceUrlSpans(TextView textView, SnoJumpCallback iSnoJump) {
        boolean result = false;
        if (textView == null) {
            return result;
        }
        CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            Spannable s = (Spannable) text;
            URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
            String schema;
            for (int i = 0; i < spans.length; i++) {
                String url = spans[i].getURL();
                schema = "";
                // Searches the text for the span's URL string, taking the first match.
                int start = s.toString().indexOf(url);
                int end = start + url.length();
                if (start == -1) {
                    if (url.contains("http://")) {
                        url = url.replace("http://", "");
                        schema = "http://";
                    } else if (url.contains("https://")) {
                        url = url.replace("https://", "");
                        schema = "https://";
                    }
                    Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
                    Matcher matcher = pattern.matcher(url);
                    url = matcher.replaceAll("");
                    start = s.toString().indexOf(url);
                    end = start + url.length();
                }
                if (start != -1) {
                    JMMqSnoUrlSpan span = new JMMqSnoUrlSpan(spans[i].getURL());
                    span.setHandler(iSnoJump);
                    span.setUrl(schema + url);
                    s.removeSpan(spans[i]);
                    s.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
            // True whenever the text is Spannable, even if no span was replaced.
            result = true;
        }
        return result;
    }

    private void setUrl(String url) {
        this.url = url;
    }


    public void setHandler(SnoJumpCallback handler) {
        // Held weakly, so the span, which stays in the text, does not keep the callback reachable.
        this.handlerRef = new WeakReference<SnoJumpCallback>(handler);

    }


    /**
     * Overrides URLSpan's click without calling super, so no link is opened; the handler gets the
     * URL only while it is still reachable and the URL is non-empty.
     */
    @Override
    public void onClick(View widget) {
        if (handlerRef != null) {
            SnoJumpCallback handler = handlerRef.get();
            if (handler != null && !TextUtils.isEmpty(url)) {
                handler.getWhiteList(url);
            }
        }
    }
}
