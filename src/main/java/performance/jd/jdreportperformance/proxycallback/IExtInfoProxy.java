/*
 * Implemented to supply the device model and a UUID as strings.
 */
package performance.jd.jdreportperformance.proxycallback;

/**
 * 扩展信息代理接口
 */
public interface IExtInfoProxy {
    /**
     * 获取机型信息
     */
    public String getUserModel();

    public String getUUID();

}
