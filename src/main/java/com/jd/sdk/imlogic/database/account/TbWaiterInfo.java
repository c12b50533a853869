package com.jd.sdk.imlogic.database.account;

import com.jd.sdk.imlogic.database.TbBase;
import com.jd.sdk.libbase.db.framework.annotation.Column;
import com.jd.sdk.libbase.db.framework.annotation.Table;

/**
 * The signed-in account's shop, as the server's waiter-info answer gives it: one row per myKey.
 */
@Table(name = TbWaiterInfo.TABLE_NAME, execAfterTableCreated = TbWaiterInfo.UNIQUE)
public class TbWaiterInfo extends TbBase {

    public static final String TABLE_NAME = "waiter_account";

    static final String UNIQUE = "CREATE UNIQUE INDEX IF NOT EXISTS waiter_account_u1 ON " + TABLE_NAME + " (" + TbColumn.MY_KEY + ")";

    public interface TbColumn {
        String MY_KEY = "myKey";
        String MALL_TYPE = "mallType";
        String LEVEL = "level";
        String MALL_NAME = "mallName";
        String MALL_ID = "mallId";
        String SUPPLIER_NAME = "supplierName";
        String VENDER_LOGO = "venderLogo";
    }

    @Column(column = TbColumn.MY_KEY)
    public String myKey;
    @Column(column = TbColumn.MALL_TYPE)
    public int mallType;
    @Column(column = TbColumn.LEVEL)
    public int level;
    @Column(column = TbColumn.MALL_NAME)
    public String mallName;
    @Column(column = TbColumn.MALL_ID)
    public long mallId = -1;
    @Column(column = TbColumn.SUPPLIER_NAME)
    public String supplierName;
    @Column(column = TbColumn.VENDER_LOGO)
    public String venderLogo;
}
