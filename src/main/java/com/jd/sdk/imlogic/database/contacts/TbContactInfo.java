/*
 * Defines the contact_info row that the contact DAOs read and write, with each field mapped to a
 * column through @Column. The @Table annotation joins six plain index statements and one unique
 * index on sessionKey with semicolons. The fill methods copy TCP down-protocol payloads into a
 * row. Most of them also set myKey, userPin and userApp, and build sessionKey from the pin and app
 * with AccountUtils.assembleUserKey. TbColumn holds the column names shared by the annotations,
 * the WhereBuilder filters and the raw SQL in the DAOs. BlackMark and LabelMark hold the values
 * stored in blackMark and labelId.
 */
package com.jd.sdk.imlogic.database.contacts;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imlogic.database.TbBase;
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownEvent;
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownGetBlackList;
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownGetCard;
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownGetEnterpriseCard;
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownModifyRoster;
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownSetRoster;
import com.jd.sdk.libbase.db.framework.annotation.Column;
import com.jd.sdk.libbase.db.framework.annotation.Table;

/**
 * The seven CREATE statements are concatenated into a single semicolon-separated string for
 * execAfterTableCreated.
 */
@Table(name = TbContactInfo.TABLE_NAME,
        execAfterTableCreated = TbContactInfo.INDEX + ";" + TbContactInfo.INDEX2 + ";" + TbContactInfo.INDEX3
                + ";" + TbContactInfo.INDEX4 + ";" + TbContactInfo.INDEX5 + ";" + TbContactInfo.INDEX6
                + ";" + TbContactInfo.UNIQUE)
public class TbContactInfo extends TbBase {

    /**
     * Values for the gender column, filled from the card payloads' sex field.
     */
    public static final int UNKNOWN = 0;
    public static final int MALE = 1;
    public static final int FEMALE = 2;

    public static final String TABLE_NAME = "contact_info";

    public static final String INDEX = "CREATE INDEX IF NOT EXISTS contact_info_idx1 ON contact_info (sessionKey)";
    public static final String INDEX2 = "CREATE INDEX IF NOT EXISTS contact_info_idx2 ON contact_info (userPin)";
    public static final String INDEX3 = "CREATE INDEX IF NOT EXISTS contact_info_idx3 ON contact_info (nickname)";
    public static final String INDEX4 = "CREATE INDEX IF NOT EXISTS contact_info_idx4 ON contact_info (remarkName)";
    public static final String INDEX5 = "CREATE INDEX IF NOT EXISTS contact_info_idx5 ON contact_info (fullPinyin)";
    public static final String INDEX6 = "CREATE INDEX IF NOT EXISTS contact_info_idx6 ON contact_info (initialPinyin)";

    /**
     * At most one row per sessionKey can exist. For this reason the DAOs look contacts up by
     * sessionKey alone, and saveOrUpdateAllContactInfo updates existing rows instead of inserting
     * them again.
     */
    public static final String UNIQUE = "CREATE UNIQUE INDEX IF NOT EXISTS contact_info_u1 ON contact_info (sessionKey)";

    @Column(column = TbColumn.MY_KEY)
    public String myKey;

    @Column(column = TbColumn.SESSION_KEY)
    public String sessionKey;

    @Column(column = TbColumn.USER_APP)
    public String userApp;

    @Column(column = TbColumn.USER_PIN)
    public String userPin;

    @Column(column = TbColumn.REMARK_NAME)
    public String remarkName;

    @Column(column = TbColumn.NICKNAME)
    public String nickname;

    @Column(column = TbColumn.SIGNATURE)
    public String signature;

    /**
     * Holds a label's labelId, or LabelMark.NULL when the contact is in no group. Friend queries
     * depend on this marker.
     */
    @Column(column = TbColumn.LABEL_ID)
    public String labelId;

    /**
     * Holds BlackMark.NO_BLACK (0) or BlackMark.BLACK (1). queryBlacks selects the rows set to 1.
     */
    @Column(column = TbColumn.BLACK_MARK)
    public int blackMark;

    @Column(column = TbColumn.EMAIL)
    public String email;

    @Column(column = TbColumn.MOBILE)
    public String mobile;

    @Column(column = TbColumn.AVATAR)
    public String avatar;

    @Column(column = TbColumn.VER)
    public long ver;

    @Column(column = TbColumn.FULL_PIN_YIN)
    public String fullPinyin;

    @Column(column = TbColumn.INITIAL_PIN_YIN)
    public String initialPinyin;

    @Column(column = TbColumn.DD_ID)
    public String ddId;

    @Column(column = TbColumn.DD_ACCOUNT)
    public String ddAccount;

    // 性别 0 未知 1 男 2 女
    @Column(column = TbColumn.GENDER)
    public int gender;

    // 职员id
    @Column(column = TbColumn.STAFF)
    public int staff;

    @Column(column = TbColumn.DUTY)
    public String duty;

    // 所在部门
    @Column(column = TbColumn.DEPARTMENT)
    public String department;

    // 岗位
    @Column(column = TbColumn.STATION)
    public String station;

    @Column(column = TbColumn.VENDER_NAME)
    public String venderName;

    @Column(column = TbColumn.EMPLOYEE_NAME)
    public String employeeName;

    /**
     * 填充获取黑名单数据
     */
    public void fillGetBlackInfo(String myKey, String labelId, TcpDownGetBlackList.Info info){
        // Fills the identity fields from the blacklist payload and marks the row as blacklisted.
        // Every other field keeps its current value.
        this.myKey = myKey;
        this.userPin = info.pin;
        this.userApp = info.app;
        this.sessionKey = AccountUtils.assembleUserKey(userPin, userApp);
        this.blackMark = BlackMark.BLACK;
    }

