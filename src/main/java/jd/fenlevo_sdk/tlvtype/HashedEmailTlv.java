/*
 * Holds one hashed email string; this class stores it and does no hashing itself.
 */
package jd.fenlevo_sdk.tlvtype;

public class HashedEmailTlv {
    private String hashedEmail;

    public String getHashedEmail() {
        return this.hashedEmail;
    }

    public void setHashedEmail(String hashedEmail) {
        this.hashedEmail = hashedEmail;
    }
}
