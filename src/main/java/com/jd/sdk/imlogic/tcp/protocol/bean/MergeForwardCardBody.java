/*
 * Gson-mapped body of a combined forward card: a content string, a Title naming the from and to
 * parties with their sender and app, and a list of Detail entries, each with its own content and
 * sender fields. All fields are public and filled by JSON binding, and string constants give the
 * two accepted mergeKind values and two file names.
 */
package com.jd.sdk.imlogic.tcp.protocol.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MergeForwardCardBody implements Serializable {

    /**
     * The zip file name carries its .zip extension while the text file name has none.
     */
    public static final String CHAR_RECORD_TXT_FILE_NAME = "jdimMergeForward";
    public static final String CHAR_RECORD_ZIP_FILE_NAME = "jdimMergeForwardZip.zip";

    public static final String MERGE_KIND_GROUP = "group";
    public static final String MERGE_KIND_CUSTOMER = "customer";




    // 消息内容
    @SerializedName("content")
    @Expose
    public String content;

    @SerializedName("title")
    @Expose
    public Title title;

    /**
     * Null when the JSON has no detail array; otherwise entries keep the array's order.
     */
    @SerializedName("detail")
    @Expose
    public List<Detail> detail;

    public static class Title implements Serializable {
        @SerializedName("fromRealname")
        @Expose
        public String fromRealname;

        @SerializedName("fromSender")
        @Expose
        public String fromSender;

        @SerializedName("fromSenderApp")
        @Expose
        public String fromSenderApp;

        @SerializedName("toRealname")
        @Expose
        public String toRealname;

        @SerializedName("toSender")
        @Expose
        public String toSender;

        @SerializedName("toSenderApp")
        @Expose
        public String toSenderApp;


        // 取值为 MERGE_KIND_GROUP 或 MERGE_KIND_CUSTOMER
        @SerializedName("mergeKind")
        @Expose
        public String mergeKind;
    }

    /**
     * One entry per list item, holding the entry's content and the realname, sender and senderApp
     * of whoever wrote it.
     */
    public static class Detail implements Serializable {
        @SerializedName("content")
        @Expose
        public String content;

        @SerializedName("realname")
        @Expose
        public String realname;

        @SerializedName("sender")
        @Expose
        public String sender;

        @SerializedName("senderApp")
        @Expose
        public String senderApp;
    }
}
