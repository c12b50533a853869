/*
 * Holds the arguments of one content-provider query and runs it when process is called. The
 * account selects the provider URI through LogicUtils.databaseOwner and DD.User.contentUri. The
 * remaining fields go straight to ContentResolver.query, and the resulting Cursor is wrapped in a
 * DBResult.
 */
package jd.dd.dispatcher.impl;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.dispatcher.operate.DBOperator;
import jd.dd.dispatcher.operate.entity.DBResult;

/**
 * Provider查询Operator
 */
public class QueryProviderOperator extends DBOperator {

    /**
     * 上下文件
     */
    private Context context;

    /**
     * 查询条件
     */
    private String selection;

    /**
     * 查询指定字段
     */
    private String[] mQueryColumns;

    /**
     * 模糊查询参数数组
     */
    private String[] args;

    /**
     * 排序字段
     */
    private String orderBy;

    /**
     * account
     */
    private String mAccount;

    /**
     * 构造函数
     */
    public QueryProviderOperator(Context context, String account, String[] queryColumns,
                                 String selection, String[] args, String orderBy) {
        this.context = context;
        this.selection = selection;
        this.mQueryColumns = queryColumns;
        this.args = args;
        this.orderBy = orderBy;
        this.mAccount = account;
    }

    /**
     * 获取Uri
     */
    private static Uri uri(String account) {
        // The URI depends only on the owner value derived from the account, so two accounts that
        // map to the same owner query the same URI.
        return DD.User.contentUri(LogicUtils.databaseOwner(account));
    }

    @Override
    public DBResult process() {
        // ContentResolver.query can return null, in which case the DBResult carries a null entity;
        // a non-null cursor reaches the caller open, and the caller must close it.
        Cursor cursor = context.getContentResolver().query(uri(mAccount), mQueryColumns, selection, args, orderBy);

        DBResult<Cursor> result = new DBResult<Cursor>();
        result.setEntity(cursor);
        return result;
    }
}
