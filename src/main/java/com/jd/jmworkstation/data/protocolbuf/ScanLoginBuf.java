package com.jd.jmworkstation.data.protocolbuf;

/**
 * The scan-to-sign-in answers as the older screens read them (absent from the tree, written as
 * LoginBuf was, with what they read): the scanned code's platform (request 5100) and the confirmed
 * sign-in's state (5101, "1" signed in); each with its code (1 done) and desc.
 */
public final class ScanLoginBuf {

    private ScanLoginBuf() {
    }

    /** The answer to a scanned sign-in code (request 5100): the platform that asks to sign in. */
    public static class LoginScanQrinfoResp extends AuthorityBuf.Resp {
        private final String platform;

        public LoginScanQrinfoResp(int code, String desc, String platform) {
            super(code, desc);
            this.platform = platform;
        }

        public String getPlatform() {
            return platform;
        }
    }

    /** The answer to confirming a scanned sign-in (request 5101): its state. */
    public static class LoginScanQrconfirmResp extends AuthorityBuf.Resp {
        private final String state;

        public LoginScanQrconfirmResp(int code, String desc, String state) {
            super(code, desc);
            this.state = state;
        }

        public String getState() {
            return state;
        }
    }
}
