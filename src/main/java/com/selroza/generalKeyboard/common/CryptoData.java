package com.selroza.generalKeyboard.common;

/**
 * The keyboard input's encryption result: its cipher text (Base64), "" when the input is empty or
 * could not be encrypted.
 */
public class CryptoData {
    private final String cipherText;

    public CryptoData(String cipherText) {
        this.cipherText = cipherText;
    }

    public String c() {
        return cipherText;
    }
}
