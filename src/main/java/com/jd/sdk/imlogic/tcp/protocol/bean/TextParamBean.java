/*
 * Gson-mapped text parameters nested as pushContent, then extraInfo.richInfo.elements, a list of
 * Element records with width, height, url, start, end, type and fileSize. Any level may be null
 * when its key is absent, so reading an element means checking extraInfo, richInfo and elements in
 * that order.
 */
package com.jd.sdk.imlogic.tcp.protocol.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TextParamBean implements Serializable {

    @Expose
    @SerializedName("pushContent")
    public String pushContent;

    @Expose
    @SerializedName("extraInfo")
    public ExtraInfo extraInfo;

    public static class ExtraInfo implements Serializable {
        @Expose
        @SerializedName("richInfo")
        public RichInfo richInfo;

        public static class RichInfo implements Serializable {
            @Expose
            @SerializedName("elements")
            public ArrayList<Element> elements;

            /**
             * Numeric fields are primitives, so an absent key reads 0 rather than null; only url
             * and type can be null.
             */
            public static class Element implements Serializable {

                @Expose
                @SerializedName("width")
                public int width;

                @Expose
                @SerializedName("height")
                public int height;

                @Expose
                @SerializedName("url")
                public String url;

                @Expose
                @SerializedName("start")
                public int start;

                @Expose
                @SerializedName("end")
                public int end;

                @Expose
                @SerializedName("type")
                public String type;

                @Expose
                @SerializedName("fileSize")
                public long fileSize;
            }
        }
    }
}
