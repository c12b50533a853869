/*
 * Keeps one static page id shared by all callers; getPageUUID returns null until setPageUUID runs.
 */
package jd.dd.jdbimtaronativemodule.mix;

public class TnUtils {
    public static String TAG = "TnUtils";
    private static String mPageUUID;  // 记录页面id

    public static String getPageUUID() {
        return mPageUUID;
    }

    public static void setPageUUID(String pageUUID) {
        mPageUUID = pageUUID;
    }
}
