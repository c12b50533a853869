package com.jd.jmworkstation.net.core;

/**
 * A request's answer as the older screens read it in handleResponse (absent from the tree, written
 * with what they read): the request (its type), the code (1001 reached the server and was read),
 * the error text and the parsed body.
 */
public class NetResponse {
    /** The answer code of a request that the server answered. */
    public static final int CODE_OK = 1001;

    /** A request whose answer the screens wait for. */
    public interface Request {
        int getType();

        NetResponse getResponse();

        /** What the request was sent with for its answer's reader (a switch's new state), null if nothing. */
        default Object getExtra() {
            return null;
        }
    }

    public final Request request;
    public int code;
    public String msg;
    public Object data;

    public NetResponse(Request request) {
        this.request = request;
    }
}
