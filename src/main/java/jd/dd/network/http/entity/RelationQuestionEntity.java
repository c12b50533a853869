/*
 * Maps one related question, with its answer, image, id and two int fields, from JSON;
 * @SerializedName ties each field to its JSON key, and @Expose matters only when the Gson instance
 * in use filters on it.
 */
package jd.dd.network.http.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 大家都在问 - 相关问题bean
 */

public class RelationQuestionEntity implements Serializable {

    @Expose
    @SerializedName("answer")
    public String answer;//回答
    @Expose
    @SerializedName("enableFlag")
    public int enableFlag;
    @Expose
    @SerializedName("id")
    public long id;
    @Expose
    @SerializedName("image")
    public String image;
    @Expose
    @SerializedName("num")
    public int num;
    @Expose
    @SerializedName("question")
    public String question;//问题
}
