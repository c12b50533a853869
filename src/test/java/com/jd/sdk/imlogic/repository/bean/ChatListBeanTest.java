package com.jd.sdk.imlogic.repository.bean;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Session rows as a list search compares them.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatListBeanTest {

    @Test
    public void rowWithoutKeysIsNotEqualToASessionRow() {
        ChatListBean failed = new ChatListBean(null);
        ChatListBean session = new ChatListBean("me@app");
        session.setSessionKey("bob@app");

        assertFalse(failed.equals(session));
        assertFalse(session.equals(failed));
    }
}
