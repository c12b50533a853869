/*
 * Holds one contact's profile and fills it from several sources: a database cursor, a stored
 * contact row, and TCP replies for cards, enterprise cards, rosters, roster changes and blacklist
 * events. Most fill methods are instance methods that write into the UserEntity passed to them,
 * not into the receiver; fillTbContactUser is the one that writes into this and returns it.
 * Identity rests only on pin and appPin, through equals and hashCode, so changing either while the
 * object is a hash set member or map key makes it unreachable there. fillChatUserInfo turns a
 * filled entity into the Info attached to outgoing chat messages.
 */
package jd.dd.contentproviders.data.entity;

import android.database.Cursor;
import android.text.TextUtils;

import java.util.Locale;

import jd.dd.database.framework.dbtable.TbContactUser;
import jd.dd.network.tcp.protocol.Info;
import jd.dd.network.tcp.protocol.down.TcpDownEvent;
import jd.dd.network.tcp.protocol.down.down_get_card;
import jd.dd.network.tcp.protocol.down.down_get_rosters;
import jd.dd.network.tcp.protocol.down.down_set_roster;
import jd.dd.network.tcp.protocol.down.tcp_down_get_enterprise_card;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.util.LogUtils;

/**
 * 用户好友信息
 */
public class UserEntity extends BaseEntity {

    /**
     * Log tag, used by fillGetCard to record the masking flag it just stored.
     */
    private static final String TAG = UserEntity.class.getSimpleName();
    /**
     * The Integer fields that start at -1 keep that value until a fill method or setter writes
     * them; for plus and exclusive, -1 lies outside the 0, 1 and 2 codes in the PLUS and EXCLUSIVE
     * interfaces at the end of the class.
     */
    private Integer status = -1;
    private String nickname;
    private String avatar;
    private String signature;
    private String gender;
    private String email;
    private String note;
    private String ddAccount;// 叮叮账号
    private String ddId;/*叮叮号*/
    /**
     * pin and userPin are kept apart: pin is what equals and hashCode compare, while userPin is
     * what the server fill methods set and what fillChatUserInfo sends as Info.pin.
     */
    private String pin; // 用户pin
    private String userPin; // 用户pin
    /**
     * The constructor and the server fill methods rebuild appPin with CommonUtil.formatAppPin from
     * userPin and appType, whereas fillFromCursor and fillTbContactUser copy it as stored.
     */
    private String appPin; // 由 userPin 与应用类型组合而成
    private String appType; // 应用类型
    private String labelId; // 用户分组id
    private String jdScore;
    private String orderStatus;
    private Integer isShow;//搜索展示可见性
    private String roleName;/*角色名称*/
    private Integer plus = -1;/*plus 会员，0，非 plus 会员，2，全职 plus 会员，1，试用 plus 会员*/
    private Integer exclusive = -1;/*专属客服，0，无专属客服，1，自己的专属客服，2，其它人的专属客服*/
    private Integer shopMember = -1;/*店铺会员*/
    private Integer levelAtShop = -1;/*店铺会员等级*/
    private Integer isBlacklist = -1;/*判断联系人是不是黑名单*/
    private Integer pinNeedDesen = -1;/*0：不需要脱敏显示用户信息，1：需要做脱敏显示*/

    /**
     * Sets only pin, so userPin, appPin and appType stay null; such an entity equals another only
     * if that one's appPin is null as well.
     */
    public UserEntity(String pin) {
        setPin(pin);
    }

