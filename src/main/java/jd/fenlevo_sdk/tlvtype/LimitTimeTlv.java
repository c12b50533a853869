/*
 * Holds one int limit time with no unit or range enforced; it defaults to 0.
 */
package jd.fenlevo_sdk.tlvtype;

public class LimitTimeTlv {
    private int limitTime;

    public int getLimitTime() {
        return this.limitTime;
    }

    public void setLimitTime(int limitTime) {
        this.limitTime = limitTime;
    }
}
