package com.jd.sdk.imlogic.emoji;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.Spanned;

import com.jd.sdk.imcore.IMCoreApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The emoji codes a message carries, as a notice's text (descriptions) and a bubble (icons) show them.
 */
@RunWith(RobolectricTestRunner.class)
public class EmojiParserTest {

    @After
    public void tearDown() {
        IMCoreApp.initialize(null);
    }

    @Test
    public void codesBecomeTheirTextOrIconAndUnknownCodesStay() {
        Application app = RuntimeEnvironment.getApplication();
        IMCoreApp.initialize(app);
        EmojiParser parser = EmojiParser.getInstance();

        assertEquals("好的[微笑][微笑] #E-z99", parser.addSmileyDesc(app, "好的#E-s01#E-s01 #E-z99").toString());

        Spanned spans = (Spanned) parser.addSmileySpans(app, "a#E-s04b#E-z99");
        Object[] icons = spans.getSpans(0, spans.length(), EmojiCenterSpan.class);
        assertEquals("only the known code gets an icon", 1, icons.length);
        assertEquals(1, spans.getSpanStart(icons[0]));
    }
}
