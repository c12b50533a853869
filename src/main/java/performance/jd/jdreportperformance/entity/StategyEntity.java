/*
 * Holds one reporting strategy as four public string fields plus a private filter list reached
 * through a getter and setter. toString includes the four strings but not the filters.
 */
package performance.jd.jdreportperformance.entity;

import com.weltetia.wireless.libs.jdperformancesdk.filter.StrategyFilter;

import java.util.List;

/**
 * 上报策略实体类
 */
public class StategyEntity {

    public String rt;
    public String ret;
    public String param;
    public String label;

    private List<StrategyFilter> filters;

    public List<StrategyFilter> getFilters() {
        return filters;
    }

    public void setFilters(List<StrategyFilter> filters) {
        this.filters = filters;
    }

    @Override
    public String toString() {
        return "rt = " + rt + " ,ret = " + ret + " ,param=" + param + " ,label=" +label;
    }
}
