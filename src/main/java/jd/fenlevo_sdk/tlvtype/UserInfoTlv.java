/*
 * Holds five independent profile strings for one user, each null until set; LoginTlvHolder keeps a
 * list of these objects.
 */
package jd.fenlevo_sdk.tlvtype;

public class UserInfoTlv {
    /**
     * No field depends on another, so a partly filled object is possible, and readers should check
     * each value for null.
     */
    private String userKey;
    private String loginName;
    private String iconUrl;
    private String nickName;
    private String phone;

    public String getIconUrl() {
        return this.iconUrl;
    }

    public String getUserKey() {
        return this.userKey;
    }

    public String getLoginName() {
        return this.loginName;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
