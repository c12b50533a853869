package com.selroza.risk.identity.face.bean;

import java.io.Serializable;

/**
 * The verify service's answer to a face check: its code (0: the face matches), its message and
 * the check's id and prompt.
 */
public class IdentityResultIn implements Serializable {

    private int code;
    private String msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String verifyId;
        private String promptMsg;
        private String childToken;

        public String getChildToken() {
            return childToken;
        }

        public String getVerifyId() {
            return verifyId;
        }

        public String getPromptMsg() {
            return promptMsg;
        }
    }
}
