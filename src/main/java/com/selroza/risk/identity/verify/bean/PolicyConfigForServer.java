package com.selroza.risk.identity.verify.bean;

import java.io.Serializable;

/**
 * The verification policy that the config service answers for one verification.
 */
public class PolicyConfigForServer implements Serializable {

    /** The text shown when the service refuses the device (code 1183) */
    public String promptMsg;

    public Extra extra;

    public static class Extra implements Serializable {
        public String userId;
    }
}
