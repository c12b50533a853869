/*
 * Constants used for device-specific handling: Android API levels by version name, brand strings
 * and model strings. Each enum exposes its raw value, through getValue for versions and through
 * toString for brands and models.
 */
package com.jd.sdk.imui.utils;

/**
 * 机型相关的适配类
 */
public class PhoneCompatUtils {
    private static String TAG = PhoneCompatUtils.class.getSimpleName();

    public enum version {
        /**
         * The constants are not in API order, so compare getValue() rather than ordinal() or
         * compareTo; for example, HONEYCOMB_MR1 (12) has a higher ordinal than KITKAT (19).
         */
        KITKAT(19),
        HONEYCOMB_MR1(12),
        M(23),
        LOLLIPOP(21),
        HONEYCOMB(11),
        JELLY_BEAN_MR1(17),
        JELLY_BEAN_MR2(18),
        ICE_CREAM_SANDWICH(14),
        KITKAT_WATCH(20);

        private int value;

        version(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum brand {
        /**
         * The strings differ in case ("HUAWEI" against "lge" and "vivo"), so exact equals
         * comparisons must use them as written.
         */
        HUAWEI("HUAWEI"),
        LGE("lge"),
        HONOR("HONOR"),
        VIVO("vivo");

        private String value;

        brand(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            // Returns the raw string rather than the constant name; for example, LGE yields "lge".
            return value;
        }
    }

    public enum model {
        /**
         * The model codes are stored exactly as written, mixed case included.
         */
        HONOR_V8("KNT-AL20"),
        CHE1_CL20("Che1-CL20");

        private String value;

        model(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

}
