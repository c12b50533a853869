package tv.danmaku.ijk.media.datatool.common.http;

import tv.danmaku.ijk.media.datatool.common.http.exception.BaseException;
import tv.danmaku.ijk.media.datatool.common.http.iml.Response;

/**
 * Hears one request of JDMAHttpClient: prepare, start, then success or fail, then finish.
 */
public interface JDHttpCallback {

    void prepare();

    void start();

    void success(Response response);

    void fail(BaseException e);

    void finish();
}
