/*
 * Holds string error codes. SUCCESS is "00000", and every other constant is a five-digit code
 * starting with 22 whose field name repeats its value. Compare them with equals, since they are
 * strings and not numbers.
 */
package com.selroza.securehttp;

/**
 * 错误代码
 * 
 * 
 */
public class ErrorCodes {

    public static final String SUCCESS = "00000";

    public static final String ERR_22001 = "22001";

    public static final String ERR_22006 = "22006";

    public static final String ERR_22043 = "22043";

    public static final String ERR_22046 = "22046";

    public static final String ERR_22041 = "22041";

    public static final String ERR_22042 = "22042";

    public static final String ERR_22044 = "22044";

    public static final String ERR_22045 = "22045";

    public static final String ERR_22050 = "22050";

    public static final String ERR_22010 = "22010";

    public static final String ERR_22020 = "22020";

    public static final String ERR_22030 = "22030";

    public static final String ERR_22040 = "22040";

    public static final String ERR_22060 = "22060";

    public static final String ERR_22070 = "22070";
}
