/*
 * Requests enterprise cards for a list of users: each Body names a pin, an app and an identity,
 * and BaseMessage gets the literal "get_enterprise_card" together with SyncTimeHelper's
 * currentDateSync value.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.mta.SyncTimeHelper;
import jd.dd.network.tcp.protocol.BaseMessage;

public class tcp_up_get_enterprise_card extends BaseMessage {

    /**
     * A value for Body.identity. The constructor does not fill that field, so callers must set it
     * or identity stays 0.
     */
    public static final int IDENTITY_DEFAULT = 1;

    @Expose
    @SerializedName("body")
    public List<Body> body;


    /**
     * pin is passed in the second position and digitalAccount in the fifth.
     */
    public tcp_up_get_enterprise_card(final String appKey,
                                      final String pin,
                                      final String digitalAccount, final String venderId, List<Body> body) {
        super(appKey, pin, 0L, null, digitalAccount, venderId, null, null, "get_enterprise_card", SyncTimeHelper.getInstance().currentDateSync());
        this.body = body;
    }

    public static class Body implements Serializable {


        @Expose
        @SerializedName("pin")
        public String pin;

        @Expose
        @SerializedName("identity")
        public int identity;


        @Expose
        @SerializedName("app")
        public String app;
    }


}
