package tv.danmaku.ijk.media.datatool.common.util;

/**
 * Mutable process-wide state shared by the SDK: table counters, privacy consent, identifiers,
 * network type, foreground status, silent time and an encryption flag. The plain non-volatile
 * statics have no locking, so a write on one thread is not guaranteed to be visible on another.
 */
public final class JDMAGlobal {
    public static long failLogTableCount = 0; //当前fail表的数量
    public static long realtimeTableCount = 0; //当前实时表的数量
    public static long quickLogTableCount = 0; //当前快速lossy表的数量
    public static long statisticTableCount = 0; //当前statisticLog表的数量
    public static boolean acceptPrivacyProtocol = false; //是否接受隐私协议
    public static String imeiTag = ""; //imei内存标记
    public static String oaid = "";
    public static String currentNetworkType = "";//wifi,4g\3g\2g,5g
    public static boolean isDataBaseDeleted = false;//db是否被删除
    public static boolean isOnForeground = true;
    public static long silentTime = 0;
    public static boolean isDataEncrypted = true;
}
