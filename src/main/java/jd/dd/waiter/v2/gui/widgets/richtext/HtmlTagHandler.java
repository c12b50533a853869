package jd.dd.waiter.v2.gui.widgets.richtext;

import android.text.Editable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;

import org.xml.sax.XMLReader;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The tags the platform's Html leaves out: lists (numbered ones with their numbers, others with a bullet), struck
 * text, and tables (shown as a link through the DrawTableLinkSpan, its HTML kept in the ClickableTableSpan).
 * overrideTags renames the list tags first, since the platform would handle them its own way.
 */
public class HtmlTagHandler implements JDHtml.TagHandler {

    private static final String UL = "JD_UL";
    private static final String OL = "JD_OL";
    private static final String LI = "JD_LI";

    private final TextPaint mPaint; // the text's paint, for spans that measure
    private final Deque<String> mLists = new ArrayDeque<>();
    private final Deque<Integer> mIndexes = new ArrayDeque<>();
    private ClickableTableSpan mClickableTableSpan;
    private DrawTableLinkSpan mDrawTableLinkSpan;
    private int mTableStart = -1;
    private StringBuilder mTableHtml;
    private int mTableTextPos;

    public HtmlTagHandler(TextPaint paint) {
        mPaint = paint;
    }

    public void setClickableTableSpan(ClickableTableSpan span) {
        mClickableTableSpan = span;
    }

    public void setDrawTableLinkSpan(DrawTableLinkSpan span) {
        mDrawTableLinkSpan = span;
    }

    public String overrideTags(String html) {
        if (html == null) {
            return null;
        }
        return html.replace("<ul", "<" + UL).replace("</ul>", "</" + UL + ">")
                .replace("<ol", "<" + OL).replace("</ol>", "</" + OL + ">")
                .replace("<li", "<" + LI).replace("</li>", "</" + LI + ">");
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equalsIgnoreCase(UL) || tag.equalsIgnoreCase(OL)) {
            if (opening) {
                mLists.push(tag);
                mIndexes.push(1);
            } else if (!mLists.isEmpty()) {
                mLists.pop();
                mIndexes.pop();
            }
        } else if (tag.equalsIgnoreCase(LI)) {
            if (opening) {
                if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                    output.append('\n');
                }
                boolean numbered = !mLists.isEmpty() && OL.equalsIgnoreCase(mLists.peek());
                if (numbered) {
                    int index = mIndexes.pop();
                    mIndexes.push(index + 1);
                    output.append(String.valueOf(index)).append(". ");
                } else {
                    output.append("• ");
                }
            } else if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                output.append('\n');
            }
        } else if (tag.equalsIgnoreCase("s") || tag.equalsIgnoreCase("strike") || tag.equalsIgnoreCase("del")) {
            if (opening) {
                output.setSpan(new StrikethroughSpan(), output.length(), output.length(), Spanned.SPAN_MARK_MARK);
            } else {
                StrikethroughSpan[] marks = output.getSpans(0, output.length(), StrikethroughSpan.class);
                for (StrikethroughSpan mark : marks) {
                    if (output.getSpanFlags(mark) == Spanned.SPAN_MARK_MARK) {
                        int start = output.getSpanStart(mark);
                        output.removeSpan(mark);
                        if (start < output.length()) {
                            output.setSpan(new StrikethroughSpan(), start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }
        } else if (tag.equalsIgnoreCase("table")) {
            if (opening) {
                mTableStart = output.length();
                mTableTextPos = mTableStart;
                mTableHtml = new StringBuilder("<table>");
            } else if (mTableStart >= 0 && mDrawTableLinkSpan != null) {
                appendTableTag(false, tag, output);
                String tableText = mTableHtml.toString();
                output.delete(mTableStart, output.length());
                output.append(" ");
                output.setSpan(mDrawTableLinkSpan.newInstance(), mTableStart, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (mClickableTableSpan != null) {
                    ClickableTableSpan click = mClickableTableSpan.newInstance();
                    click.setTableHtml(tableText);
                    output.setSpan(click, mTableStart, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                mTableStart = -1;
            }
        } else if (mTableStart >= 0 && (tag.equalsIgnoreCase("tr") || tag.equalsIgnoreCase("th")
                || tag.equalsIgnoreCase("td"))) {
            appendTableTag(opening, tag, output);
        }
    }

    private void appendTableTag(boolean opening, String tag, Editable output) {
        mTableHtml.append(TextUtils.htmlEncode(output.subSequence(mTableTextPos, output.length()).toString()));
        mTableHtml.append(opening ? "<" : "</").append(tag).append('>');
        mTableTextPos = output.length();
    }
}
