package com.weltetia.jdma;

import android.content.Context;

import com.weltetia.jdma.iml.JDMAImpl;
import com.weltetia.jdma.minterface.SysInterfaceParam;

/**
 * 埋点SDK的内部接口: 会话信息, 系统事件
 */
public class JDMaInterface {

    public static String getSessionInfo(Context context) {
        return JDMAImpl.getSessionInfo();
    }

    public static void sendSysData(Context context, SysInterfaceParam param) {
        JDMAImpl.send(context, "sys", param);
    }

    /**
     * 事件id是否在不统计流量的名单中; 名单未下发时为否
     */
    public static boolean isBlackFlowEventId(String eventId) {
        return false;
    }
}
