package jd.dd.network.http.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.database.entities.DDMallShortCutsGroup;

/**
 * 快捷短语——全部分组: the account's phrase groups with their phrases, as the server keeps them.
 */
public class IeqAllPhases implements Serializable {
    @Expose
    @SerializedName("groups")
    public List<DDMallShortCutsGroup> groups;
}
