/*
 * Two-way result contract: fail receives an exception, and success receives the raw Response and
 * may throw IOException while reading it.
 */
package jd.dd.network.http.okhttp;

import java.io.IOException;

import okhttp3.Response;

public abstract class BaseCallBack {
    public abstract void fail(Exception e);

    public abstract void success(Response response) throws IOException;
}
