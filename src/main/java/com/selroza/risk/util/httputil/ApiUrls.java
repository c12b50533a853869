/*
 * Builds service endpoint URLs by appending a fixed file path to one of two base URLs. The
 * decision and strategy-pull getters use jrtBaseUrl, and the other getters use sdkBaseUrl. The
 * bases are public and not final, so reassigning one changes every URL built from it afterwards.
 */
package com.selroza.risk.util.httputil;

/**
 * 服务接口URL定义-jrt
 * 
 * 
 */
public class ApiUrls
{
    /**
     * Each base must end in a slash because the getters join it to the file name directly, for
     * example jrtBaseUrl + "decision.json".
     */
    public static String jrtBaseUrl = "https://cert-api.example/";
    public static String sdkBaseUrl = "https://device-api.example/";

    private static String deviceFile = "device.json";
    private static String sensorFile = "sensor.json";
    private static String vttokStrategyFile = "strategy/vttok.json";
    private static String vttokFile = "vttok.json";
    private static String decisionFile = "decision.json";
    private static String blackDeviceFile = "blackdevice.json";
    private static String remedyFile = "getremedy.html";
    private static String mmFile = "mm.json";
    private static String pullStrategyFile = "strategy/pull.json";
    private static String cpFile = "cp.json";
    private static String tkFile = "tk.json";
    private static String rtFile = "rt.json";
    private static String stgFile = "stg.json";
    private static String dsFile = "ds.json";
    private static String ds2File = "ds2.json";

    /**
     * 获取决策接口地址
     * 
     * @return
     */
    public static String getDecisionUrl() {
	return jrtBaseUrl + decisionFile;
    }

    /**
     * 获取策略下发url
     * 
     * @return
     */
    public static String getPullStrategyUrl() {
	return jrtBaseUrl + pullStrategyFile;
    }

    /**
     * The six getters from here down share sdkBaseUrl, so changing that one field moves all six
     * endpoints at once.
     */
    public static String getTkUrl() {
	return sdkBaseUrl + tkFile;
    }

    public static String getRtUrl() {
	return sdkBaseUrl + rtFile;
    }

    public static String getStgUrl() {
	return sdkBaseUrl + stgFile;
    }

    public static String getDsUrl() {
	return sdkBaseUrl + dsFile;
    }

    public static String getDs2Url() {
	return sdkBaseUrl + ds2File;
    }

    public static String getCpUrl() {
	return sdkBaseUrl + cpFile;
    }
}
