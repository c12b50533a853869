package com.jd.feedback.network.result;

import com.jd.feedback.network.beans.MessageBean;

import java.util.List;

/** The feedback service's answer with messages: the user's feedbacks, or one feedback's replies. */
public class MessageRequestResult {
    private String code;
    private String message;
    private List<MessageBean> data;

    public List<MessageBean> getData() {
        return data;
    }
}
