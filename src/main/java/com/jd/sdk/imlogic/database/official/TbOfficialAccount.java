/*
 * Table mapping for official accounts, one per row in official_account, storing the owner key, the
 * account identity and the latest message fields.
 */
package com.jd.sdk.imlogic.database.official;

import androidx.annotation.NonNull;

import com.jd.sdk.imlogic.database.TbBase;
import com.jd.sdk.imlogic.interf.loader.official.OfficialAccountEntity;
import com.jd.sdk.libbase.db.framework.annotation.Column;
import com.jd.sdk.libbase.db.framework.annotation.Table;

import java.io.Serializable;

@Table(name = "official_account")
public class TbOfficialAccount extends TbBase implements Serializable {
    @Column(column = "myKey")
    public String myKey;

    @Column(column = "accountCode")
    public String code;

    @Column(column = "accountName")
    public String name;

    @Column(column = "accountIcon")
    public String icon;

    @Column(column = "messageTitle")
    public String messageTitle;

    @Column(column = "messageContent")
    public String messageContent;

    @Column(column = "messageId")
    public String messageId;


    private static final long serialVersionUID = -8692910407703733993L;

    public interface TbColumn {
        String MY_KEY = "myKey";
        String ACCOUNT_CODE = "accountCode";
        String ACCOUNT_NAME = "accountName";
        String ACCOUNT_ICON = "accountIcon";
        String MESSAGE_TITLE = "messageTitle";
        String MESSAGE_CONTENT = "messageContent";
        String MESSAGE_ID = "messageId";
        String ACCOUNT_UNREAD_COUNT = "accountUnreadCount";
    }

    /**
     * Copies the owner key and the entity's code, name and icon but leaves the three message
     * fields as they were. It returns this so the call can be chained into a save or update.
     */
    public TbOfficialAccount fill(@NonNull String myKey, @NonNull OfficialAccountEntity official) {
        this.myKey = myKey;
        this.code = official.getOfficialAccountCode();
        this.name = official.getOfficialAccountName();
        this.icon = official.getOfficialAccountIcon();
        return this;
    }
}
