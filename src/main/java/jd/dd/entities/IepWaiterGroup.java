/*
 * Gson model of a named agent group holding its waiters under the JSON key waiterList. Each
 * IepWaiter can point back here only weakly, through its group field.
 */
package jd.dd.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class IepWaiterGroup implements Serializable {
    private static final long serialVersionUID = 4916372860240810870L;
    @Expose
    @SerializedName("groupId")
    public long groupId;
    @Expose
    @SerializedName("groupName")
    public String groupName;
    @Expose
    @SerializedName("waiterList")
    public ArrayList<IepWaiter> waiters;
}
