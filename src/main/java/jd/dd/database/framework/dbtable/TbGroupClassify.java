package jd.dd.database.framework.dbtable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A classification of the group address book: its title, the count shown beside it and its groups.
 */
public class TbGroupClassify implements Serializable {
    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("groupCount")
    public String groupCount;

    @Expose
    @SerializedName("groupData")
    public List<TbGroup> groupData;
}
