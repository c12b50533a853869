package com.jd.sdk.imlogic.repository.bean;

import java.util.List;

/**
 * The shield and pin states of conversations, as the server answers them.
 */
public class SessionStatusResultPojo extends DDTransferObject {
    public List<SessionStatusBean> beans;
}
