package jd.dd.database.framework.dbtable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Table;

/**
 * A group of the account's group address book (getChatGroupList), kept with its classification title.
 */
@Table(name = "group_list")
public class TbGroup extends TbBase implements Serializable {
    @Column(column = "myPin")
    public String myPin;

    @Column(column = "title")
    public String title;

    @Expose
    @SerializedName("groupId")
    @Column(column = "groupId")
    public String groupId;

    @Expose
    @SerializedName("groupName")
    @Column(column = "groupName")
    public String groupName;

    @Expose
    @SerializedName("avatar")
    @Column(column = "avatar")
    public String avatar;
}
