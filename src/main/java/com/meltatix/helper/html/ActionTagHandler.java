/*
 * Turns custom action tags met while HTML is parsed into text into clickable ranges that notify
 * registered listeners. An opening tag with a non-empty name attribute leaves a zero-length
 * ActionSpan marker at the current end of the text, holding the name and value. The closing tag
 * takes the last ActionSpan, removes it and covers the text from the marker to the end with a
 * ClickableSpan. A click passes the span's value to every listener in ActionRegistry.listeners
 * whose action name equals the span's name.
 */
package com.meltatix.helper.html;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.XMLReader;

public class ActionTagHandler extends TagHandler{
    @Override
    public void handleTag(boolean opening, String tag, final Editable output, XMLReader xmlReader, Attributes attributes) {
        // The tag name is compared lower-cased, so Action and ACTION match too; other tags are
        // ignored.
        if(tag.toLowerCase().equals("action")){
            if( opening ){
                startAction( output, attributes);
            } else {
                applyClickSpan(output);
            }
        }
    }
    private void applyClickSpan(final Editable text) {
        final ActionSpan action = findLastSpan(text, ActionSpan.class);
        if(action!=null) {
            replaceSpans(text, action, new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // A span only exists when startAction saw a non-empty name, so this check and
                    // the guard in dispatchAction repeat that rule.
                    if(!TextUtils.isEmpty(ActionSpan.getName(action))){
                       performAction(ActionTagHandler.this,widget.getContext(),action);

                    }
                }
            });
        }
    }
    /**
     * return the last span object in the text of provided type
     */
    private <T> T findLastSpan( Spanned text, Class<T> kind) {
        // An empty result gives null, so a closing tag with no marker before it does nothing.
        Object[] spans = text.getSpans( 0, text.length(), kind);
        if( spans.length == 0) return null;
        return (T) spans[spans.length-1];
    }
    private void dispatchAction(Context context, ActionSpan action) {
        if(action!=null){
            if(!TextUtils.isEmpty(ActionSpan.getName(action))){
                List<ActionListener> actionListeners = ActionRegistry.listeners;
                // The registry list is read on each click, so listeners registered after parsing
                // still receive clicks.
                if(actionListeners!=null&&actionListeners.size()>0){
                    for (ActionListener listener : actionListeners) {
                        if(!TextUtils.isEmpty(listener.getActionName())){
                            // The match is case-sensitive, unlike the tag-name check, and every
                            // matching listener is called, not just the first.
                            if(listener.getActionName().equals(ActionSpan.getName(action))){
                                listener.onAction(context,ActionSpan.getValue(action));
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * replace html-styled spans with result span
     * @param built       - source of spans (editable)
     * @param from        - span to replace
     * @param result    - array with result spans
     */
    private void replaceSpans( Spannable built, Object from, Object...result) {
        int start = built.getSpanStart( from);
        // The marker is removed before the empty check, so a tag with no content leaves no span at
        // all.
        built.removeSpan( from);
        int end = built.length();
        if( start == end) return;
        // Exclusive on both ends, so text appended after the closing tag is not made clickable.
        for( Object to : result)
            built.setSpan(to, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * mark the current end of the editable with the given span
     * @param editable  result of html
     * @param mark      span whose position marks where the tag's content starts
     */
    private void insertSpanAtEnd( Editable editable, Object mark) {
        int len = editable.length();
        // SPAN_MARK_MARK keeps the zero-length mark in place as text is appended after it, so its
        // start records where the tag's content begins.
        editable.setSpan( mark, len, len, Spanned.SPAN_MARK_MARK);
    }

    private void startAction( Editable editable, Attributes attributes) {
        String attributeName = attributes.getValue( "name");
        String attributeValue = attributes.getValue( "value");
        if(!TextUtils.isEmpty(attributeName)) {
            insertSpanAtEnd(editable, new ActionSpan(attributeName, attributeValue));
        }
    }

    /**
     * Static bridge that lets the anonymous click span call the private dispatchAction on its
     * handler.
     */
    static void performAction(ActionTagHandler handler, Context context, ActionSpan action) {
        handler.dispatchAction(context, action);
    }

    /**
     * Marker object for one tag, read only through the package-level static getters; value is null
     * when the attribute is absent.
     */
    public static class ActionSpan {

        private String name;
        private String value;


        public ActionSpan(String name, String value) {
            this.name=name;
            this.value=value;
        }

        static String getName(ActionSpan span) {
            return span.name;
        }

        static String getValue(ActionSpan span) {
            return span.value;
        }

    }
}
