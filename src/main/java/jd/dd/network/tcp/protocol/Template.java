/*
 * Gson-mapped holder for four strings, source, code, nativeId and url, with getters, setters and a
 * toString that renders the object as JSON through the shared BaseGson instance.
 */
package jd.dd.network.tcp.protocol;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.utils.BaseGson;

/**
 * 模板实体类
 * */
public class Template implements Serializable {
    @Expose
    @SerializedName("source")
    private String source;

    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("nativeId")
    private String nativeId;

    @Expose
    @SerializedName("url")
    private String url;

    /**
     * Leaves source null; in this class only setSource fills it after construction.
     */
    public Template(String code, String nativeId, String url) {
        this.code = code;
        this.nativeId = nativeId;
        this.url = url;
    }

    /**
     * Leaves all four fields null until setters or deserialization fill them.
     */
    public Template() {
    }

    public String getCode() {
        return code;
    }

    public String getNativeId() {
        return nativeId;
    }

    public String getSource() {
        return source;
    }

    public String getUrl() {
        return url;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setNativeId(String nativeId) {
        this.nativeId = nativeId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // The output follows the Gson configuration held by BaseGson, so which fields appear is
        // decided there.
        return BaseGson.instance().gson().toJson(this);
    }
}
