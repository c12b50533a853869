/*
 * Holds fixed numeric and string codes as public static constants; nothing here computes or reads
 * them, so callers compare against or send these values directly. Each letter has an uppercase and
 * a lowercase short variant, and the string codes give each letter a 0 and usually a 1 variant.
 * Short values repeat across different names, so a value cannot be mapped back to a single
 * constant.
 */
package jd.fenlevo_sdk.util;

/**
 * Has only constants and the implicit public no-argument constructor; being compile-time
 * constants, their values are copied into calling classes when those compile, so changing one
 * needs those callers rebuilt.
 */
public class CodeTable {
	/**
	 * Uppercase short codes never decrease from 7 up to 274, with Q repeating P's 30; the
	 * lowercase partners follow no order relative to them.
	 */
	public static final short shortCodeA = 7;
	public static final short shortCodeLowerA = 2;
	public static final short shortCodeB = 8;
	public static final short shortCodeLowerB = 3;
	public static final short shortCodeC = 9;
	public static final short shortCodeLowerC = 4;
	public static final short shortCodeD = 10;
	public static final short shortCodeLowerD = 5;
	public static final short shortCodeE = 11;
	/**
	 * Equals shortCodeA, and several lowercase values (9, 11, 14, 15, 16) likewise equal uppercase
	 * ones, so a switch over these constants would not compile with both as case labels.
	 */
	public static final short shortCodeLowerE = 7;
	public static final short shortCodeF = 12;
	public static final short shortCodeLowerF = 9;
	public static final short shortCodeG = 13;
	public static final short shortCodeLowerG = 11;
	public static final short shortCodeH = 14;
	/**
	 * Equal to shortCodeR; 256 and the values from R onward need the full short width, since a
	 * cast to byte would turn this one into 0.
	 */
	public static final short shortCodeLowerH = 256;
	public static final short shortCodeI = 15;
	public static final short shortCodeLowerI = 14;
	public static final short shortCodeJ = 16;
	public static final short shortCodeLowerJ = 15;
	public static final short shortCodeK = 18;
	public static final short shortCodeLowerK = 16;
	public static final short shortCodeL = 20;
	public static final short shortCodeLowerL = 29;
	public static final short shortCodeM = 21;
	public static final short shortCodeLowerM = 33;
	public static final short shortCodeN = 24;
	public static final short shortCodeLowerN = 39;
	public static final short shortCodeO = 25;
	/**
	 * 0x7001 is 28673, the largest value here and still below the short maximum of 32767, so the
	 * literal assigns without a cast.
	 */
	public static final short shortCodeLowerO = 0x7001;
	public static final short shortCodeP = 30;
	public static final short shortCodeLowerP = 35;
	public static final short shortCodeQ = 30;
	public static final short shortCodeLowerQ = 41;
	/**
	 * From here to Z the uppercase codes jump into the 256 to 274 range, skipping values such as
	 * 259, 260 and 262.
	 */
	public static final short shortCodeR = 256;
	public static final short shortCodeLowerR = 54;
	public static final short shortCodeS = 257;
	public static final short shortCodeLowerS = 64;
	public static final short shortCodeT = 258;
	public static final short shortCodeLowerT = 67;
	public static final short shortCodeU = 261;
	/**
	 * Lowercase U through Z restart at 1 to 6; v, w, x and y repeat lowercase a, b, c and d (2 to
	 * 5).
	 */
	public static final short shortCodeLowerU = 1;
	public static final short shortCodeV = 263;
	public static final short shortCodeLowerV = 2;
	public static final short shortCodeW = 265;
	public static final short shortCodeLowerW = 3;
	public static final short shortCodeX = 272;
	public static final short shortCodeLowerX = 4;
	public static final short shortCodeY = 273;
	public static final short shortCodeLowerY = 5;
	public static final short shortCodeZ = 274;
	public static final short shortCodeLowerZ = 6;
	/**
	 * This extra lowercase set, A0 to J0, uses values from 17 to 70 that appear in no other short
	 * constant here.
	 */
	public static final short shortCodeLowerA0 = 28;
	public static final short shortCodeLowerB0 = 44;
	public static final short shortCodeLowerC0 = 70;
	public static final short shortCodeLowerD0 = 17;
	public static final short shortCodeLowerE0 = 19;
	public static final short shortCodeLowerF0 = 23;
	public static final short shortCodeLowerG0 = 26;
	public static final short shortCodeLowerH0 = 27;
	public static final short shortCodeLowerI0 = 53;
	public static final short shortCodeLowerJ0 = 32;

