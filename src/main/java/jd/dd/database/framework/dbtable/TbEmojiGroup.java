package jd.dd.database.framework.dbtable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Table;
import jd.dd.database.framework.annotation.Transient;

/**
 * A custom emoji group of an account, as the emoji service lists it: its emojis are kept in
 * {@link TbEmoji} rows of the same groupId; a group whose version changed is written again.
 */
@Table(name = "emoji_group")
public class TbEmojiGroup extends TbBase {

    @Expose
    @SerializedName("pin")
    @Column(column = "pin")
    public String pin;

    @Expose
    @SerializedName("groupId")
    @Column(column = "groupId")
    public long groupId;

    @Expose
    @SerializedName("groupName")
    @Column(column = "groupName")
    public String name;

    @Expose
    @SerializedName("groupImg")
    @Column(column = "groupImg")
    public String img;

    @Expose
    @SerializedName("groupDesc")
    @Column(column = "groupDesc")
    public String desc;

    @Expose
    @SerializedName("md5")
    @Column(column = "md5")
    public String md5;

    @Expose
    @SerializedName("version")
    @Column(column = "version")
    public String version;

    @Expose
    @SerializedName("groupOrder")
    @Column(column = "groupOrder")
    public int order;

    @Expose
    @SerializedName("emojis")
    @Transient
    public List<TbEmoji> emojisList;
}
