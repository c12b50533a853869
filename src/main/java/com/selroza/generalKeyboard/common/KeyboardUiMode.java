package com.selroza.generalKeyboard.common;

/**
 * The security keyboard's style: day or dark. The host sets it (d() day, c() dark) before it shows a
 * keyboard; the keyboard's bindings read it when they bind.
 */
public class KeyboardUiMode {
    private static volatile boolean dark;

    /** Dark style. */
    public static void c() {
        dark = true;
    }

    /** Day style. */
    public static void d() {
        dark = false;
    }

    /** True in the dark style. */
    public static boolean g() {
        return dark;
    }

    public static boolean isDarkMode() {
        return dark;
    }

    public static boolean isNightMode() {
        return dark;
    }

    public static boolean isAlternateStyle() {
        return dark;
    }
}
