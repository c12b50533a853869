/*
 * Callback the timing ticker invokes with a conversation id on every tick.
 */
package jd.dd.waiter.v2.data.task;

public interface ReplyTimingObserver {
    void notifyTiming(String conversationId);
}
