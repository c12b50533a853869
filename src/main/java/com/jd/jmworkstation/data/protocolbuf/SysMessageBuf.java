package com.jd.jmworkstation.data.protocolbuf;

/**
 * The message service's answers as the older screens read them (absent from the tree, written with
 * what they read): a result code (1 done) and its text, for requests 2002, 2004, 2007, 2008 and 2009.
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

    /** The answer of the message categories' request (2002); the categories are kept by AuthorityManager. */
    public static class SmessageCategoryResp extends AuthorityBuf.Resp {
        public SmessageCategoryResp(int code, String desc) {
            super(code, desc);
        }
    }

    /** The answer of a message category's subscription (request 2007). */
    public static class SmessageSubscribeResp extends AuthorityBuf.Resp {
        public SmessageSubscribeResp(int code, String desc) {
            super(code, desc);
        }
    }

    /** The answer of a message category's pin to the top (request 2008). */
    public static class SmessageIstopResp extends AuthorityBuf.Resp {
        public SmessageIstopResp(int code, String desc) {
            super(code, desc);
        }
    }

    /** The answer of a message type's receive switch (request 2009). */
    public static class SmessageTypeReceiveResp extends AuthorityBuf.Resp {
        public SmessageTypeReceiveResp(int code, String desc) {
            super(code, desc);
        }
    }

    /** The answer of the push settings' save (request 2010; the logout's unbinding of the device's push token). */
    public static class JdPushConfigSaveResp extends AuthorityBuf.Resp {
        public JdPushConfigSaveResp(int code, String desc) {
            super(code, desc);
        }
    }
}
