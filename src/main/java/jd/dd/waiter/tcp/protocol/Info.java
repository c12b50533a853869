/*
 * Contact profile that is both Gson-mapped and stored as a database row through DbColumn, with
 * ddpin and pin together as the primary key. app_pin is only stored, never serialized. The two
 * fill methods copy identity fields from a chat message row or a contact row and leave the other
 * columns, ddpin among them, unchanged.
 */
package jd.dd.waiter.tcp.protocol;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.waiter.PinUtil;
import jd.dd.waiter.db.annotation.DbColumn;
import jd.dd.waiter.db.dbtable.TbBase;
import jd.dd.waiter.db.dbtable.TbChatMessages;
import jd.dd.waiter.db.dbtable.TbContactUser;
import jd.dd.waiter.tcp.AppConstants;

public class Info extends TbBase implements Serializable {

    /**
     * First half of a composite key with pin, so one pin can have a row per ddpin.
     */
    @DbColumn(name = "ddpin", primaryKey = true)
    @SerializedName("ddpin")
    @Expose
    public String ddpin;

    @DbColumn(name = "pin", primaryKey = true)
    @SerializedName("pin")
    @Expose
    public String pin;

    /**
     * Has no Gson annotations, so it is never read from or written to JSON.
     */
    @DbColumn(name = "apppin")
    public String app_pin;

    @DbColumn(name = "app")
    @SerializedName("app")
    @Expose
    public String app;

    @DbColumn(name = "nickname")
    @SerializedName("nickname")
    @Expose
    public String nickname;

    @DbColumn(name = "avatar")
    @SerializedName("avatar")
    @Expose
    public String avatar;

    @DbColumn(name = "signature")
    @SerializedName("signature")
    @Expose
    public String signature;

    @DbColumn(name = "sex")
    @SerializedName("sex")
    @Expose
    public String sex;

    @DbColumn(name = "country")
    @SerializedName("country")
    @Expose
    public String country;

    @DbColumn(name = "province")
    @SerializedName("province")
    @Expose
    public String province;

    @DbColumn(name = "grade")
    @SerializedName("grade")
    @Expose
    public String grade;


    /**
     * pin comes from the chat row's to2. Profile fields such as nickname and avatar are left as
     * they were.
     */
    public void fillSelfByChat(TbChatMessages dbChat) {

        this.app_pin = dbChat.app_pin;
        this.app = dbChat.app;
        this.pin = dbChat.to2;
    }

    /**
     * app is always set to APP_NAME and app_pin is rebuilt from userId; signature, sex, region and
     * grade are left untouched.
     */
    public void fillSelfbyContact(TbContactUser dbContact) {

        this.app = AppConstants.APP_NAME;
        this.app_pin = PinUtil.buildAppPin(dbContact.userId,
                AppConstants.APP_NAME);
        this.pin = dbContact.userId;
        this.nickname = dbContact.nickname;
        this.avatar = dbContact.avatar;
    }

}
