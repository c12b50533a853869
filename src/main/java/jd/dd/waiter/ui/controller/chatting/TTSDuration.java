package jd.dd.waiter.ui.controller.chatting;

/**
 * A time span from a first timestamp to the last one let through (OrderProductMessageManager's filter).
 */
public class TTSDuration {
    private final long mStart;
    private long mTts;

    public TTSDuration(long start, long tts) {
        mStart = start;
        mTts = tts;
    }

    /**
     * How long after the last timestamp let through the given one comes.
     */
    public long getOffsetAtTTS(long timestamp) {
        return timestamp - mTts;
    }

    public void offsetTTS(long timestamp) {
        mTts = timestamp;
    }

    public long getStart() {
        return mStart;
    }
}
