package jd.dd.network.http.entities;

import java.util.Map;

/**
 * The body of the report requests: {"param": {...}}.
 */
public class ReportInfoParams {
    private Map<String, Object> param;

    public Map<String, Object> getParam() {
        return param;
    }

    public void setParam(Map<String, Object> param) {
        this.param = param;
    }
}
