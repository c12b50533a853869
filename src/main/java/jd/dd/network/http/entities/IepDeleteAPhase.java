package jd.dd.network.http.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 快捷短语——删除单个短语: the phrase the server removed.
 */
public class IepDeleteAPhase implements Serializable {
    @Expose
    @SerializedName("phaseid")
    public int phaseid;

    @Expose
    @SerializedName("groupid")
    public int groupid;
}
