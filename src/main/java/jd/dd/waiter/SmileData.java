/*
 * Gson model for an emoji list. Each entry has a code, a description, file name parts, id, flag,
 * sort order and three URL fields. Every field carries @Expose with an explicit JSON name, so it
 * maps even when Gson is set to skip fields without @Expose. The classes are Serializable so they
 * can go into Java serialization or a Bundle.
 */
package jd.dd.waiter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SmileData implements Serializable {
    @Expose
    @SerializedName("list")
    public List<SmileEntity> list;

    public static class SmileEntity implements Serializable {

        @Expose
        @SerializedName("code")
        public String code;
        @Expose
        @SerializedName("desc")
        public Desc desc;
        @Expose
        @SerializedName("fileExtName")
        public String fileExtName;
        @Expose
        @SerializedName("filePrefixName")
        public String filePrefixName;
        @Expose
        @SerializedName("id")
        public long id;
        @Expose
        @SerializedName("flag")
        public int flag;
        @Expose
        @SerializedName("sort")
        public int sort;
        @Expose
        @SerializedName("url")
        public String url;
        @Expose
        @SerializedName("url2x")
        public String url2x;
        @Expose
        @SerializedName("url3x")
        public String url3x;
    }

    /**
     * Holds only the "zh_CN" key, and any other key in the desc object is ignored during parsing.
     */
    public static class Desc implements Serializable {
        @Expose
        @SerializedName("zh_CN")
        public String zh_CN;
    }
}
