/*
 * Stores one contact of the current account, keyed by the owner's pin (kept in the mypin field,
 * column "pin") and the contact's userId, and converts between that row and a protocol Info. The
 * two fill methods copy a profile from Info and stamp the session pin as owner. The first also
 * resets status to 0, while the WithOutStatus variant keeps the stored status. fillInfoBySelf goes
 * the other way and always labels the contact with the workmate app.
 */
package jd.dd.waiter.db.dbtable;

import android.support.annotation.Nullable;

import java.io.Serializable;

import jd.dd.waiter.PinUtil;
import jd.dd.waiter.UserSession;
import jd.dd.waiter.db.annotation.DbColumn;
import jd.dd.waiter.db.annotation.DbTable;
import jd.dd.waiter.tcp.AppConstants;
import jd.dd.waiter.tcp.protocol.Info;

@DbTable(value = "ContactUser")
public class TbContactUser extends TbBase implements Serializable {
    public static final long TOPEST_GROUP_ID = 1;

    @DbColumn(value = "pin", primaryKey = true)
    public String mypin;
    @DbColumn(value = "icon")
    @Nullable
    public String avatar;
    @DbColumn(value = "userId", primaryKey = true)
    public String userId;
    /**
     * Starts at 0, and fillUserByInfo resets it to 0 on every refresh.
     */
    @DbColumn(value = "status")
    public Integer status = 0;
    @DbColumn(value = "nickname")
    @Nullable
    public String nickname;
    @DbColumn(value = "parentGroupId")
    @Nullable
    public Long parentGroupId;
    @DbColumn(value = "signature")
    public String signature;

    @Override
    public String toString() {
        return "TbContactUser{" +
                "mypin='" + mypin + '\'' +
                ", avatar='" + avatar + '\'' +
                ", userId='" + userId + '\'' +
                ", status=" + status +
                ", nickname='" + nickname + '\'' +
                ", parentGroupId=" + parentGroupId +
                '}';
    }

    public void fillUserByInfo(final Info info) {
        this.mypin = UserSession.getInstance().getPin();
        this.userId = info.pin;
        this.nickname = info.nickname;
        this.avatar = info.avatar;
        this.signature = info.signature;
        this.status = 0;

    }

    public void fillUserByInfoWithOutStatus(final Info info) {
        this.mypin = UserSession.getInstance().getPin();
        this.userId = info.pin;
        this.nickname = info.nickname;
        this.avatar = info.avatar;
        this.signature = info.signature;
    }

    /**
     * Builds app and app_pin from the workmate app regardless of where the contact came from.
     * Signature and status are not copied back.
     */
    public Info fillInfoBySelf() {
        Info info = new Info();
        info.app = AppConstants.WORKMATE_APP;
        info.app_pin = PinUtil.buildAppPin(this.userId, AppConstants.WORKMATE_APP);
        info.pin = this.userId;
        info.avatar = this.avatar;
        info.nickname = this.nickname;
        return info;
    }
}
