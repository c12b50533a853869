package jd.dd.waiter.tcp;

import java.io.Serializable;

/**
 * Login identity and state of the current user. The fixed serialVersionUID keeps serialized copies
 * readable across builds.
 */
public final class UserInfo  implements Serializable {
    private static final long serialVersionUID = -473506597581815279L;

    // User pin
    public String pin;

    // User app
    public String aid;

    // User login password
    public String pwd;

    // Login token
    public String loginToken;
    public String svt;

    // User status
    public int status;

    // User online or offline presence
    public int presence;

    //时间戳
    public String datetime;
    /**
     * 接待等级
     */
    public String waiterLevel;
    /**
     * 接待客服类型
     */
    public String waiterType;
}
