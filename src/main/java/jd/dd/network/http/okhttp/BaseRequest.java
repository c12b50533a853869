package jd.dd.network.http.okhttp;

import okhttp3.Callback;
import okhttp3.Request;

/**
 * A request on the chat's HTTP client (Http): the subclass builds the method and body into the
 * builder from the url, and the call goes out on Http's client. R is the subclass, so that the
 * setters chain.
 */
public abstract class BaseRequest<R extends BaseRequest<R>> {

    protected String url;
    protected Request request;

    @SuppressWarnings("unchecked")
    public R url(String url) {
        this.url = url;
        return (R) this;
    }

    /** Builds {@link #request} from the url, with the subclass's method and body. */
    protected abstract void buildBody(Request.Builder builder);

    /** Builds the request and sends it; a request that could not be built is not sent. */
    public void enqueue(Callback callback) {
        buildBody(new Request.Builder());
        if (request != null) {
            Http.getInstance().newCall(request).enqueue(callback);
        }
    }
}
