package com.obdanor.login.helper;

import com.obdanor.login.db.entity.PinUserInfo;

public class PinStatusHelper {
    private static int STATUS_1 = 1;
    private static int STATUS_21 = 21;
    private static int STATUS_2 = 2;
    private static int STATUS_3 = 3;
    private static int STATUS_4 = 4;

    /**
     * Parses a decimal code, falling back to 0 when the text is not a number, so callers can
     * compare it against the status constants without handling the exception.
     */
    public static int parseIntOrZero(String code) {
        int intCode;
        try {
            intCode = Integer.valueOf(code);
        } catch (NumberFormatException ex) {
            intCode = 0;
        }
        return intCode;
    }

    public static boolean isStatus4(int pmStatus) {
        return pmStatus == STATUS_4;
    }

    public static boolean isPinLocked(PinUserInfo pinUserInfo) {
        if (pinUserInfo == null) {
            return false;
        }
        // A null record counts as not locked; a belong type that is not numeric parses to 0 and is
        // also not locked.
        return isStatus4(parseIntOrZero(pinUserInfo.getBelongType()));
    }

    /**
     * True both for "0" and for any text that does not parse as an int, since intCode keeps its
     * initial 0 when parsing fails.
     */
    public static boolean isZeroOrInvalid(String pmStatus) {
        int intCode = 0;
        try {
            intCode = Integer.parseInt(pmStatus);
        } catch (NumberFormatException ex) {
        }
        return intCode == 0;
    }

    public static boolean isStatus1Or21(int pmStatus) {
        return pmStatus == STATUS_1 || pmStatus == STATUS_21;
    }

    public static boolean isStatus3(int pmStatus) {
        return pmStatus == STATUS_3;
    }

    /** Code C, the third account type (status 3): the account lists show it as a supplier. */
    public static boolean isCodeC(int pmStatus) {
        return isStatus3(pmStatus);
    }

    public static boolean isStatus2(int pmStatus) {
        return pmStatus == STATUS_2;
    }

    /** A shop account (POP): status 1 or 21, as the cache's current-user type check reads it. */
    public static boolean isPopAccount(int type) {
        return isStatus1Or21(type);
    }

    /** A vendor (VC) account: status 2. */
    public static boolean isVcAccount(int type) {
        return isStatus2(type);
    }

    /** A supplier account: status 3 (isCodeC). */
    public static boolean isProviderAccount(int type) {
        return isCodeC(type);
    }

    /** A common account: none of the shop, vendor and supplier types. */
    public static boolean isCommonAccount(int type) {
        return !isPopAccount(type) && !isVcAccount(type) && !isProviderAccount(type);
    }
}
