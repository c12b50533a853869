package com.fenrelin.biz.client;

/**
 * Stand-in for the bank-card scanning SDK's recognised card (its client package is absent).
 */
public class BankCardInfo {
    private String cardNumber;
    private String cardType;
    private String issuer;
    private String validDate;
    private String owner;

    public BankCardInfo(String cardNumber, String cardType, String issuer, String validDate, String owner) {
        this.cardNumber = cardNumber;
        this.cardType = cardType;
        this.issuer = issuer;
        this.validDate = validDate;
        this.owner = owner;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardType() {
        return cardType;
    }

    public String getIssuer() {
        return issuer;
    }

    public String getValidDate() {
        return validDate;
    }

    public String getOwner() {
        return owner;
    }
}
