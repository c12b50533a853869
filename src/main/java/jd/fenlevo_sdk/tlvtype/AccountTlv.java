/*
 * Holds one account string, stored exactly as given, including null.
 */
package jd.fenlevo_sdk.tlvtype;

public class AccountTlv {
    private String account;

    public String getAccount() {
        return this.account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
