package com.weltetia.jdma.config;

import com.weltetia.jdma.minterface.JDMABaseInfo;
import com.weltetia.jdma.minterface.PvInterfaceParam;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 埋点sdk运行时的环境: 接入方基础信息, 初始化与停用状态, 前后台, 网络/语言/地区等公共字段
 */
public class AppEnvironment {

    public static volatile JDMABaseInfo baseInfo;

    public static volatile boolean initialized;

    public static volatile boolean disabled;

    public static volatile boolean isForeground;

    /** 下发的配置项 */
    public static final ConcurrentHashMap<String, Object> configMap = new ConcurrentHashMap<>();

    public static volatile String language = "";
    public static volatile String netType = "";
    public static volatile String version = "";
    public static volatile String areaCode = "";
    public static volatile String maAreaCode = "";
    public static volatile String oaid = "";

    /** 丢失序号的记录, 退出时存入本地 */
    public static volatile String lostNumberValue = "";

    /** 最近一条事件的时间 */
    public static volatile long lastEventTime = System.currentTimeMillis();

    /** 等待页面显示后补发参数的页面事件 */
    public static volatile PendingPage pendingPage;

    public static class PendingPage extends PvInterfaceParam {
        public String spm = "";
    }
}
