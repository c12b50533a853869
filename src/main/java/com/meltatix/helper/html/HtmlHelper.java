package com.meltatix.helper.html;

import android.text.Html;
import android.text.Spanned;

/**
 * Absent in this build, written from its callers (the service market's floors): a server's HTML
 * text as a Spanned; null reads as empty text.
 */
public class HtmlHelper {
    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }
}
