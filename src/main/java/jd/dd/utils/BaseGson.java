package jd.dd.utils;

import com.google.gson.Gson;

/**
 * The one Gson of the chat SDK.
 */
public class BaseGson {

    private static final BaseGson INSTANCE = new BaseGson();

    private final Gson mGson = new Gson();

    public static BaseGson instance() {
        return INSTANCE;
    }

    public Gson gson() {
        return mGson;
    }
}
