/*
 * Maps one row of the account table to public fields, each bound through @Column to a name
 * constant in the nested COLUMNS interface, so every column name is written once and shared by the
 * annotations. Besides the row data it carries fixed codes for account levels and types.
 * fillInfoByAccount turns a loaded row into an Info protocol object, deriving the app and app pin
 * from userId, and toString gives a one-line dump of most columns. The class is Serializable with
 * a fixed serialVersionUID.
 */
package jd.dd.database.framework.dbtable;

import android.text.TextUtils;

import java.io.Serializable;

import jd.dd.config.ConfigCenter;
import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Table;
import jd.dd.network.tcp.protocol.Info;
import jd.dd.waiter.CommonUtil;

@Table(name = "account")
public class TbAccountInfo extends TbBase implements Serializable {
    /**
     * 客服登录账号等级
     */
    public static final int LEVEL_MAIN_ACCOUNT = 1;//主账号
    /**
     * The level codes are not contiguous (1, 2, then 11), so a range check on level cannot stand
     * in for comparing against these constants.
     */
    public static final int LEVEL_LEADER = 2;//组长
    public static final int LEVEL_WAITER = 11;//客服

    public static final int TYPE_JD = 101;
    public static final int TYPE_BRAND = 22;//品牌客服
    public static final int TYPE_POP = 33;//POP
    public static final int TYPE_SOP = 44;//门店

    /**
     * 登录账号信息对应等级及实际分流信息
     */
    @Column(column = COLUMNS.USER_ID, noCase = true)
    public String userId;

    @Column(column = COLUMNS.NICKNAME)
    public String nickname;

    @Column(column = COLUMNS.MALL_NAME)
    public String mallName;

    @Column(column = COLUMNS.BRAND_NAME)
    public String brandName;

    @Column(column = COLUMNS.MALL_TYPE)
    public int mallType;

    @Column(column = COLUMNS.AVATAR)
    public String avatar;

    @Column(column = COLUMNS.STATUS)
    public int status;

    @Column(column = COLUMNS.SIGNATURE)
    public String signature;

    @Column(column = COLUMNS.LEVEL)
    public int level;

    @Column(column = COLUMNS.IS_PC_ONLINE)
    public boolean isPCOnline;

    @Column(column = COLUMNS.SUPPLIER_NAME)
    public String supplierName;

    @Column(column = COLUMNS.GROUP_NAME)
    public String groupName;

    @Column(column = COLUMNS.GROUP_ID)
    public long groupId;

    /**
     * Initialised to -1 rather than Java's default 0, so an instance whose mall id was never
     * assigned reads as -1.
     */
    @Column(column = COLUMNS.MALL_ID)
    public long mallId = -1;

    @Column(column = COLUMNS.ROBOT_AVATAR)
    public String robotAvatar;

    @Column(column = COLUMNS.VENDER_LOGO)
    public String venderLogo;

    @Column(column = COLUMNS.ID_NO)
    public long idNo;

    @Column(column = COLUMNS.ADDRESS)
    public long address;

    @Column(column = COLUMNS.CAREER)
    public long career;

    @Column(column = COLUMNS.SPECIALTY)
    public long specialty;

    @Column(column = COLUMNS.VERIFIED)
    public long verified;

    @Column(column = COLUMNS.MALL_LIST)
    public String mallList;

    /**
     * Builds an Info from this account: pin is userId, app is looked up by that pin, and app_pin
     * is formatted from both, so app has to be set before app_pin. The avatar falls back to
     * venderLogo when empty, and any other Info fields keep their defaults.
     */
    public Info fillInfoByAccount() {
        Info info = new Info();
        info.pin = userId;
        info.app = ConfigCenter.getClientApp(info.pin);
        info.app_pin = CommonUtil.formatAppPin(info.pin, info.app);
        info.nickname = nickname;
        info.avatar = avatar;
        // TextUtils.isEmpty is true for both null and "", so either one triggers the venderLogo
        // fallback, which may itself be null.
        if (TextUtils.isEmpty(info.avatar)) {
            info.avatar = venderLogo;
        }
        info.robotAvatar = robotAvatar;
        return info;
    }

    @Override
    public String toString() {
        // robotAvatar, venderLogo and mallList are stored columns but are left out of this string.
        return "TbAccountInfo{" +
                "userId='" + userId + '\'' +
                ", nickname='" + nickname + '\'' +
                ", mallName='" + mallName + '\'' +
                ", brandName='" + brandName + '\'' +
                ", mallType=" + mallType +
                ", avatar='" + avatar + '\'' +
                ", status=" + status +
                ", signature='" + signature + '\'' +
                ", level=" + level +
                ", isPCOnline=" + isPCOnline +
                ", supplierName='" + supplierName + '\'' +
                ", groupName='" + groupName + '\'' +
                ", groupId=" + groupId +
                ", mallId=" + mallId +
                ", idNo=" + idNo +
                ", address=" + address +
                ", career=" + career +
                ", specialty=" + specialty +
                ", verified=" + verified +
                '}';
    }

    /**
     * An explicit UID keeps the serialized form from depending on the compiler-computed default,
     * which can change whenever members change.
     */
    private static final long serialVersionUID = -8692910407703733993L;

    /**
     * Each constant equals the name of the field it is bound to, e.g. MALL_ID is "mallId" for the
     * mallId field.
     */
    public interface COLUMNS {
        String USER_ID = "userId";
        String NICKNAME = "nickname";
        String MALL_NAME = "mallName";
        String MALL_TYPE = "mallType";
        String BRAND_NAME = "brandName";
        String AVATAR = "avatar";
        String STATUS = "status";
        String SIGNATURE = "signature";
        String LEVEL = "level";
        String IS_PC_ONLINE = "isPCOnline";
        String SUPPLIER_NAME = "supplierName";
        String GROUP_NAME = "groupName";
        String GROUP_ID = "groupId";
        String MALL_ID = "mallId";
        String ROBOT_AVATAR = "robotAvatar";
        String VENDER_LOGO = "venderLogo";
        String ID_NO = "idNo";
        String ADDRESS = "address";
        String CAREER = "career";
        String SPECIALTY = "specialty";
        String VERIFIED = "verified";
        String MALL_LIST = "mallList";
    }
}
