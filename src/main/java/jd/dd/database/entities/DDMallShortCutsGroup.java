/*
 * Gson-mapped group of shortcut replies that holds its children in sps. Each child's own toString
 * feeds this class's output, and a local isExpandGroup flag rides along with the parsed data.
 */
package jd.dd.database.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DDMallShortCutsGroup implements Serializable {
    @SerializedName(value = "order", alternate = "num") @Expose
    public int order = -1;
    @SerializedName(value = "del") @Expose
    public int del;
    /**
     * The primary name here is "groupid", lowercase, the reverse of the child class, so serialized
     * groups and children spell the key differently.
     */
    @SerializedName(value = "groupid", alternate = "groupId") @Expose
    public int groupid;
    @SerializedName(value = "groupName") @Expose
    public String groupName;
    /**
     * Filled from whichever of "sps", "replyList" or "cardList" is present, and stays null if none
     * is.
     */
    @SerializedName(value = "sps", alternate = {"replyList", "cardList"}) @Expose
    public List<DDMallShortCutsChild> sps;
    public boolean isExpandGroup;

    public static final int NET_SUCCESS_CODE = 1;

    public int getOrder() {
        return order;
    }

    public boolean isDeleted() {
        return del == 1;
    }

    @Override
    public String toString() {
        return "DDMallShortCutsGroup{" +
                "groupid=" + groupid +
                ", groupName='" + groupName + '\'' +
                ", sps=" + sps +
                ", isExpandGroup=" + isExpandGroup +
                '}';
    }
}