    /**
     * 根据 pin、userPin 和应用类型构造用户信息
     */
    public UserEntity(String pin, String userPin, String appType) {
        // The three-argument form stores userPin lowercased, but formatAppPin receives userPin
        // with its original case; a null userPin throws NullPointerException on toLowerCase.
        this(pin);
        setUserPin(userPin.toLowerCase());
        setAppType(appType);
        setAppPin(CommonUtil.formatAppPin(userPin, appType));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof UserEntity)) {
            return false;
        }
        UserEntity another = (UserEntity) o;
        // Equality and hashCode use only pin and appPin, both compared ignoring case; a null pin
        // or appPin equals only another null.
        if (equalsIgnoreCaseOrNull(another.pin, pin) && equalsIgnoreCaseOrNull(another.appPin,
                appPin)) {
            return true;
        }
        return false;
    }

    /**
     * True for two nulls, false when only one side is null, and otherwise a case-blind match, so
     * "Ab" and "aB" count as equal.
     */
    private static boolean equalsIgnoreCaseOrNull(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    /**
     * Hashes the ROOT-locale lowercase form, so "Ab" and "ab" give the same hash, in step with the
     * case-blind equals; null hashes to 0.
     */
    private static int lowerCaseHash(String s) {
        return s == null ? 0 : s.toLowerCase(Locale.ROOT).hashCode();
    }

    /**
     * 构造发送消息用的联系人信息
     */
    public Info fillChatUserInfo(UserEntity user) {
        // Reads only from the argument and never from this; any field that is null in user stays
        // null in the Info.
        Info info = new Info();
        info.app = user.getAppType();
        info.app_pin = user.getAppPin();
        info.pin = user.getUserPin();
        info.avatar = user.getAvatar();
        info.nickname = user.getNickname();
        return info;
    }

    /**
     * Each column is read only if the cursor's projection has it, since getColumnIndex gives -1
     * otherwise, so fields of missing columns keep their values; the cursor must already be
     * positioned on a row. ddId, isShow, shopMember and levelAtShop are not read here.
     */
    public void fillFromCursor(UserEntity user, Cursor cursor) {
        if (user == null || cursor == null) {
            return;
        }
        if (cursor.getColumnIndex("contact_user_pin") != -1) {
            user.setPin(cursor.getString(cursor
                    .getColumnIndex("contact_user_pin")));
        }
        if (cursor.getColumnIndex("contact_user_user_pin") != -1) {
            user.setUserPin(cursor.getString(cursor
                    .getColumnIndex("contact_user_user_pin")));
        }
        if (cursor.getColumnIndex("contact_user_app_pin") != -1) {
            user.setAppPin(cursor.getString(cursor
                    .getColumnIndex("contact_user_app_pin")));
        }
        if (cursor.getColumnIndex("contact_user_avatar") != -1) {
            user.setAvatar(cursor.getString(cursor
                    .getColumnIndex("contact_user_avatar")));
        }
        if (cursor.getColumnIndex("contact_user_nickname") != -1) {
            user.setNickname(cursor.getString(cursor
                    .getColumnIndex("contact_user_nickname")));
        }
        if (cursor.getColumnIndex("contact_user_status") != -1) {
            user.setStatus(cursor.getInt(cursor
                    .getColumnIndex("contact_user_status")));
        }
        if (cursor.getColumnIndex("contact_user_signature") != -1) {
            user.setSignature(cursor.getString(cursor
                    .getColumnIndex("contact_user_signature")));
        }
        if (cursor.getColumnIndex("contact_user_label_id") != -1) {
            user.setLabelId(cursor.getString(cursor
                    .getColumnIndex("contact_user_label_id")));
        }
        if (cursor.getColumnIndex("contact_user_dd_account") != -1) {
            user.setDdAccount(cursor.getString(cursor
                    .getColumnIndex("contact_user_dd_account")));
        }
        if (cursor.getColumnIndex("contact_user_app_type") != -1) {
            user.setAppType(cursor.getString(cursor
                    .getColumnIndex("contact_user_app_type")));
        }
        if (cursor.getColumnIndex("contact_user_gender") != -1) {
            user.setGender(cursor.getString(cursor
                    .getColumnIndex("contact_user_gender")));
        }
        if (cursor.getColumnIndex("contact_user_email") != -1) {
            user.setEmail(cursor.getString(cursor
                    .getColumnIndex("contact_user_email")));
        }
        if (cursor.getColumnIndex("contact_user_remarks_note") != -1) {
            user.setNote(cursor.getString(cursor.getColumnIndex("contact_user_remarks_note")));
        }
        if (cursor.getColumnIndex("contact_user_plus") != -1) {
            user.setPlus(cursor.getInt(cursor.getColumnIndex("contact_user_plus")));
        }
        if (cursor.getColumnIndex("contact_user_exclusive") != -1) {
            user.setExclusive(cursor.getInt(cursor.getColumnIndex("contact_user_exclusive")));
        }
        // These four columns are looked up without the contact_user_ prefix that the other columns
        // use.
        if (cursor.getColumnIndex("jdScore") != -1) {
            user.setJdScore(cursor.getString(cursor.getColumnIndex("jdScore")));
        }
        if (cursor.getColumnIndex("orderStatus") != -1) {
            user.setOrderStatus(cursor.getString(cursor.getColumnIndex("orderStatus")));
        }
        if (cursor.getColumnIndex("isBlacklist") != -1) {
            user.setIsBlacklist(cursor.getInt(cursor.getColumnIndex("isBlacklist")));
        }
        if (cursor.getColumnIndex("pinNeedDesen") != -1) {
            user.setPinNeedDesen(cursor.getInt(cursor.getColumnIndex("pinNeedDesen")));
        }
        if (cursor.getColumnIndex("contact_user_roleName") != -1) {
            user.setRoleName(cursor.getString(cursor.getColumnIndex("contact_user_roleName")));
        }
    }

    /**
     * user is not null-checked, and a null getCard.pin throws NullPointerException; the pin is
     * lowercased before it is used both as userPin and as the formatAppPin input.
     */
    public void fillGetCard(UserEntity user, down_get_card.GetCardResult getCard) {
        if (getCard == null) {
            return;
        }
        String pin = getCard.pin.toLowerCase();
        user.setUserPin(pin);
        user.setAppType(getCard.app);
        user.setAppPin(CommonUtil.formatAppPin(pin, getCard.app));
        user.setNickname(getCard.nickname);
        user.setAvatar(getCard.avatar);
        user.setGender(getCard.sex);
        user.setSignature(getCard.signature);
        user.setDdAccount(getCard.ddAccount);
        user.setDdId(getCard.ddId);
        user.setPlus(getCard.plus);
        user.setJdScore(getCard.jdScore);
        // Maps the Boolean flag true to 1 and false to 0; when the card carries no flag, the
        // earlier value, -1 by default, is kept.
        if (getCard.getPinNeedDesen() != null){
            user.setPinNeedDesen(getCard.getPinNeedDesen() == true ? 1 : 0);
        }
        LogUtils.d(TAG, "fillGetCard pinNeedDesen: pin=" + user.getUserPin() + " value=" + user.getPinNeedDesen());
    }

    /**
     * Handles the pin like fillGetCard, but sex arrives as a number and is stored as its decimal
     * text, so 1 becomes "1"; ddId, plus, jdScore and the masking flag are left unchanged.
     */
    public void fillGetEnterpriseCard(UserEntity user,
            tcp_down_get_enterprise_card.Body enterpriseCard) {
        if (enterpriseCard == null) {
            return;
        }
        String pin = enterpriseCard.pin.toLowerCase();
        user.setUserPin(pin);
        user.setAppType(enterpriseCard.app);
        user.setAppPin(CommonUtil.formatAppPin(pin, enterpriseCard.app));
        user.setNickname(enterpriseCard.nickname);
        user.setAvatar(enterpriseCard.avatar);
        user.setGender(Integer.toString(enterpriseCard.sex));
        user.setSignature(enterpriseCard.signature);
        user.setDdAccount(enterpriseCard.ddAccount);
    }

    public void fillGetRosters(UserEntity user, down_get_rosters.Body.Roster roster) {
        if (user == null || roster == null) {
            return;
        }
        // Unlike the card methods, the roster pin is used with its case unchanged for both userPin
        // and appPin.
        String pin = roster.pin;
        String app = roster.app;
        String appPin = CommonUtil.formatAppPin(pin, app);
        user.setUserPin(pin);
        user.setAppType(app);
        user.setAppPin(appPin);
        String labelId = String.valueOf(roster.labelId);
        user.setLabelId(labelId);
        user.setNote(roster.note);
    }

    /**
     * 部门用户填充信息
     */
    public void fillOrganizationUser(UserEntity user, String pin, String app, String nickname,String roleName) {
        // No null checks here; user must be non-null.
        user.setUserPin(pin);
        user.setAppType(app);
        user.setAppPin(CommonUtil.formatAppPin(pin, app));
        // A null or empty nickname or role name leaves the current value, so a sparse department
        // record does not blank out a name already known.
        if (!TextUtils.isEmpty(nickname))
            user.setNickname(nickname);
        if (!TextUtils.isEmpty(roleName))
            user.setRoleName(roleName);
    }

    /**
     * 填充黑名单信息
     */
    public void fillSetBlacklister(UserEntity user,TcpDownEvent.Body body,int blacklist){
        if(user == null || body == null){
            return;
        }
        // body.uid is not null-checked, so an event without it throws NullPointerException; the
        // blacklist value is stored exactly as passed.
        user.setUserPin(body.uid.pin);
        user.setAppType(body.uid.app);
        user.setAppPin(CommonUtil.formatAppPin(body.uid.pin, body.uid.app));
        user.setIsBlacklist(blacklist);
    }

    /**
     * 设置用户分组信息
     */
    public void fillSetRoster(UserEntity user, down_set_roster.Body body) {
        if (user == null || body == null) {
            return;
        }
        // Only appPin, appType, labelId and userPin change; note, nickname and the other fields
        // are kept.
        user.setAppPin(CommonUtil.formatAppPin(body.pin, body.app));
        user.setAppType(body.app);
        user.setLabelId(body.labelId);
        user.setUserPin(body.pin);
    }

    /**
     * Fills this instance, not an argument, and returns it so the call can be chained; a null row
     * returns this unchanged.
     */
    public UserEntity fillTbContactUser(TbContactUser tbContactUser) {
        if (tbContactUser == null) {
            return this;
        }
        set_id(String.valueOf(tbContactUser.id));
        setJdScore(tbContactUser.jdScore);
        setLevelAtShop(tbContactUser.vipLevel);
        String plus = tbContactUser.contactUserPlus;
        // plus and exclusive are stored as text in the row: null leaves the current value, and
        // text that is not an integer makes Integer.valueOf throw NumberFormatException.
        if (plus != null)
            setPlus(Integer.valueOf(plus));
        setShopMember(tbContactUser.isVip);
        setLabelId(tbContactUser.contactUserLabelId);
        setRoleName(tbContactUser.contactUserRoleName);
        setOrderStatus(tbContactUser.orderStatus);
        setIsShow(tbContactUser.contactUserIsShow);
        String exclusive = tbContactUser.contactUserExclusive;
        if (exclusive != null)
            setExclusive(Integer.valueOf(exclusive));
        setNickname(tbContactUser.contactUserNickname);
        setEmail(tbContactUser.contactUserEmail);
        setIsBlacklist(tbContactUser.isBlacklist);
        setPinNeedDesen(tbContactUser.pinNeedDesen);
        set_enable(tbContactUser.enable);
        // pin, userPin and appPin are copied as stored rather than rebuilt, so equality follows
        // the stored pin and appPin exactly.
        setPin(tbContactUser.contactUserPin);
        setLastUpdateTime(tbContactUser.rowLastUpdateTime);
        setSignature(tbContactUser.contactUserSignature);
        setNote(tbContactUser.contactUserRemarksNote);
        setDdAccount(tbContactUser.contactUserDdAccount);
        setAppType(tbContactUser.contactUserAppType);
        setDdId(tbContactUser.contactUserDdId);
        setStatus(tbContactUser.contactUserStatus);
        setAvatar(tbContactUser.contactUserAvatar);
        // String.valueOf stores the gender as text, matching the String gender field filled by the
        // other paths.
        setGender(String.valueOf(tbContactUser.contactUserGender));
        setUserPin(tbContactUser.contactUserUserPin);
        setAppPin(tbContactUser.contactUserAppPin);
        return this;
    }

    /**
     * Getters return the fields as stored; the Integer ones can be null after a setter was given
     * null, so unboxing them to int needs a null check first.
     */
    public String getAppPin() {
        return appPin;
    }

    public String getAppType() {
        return appType;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDdAccount() {
        return ddAccount;
    }

    public String getDdId() {
        return ddId;
    }

    public String getEmail() {
        return email;
    }

    public Integer getExclusive() {
        return exclusive;
    }

    public String getGender() {
        return gender;
    }

    public Integer getIsBlacklist(){
        return isBlacklist;
    }

    public Integer getIsShow() {
        return isShow;
    }

    public String getJdScore() {
        return jdScore;
    }

    public String getLabelId() {
        return labelId;
    }

    public Integer getLevelAtShop() {
        return levelAtShop;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNote() {
        return note;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getPin() {
        return pin;
    }

    public Integer getPinNeedDesen(){
        return pinNeedDesen;
    }

    public Integer getPlus() {
        return plus;
    }

    public String getRoleName() {
        return roleName;
    }

    public Integer getShopMember() {
        return shopMember;
    }

    public String getSignature() {
        return signature;
    }

    public Integer getStatus() {
        return status;
    }

    public String getUserPin() {
        return userPin;
    }

    @Override
    public int hashCode() {
        // Starts at 17 and multiplies by 31 per field; with pin and appPin both null the result is
        // 31 * (31 * 17 + 0) + 0 = 16337.
        int result = 17;
        // Like equals, this hash ignores letter case and accepts a null pin or appPin.
        result = 31 * result + lowerCaseHash(pin);
        result = 31 * result + lowerCaseHash(appPin);
        return result;
    }

    /**
     * Setters declared to return UserEntity give back this for chaining, while those declared void
     * cannot be chained.
     */
    public UserEntity setAppPin(String appPin) {
        this.appPin = appPin;
        return this;
    }

    public UserEntity setAppType(String appType) {
        this.appType = appType;
        return this;
    }

    public UserEntity setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public UserEntity setDdAccount(String ddAccount) {
        this.ddAccount = ddAccount;
        return this;
    }

    public void setDdId(String ddId) {
        this.ddId = ddId;
    }

    public UserEntity setEmail(String email) {
        this.email = email;
        return this;
    }

    public void setExclusive(Integer exclusive) {
        this.exclusive = exclusive;
    }

    public UserEntity setGender(String gender) {
        this.gender = gender;
        return this;
    }

    public void setIsBlacklist(Integer isBlacklist) {
        this.isBlacklist = isBlacklist;
    }

    public void setIsShow(Integer isShow) {
        this.isShow = isShow;
    }

    public UserEntity setJdScore(String jdScore) {
        this.jdScore = jdScore;
        return this;
    }

    public UserEntity setLabelId(String labelId) {
        this.labelId = labelId;
        return this;
    }

    public void setLevelAtShop(Integer levelAtShop) {
        this.levelAtShop = levelAtShop;
    }

    public UserEntity setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public UserEntity setNote(String note) {
        this.note = note;
        return this;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Changing pin, like appPin, changes equals and hashCode, so set it before the entity goes
     * into a hash-based collection.
     */
    public UserEntity setPin(String pin) {
        this.pin = pin;
        return this;
    }

    public void setPinNeedDesen(Integer pinNeedDesen){
        this.pinNeedDesen = pinNeedDesen;
    }

    public void setPlus(Integer plus) {
        this.plus = plus;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setShopMember(Integer shopMember) {
        this.shopMember = shopMember;
    }

    public UserEntity setSignature(String signature) {
        this.signature = signature;
        return this;
    }

    public UserEntity setStatus(Integer status) {
        this.status = status;
        return this;
    }

    public UserEntity setUserPin(String userPin) {
        this.userPin = userPin;
        return this;
    }

    @Override
    public String toString() {
        // Covers the naming and account fields only; plus, exclusive, shopMember, levelAtShop,
        // isBlacklist, pinNeedDesen and roleName are left out of the text.
        return "UserEntity{" +
                "pin='" + pin + '\'' +
                ", avatar='" + avatar + '\'' +
                ", userPin='" + userPin + '\'' +
                ", status=" + status +
                ", nickname='" + nickname + '\'' +
                ", signature='" + signature + '\'' +
                ", labelId='" + labelId + '\'' +
                ", ddAccount='" + ddAccount + '\'' +
                ", ddId='" + ddId + '\'' +
                ", appType='" + appType + '\'' +
                ", appPin='" + appPin + '\'' +
                ", gender='" + gender + '\'' +
                ", email='" + email + '\'' +
                ", note='" + note + '\'' +
                ", isShow=" + isShow +
                "', JdScore=" + jdScore +
                "', orderStatus" + orderStatus +
                '}';
    }

    /**
     * Codes for the exclusive field, matching its field comment: 0 no exclusive agent, 1 the
     * user's own, 2 someone else's.
     */
    public interface EXCLUSIVE {
        int NO_EXCLUSIVE = 0;
        int SELF_EXCLUSIVE = 1;
        int OTHER_EXCLUSIVE = 2;
    }

    /**
     * Codes for the plus field: 0 not a member, 1 trial member, 2 full member.
     */
    public interface PLUS {
        int NO_PLUS = 0;
        int TRIAL_PLUS = 1;
        int RELEASE_PLUS = 2;
    }
}
