/*
 * Adapts a raw Response to a String callback by reading the whole body with body().string(), which
 * consumes it, so nothing can read the body again afterwards.
 */
package jd.dd.network.http.okhttp;

import java.io.IOException;

import okhttp3.Response;

public abstract class CallBack extends BaseCallBack {

    @Override
    public abstract void fail(Exception e);

    @Override
    public void success(Response result) throws IOException {
        success(result.body().string());
    }

    /**
     * 回调函数，返回字符串
     *
     * @param result
     */
    public abstract void success(String result);
}
