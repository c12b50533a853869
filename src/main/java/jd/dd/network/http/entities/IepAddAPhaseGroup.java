package jd.dd.network.http.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 编辑关注阶段群组
 */
public class IepAddAPhaseGroup implements Serializable {

    /**
     * 组内编号，当新增阶段群组时，为负值
     */
    @Expose
    @SerializedName("groupid")
    public int groupid;


    /**
     * 组显示顺序
     */
    @Expose
    @SerializedName("order")
    public int order;
}