    /**
     * Copies the basic card into the row together with its identity keys. remarkName, labelId and
     * blackMark are not touched, so a save keeps them as they were.
     */
    public void fillGetCard(String myKey, TcpDownGetCard.Body userCard){
        this.myKey = myKey;
        this.userPin = userCard.pin;
        this.userApp = userCard.app;
        this.sessionKey = AccountUtils.assembleUserKey(userPin, userApp);
        this.avatar = userCard.avatar;
        this.nickname = userCard.nickname;
        this.gender = userCard.sex;
        this.ddAccount = userCard.ddAccount;
        this.ddId = userCard.ddId;
        this.signature = userCard.signature;
        this.email = userCard.email;
    }

    /**
     * Sets no identity fields (myKey, userPin, userApp, sessionKey). The caller must have them in
     * place before saving, because saveContactInfo rejects a row whose userApp or userPin is
     * empty.
     */
    public void fillGetEnterpriseCard(TcpDownGetEnterpriseCard.Body userCard) {
        this.mobile = userCard.mobile;
        this.email = userCard.email;
        this.gender = userCard.sex;
        this.station = userCard.station;
        this.department = userCard.department;
        this.nickname = userCard.nickname;
        this.signature = userCard.signature;
        this.avatar = userCard.avatar;
        this.ddAccount = userCard.ddAccount;
        this.staff = userCard.staff;
        this.venderName = userCard.venderName;
        this.duty = userCard.duty;
        // employeeName and remarkName are overwritten only when the card carries them. A null in
        // the payload keeps the existing value.
        if (userCard.employeeName != null) {
            this.employeeName = userCard.employeeName;
        }
        if (userCard.remark != null) {
            this.remarkName = userCard.remark;
        }
    }

    /**
     * 填充修改备注名数据
     */
    public void fillModifyRoster(String myKey, TcpDownModifyRoster.Body info){
        this.myKey = myKey;
        this.userPin = info.pin;
        this.userApp = info.app;
        this.sessionKey = AccountUtils.assembleUserKey(userPin, userApp);
        // The payload's note becomes the remark name. Only identity fields and remarkName are set.
        this.remarkName = info.note;
    }

    /**
     * Sets the identity fields and the contact's labelId, which is the group the server filed the
     * contact under.
     */
    public void fillSetRoster(String myKey, TcpDownSetRoster.Body info) {
        this.myKey = myKey;
        this.userPin = info.pin;
        this.userApp = info.app;
        this.sessionKey = AccountUtils.assembleUserKey(userPin, userApp);
        this.labelId = info.labelId;
    }

    /**
     * 填充黑名单数据或正常数据
     * @param myKey     自身用户key
     * @param blackMark  标志
     * @param event      数据
     */
    public void fillGetBlackInfo(String myKey, int blackMark,
                                 TcpDownEvent.Body event){
        this.myKey = myKey;
        this.userPin = event.uid.pin;
        this.userApp = event.uid.app;
        this.sessionKey = AccountUtils.assembleUserKey(userPin, userApp);
        // The caller passes the mark, for example BlackMark.BLACK or BlackMark.NO_BLACK. This lets
        // a single event payload either add a contact to the blacklist or take it off.
        this.blackMark = blackMark;
    }

    /**
     * These strings must match the real column names. queryByKeyword writes remarkName, nickname,
     * ddAccount and userPin directly into its SQL, so renaming any of them here would break that
     * search.
     */
    public interface TbColumn {

        String MY_KEY = "myKey"; // 自身账号

        String SESSION_KEY = "sessionKey"; // 拼接pin

        String USER_APP = "userApp"; // 用户app

        String USER_PIN = "userPin"; // 用户pin

        String REMARK_NAME = "remarkName"; // 备注名

        String NICKNAME = "nickname"; // 昵称

        String SIGNATURE = "signature"; // 个性签名

        String LABEL_ID = "labelId"; // 标签id

        String BLACK_MARK = "blackMark"; // 是否黑名单, 0 正常联系人, 1 黑名单

        String EMAIL = "email"; // 邮箱

        String MOBILE = "mobile"; // 移动电话

        String AVATAR = "avatar"; // 头像

        String VER = "ver";

        String FULL_PIN_YIN = "fullPinyin"; // 全拼

        String INITIAL_PIN_YIN = "initialPinyin"; // 首拼

        String DD_ID = "ddId"; // dd的id

        String DD_ACCOUNT = "ddAccount"; // dd的帐号

        String GENDER = "gender"; // 用户性别

        String STAFF = "staff"; // 职员Id

        String DUTY = "duty"; // 职责

        String DEPARTMENT = "department"; // 岗位所在部门

        String STATION = "station"; //岗位

        String VENDER_NAME = "venderName"; // 供应商名称

        String EMPLOYEE_NAME = "employeeName"; // 职员名称
    }

    /**
     * The two values that blackMark takes. removeBlackMark writes NO_BLACK into every row.
     */
    public final class BlackMark {
        public static final int NO_BLACK = 0;
        public static final int BLACK = 1;
    }

    /**
     * The text stored in labelId for a contact outside every group. removeFriend writes it, and
     * the friend queries exclude rows carrying it.
     */
    public final class LabelMark{
        public static final String NULL = "NULL"; //用户不在任何分组中
    }
}
