/*
 * Stand-in for the video player SDK's native player (its libraries are not served): loading the
 * libraries and the profiler do nothing.
 */
package tv.sydedex.media.player;

public class SydeDexMediaPlayer {

    public static void loadLibrariesOnce(Object libLoader) {
    }

    public static void native_profileBegin(String libName) {
    }

    public static void native_profileEnd() {
    }
}
