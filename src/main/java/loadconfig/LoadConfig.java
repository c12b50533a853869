package loadconfig;

import com.jd.taronative.api.interfaces.templatefetcher.TNLoadInfo;

import java.util.List;

/**
 * A batch download of templates (the dial test's): the loads, how long the batch may take, and the download
 * settings each template takes (whether cached templates count, the download strategy and its timeouts).
 */
public class LoadConfig {
    public List<TNLoadInfo> templates;
    public long timeout;
    public boolean useCache;
    public String strategy;
    public long cdnTimeout = -1L;
    public long soaTimeout = -1L;
}
