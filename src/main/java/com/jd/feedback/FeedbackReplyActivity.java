package com.jd.feedback;

/** The reply to a feedback: the feedback page opened with the feedback's id under this key answers it. */
public class FeedbackReplyActivity {
    public static final String replyIdKey = "replyId";
}
