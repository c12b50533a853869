/*
 * Optional tag and source data for a PerformanceProvider; every getter defaults to null unless
 * overridden.
 */
package performance;

import com.jm.performance.PerformanceProvider;

public interface ExtraInfo extends PerformanceProvider {
    /**
     * 获取标签名。
     *
     */
    public default String getTagName() { return null;}

    /**
     * 获取标签名集合。
     */
    public default String[] getTags() {return null;}

    public default String getSource() {return null;}
}
