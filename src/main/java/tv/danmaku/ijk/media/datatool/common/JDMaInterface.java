/*
 * Second layer of the static facade. Initialisation, the acceptProtocal consent, destroy, the log
 * switch, table counts and player data sends go on to JDMAImpl. The privacy flag, IMEI tag and
 * OAID setters only write JDMAGlobal fields for other code to read. There are two consent methods
 * and they reach different places: acceptProtocal calls JDMAImpl, while acceptPrivacyProtocol sets
 * JDMAGlobal.acceptPrivacyProtocol. The deprecated onResume and onPause do nothing.
 */
package tv.danmaku.ijk.media.datatool.common;

import android.content.Context;

import tv.danmaku.ijk.media.datatool.common.iml.JDMAImpl;
import tv.danmaku.ijk.media.datatool.common.minterface.PlayerDataInTime;
import tv.danmaku.ijk.media.datatool.common.util.JDMAGlobal;
import tv.danmaku.ijk.media.datatool.common.util.LogUtil;

public class JDMaInterface {
    /**
     * 初始化客户端
     *
     * @param context
     */
    public static void init(Context context) {
        JDMAImpl.init(context);
    }

    /**
     * 隐私授权接口
     *
     * @param bAccept
     */
    public static void acceptProtocal(boolean bAccept) {
        JDMAImpl.acceptProtocal(bAccept);
    }

    public static void acceptPrivacyProtocol(boolean bAccept) {
        JDMAGlobal.acceptPrivacyProtocol = bAccept;
    }

    public static void destroy() {
        JDMAImpl.destroy();
    }

    public static void setImeiTag(String imeiTag) {
        JDMAGlobal.imeiTag = imeiTag;
    }

    public static void setOAID(String oaid) {
        JDMAGlobal.oaid = oaid;
    }

    @Deprecated
    public static void onResume(Context context) {

    }


    @Deprecated
    public static void onPause() {
    }


    /**
     * 设置日志是否打印
     *
     * @param bShow true打印，false不打印
     */
    public static void setShowLog(boolean bShow) {
        JDMAImpl.setShowLog(bShow);
    }


    public static long queryCount(Context context, String tableName) {
        return JDMAImpl.queryCount(context, tableName);
    }

    /**
     * Returns JDMAImpl's result unchanged, and the debug line is logged before the call.
     */
    public static boolean sendPlayerDataIntime(Context context, PlayerDataInTime playerData, int type) {
        LogUtil.d("HMAJDMaInterface", "埋点上报底层调用3");
        return JDMAImpl.sendPlayerDataInTime(context, playerData, type);
    }
}
