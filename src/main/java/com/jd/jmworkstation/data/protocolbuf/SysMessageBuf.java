package com.jd.jmworkstation.data.protocolbuf;

/**
 * The message service's answers as the older screens read them (absent from the tree, written with
 * what they read): a result code (1 done) and its text.
 */
public final class SysMessageBuf {

    private SysMessageBuf() {
    }

    /** The answer of a message category's reminder switch (request 2004). */
    public static class SmessageRemindResp extends AuthorityBuf.Resp {
        public SmessageRemindResp(int code, String desc) {
            super(code, desc);
        }
    }
}
