package com.jd.idcard;

import com.jd.idcard.entity.IDCardParams;

/** The scan's retries, which the flow's entry sets from its parameters (IDCardResultReporter keeps them). */
public class RetryUtil {

    /** When set, the scanner keeps each side's picture in IDUtil's image files. */
    public static String saveImageFlag;

    /** Uses up one retry; false when none was left. */
    public static boolean consumeRetry(int retryCount) {
        return IDCardResultReporter.hasRetryChance();
    }

    public static boolean hasRetry(IDCardParams params) {
        return IDCardResultReporter.retryChances > 0;
    }
}
