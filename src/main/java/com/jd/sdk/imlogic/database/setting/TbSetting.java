/*
 * Maps the setting table: one row of account identity columns plus a listen mode, with a unique
 * index on myKey.
 */
package com.jd.sdk.imlogic.database.setting;

import com.jd.sdk.imlogic.database.TbBase;
import com.jd.sdk.libbase.db.framework.annotation.Column;
import com.jd.sdk.libbase.db.framework.annotation.Table;

@Table(name = TbSetting.TABLE_NAME, execAfterTableCreated = TbSetting.UNIQUE)
public class TbSetting extends TbBase {

    public static final String TABLE_NAME = "setting";

    public static final int LM_EARPLUG = 1;
    public static final int LM_LOUDSPEAKER = 2;


    /**
     * Unique index limiting the table to one row per myKey value.
     */
    public static final String UNIQUE = "CREATE UNIQUE INDEX IF NOT EXISTS setting_u1 ON " + TABLE_NAME + " (" + TbColumn.MY_KEY + ")";

    /**
     * Column names; SettingDao implements this interface to use them unqualified.
     */
    public interface TbColumn {
        String MY_PIN = "myPin";
        String MY_APP_ID = "myAppId";
        String MY_KEY = "myKey";
        String LISTEN_MODE = "listenMode";

    }

    @Column(column = TbColumn.MY_APP_ID)
    public String myAppId;

    @Column(column = TbColumn.MY_PIN)
    public String myPin;

    @Column(column = TbColumn.MY_KEY)
    public String myKey;
    /**
     * New beans default to 2, the loudspeaker mode, until set.
     */
    @Column(column = TbColumn.LISTEN_MODE)
    /**
     * 听筒模式 1：听筒
     */
    public int listenMode = LM_LOUDSPEAKER;

}
