package com.jd.sdk.imlogic.repository.bean;

import java.util.List;

/**
 * The conversations a session-list command answers with.
 */
public class SessionsPojo extends DDTransferObject {
    public List<ChatListBean> sessions;
}
