package com.jd.jmworkstation.data.protocolbuf;

/**
 * The account service's answers as the older screens read them (absent from the tree, written with
 * what they read): a result code (1 done), its text and the shop's or operator's details.
 */
public final class LoginBuf {

    private LoginBuf() {
    }

    /** The shop's profile (request 1007). */
    public static class LoginProfileResp extends AuthorityBuf.Resp {
        private final LoginProfileInfo info;

        public LoginProfileResp(int code, String desc, LoginProfileInfo info) {
            super(code, desc);
            this.info = info;
        }

        public LoginProfileInfo getInfo() {
            return info;
        }

        /** The shop's days left on its contract and its business model. */
        public static class LoginProfileInfo {
            private final int endDays;
            private final String model;

            public LoginProfileInfo(int endDays, String model) {
                this.endDays = endDays;
                this.model = model;
            }

            public int getEndDays() {
                return endDays;
            }

            public String getModel() {
                return model;
            }
        }
    }

    /** The shop's operator (request 1008). */
    public static class LoginOperatorResp extends AuthorityBuf.Resp {
        private final LoginOperatorInfo info;

        public LoginOperatorResp(int code, String desc, LoginOperatorInfo info) {
            super(code, desc);
            this.info = info;
        }

        public LoginOperatorInfo getInfo() {
            return info;
        }

        /** Who runs the shop for the vendor, and how to reach them. */
        public static class LoginOperatorInfo {
            private final String name;
            private final String mobile;
            private final String email;

            public LoginOperatorInfo(String name, String mobile, String email) {
                this.name = name;
                this.mobile = mobile;
                this.email = email;
            }

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getEmail() {
                return email;
            }
        }
    }

    /** The answer to sending the security SMS (request 1006; code 1001 refused). */
    public static class LoginSendSmsResp extends AuthorityBuf.Resp {
        public LoginSendSmsResp(int code, String desc) {
            super(code, desc);
        }
    }

    /**
     * The answer to the sign-in (request 1000; code 1 signed in): the account's pin and bind state,
     * and for code 112 the phone and session of the security SMS check.
     */
    public static class LoginResp extends AuthorityBuf.Resp {
        private final String pin;
        private final int bindState;
        private final SmsInfo smsInfo;

        public LoginResp(int code, String desc) {
            this(code, desc, null, 0, null);
        }

        public LoginResp(int code, String desc, String pin, int bindState, SmsInfo smsInfo) {
            super(code, desc);
            this.pin = pin;
            this.bindState = bindState;
            this.smsInfo = smsInfo;
        }

        public String getPin() {
            return pin;
        }

        public int getBindState() {
            return bindState;
        }

        public SmsInfo getSmsInfo() {
            return smsInfo;
        }

        public static class SmsInfo {
            private final String phoneNumber;
            private final String sessionId;

            public SmsInfo(String phoneNumber, String sessionId) {
                this.phoneNumber = phoneNumber;
                this.sessionId = sessionId;
            }

            public String getPhoneNumber() {
                return phoneNumber;
            }

            public String getSessionId() {
                return sessionId;
            }
        }
    }

    /** The answer to checking the security SMS code (request 1004; code 1 passed). */
    public static class LoginCheckSmsResp extends AuthorityBuf.Resp {
        public LoginCheckSmsResp(int code, String desc) {
            super(code, desc);
        }
    }
}
