package com.jd.jmworkstation.data.protocolbuf;

/**
 * The rights service's answers as the older screens read them (absent from the tree, written with
 * what they read): a result code (1 done) and its text.
 */
public final class AuthorityBuf {

    private AuthorityBuf() {
    }

    /** An answer of the rights service: code 1 is done, else desc tells why not. */
    public static class Resp {
        private final int code;
        private final String desc;

        public Resp(int code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        public int getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }
    }

    /** The answer of a role's creation (request 7004). */
    public static class CreateRoleResp extends Resp {
        public CreateRoleResp(int code, String desc) {
            super(code, desc);
        }
    }

    /** The answer of a role's change of rights (request 7003). */
    public static class ModifyRoleResp extends Resp {
        public ModifyRoleResp(int code, String desc) {
            super(code, desc);
        }
    }
}
