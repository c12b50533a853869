/*
 * Holds one challenge key string, which the getter returns as null until the setter is first
 * called.
 */
package jd.fenlevo_sdk.tlvtype;

public class ChallengeKeyTlv {
    private String challengeKey;

    public String getChallengeKey() {
        return this.challengeKey;
    }

    public void setChallengeKey(String challengeKey) {
        this.challengeKey = challengeKey;
    }
}
