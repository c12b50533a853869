/*
 * Holds one phone-or-mail string; nothing here tells which kind it is.
 */
package jd.fenlevo_sdk.tlvtype;

public class PhoneOrMailTlv {
    private String phoneOrMail;

    public String getPhoneOrMail() {
        return this.phoneOrMail;
    }

    public void setPhoneOrMail(String phoneOrMail) {
        this.phoneOrMail = phoneOrMail;
    }
}
