package jd.dd.network.http.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 编辑关注阶段——增加单个阶段
 */
public class IepAddAPhase implements Serializable {

    /**
     * 阶段编号
     */
    @Expose
    @SerializedName("phaseid")
    public int phaseid;

    /**
     * 排在组内顺序
     */
    @Expose
    @SerializedName("order")
    public int order;

}
