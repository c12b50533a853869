package jd.dd.network.http.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 编辑关注阶段——修改单个阶段: the phase the server kept.
 */
public class IepUpdateAPhase implements Serializable {
    @Expose
    @SerializedName("phaseid")
    public int phaseid;

    @Expose
    @SerializedName("groupid")
    public int groupid;
}
