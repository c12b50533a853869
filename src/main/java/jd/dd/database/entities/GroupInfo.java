/*
 * Carries a group's gid, owner and owner app as strings, filled by Gson from the keys of the same
 * names or through the setters. All three stay null until set.
 */
package jd.dd.database.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GroupInfo implements Serializable {

    @Expose
    @SerializedName(value = "gid")
    private String gid;
    @Expose
    @SerializedName(value = "groupOwner")
    private String groupOwner;
    @Expose
    @SerializedName(value = "groupOwnerApp")
    private String groupOwnerApp;

    public GroupInfo() {

    }

    public String getGid() {
        return gid;
    }

    public String getGroupOwner() {
        return groupOwner;
    }

    public String getGroupOwnerApp() {
        return groupOwnerApp;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setGroupOwner(String groupOwner) {
        this.groupOwner = groupOwner;
    }

    public void setGroupOwnerApp(String groupOwnerApp) {
        this.groupOwnerApp = groupOwnerApp;
    }
}
