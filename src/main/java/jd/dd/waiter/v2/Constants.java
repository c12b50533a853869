/*
 * Holds shared string keys and a line limit as implicitly public static final interface constants.
 */
package jd.dd.waiter.v2;

public interface Constants {
    String MESSAGE_ID = "msgId";
    String MESSAGE_UPDATE_INTERCEPTOR = "messageUpdateInterceptor";

    int MAX_TEXT_MESSAGE_LINES = 20;
    String CONTENT_UPDATED_DD_HELP_DOT = "content_updated_dd_help_dot";
    String CONTENT_UPDATED_DD_SUBSCRIBE_DOT = "content_updated_dd_subscribe_dot";

}
