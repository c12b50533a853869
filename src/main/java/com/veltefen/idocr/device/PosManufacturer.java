package com.veltefen.idocr.device;

/**
 * The makers the request id names: each with its upper-case maker name (as Build.MANUFACTURER
 * upper-cased reads) and its code, a binary string that becomes two hex digits.
 */
public enum PosManufacturer {
    HZRPOS("00010001"),
    WANGPOS("00010010"),
    SHENGTENGPOS("00010011"),
    LIANDIPOS("00010100"),
    SUNMI("00010101"),
    SAMSUNG("00010110"),
    VIVO("00010111"),
    HUAWEI("00011000"),
    ZTE("00011001"),
    OPPO("00011010"),
    LG("00011011"),
    HTC("00011100"),
    Coolpad("00011101"),
    CMCC("00011110"),
    HUIYINGPOS("00011111"),
    XIAOMI("00100000"),
    MEIZU("00100001"),
    Other("11111111");

    private final String codeBinary;

    PosManufacturer(String codeBinary) {
        this.codeBinary = codeBinary;
    }

    public String getCodeBinary() {
        return codeBinary;
    }

    public String getManufacturerName() {
        return name().toUpperCase();
    }
}
