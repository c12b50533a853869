/*
 * Holds one int message password expiry time with no unit or range enforced; it defaults to 0.
 */
package jd.fenlevo_sdk.tlvtype;

public class PwdExpireTlv {
    private int messagePwdExpireTime;

    public int getMessagePwdExpireTime() {
        return this.messagePwdExpireTime;
    }

    public void setMessagePwdExpireTime(int messagePwdExpireTime) {
        this.messagePwdExpireTime = messagePwdExpireTime;
    }
}
