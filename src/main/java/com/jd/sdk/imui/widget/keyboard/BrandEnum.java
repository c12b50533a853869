/*
 * Device brand constants, each holding the exact brand string, in its own letter case, that
 * value() returns.
 */
package com.jd.sdk.imui.widget.keyboard;

public enum BrandEnum {

    HUAWEI("HUAWEI"),
    LGE("lge"),
    HONOR("HONOR"),
    XIAOMI("Xiaomi"),
    VIVO("vivo");

    private final String value;

    BrandEnum(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
