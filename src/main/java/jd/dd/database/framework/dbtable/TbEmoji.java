package jd.dd.database.framework.dbtable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Table;

/**
 * A custom emoji of an account's group, as the emoji service gives it; res is the local path of
 * its first frame, kept once made.
 */
@Table(name = "emoji")
public class TbEmoji extends TbBase {

    @Expose
    @SerializedName("pin")
    @Column(column = "pin")
    public String myPin;

    @Expose
    @SerializedName("emojiId")
    @Column(column = "emojiId")
    public long emojiId;

    @Expose
    @SerializedName("groupId")
    @Column(column = "groupId")
    public long groupId;

    @Expose
    @SerializedName("emojiUrl")
    @Column(column = "emojiUrl")
    public String url;

    @Expose
    @SerializedName("emojiName")
    @Column(column = "emojiName")
    public String name;

    @Expose
    @SerializedName("emojiDesc")
    @Column(column = "emojiDesc")
    public String desc;

    @Expose
    @SerializedName("lenovo")
    @Column(column = "lenovo")
    public String lenovo;

    @Expose
    @SerializedName("md5")
    @Column(column = "md5")
    public String md5;

    @Expose
    @SerializedName("emojiOrder")
    @Column(column = "emojiOrder")
    public int order;

    @Column(column = "res")
    public String res;
}
