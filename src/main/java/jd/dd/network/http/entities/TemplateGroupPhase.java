/*
 * Pairs a group name with its TemplatePhase list, which is read from the JSON key sps into
 * phaseList.
 */
package jd.dd.network.http.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TemplateGroupPhase implements Serializable{
    @SerializedName("groupName")
    @Expose
    public String groupName;

    @SerializedName("sps")
    @Expose
    public List<TemplatePhase> phaseList;
}
