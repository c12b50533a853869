package jd.dd.network.dns;

import java.util.regex.Pattern;

/**
 * Whether a text is a literal IPv4 or IPv6 address, so that the chat connection can open a socket to
 * it without a name lookup.
 */
public final class InetAddressUtils {

    private static final Pattern IPV4 = Pattern.compile(
            "^(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)(\\.(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)){3}$");

    private static final Pattern HEX_GROUP = Pattern.compile("^[0-9a-fA-F]{1,4}$");

    private InetAddressUtils() {
    }

    public static boolean isIPv4Address(String text) {
        return text != null && IPV4.matcher(text).matches();
    }

    /** Full or "::"-shortened groups, optionally ending in a dotted IPv4 part. */
    public static boolean isIPv6Address(String text) {
        if (text == null || text.isEmpty() || text.indexOf(':') < 0) {
            return false;
        }
        int shortened = text.indexOf("::");
        if (shortened >= 0 && text.indexOf("::", shortened + 1) >= 0) {
            return false;
        }
        String[] groups = text.split(":", -1);
        int count = 0;
        for (int i = 0; i < groups.length; i++) {
            String group = groups[i];
            if (group.isEmpty()) {
                continue;
            }
            if (i == groups.length - 1 && group.indexOf('.') >= 0) {
                if (!isIPv4Address(group)) {
                    return false;
                }
                count += 2;
            } else if (HEX_GROUP.matcher(group).matches()) {
                count++;
            } else {
                return false;
            }
        }
        if (shortened < 0) {
            return count == 8 && !text.startsWith(":") && !text.endsWith(":");
        }
        return count < 8
                && (!text.startsWith(":") || text.startsWith("::"))
                && (!text.endsWith(":") || text.endsWith("::"));
    }
}
