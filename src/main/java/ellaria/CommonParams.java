/*
 * Pairs a request's parameters with extra string pairs and a log level, which together form the
 * common part of an upload. CommonParamsSerializer flattens all of it into one JSON object, and a
 * log level of -1 means the level is left out.
 */
package ellaria;

import com.google.gson.annotations.JsonAdapter;

import java.util.HashMap;

@JsonAdapter(CommonParamsSerializer.class)
public class CommonParams {
    public static final String LOG_LEVEL_KEY = "logLevel";

    private final HashMap<String, String> extras;

    private final int logLevel;
    private final BuryRequest params;

    public CommonParams(BuryRequest params, HashMap<String, String> extras, int logLevel) {
        this.params = params;
        this.extras = extras;
        this.logLevel = logLevel;
    }

    public BuryRequest getParams() {
        return this.params;
    }

    public int getLogLevel() {
        return this.logLevel;
    }

    public HashMap<String, String> getExtras() {
        return this.extras;
    }
}
