package com.weltetia.jdma;

import android.content.Context;

import com.weltetia.jdma.iml.JDMAImpl;
import com.weltetia.jdma.minterface.ClickInterfaceParam;
import com.weltetia.jdma.minterface.CustomInterfaceParam;
import com.weltetia.jdma.minterface.ExposureInterfaceParam;
import com.weltetia.jdma.minterface.PvInterfaceParam;

/**
 * 埋点SDK入口
 */
public class JDMA {

    public static void setShowLog(boolean show) {
        JDMAImpl.showLog = show;
    }

    public static void startWithConfig(Context context, JDMAConfig config) {
        if (context == null || config == null) {
            throw new IllegalArgumentException("context and config are required");
        }
        JDMAImpl.start(context, config);
    }

    /**
     * 扫码进入验证模式的文本; 验证工具不在本应用内, 只记录日志
     */
    public static void parseTextOnMobileCheckMode(String text) {
        if (JDMAImpl.showLog) {
            android.util.Log.d("JDMA", "mobile check text: " + text);
        }
    }

    public static void sendClickData(Context context, ClickInterfaceParam param) {
        JDMAImpl.send(context, "click", param);
    }

    public static void sendExposureData(Context context, ExposureInterfaceParam param) {
        JDMAImpl.send(context, "exposure", param);
    }

    public static void sendPvData(Context context, PvInterfaceParam param) {
        JDMAImpl.send(context, "pv", param);
    }

    public static void sendCustomData(Context context, CustomInterfaceParam param) {
        JDMAImpl.send(context, "custom", param);
    }
}
