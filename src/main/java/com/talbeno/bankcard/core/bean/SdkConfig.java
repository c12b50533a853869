/*
 * Core-side copy of JDTBankCardConfig, holding only the image compression factor.
 */
package com.talbeno.bankcard.core.bean;

public class SdkConfig {
    public float imageCompress = 1.0f;

    @Override
    public String toString() {
        return "SdkConfig{" +
                "imageCompress=" + imageCompress +
                '}';
    }

}
