/*
 * Maps each of the four aspect modes to a bit rate, a fixed size at 1080 or 720, a ratio and a
 * "W:H" string, and parses that string back into a mode. Every lookup is a static switch, so a
 * null mode or a null string throws NullPointerException.
 */
package com.jd.lib.mediamaker.maker;

public enum  CameraRateEnum {
    MODE_PRO_3_4,
    MODE_POR_9_16,
    MODE_POR_1_1,
    MODE_POR_16_9;

    /**
     * Each rate is the product written. For example, MODE_PRO_3_4 gives 3500 * 1000 = 3,500,000,
     * and MODE_POR_16_9 gives the lowest value, 2,000,000.
     */
    public static int getBitRateByCameraSizeMode(CameraRateEnum cameraSizeMode) {
        switch (cameraSizeMode) {
            case MODE_POR_16_9:
                return 2000 * 1000;

            case MODE_PRO_3_4:
                return 3500 * 1000;

            case MODE_POR_9_16:
                return 4000 * 1000;

            case MODE_POR_1_1:
                return 3000 * 1000;

            default:
                return 4000 * 1000;
        }
    }

    /**
     * The values match getBitRateByCameraSizeMode except for MODE_POR_16_9. It has no case here,
     * so it falls to the default and gets 4,000,000 instead of 2,000,000.
     */
    public static int getBitRateByFixRate(CameraRateEnum cameraSizeMode) {
        switch (cameraSizeMode) {
            case MODE_POR_9_16:
                return 4000 * 1000;
            case MODE_PRO_3_4:
                return 3500 * 1000;

            case MODE_POR_1_1:
                return 3000 * 1000;

            default:
                return 4000 * 1000;
        }
    }

    /**
     * One side of each size is 1080. For 16:9 the first number is 1920. For the other modes the
     * second number is the long side; 3:4 gives 1080 and 1440, and 1440 / 1080 = 4/3. All four
     * constants have cases, so the default only applies to a constant added later.
     */
    public static com.jd.lib.mediamaker.pub.Size getFixSizeByRate1080(CameraRateEnum cameraSizeMode) {
        com.jd.lib.mediamaker.pub.Size size = null;

        switch (cameraSizeMode) {
            case MODE_POR_16_9:
                size = new com.jd.lib.mediamaker.pub.Size(1920, 1080);
                break;

            case MODE_PRO_3_4:
                size = new com.jd.lib.mediamaker.pub.Size(1080, 1440);
                break;

            case MODE_POR_9_16:
                size = new com.jd.lib.mediamaker.pub.Size(1080, 1920);
                break;

            case MODE_POR_1_1:
                size = new com.jd.lib.mediamaker.pub.Size(1080, 1080);
                break;
            default:
                size = new com.jd.lib.mediamaker.pub.Size(1080, 1920);
                break;
        }

        return size;
    }

    /**
     * Uses the same layout with 720 as the fixed side. 16:9 gives 720 and 400, 3:4 gives 720 and
     * 960, 9:16 gives 720 and 1280, and 1:1 gives 720 and 720.
     */
    public static com.jd.lib.mediamaker.pub.Size getFixSizeByRate720(CameraRateEnum cameraSizeMode) {
        com.jd.lib.mediamaker.pub.Size size = null;

        switch (cameraSizeMode) {
            case MODE_POR_16_9:
                size = new com.jd.lib.mediamaker.pub.Size(720, 400);
                break;

            case MODE_PRO_3_4:
                size = new com.jd.lib.mediamaker.pub.Size(720, 960);
                break;

            case MODE_POR_9_16:
                size = new com.jd.lib.mediamaker.pub.Size(720, 1280);
                break;

            case MODE_POR_1_1:
                size = new com.jd.lib.mediamaker.pub.Size(720, 720);
                break;

            default:
                size = new com.jd.lib.mediamaker.pub.Size(720, 1280);
                break;
        }

        return size;
    }

    /**
     * Returns the second number over the first for the pair in the mode, which agrees with the
     * 1080 sizes. For example, 9:16 gives 16/9 ≈ 1.78, and 1920 / 1080 is the same ratio.
     * MODE_POR_1_1 has no case and keeps the starting 1f.
     */
    public static float getHwRateWithSizeMode(CameraRateEnum cameraSizeMode) {
        float hwRate = 1f;

        switch (cameraSizeMode) {
            case MODE_POR_16_9:
                hwRate = 9f / 16f;
                break;

            case MODE_PRO_3_4:
                hwRate = 4f / 3f;
                break;

            case MODE_POR_9_16:
                hwRate = 16f / 9f;
                break;
        }

        return hwRate;
    }

    /**
     * Only an exact match selects a mode. Any other text, such as "4:3" or "3:4 " with a trailing
     * space, falls back to MODE_POR_1_1.
     */
    public static CameraRateEnum getSizeWithString(String hwMode) {
        CameraRateEnum mode = null;

        switch (hwMode) {
            case "16:9":
                mode = CameraRateEnum.MODE_POR_16_9;
                break;

            case "3:4":
                mode = CameraRateEnum.MODE_PRO_3_4;
                break;

            case "9:16":
                mode = CameraRateEnum.MODE_POR_9_16;
                break;

            case "1:1":
                mode = CameraRateEnum.MODE_POR_1_1;
                break;

            default:
                mode = CameraRateEnum.MODE_POR_1_1;
                break;
        }

        return mode;
    }

    /**
     * This is the inverse of getSizeWithString for all four modes, so a round trip keeps the mode.
     * The result can only stay null if a new constant is added without a case.
     */
    public static String getStringWithSize(CameraRateEnum cameraSizeMode) {
        String mode = null;

        switch (cameraSizeMode) {
            case MODE_POR_16_9:
                mode = "16:9";
                break;

            case MODE_PRO_3_4:
                mode = "3:4";
                break;

            case MODE_POR_9_16:
                mode = "9:16";
                break;

            case MODE_POR_1_1:
                mode = "1:1";
                break;
        }

        return mode;
    }

}
