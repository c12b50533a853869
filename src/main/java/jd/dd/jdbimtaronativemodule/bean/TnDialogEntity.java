/*
 * Pairs a template entity with a message id and declares Gson-mapped types for a floor payload.
 * Builder collects the four template fields plus msgId. build() hands them to the private
 * constructor, which turns the template fields into a TnEntity. Floor, StyleProduct and Props
 * mirror JSON keys through @SerializedName and are independent of the builder path.
 */
package jd.dd.jdbimtaronativemodule.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TnDialogEntity {

    /**
     * A fresh TnEntity is built on each call, so its style, uuid and bundle are the TnEntity
     * defaults rather than anything from this builder.
     */
    private TnDialogEntity (Builder builder) {
        this.tnEntity = new TnEntity.Builder(builder.moduleName,
                builder.templateId, builder.url,
                builder.md5).build();
        this.msgId = builder.msgId;
    }

    public static final class Builder {
        public String moduleName;
        public String templateId;
        public String url;
        public String md5;
        public String msgId;

        public Builder (String moduleName, String templateId, String url, String md5, String msgId) {
            this.moduleName = moduleName;
            this.templateId = templateId;
            this.url = url;
            this.md5 = md5;
            this.msgId = msgId;
        }

        public TnDialogEntity build() {
            return new TnDialogEntity(this);
        }
    }


    /**
     * Gson fills each field from the JSON key named in its annotation. A key that is missing
     * leaves the field null.
     */
    public static class Floor {
        @SerializedName("ddBizId")
        public String ddBizId;
        @SerializedName("floorCode")
        public String floorCode;
        @SerializedName("styleProduct")
        public StyleProduct styleProduct;
    }

    public static class StyleProduct {
        @SerializedName("md5")
        public String md5;
        @SerializedName("moduleName")
        public String moduleName;
        @SerializedName("templateId")
        public String templateId;
        @SerializedName("url")
        public String url;
        /**
         * These fields are boxed Integers, so a missing key gives null rather than 0.
         */
        @SerializedName("style")
        public Integer style;
        @SerializedName("useNewArch")
        public Integer useNewArch;
    }

    public TnEntity tnEntity;
    public String msgId;

    /**
     * props is typed as Object, so Gson decides its runtime shape from the JSON, for example a map
     * for a JSON object.
     */
    public static class Props implements Serializable {
        @SerializedName("props")
        public Object props;
        @SerializedName("floor")
        public Floor floor;
    }
}
