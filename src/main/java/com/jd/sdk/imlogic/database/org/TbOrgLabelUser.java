/*
 * Table mapping for label membership, one row per user per label, with sessionKey identifying the
 * user and orgId the label.
 */
package com.jd.sdk.imlogic.database.org;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imlogic.database.TbBase;
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownOrgNew;
import com.jd.sdk.libbase.db.framework.annotation.Column;
import com.jd.sdk.libbase.db.framework.annotation.Table;

/**
 * 数据库-组织架构标签用户名单表：记载所有标签组及组员名单
 */
@Table(name = TbOrgLabelUser.TABLE_NAME, execAfterTableCreated = TbOrgLabelUser.INDEX2 + ";" + TbOrgLabelUser.UNIQUE)
public class TbOrgLabelUser extends TbBase {

    public static final String TABLE_NAME = "org_label_user";

    public static final String INDEX2 = "CREATE INDEX IF NOT EXISTS org_label_user_idx2 ON org_label_user (sessionKey)";
    /**
     * Uniqueness is per (sessionKey, orgId) without myKey, and the separate sessionKey index backs
     * lookups by member.
     */
    public static final String UNIQUE = "CREATE UNIQUE INDEX IF NOT EXISTS org_label_user_u1 ON org_label_user (sessionKey,orgId)";

    @Column(column = "myKey")
    public String myKey;

    //用户账号唯一标识
    @Column(column = "sessionKey")
    public String sessionKey;

    @Column(column = "userPin")
    public String userPin;

    @Column(column = "userApp")
    public String userApp;

    //本分标签的orgId
    @Column(column = "orgId")
    public String orgId;

    public interface TbColumn {
        String MY_KEY = "myKey";
        String SESSION_KEY = "sessionKey";
        String ORG_ID = "orgId";
        String USER_PIN = "userPin";
        String USER_APP = "userApp";
    }

    /**
     * The app id comes from the caller, not from the server user record.
     */
    public void fill(String myKey, String userApp, TcpDownOrgNew.User user) {
        this.myKey = myKey;
        this.userPin = user.pin;
        this.userApp = userApp;
        // userPin must be assigned before this line, because the session key is built from that
        // field. orgId then turns user.id, say 7, into "7".
        this.sessionKey = AccountUtils.assembleUserKey(userPin, userApp);
        this.orgId = String.valueOf(user.id);
    }
}
