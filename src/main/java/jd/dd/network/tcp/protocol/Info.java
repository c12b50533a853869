package jd.dd.network.tcp.protocol;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.dbtable.TbBase;

/**
 * A contact's card as the chat server sends it (the get_card reply's body lists them) and as the
 * tables of contacts keep it: whose it is (pin, app and their joined key app_pin), the avatar, the
 * nickname and the signature.
 */
public class Info extends TbBase implements Cloneable {

    private static final long serialVersionUID = 1L;

    @Expose
    @SerializedName("pin")
    @Column(column = "pin", noCase = true)
    public String pin;

    @Expose
    @SerializedName("app")
    @Column(column = "app")
    public String app;

    @Expose
    @SerializedName("app_pin")
    @Column(column = "app_pin", noCase = true)
    public String app_pin;

    @Expose
    @SerializedName("avatar")
    @Column(column = "avatar")
    public String avatar;

    @Expose
    @SerializedName("nickname")
    @Column(column = "nickname")
    public String nickname;

    @Expose
    @SerializedName("signature")
    @Column(column = "signature")
    public String signature;

    @Expose
    @SerializedName("sex")
    @Column(column = "sex")
    public String sex;

    @Expose
    @SerializedName("ddAccount")
    @Column(column = "ddAccount")
    public String ddAccount;

    @Expose
    @SerializedName("ddId")
    @Column(column = "ddId")
    public String ddId;

    @Expose
    @SerializedName("plus")
    @Column(column = "plus")
    public Integer plus;

    @Expose
    @SerializedName("jdScore")
    @Column(column = "jdScore")
    public String jdScore;

    @Expose
    @SerializedName("robotAvatar")
    @Column(column = "robotAvatar")
    public String robotAvatar;

    /**
     * A copy of the card (its fields copied as they are).
     */
    @Override
    public Info clone() {
        try {
            return (Info) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
