package com.jd.sdk.imlogic.repository.bean;

import java.util.List;

/**
 * Read changes of conversations: up to which message the other side read this account's messages
 * (readMeBeans), and the unread counts left after this account read (readOtherBeans).
 */
public class SessionsReadPojo extends DDTransferObject {
    public List<SelfMessageReadBean> readMeBeans;
    public List<UnreadCountBean> readOtherBeans;
}
