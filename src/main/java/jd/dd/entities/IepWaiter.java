/*
 * Gson model of one service agent with id, pin, nickname, maximum serving count and serve rate. It
 * also keeps a weak back-link to the group it belongs to.
 */
package jd.dd.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class IepWaiter implements Serializable {
    private static final long serialVersionUID = -8018488436911393210L;
    @Expose
    @SerializedName("id")
    public long id;
    @Expose
    @SerializedName("pin")
    public String pin;
    @Expose
    @SerializedName("nickname")
    public String nickname;
    @Expose
    @SerializedName("maxServer")
    public int maxServeCount;
    @Expose
    @SerializedName("serverRate")
    public float serveRate;

    //以下字段不是服务器返回，UI展示
    public WeakReference<IepWaiterGroup> group; //不序列化，防止循环引用

    /**
     * Two IepWaiter objects are equal whenever their ids match, whatever the other fields hold;
     * any other type falls back to identity comparison.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof IepWaiter) {
            return ((IepWaiter) obj).id == id;
        }
        return super.equals(obj);
    }
}
