/*
 * Maps contact_user_table rows holding contact user data as plain fields; unlike the account and
 * chat tables, it does not extend TbBase. Several int columns use -1 for an unknown state, and the
 * _enable column marks soft deletion. Identity in collections rests solely on contactUserAppPin
 * through the matching equals and hashCode pair.
 */
package jd.dd.database.framework.dbtable;

import androidx.annotation.Nullable;

import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Table;

/**
 * 联系人用户表
 * 存储接口返回的用户数据
 */
@Table(name = "contact_user_table")
public class TbContactUser {
    /**
     * The id field is bound to the _id column, not to a column named id.
     */
    @Column(column = "_id")
    public long id;
    /**
     * 联系人id
     * 即pin
     **/
    @Nullable
    @Column(column = "contact_user_app_pin")
    public String contactUserAppPin;
    /**
     * app_type
     **/
    @Nullable
    @Column(column = "contact_user_app_type")
    public String contactUserAppType;
    /**
     * 所属登录
     **/
    @Nullable
    @Column(column = "contact_user_user_pin")
    public String contactUserUserPin;
    /**
     * 联系人名称
     **/
    @Nullable
    @Column(column = "contact_user_nickname")
    public String contactUserNickname;
    /**
     * 联系人签名
     * **/
    @Nullable
    @Column(column = "contact_user_signature")
    public String contactUserSignature;
    /**
     * 联系人头像
     **/
    @Nullable
    @Column(column = "contact_user_avatar")
    public String contactUserAvatar;

    /**
     * 联系人角色
     **/
    @Nullable
    @Column(column = "contact_user_roleName")
    public String contactUserRoleName;
    /**
     * 联系人性别
     **/
    @Column(column = "contact_user_gender")
    public int contactUserGender;

    /**
     * Status, like gender above, is an int with no -1 initializer, so an unset value reads as 0.
     */
    @Column(column = "contact_user_status")
    public int contactUserStatus;

    /**
     * contactUserPin is a separate column from contactUserAppPin, and only the latter takes part
     * in equals and hashCode.
     */
    @Nullable
    @Column(column = "contact_user_pin")
    public String contactUserPin;

    @Nullable
    @Column(column = "contact_user_dd_id")
    public String contactUserDdId;

    @Nullable
    @Column(column = "contact_user_dd_account")
    public String contactUserDdAccount;

    @Nullable
    @Column(column = "contact_user_remarks_note")
    public String contactUserRemarksNote;

    @Nullable
    @Column(column = "contact_user_email")
    public String contactUserEmail;

    @Nullable
    @Column(column = "contact_user_plus")
    public String contactUserPlus;
    /**
     * 联系人所属label id
     * 对应表label_table自增id，多个以逗号分隔
     */
    @Nullable
    @Column(column = "contact_user_label_id")
    public String contactUserLabelId;

    /**
     * 备注列
     **/
    @Nullable
    @Column(column = "contact_user_column_3")
    public String contactUserColumn3;

    /**
     * 备注列
     **/
    @Nullable
    @Column(column = "contact_user_column_4")
    public String contactUserColumn4;

    /**
     * 备注列
     **/
    @Nullable
    @Column(column = "contact_user_column_5")
    public String contactUserColumn5;

    /**
     * 是否显示此联系人
     * 0 不显示
     * 1 显示
     */
    @Column(column = "contact_user_is_show")
    public int contactUserIsShow = 1;

    /**
     * 是否是商家vip会员
     * -1 未知
     * 0 不是
     * 1 是
     */
    @Column(column = "isShopMember")
    public int isVip = -1;

    /***是否是黑名单 ***/
    @Column(column = "isBlacklist")
    public int isBlacklist = -1;

    @Nullable
    @Column(column = "contact_user_exclusive")
    public String contactUserExclusive;

    @Nullable
    @Column(column = "orderStatus")
    public String orderStatus;

    @Nullable
    @Column(column = "jdScore")
    public String jdScore;

    /**
     * Like isVip and isBlacklist above and vipLevel below, -1 means not yet known. Note that isVip
     * and vipLevel are stored in the isShopMember and levelAtShop columns, whose names differ from
     * the fields.
     */
    @Column(column = "pinNeedDesen")
    public int pinNeedDesen = -1;//是否需要脱敏 -1 未知 0 不需要 1需要

    //等级
    @Column(column = "levelAtShop")
    public int vipLevel = -1;

    /**
     * 是否删除
     * 0 已删除
     * 1 未删除
     **/
    @Column(column = "_enable")
    public int enable = 1;

    /**
     * 最近存储或更新到本地数据库中的时间戳，单位ms
     * 不参与比较
     */
    @Column(column = "row_last_update_time")
    public long rowLastUpdateTime = 0;

    /**
     * Equality rests on the contact app pin alone; if either side has a null app pin, two distinct
     * objects are never equal.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        // hashCode is overridden to match, so hash-based collections treat two equal contacts as
        // the same entry.
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here.
        if (obj instanceof TbContactUser) {
            TbContactUser tbContactUser = (TbContactUser) obj;
            if ((contactUserAppPin != null) && (tbContactUser.contactUserAppPin != null)) {
                // String.equals is case-sensitive, so pins that differ only in letter case count
                // as different contacts.
                return contactUserAppPin.equals(tbContactUser.contactUserAppPin);
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Equal contacts share a pin and so share a hash. A null pin gives 0, so every pinless
        // contact lands in the same bucket while staying unequal to the others.
        return contactUserAppPin != null ? contactUserAppPin.hashCode() : 0;
    }
}
