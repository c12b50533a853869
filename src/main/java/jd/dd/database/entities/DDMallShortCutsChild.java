/*
 * Gson-mapped shortcut reply, one per entry in a group's sps list, carrying text content, optional
 * image data and a card name. The alternate names let one class read payloads that use either key
 * spelling.
 */
package jd.dd.database.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DDMallShortCutsChild implements Serializable {
    public int phaseType = 0;
    /**
     * On reading, either "groupId" or "groupid" fills this field; on writing, Gson always uses the
     * first name, "groupId".
     */
    @SerializedName(value = "groupId", alternate = "groupid") @Expose
    public int groupId;
    @SerializedName(value = "phaseid", alternate = "id") @Expose
    public int phaseid;
    @SerializedName(value = "order", alternate = "num") @Expose
    public int order;
    /**
     * A payload key "quickCode" lands here as well as "remark".
     */
    @SerializedName(value = "remark", alternate = "quickCode") @Expose
    public String remark;
    @SerializedName(value = "content") @Expose
    public String content;
    @SerializedName(value = "imagesURL") @Expose
    public String imagesURL;
    @SerializedName(value = "imageWidth") @Expose
    public int imageWidth;
    @SerializedName(value = "imageHeight") @Expose
    public int imageHeight;
    @SerializedName(value = "cardName") @Expose
    public String cardName;
    @SerializedName(value = "del") @Expose
    public int del;
    public static final String PLACE_HOLDER_IMG = "【图片】";

    /**
     * Only the value 1 counts as deleted; 0, 2 or any other value reads as live.
     */
    public boolean isDeleted() {
        return del == 1;
    }

    @Override
    public String toString() {
        // Prints only order, phaseid, content and imagesURL, so two entries that differ in group
        // or image size can print the same.
        return "DDMallShortCutsChild{" +
                "order=" + order +
                ", phaseid=" + phaseid +
                ", content='" + content + '\'' +
                ", imagesURL='" + imagesURL + '\'' +
                '}';
    }
}
