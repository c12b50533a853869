/*
 * Gathers the protocol's numeric command codes as short constants, each named after its own value,
 * and no two constants here share a value. Most are static final compile-time constants, which the
 * compiler copies into every class that reads them, while a few are plain mutable statics read at
 * each use.
 */
package jd.fenlevo_sdk.util;

// Numeric command codes used by the login protocol.
public class CommandCodes {
    /**
     * Because this is a compile-time constant, changing it here reaches callers only once they are
     * recompiled; a short holds up to 32767, well above any code in this class.
     */
    public static final short CODE_28 = 28;

    public static final short CODE_29 = 29;

    public static final short CODE_32 = 32;

    public static final short CODE_42 = 42;

    public static final short CODE_34 = 34;

    public static final short CODE_36 = 36;

    public static final short CODE_55 = 55;

    public static final short CODE_58 = 58;

    public static final short CODE_59 = 59;

    public static final short CODE_72 = 72;

    public static final short CODE_77 = 77;

    public static final short CODE_85 = 85;

    public static final short CODE_87 = 87;

    public static final short CODE_30 = 30;

    public static final short CODE_90 = 90;

    public static final short CODE_93 = 93;

    public static final short CODE_101 = 101;

    public static final short CODE_103 = 103;

    public static final short CODE_104 = 104;

    public static final short CODE_105 = 105;

    /**
     * Not final, so any code can reassign it at runtime and readers see the current value; the
     * same holds for CODE_115, CODE_116, CODE_119 and CODE_176.
     */
    public static short CODE_111 = 111;

    public static short CODE_115 = 115;

    public static short CODE_116 = 116;

    public static final short CODE_49 = 49;

    public static final short CODE_66 = 66;

    public static short CODE_119 = 119;

    /**
     * Each group from here sets one of the codes 1 to 17 beside another code; the grouping is
     * layout only, and nothing in this class ties the two values together.
     */
    public static final short CODE_1 = 1;
    public static final short CODE_151 = 151;

    public static final short CODE_2 = 2;
    public static final short CODE_53 = 53;


    public static final short CODE_3 = 3;
    public static final short CODE_153 = 153;

    public static final short CODE_4 = 4;
    public static final short CODE_154 = 154;

    public static final short CODE_5 = 5;
    public static final short CODE_155 = 155;

    public static final short CODE_6 = 6;
    public static final short CODE_156 = 156;

    public static final short CODE_7 = 7;
    public static final short CODE_91 = 91;

    public static final short CODE_8 = 8;
    public static final short CODE_131 = 131;

    public static final short CODE_9 = 9;
    public static final short CODE_185 = 185;

    public static final short CODE_10 = 10;
    public static final short CODE_188 = 188;

    public static final short CODE_11 = 11;
    public static final short CODE_60 = 60;

    public static final short CODE_12 = 12;
    public static final short CODE_226 = 226;


    public static final short CODE_13 = 13;
    public static final short CODE_228 = 228;

    public static final short CODE_14 = 14;
    public static final short CODE_230 = 230;

    public static final short CODE_15 = 15;
    public static short CODE_176 = 176;

    public static final short CODE_16 = 16;
    public static final short CODE_76 = 76;

    public static final short CODE_17 = 17;
    public static final short CODE_56 = 56;

    /**
     * Codes 18 to 26 form one unbroken run, unlike the scattered values above.
     */
    public static final short CODE_18 = 18;
    public static final short CODE_19 = 19;
    public static final short CODE_20 = 20;
    public static final short CODE_21 = 21;
    public static final short CODE_22 = 22;
    public static final short CODE_23 = 23;
    public static final short CODE_24 = 24;
    public static final short CODE_25 = 25;
    public static final short CODE_26 = 26;


}
