/*
 * Status request for a single waiter: the constructor passes the fixed string
 * "get_multiple_ct_status" and a target id to the base. It wraps the one Waiter in a list, so the
 * body is a one-element JSON array of app and pin pairs.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

public class get_multiple_status extends BaseMessage{
    @Expose
    @SerializedName("body")
    private final List<Waiter> body;

    public get_multiple_status(String vendorId, String toAppId, String pin, String toId, Waiter body) {
        super(vendorId, toAppId, 0, null, pin, toId, null, null, "get_multiple_ct_status", null);
        // singletonList gives an immutable list of size one; a null waiter becomes a one-element
        // list holding null.
        this.body = Collections.singletonList(body);
    }

    public static class Waiter implements Serializable {
        @Expose
        @SerializedName("app")
        public String app;
        @Expose
        @SerializedName("pin")
        public String pin;

        public Waiter(String app, String pin) {
            this.app = app;
            this.pin = pin;
        }
    }
}
