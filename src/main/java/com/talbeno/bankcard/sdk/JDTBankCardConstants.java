/*
 * Key names for the output image size, plus the int codes a detection callback reports;
 * JDTBankCardSDK sends code 0 to onSuccess and every other code to onStateChanged.
 */
package com.talbeno.bankcard.sdk;

public class JDTBankCardConstants {
    public static final String CONFIG_KEY_bankcard_img_width = "bankcard_img_width";//需要输出的图片尺寸宽
    public static final String CONFIG_KEY_bankcard_img_height = "bankcard_img_height";//需要输出的图片尺寸高

    public static final int CardCBType_data_prepare = 0;
    public static final int CardCBType_too_far = 1;
    public static final int CardCBType_blur = 2;
    public static final int CardCBType_no_card = 3;
    public static final int CardCBType_broken = 4;
}
