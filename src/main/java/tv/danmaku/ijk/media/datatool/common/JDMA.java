/*
 * Static entry point that hands privacy consent, start-up, teardown, the IMEI tag, the log switch
 * and player data reports on to JDMaInterface. The device id is the exception: it is written
 * straight into the shared Constant.device_id field.
 */
package tv.danmaku.ijk.media.datatool.common;

import android.content.Context;

import tv.danmaku.ijk.media.datatool.common.minterface.PlayerDataInTime;
import tv.danmaku.ijk.media.datatool.common.util.LogUtil;
import tv.danmaku.ijk.media.example.utils.Constant;

public class JDMA {
    /**
     * Goes to JDMaInterface.acceptPrivacyProtocol, which only stores the flag in JDMAGlobal, and
     * not to acceptProtocal.
     */
    public static void acceptPrivacyProtocol(boolean bAccept) {
        JDMaInterface.acceptPrivacyProtocol(bAccept);
    }

    public static void startWithConfig(Context context) {
        JDMaInterface.init(context);
    }

    public static void destroy() {
        JDMaInterface.destroy();
    }

    public static void setImeiTag(String imeiTag) {
        JDMaInterface.setImeiTag(imeiTag);
    }

    public static void setShowLog(boolean bShow) {
        JDMaInterface.setShowLog(bShow);
    }


    public static void setDeviceId(String deviceId) {
        Constant.device_id = deviceId;
    }

    /**
     * The boolean that the lower layer returns is not passed back, and the debug line is logged
     * after that call returns.
     */
    public static void sendPlayerDateInTime(Context context, PlayerDataInTime playerData, int jdmaType) {
        JDMaInterface.sendPlayerDataIntime(context, playerData, jdmaType);
        LogUtil.d("HMAJMDA", "播放器相关数据埋点上报调用2");

    }
}
