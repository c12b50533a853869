package com.jd.jmworkstation.constants;

/**
 * The keys of the app messages that answer a web page's service call (absent from the tree,
 * written with the keys that the plugin page reads from messages 40 and 89): the answer's data and
 * the id of the page's request it answers.
 */
public final class MessageKeys {
    public static final String RESPONSE_DATA = "response_data";
    public static final String JAVASCRIPT_ID = "javascript_id";

    private MessageKeys() {
    }
}
