package jd.dd.waiter.v2.gui.widgets.richtext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.TextPaint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The chat's rich text: a link of the HTML becomes the chat's link span with its address, ordered list items
 * are numbered, and only whole phone numbers are found in a text.
 */
@RunWith(RobolectricTestRunner.class)
public class JDHtmlTest {

    @Test
    public void linksListsAndPhones() {
        HtmlTagHandler tags = new HtmlTagHandler(new TextPaint());
        Spanned text = JDHtml.fromHtml(tags.overrideTags("<a href=\"https://a.test/x\">go</a><ol><li>one</li><li>two</li></ol>"),
                null, tags);
        HtmlToSpannedConverter.JdUrlSpan[] links = text.getSpans(0, text.length(), HtmlToSpannedConverter.JdUrlSpan.class);
        assertEquals(1, links.length);
        assertEquals("https://a.test/x", links[0].href);
        assertEquals("go", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertTrue(text.toString(), text.toString().contains("1. one") && text.toString().contains("2. two"));

        assertEquals(Arrays.asList("13812345678", "010-62345678"),
                TextPhoneNumUtils.checkContent("call 13812345678 or 010-62345678, order 213812345678901"));
    }
}
