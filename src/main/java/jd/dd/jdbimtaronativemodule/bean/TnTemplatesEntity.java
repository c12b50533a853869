/*
 * Serializable Gson model of a template list response. It holds a timestamp, a page id and a map
 * from string keys to Template entries, and each entry nests a StyleProduct. Every field carries
 * @Expose, so the model still maps when Gson is configured to exclude fields without that
 * annotation.
 */
package jd.dd.jdbimtaronativemodule.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class TnTemplatesEntity implements Serializable {

    @Expose
    @SerializedName("timestamp")
    public long timestamp;
    @Expose
    @SerializedName("templates")
    public Map<String, Template> templates;
    @Expose
    @SerializedName("pageId")
    public String pageId;

    /**
     * The boolean and int fields are primitives, so missing keys read as false and 0, unlike the
     * boxed Integers in TnDialogEntity.StyleProduct.
     */
    public static class Template implements Serializable{
        @Expose
        @SerializedName("supportReport")
        public boolean supportReport;
        @Expose
        @SerializedName("supportMsgControl")
        public boolean supportMsgControl;
        @Expose
        @SerializedName("supportMsgZC")
        public boolean supportMsgZC;
        @Expose
        @SerializedName("ddBizId")
        public String ddBizId;
        @Expose
        @SerializedName("style")
        public int style;
        @Expose
        @SerializedName("styleProduct")
        public StyleProduct  styleProduct;
    }

    /**
     * Implements Serializable because Template, which holds it, is Serializable, and Java
     * serialization needs every nested object to be serializable.
     */
    public static class StyleProduct implements Serializable {
        @Expose
        @SerializedName("md5")
        public String md5;
        @Expose
        @SerializedName("moduleName")
        public String moduleName;
        @Expose
        @SerializedName("templateId")
        public String templateId;
        @Expose
        @SerializedName("url")
        public String url;
    }

}
