/*
 * Maps a reply that holds status entries for one or more clients. The body lists Status items,
 * each with a pin, a client type string ct, an integer status and an app. Unlike most replies
 * here, the outer class is Serializable too.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

public class down_get_multiple_status extends BaseMessage implements Serializable{

    /**
     * body : {"status":[{"ct":"pc","status":2}]}
     */
    @Expose
    @SerializedName("body")
    public Body body;

    public static class Body implements Serializable {
        @Expose
        @SerializedName("status")
        public List<Status> status;

    }

    public static class Status implements Serializable {

        /**
         * ct : pc
         * status : 2
         */

        @Expose
        @SerializedName("pin")
        public String pin;
        @Expose
        @SerializedName("ct")
        public String ct;
        /**
         * status is a primitive int, so an entry without it reads 0.
         */
        @Expose
        @SerializedName("status")
        public int status;
        @Expose
        @SerializedName("app")
        public String app;

    }

}
