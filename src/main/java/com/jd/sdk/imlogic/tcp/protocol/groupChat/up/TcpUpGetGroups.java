/*
 * Builds the "get_groups" request with a null extra. Its Body carries an int encrypt field and a
 * list of labels, each a label id with a version.
 */
package com.jd.sdk.imlogic.tcp.protocol.groupChat.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;

import java.io.Serializable;
import java.util.List;

public class TcpUpGetGroups extends BaseMessage {

    /**
     * extra is fixed to null; only the ids, the mid and the body vary between instances.
     */
    public TcpUpGetGroups(String appId, String sender, String receiver, String mid, Body body) {
        super(appId, sender, receiver, mid, null, null, "get_groups", 0, null);
        this.body = body;
    }

    public static class Body extends BaseBody {

        /**
         * labels : [{"labelId":"1947983753","ver":0}]
         */

        @Expose
        @SerializedName("encrypt")
        public int encrypt;
        /**
         * Holds any number of labels; if left null, Gson's default settings drop the key instead
         * of writing null.
         */
        @Expose
        @SerializedName("labels")
        public List<LabelsBean> labels;
    } // end Body

    /**
     * labelId is a long here, so Gson writes it as a bare number even though the sample shows it
     * quoted.
     */
    public static class LabelsBean implements Serializable {
        /**
         * labelId : 1947983753
         * ver : 0
         */

        @Expose
        @SerializedName("labelId")
        public long labelId;
        @Expose
        @SerializedName("ver")
        public long ver;
    } // end LabelsBean
}
