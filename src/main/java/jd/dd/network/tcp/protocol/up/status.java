/*
 * Asks about a list of app and pin pairs: the caller's ArrayList of Body entries goes under
 * "body", BaseMessage gets the literal "status", and toJson serializes through BaseGson.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

public class status extends BaseMessage {


    @Expose
    @SerializedName("body")
    public ArrayList<Body> body;

    /**
     * The list is stored by reference, so later edits by the caller change what toJson writes, and
     * a null or empty list is kept as given.
     */
    public status(final String app, final String client,
                  final String client_key, ArrayList<Body> body) {
        super(app, client, 0l, null, client_key, null, null, "status", null);
        this.body = body;
    }

    public static class Body implements Serializable {

        private static final long serialVersionUID = 1L;

        @Expose
        @SerializedName("app")
        public String app;

        @Expose
        @SerializedName("pin")
        public String pin;

    }

    @Override
    public String toJson() {
        return BaseGson.instance().gson().toJson(this);
    }


}
