/*
 * Maps a downlink blacklist listing: a BaseMessage whose body names one label by id and name and
 * lists its entries, each a pin1 and app1 pair. Gson reads each field by its @SerializedName key,
 * and a missing list stays null.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import jd.dd.network.tcp.protocol.BaseMessage;

public class all_black_list_result extends BaseMessage {

    @SerializedName("body")
    @Expose
    public Body body;

    public static class Body implements Serializable {
        @SerializedName("labelId")
        @Expose
        public String labelId;
        @SerializedName("labelName")
        @Expose
        public String labelName;
        @SerializedName("ddBlackListItemList")
        @Expose
        public ArrayList<Info> ddBlackListItemList;

        /**
         * Declared without static, so each Info instance belongs to an enclosing Body instance.
         */
        public class Info implements Serializable {

            @SerializedName("pin1")
            @Expose
            public String pin1;
            @SerializedName("app1")
            @Expose
            public String app1;
        }
    }
}
