/*
 * Returns 1 when the string exactly matches one of four fixed rule names and 0 otherwise,
 * including for null, since equals is called on the literals.
 */
package com.jd.stat;

public class WifiFixRule {
    public static int match(String s) {
        if (isOneOf(s, "fix:wifiRouterMac", "fix:wf", "fix:wifiMac", "alter:ssid")) {
            return 1;
        }
        return 0;
    }

    private static boolean isOneOf(String s, String... ss) {
        for (String str : ss) {
            if (str.equals(s)) {
                return true;
            }
        }
        return false;
    }
}
