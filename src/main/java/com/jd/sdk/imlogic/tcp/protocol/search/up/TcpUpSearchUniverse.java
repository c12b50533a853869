/*
 * Builds the outgoing universal-search request: a search_universe message whose Body carries a
 * keyword, start and size numbers, a mall id, an app value and an Ext holding the search mode.
 */
package com.jd.sdk.imlogic.tcp.protocol.search.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;

import java.io.Serializable;

public class TcpUpSearchUniverse extends BaseMessage {

    public static final int SEARCH_MODE_PRECISE_USER_AND_GROUP = 3;

    public TcpUpSearchUniverse(String from, String to, String with, String tag, Body body) {
        // Only the four addressing values and the fixed type string search_universe are supplied;
        // every other base field is passed as null or 0.
        super(from, to, with, tag, null, null, "search_universe", 0, null);
        this.body = body;
    }

    public static class Body extends BaseBody implements Serializable {
        @SerializedName("keyword")
        @Expose
        public String keyword;

        @SerializedName("start")
        @Expose
        public long start;

        @SerializedName("size")
        @Expose
        public long size;
        @SerializedName("mallId")
        @Expose
        public String mallId;

        @SerializedName("ext")
        @Expose
        public Ext ext;


        @SerializedName("app")
        @Expose
        public String app;
    }

    public static class Ext implements Serializable {
        @SerializedName("search_mode")
        @Expose
        public int search_mode;
    }
}
