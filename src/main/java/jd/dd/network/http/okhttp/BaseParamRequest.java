/*
 * Collects request parameters as an ordered list of key/value strings, seeded from
 * Http.getCommonParams whenever a request is constructed, plus an optional raw JSON body. Each
 * setter returns this cast to T, so a subclass that names itself as T, as GetRequest does, keeps
 * its own type through a call chain.
 */
package jd.dd.network.http.okhttp;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * JAVA 泛型: 用来解决重载不能返回实际类型的问题
 *
 */
public abstract class BaseParamRequest<T> extends BaseRequest<BaseParamRequest<T>> {
    public static final int PARAM_TYPE_FILE = 0;
    public static final int PARAM_TYPE_FORM = 1;
    public static final int PARAM_TYPE_RAW = 2;

    /**
     * 参数
     */
    protected List<Param> params = new ArrayList<>();
    /**
     * json格式请求参数
     */
    protected String mRawJson;

    public BaseParamRequest() {
        List<Param> commonParams = Http.getCommonParams();
        if (commonParams != null) {
            for (Param param : commonParams) {
                this.param(param.getKey(), param.getValue());
            }
        }
    }

    /**
     * Keys are not deduplicated: adding the same key twice stores two Params, and both are sent.
     */
    public T param(String key, String value) {
        params.add(new Param(key, value));
        return (T) this;
    }

    public T raw(String rawJson) {
        // Replaces any earlier JSON, so only the last value set is kept.
        this.mRawJson = rawJson;
        return (T) this;
    }

    public T param(String key, boolean value) {
        params.add(new Param(key, String.valueOf(value)));
        return (T) this;
    }

    /**
     * Numbers and booleans are turned into text with String.valueOf; for example, param('n', 3)
     * stores '3' and a float of 1.5f stores '1.5'.
     */
    public T param(String key, int value) {
        params.add(new Param(key, String.valueOf(value)));
        return (T) this;
    }

    public T param(String key, long value) {
        params.add(new Param(key, String.valueOf(value)));
        return (T) this;
    }

    public T param(String key, float value) {
        params.add(new Param(key, String.valueOf(value)));
        return (T) this;
    }

    public T param(String key, double value) {
        params.add(new Param(key, String.valueOf(value)));
        return (T) this;
    }
}
