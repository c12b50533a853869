package performance.jd.jdreportperformance.proxycallback;

public interface IPerMobileConfig {
    String getConfig(String space, String config, String key, String def);
}
