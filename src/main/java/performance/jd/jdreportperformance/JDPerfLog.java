/*
 * Logging stub: the flag is fixed at false and logInfo has an empty body, so every call does
 * nothing.
 */
package performance.jd.jdreportperformance;

public class JDPerfLog {

    static final boolean log = false;

    public static void logInfo(String tag, String msg) {
    }

}
