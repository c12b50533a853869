package performance.jd.jdreportperformance.minterface;

/**
 * 监控通道的基础信息, 由接入方填写后交给 JDPerformance / JDReportInterface
 */
public class InitInformation {

    /** 0: 关闭日志 */
    public int logLevel = 0;

    public String appId = "";

    public String appKey = "";

    public String appVersion = "";

    public String build = "";

    public String guid = "";

    public String pin = "";

    public String deviceManufacture = "";

    public String screenInfo = "";

    public String cpuModel = "";

    public String harmonyVersion = "";

    public int pkgType;

    public String env = "";

    public IPerformanceController controller;

    public interface IPerformanceController {
        String queryIpByHost(String host);
    }
}
