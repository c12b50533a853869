/*
 * Turns quoted chat messages into text and back for display. A quote is a sender name in 「」
 * brackets, the quoted content, and a dashed separator line. getQuoteMessage builds a quote when a
 * message is quoted. getQuoteInputMessage rewrites any newline-and-dash run into the fixed
 * separator REGULAR_LINE. getOuoteOutputMessage swaps each fixed separator for a dash line sized
 * by getQuoteLine from a TextPaint and a width limit. The two isQuote…Model checks test a whole
 * string against the input or output shape.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.ui.main.LogicHelper;

public class MessageQuoteUtil {

    /**
     * Input shape: a bracketed name, any text, then a line of one or more dashes with newlines
     * around it, then any text; it accepts separators of any dash count.
     */
    private static final String QUOTE_IN_MODEL = "「.*」[\\s\\S]*\r*\n+-+\r*\n+[\\s\\S]*";
    /**
     * Output shape: at least one character after the bracketed name, then the fixed dash run from
     * REGULAR_LINE with optional CR/LF around it.
     */
    private static final String QUOTE_OUT_MODEL = "「.*」[\\s\\S]+\r*\n*-------------------------------------\r*\n*[\\s\\S]*";
    private static final String QUOTE_LINE = "\r*\n+-+\r*\n+";
    private static final String REGULAR_LINE = "\n-------------------------------------\n";
    /**
     * Matches the fixed dash run together with any CR/LF around it, so replacing a match also
     * drops those newlines.
     */
    private static final String REGULAR_LINE_MODEL = "\r*\n*-------------------------------------\r*\n*";

    public String getQuoteInputMessage(String quoteContent){
        Pattern pattern = Pattern.compile(QUOTE_LINE);
        Matcher matcher = pattern.matcher(quoteContent);
        // For example "a\n\n---\nb" matches "\n\n---\n" and becomes "a" + REGULAR_LINE + "b",
        // which is the fixed dash run between single newlines.
        quoteContent = matcher.replaceAll(REGULAR_LINE);
        return quoteContent;
    }

    /**
     * Returns null for null input. Otherwise it copies the text between separators and puts one
     * measured dash line in place of each separator.
     */
    public static CharSequence getOuoteOutputMessage(CharSequence quoteContent, TextPaint textPaint, int measureWithMax){
        SpannableStringBuilder sbStringBuilder = null;
        if(quoteContent != null) {
            sbStringBuilder = new SpannableStringBuilder();
            Pattern pattern = Pattern.compile(REGULAR_LINE_MODEL);
            Matcher matcher = pattern.matcher(quoteContent);
            // Slot 0 holds the end of the previous separator and slot 1 the start of the current
            // one.
            int[] indexArray = new int[]{0,0};
            // The line is measured once against the whole content, so every separator in the
            // message gets the same line.
            String lineContent = getQuoteLine(quoteContent.toString(), textPaint, measureWithMax);

            while(matcher.find()){
                indexArray[1] = matcher.start();
                // Skips the empty slice when the text starts with a separator or two separators
                // touch.
                if(indexArray[0] != indexArray[1]){
                    sbStringBuilder.append(quoteContent.subSequence(indexArray[0], indexArray[1]));
                }
                sbStringBuilder.append(lineContent);
                indexArray[0] = matcher.end();
            }
            // Copies the text after the last separator. For example "「A」:hi" + separator + "ok"
            // gives "「A」:hi", "\r\n", the dashes, "\n", then "ok".
            if(indexArray[0] < quoteContent.length()){
                sbStringBuilder.append(quoteContent.subSequence(indexArray[0], quoteContent.length()));
            }
        }

        return sbStringBuilder;
    }

    /**
     * Returns "\r\n" + N dashes + "\n". For example, a limit of 300, a content width of 200 and a
     * dash width of 8 give 200 / 8 = 25 dashes. N stays 10 when there is no paint, or when the
     * width or the dash measures 0.
     */
    private static String getQuoteLine(String quoteContent, TextPaint textPaint, int measureWithDefault){
        String constantLine = "-";
        int quoteLinePadding = 10;
        int length = quoteLinePadding;
        if(textPaint != null) {
            float measureWithMax = measureWithDefault;
            if (!TextUtils.isEmpty(quoteContent)) {
                // the line is as wide as the content, but never wider than the given maximum
                float measureWitnContent = textPaint.measureText(quoteContent);
                if (measureWitnContent < measureWithMax) {
                    measureWithMax = measureWitnContent;
                }
            }
            float measureDash = textPaint.measureText(constantLine);
            if (measureWithMax > 0 && measureDash > 0) {
                // The cast truncates, so a width of 205 with a dash width of 8 gives 25 dashes,
                // not 26.
                length = (int) (measureWithMax / measureDash);
            }
        }
        StringBuilder sbStringBuilder = new StringBuilder();
        sbStringBuilder.append("\r\n");
        for(int i=0; i<length; i++){
            sbStringBuilder.append(constantLine);
        }
        sbStringBuilder.append("\n");
        return sbStringBuilder.toString();
    }

    public boolean isQuoteInputModel(String quoteMsgContent) {
        // Pattern.matches needs the whole string to fit the pattern, not just a part of it.
        return Pattern.matches(QUOTE_IN_MODEL, quoteMsgContent);
    }

    public static boolean isQuoteOutputModel(CharSequence quoteMsgContent) {
        return Pattern.matches(QUOTE_OUT_MODEL, quoteMsgContent);
    }

    /**
     * Returns "" for a null message. Passing "" as content skips content measuring, so only
     * measureWithMax sets the dash count.
     */
    public String getQuoteMessage(Context context, TbChatMessages quotedMessage, TextPaint textPaint, int measureWithMax){
        if(quotedMessage == null){
            return "";
        }
        String content = quotedMessage.content;
        String sendInfo = LogicHelper.getNameWithChatting(context, quotedMessage);
        String quoteContent = String.format("「%s」:", sendInfo);
        // The appended "\r\n---\n" line fits QUOTE_LINE, so getQuoteInputMessage can later turn it
        // into the fixed separator.
        return quoteContent + content + getQuoteLine("", textPaint, measureWithMax);
    }
}
