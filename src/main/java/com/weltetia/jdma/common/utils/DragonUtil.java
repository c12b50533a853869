/*
 * Forwards flow-map monitoring events and channel exceptions to the DragonChannel singleton, but
 * only while SwitchConfig reports flow-map monitoring enabled, which is read anew on every call.
 * The string constants name timing metrics, and the public static long fields hold matching
 * timestamps shared across the process. Any Exception thrown while sending or logging is caught
 * and printed, so callers never see it.
 */
package com.weltetia.jdma.common.utils;

import androidx.annotation.Keep;

import com.weltetia.jdma.dragon.DragonChannel;
import com.weltetia.jdma.config.SwitchConfig;
import com.weltetia.jdma.minterface.DragonBean;

/**
 * 龙图相关工具类
 */
@Keep
public class DragonUtil {

    public static final String DrawStartTime = "flowMap_draw_start_time";
    public static final String DrawEndTime = "flowMap_draw_end_time";

    public static final String RequestStartTime = "flowMap_request_start_time";
    public static final String RequestEndTime = "flowMap_request_end_time";

    public static final String MeToOpenApp = "flowMap_meToParseOpenApp_time";
    public static final String H5LoadUrlTime = "flowMap_h5_load_url_time";
    public static final String H5EvaluateJsTime = "flowMap_h5_evaluate_js_time";
    public static final String RegisterTime = "flowMap_register_time";
    public static final String ClickTime = "flowMap_click_time";

    /**
     * 自定义时间变量
     */
    public static long drawStartTime;
    /**
     * No method here writes these fields; callers set and read them directly, and each starts at
     * 0.
     */
    public static long requestStartTime;
    public static long requestEndTime;
    public static long h5LoadUrlTime;
    public static long registerMtaPopUtilTime;
    public static long clickTime;
    public static long parseOpenAppTime;

    /**
     * 发送龙图事件
     */
    public static void sendDragonData(DragonBean dragonBean) {
        // When monitoring is off the method returns before touching the channel, so nothing is
        // sent or logged.
        if (!SwitchConfig.getInstance().isFlowMapMonitorEnable()) {
            return;
        }
        try {
            DragonChannel.getInstance().sendData(dragonBean);
            // The log string, including event_id, is only built in debug mode.
            if (LogUtil.isDebug()) {
                LogUtil.w("jdma_DragonUtil", "dragon, event_id: " + dragonBean.event_id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送异常
     */
    public static void sendChannelException(String exceptionType, String errorMsg, String noWriteNum) {
        // Same gate as sendDragonData; the three strings are passed to the channel unchanged.
        if (!SwitchConfig.getInstance().isFlowMapMonitorEnable()) {
            return;
        }
        try {
            DragonChannel.getInstance().sendException(exceptionType, errorMsg, noWriteNum);
            if (LogUtil.isDebug()) {
                LogUtil.w("sendChannelException", "exceptionType: " + exceptionType + " errorMsg: " + errorMsg + " noWriteNum: " + noWriteNum);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
