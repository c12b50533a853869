/*
 * Caller-facing image compression setting, copied into SdkConfig by ParseUtils.
 */
package com.talbeno.bankcard.sdk;

public class JDTBankCardConfig {
    /**
     * desc: 图片保存默认原图100%,可以设置图片压缩比例
     */
    public float imageCompress = 1.0f;
}
