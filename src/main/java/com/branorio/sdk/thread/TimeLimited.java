package com.branorio.sdk.thread;

/**
 * Work that a {@link TimeLimitedTask} runs under a time limit.
 */
public interface TimeLimited {

    /**
     * The work itself; runs on a worker thread and may block.
     */
    void limitedAction();

    /**
     * Called once, when the work or the limit ends first.
     *
     * @param whichTookToEnd {@link TimeLimitedTask#END_BY_ACTION} when the work ended in time,
     *                       {@link TimeLimitedTask#END_BY_TIME_LIMIT} when the limit ran out first
     */
    void finalAction(int whichTookToEnd);
}
