package compress;

/**
 * Whether the image compress tasks print their errors' stack traces: off, as in a release build.
 */
public class DebugFlags {

    public static boolean isLogEnabled() {
        return false;
    }
}
