package jd.dd.waiter.v2.gui.widgets.richtext;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;

import org.xml.sax.XMLReader;

/**
 * The chat's HTML to text (the platform's Html under the chat's image and tag hooks): pictures come from
 * the ImageGetter, unknown tags go to the TagHandler, and links become {@link HtmlToSpannedConverter.JdUrlSpan}s.
 */
public class JDHtml {

    /** A picture of the HTML; width and height are 0 when the tag gives none. */
    public interface ImageGetter {
        Drawable getDrawable(String source, int width, int height);
    }

    public interface TagHandler {
        void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader);
    }

    public static Spanned fromHtml(String source, ImageGetter imageGetter, TagHandler tagHandler) {
        Html.ImageGetter images = imageGetter == null ? null : src -> imageGetter.getDrawable(src, 0, 0);
        Html.TagHandler tags = tagHandler == null ? null : tagHandler::handleTag;
        return HtmlToSpannedConverter.convertLinks(Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY, images, tags));
    }
}
