/*
 * Stand-in for the NFC ID card reader SDK (com.drarato.identity, not in the tree and not served):
 * the card that its result view shows (the portrait as Base64).
 */
package com.drarato.identity.compoundcard.entity;

public class IdentityCard {
    public final String name;
    public final String sex;
    public final String nation;
    public final String birthDate;
    public final String address;
    public final String idNum;
    public final String signingOrganization;
    public final String beginTime;
    public final String endTime;
    public final String picture;

    public IdentityCard(String name, String sex, String nation, String birthDate, String address, String idNum,
                        String signingOrganization, String beginTime, String endTime, String picture) {
        this.name = name;
        this.sex = sex;
        this.nation = nation;
        this.birthDate = birthDate;
        this.address = address;
        this.idNum = idNum;
        this.signingOrganization = signingOrganization;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.picture = picture;
    }
}
