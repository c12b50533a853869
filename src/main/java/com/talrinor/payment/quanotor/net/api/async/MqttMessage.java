/*
 * Wraps a pushed MQTT text message whose fields are separated by "|" and exposes them by position:
 * field 0 is the numeric type, field 1 the numeric push time and field 2 the content. For example
 * "1|500|done" gives type 1, push time 500 and content "done", so needQuery() is true. A missing
 * or non-numeric field never throws to the caller. Each getter logs the exception to BuryManager
 * and returns a fallback of null, 0L or 0.
 */
package com.talrinor.payment.quanotor.net.api.async;

import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.bury.BuryManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MqttMessage {

    /**
     * The only type value for which needQuery() returns true.
     */
    private static final int TYPE_QUERY = 1;
    private static final int INDEX_TYPE = 0;
    private static final int INDEX_PUSH_TIME = 1;
    private static final int INDEX_CONTENT = 2;

    /**
     * Empty when the constructor receives null, so every getter then takes its fallback path.
     */
    private final List<String> result = new ArrayList<>();

    public MqttMessage(final String message) {

        if (null != message) {
            // split takes a regex, so the pipe must be escaped. Trailing empty fields are dropped,
            // so "1|500|" yields only two entries and getContent() returns null.
            result.addAll(Arrays.asList(message.split("\\|")));
        }
    }

    @Nullable
    public String getContent() {

        try {
            // An index past the end throws IndexOutOfBoundsException, which is caught below.
            return result.get(INDEX_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
            BuryManager.getEllaRia().onException("MqttMessage_getContent_EXCEPTION", "MqttMessage getContent 66 ", e);
            return null;
        }
    }

    public long getPushTime() {
        try {
            // A missing or non-numeric field falls back to 0L, which the caller passes on as "no
            // push timestamp".
            return Long.parseLong(result.get(INDEX_PUSH_TIME));
        } catch (Exception e) {
            e.printStackTrace();
            BuryManager.getEllaRia().onException("MqttMessage_getPushTime_EXCEPTION", "MqttMessage getPushTime 51 ", e);
            return 0L;
        }
    }

    public int getType() {
        try {
            // The fallback 0 never equals TYPE_QUERY, so an unparseable message never triggers a
            // query.
            return Integer.parseInt(result.get(INDEX_TYPE));
        } catch (Exception e) {
            e.printStackTrace();
            BuryManager.getEllaRia().onException("MqttMessage_getType_EXCEPTION", "MqttMessage getType 35 ", e);
            return 0;
        }
    }

    public boolean needQuery() {
        return TYPE_QUERY == getType();
    }
}