	/**
	 * Each string code is two hexadecimal-literal tokens joined by an underscore and kept as text,
	 * so callers compare them as strings rather than numbers; unlike the short codes, no two
	 * string values repeat.
	 */
	public static final String stringCodeA0 = "0x4_0x9";
	public static final String stringCodeA1 = "0x2c_0x3";
	public static final String stringCodeB0 = "0x4_0xa";
	public static final String stringCodeB1 = "0x5_0x1c";
	public static final String stringCodeC0 = "0xb_0x7";
	public static final String stringCodeC1 = "0x5_0x1b";
	/**
	 * D0 through J0, G1, R0 through W0 and lowercase i1 through o1 all share this first token and
	 * differ only in the second.
	 */
	public static final String stringCodeD0 = "0x21_0x1";
	public static final String stringCodeD1 = "0x35_0x7";
	public static final String stringCodeE0 = "0x21_0x2";
	public static final String stringCodeE1 = "0x35_0x5";
	public static final String stringCodeF0 = "0x21_0x3";
	public static final String stringCodeF1 = "0x35_0x1";
	public static final String stringCodeG0 = "0x21_0x6";
	public static final String stringCodeG1 = "0x21_0xe";
	public static final String stringCodeH0 = "0x21_0x7";
	public static final String stringCodeH1 = "0x5_0x19";
	public static final String stringCodeI0 = "0x21_0x4";
	public static final String stringCodeI1 = "0x5_0x1a";
	public static final String stringCodeJ0 = "0x21_0x5";
	public static final String stringCodeJ1 = "0x5_0x18";
	public static final String stringCodeK0 = "0x27_0x2";
	public static final String stringCodeK1 = "0x5_0x17";
	public static final String stringCodeL0 = "0x27_0x4";
	public static final String stringCodeL1 = "0x27_0x9";
	public static final String stringCodeM0 = "0x27_0x5";
	public static final String stringCodeM1 = "0x27_0x8";
	public static final String stringCodeN0 = "0x27_0x6";
	public static final String stringCodeN1 = "0x2c_0x2";
	public static final String stringCodeO0 = "0x4_0xc";
	public static final String stringCodeO1 = "0x2c_0x1";
	public static final String stringCodeP0 = "0x27_0x7";
	public static final String stringCodeP1 = "0x5_0x13";
	public static final String stringCodeQ0 = "0x9_0x6";
	public static final String stringCodeQ1 = "0x23_0x12";
	public static final String stringCodeR0 = "0x21_0x8";
	public static final String stringCodeR1 = "0x2_0x19";
	public static final String stringCodeS0 = "0x21_0x9";
	public static final String stringCodeS1 = "0x1d_0x2";
	public static final String stringCodeT0 = "0x21_0xa";
	public static final String stringCodeT1 = "0x46_0x1";
	public static final String stringCodeU0 = "0x21_0xb";
	public static final String stringCodeU1 = "0x46_0x2";
	/**
	 * Letters V to Z have only a 0 variant here; uppercase 1 variants exist just for A to U.
	 */
	public static final String stringCodeV0 = "0x21_0xc";
	public static final String stringCodeW0 = "0x21_0xd";
	public static final String stringCodeX0 = "0x36_0x1";
	public static final String stringCodeY0 = "0x2_0x20";
	public static final String stringCodeZ0 = "0x5_0x1e";
	/**
	 * Lowercase string codes start with the 1 variant; 0 variants exist only for k to z, because
	 * the names lowerA0 to lowerJ0 are taken by short constants.
	 */
	public static final String stringCodeLowerA1 = "0x1e_0x3";
	public static final String stringCodeLowerB1 = "0x1e_0x2";
	public static final String stringCodeLowerC1 = "0x3_0x8";
	public static final String stringCodeLowerD1 = "0x40_0x1";
	public static final String stringCodeLowerE1 = "0x40_0x2";
	public static final String stringCodeLowerF1 = "0x40_0x3";
	public static final String stringCodeLowerG1 = "0x40_0x4";
	public static final String stringCodeLowerH1 = "0x43_0x1";
	public static final String stringCodeLowerI1 = "0x21_0xf";
	public static final String stringCodeLowerJ1 = "0x21_0x10";
	public static final String stringCodeLowerK0 = "0x27_0x3";
	public static final String stringCodeLowerK1 = "0x21_0x11";
	public static final String stringCodeLowerL0 = "0x3_0x2";
	public static final String stringCodeLowerL1 = "0x21_0x12";
	public static final String stringCodeLowerM0 = "0x3_0x3";
	public static final String stringCodeLowerM1 = "0x21_0x15";
	public static final String stringCodeLowerN0 = "0x2_0x9";
	public static final String stringCodeLowerN1 = "0x21_0x13";
	public static final String stringCodeLowerO0 = "0x5_0x1";
	public static final String stringCodeLowerO1 = "0x21_0x14";
	public static final String stringCodeLowerP0 = "0x5_0x7";
	public static final String stringCodeLowerP1 = "0xe_0x1";
	public static final String stringCodeLowerQ0 = "0x5_0x4";
	public static final String stringCodeLowerQ1 = "0xe_0x5";
	public static final String stringCodeLowerR0 = "0x4_0x4";
	public static final String stringCodeLowerR1 = "0x5_0x11";
	public static final String stringCodeLowerS0 = "0x4_0x5";
	public static final String stringCodeLowerS1 = "0x7_0x1";
	public static final String stringCodeLowerT0 = "0x4_0x6";
	public static final String stringCodeLowerT1 = "0x7_0x2";
	public static final String stringCodeLowerU0 = "0x4_0x7";
	public static final String stringCodeLowerU1 = "0x1d_0x1";
	public static final String stringCodeLowerV0 = "0x4_0xb";
	public static final String stringCodeLowerV1 = "0x2c_0xa";
	public static final String stringCodeLowerW0 = "0x7_0x3";
	public static final String stringCodeLowerW1 = "0x2c_0x5";
	public static final String stringCodeLowerX0 = "0x7_0x4";
	public static final String stringCodeLowerX1 = "0x2c_0x8";
	public static final String stringCodeLowerY0 = "0x7_0x6";
	public static final String stringCodeLowerY1 = "0x2c_0x9";
	public static final String stringCodeLowerZ0 = "0x2_0xc";
	public static final String stringCodeLowerZ1 = "0x2c_0x4";
}
