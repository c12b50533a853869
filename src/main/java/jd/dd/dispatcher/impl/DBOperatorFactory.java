/*
 * Static factory that builds a QueryProviderOperator from a context, an account and the usual
 * content-provider query arguments, and returns it as its DBOperator base type.
 */
package jd.dd.dispatcher.impl;

import android.content.Context;

import jd.dd.dispatcher.operate.DBOperator;

/**
 * Operator工厂类
 */
public class DBOperatorFactory {

    /**
     * 创建查询provider Operator
     *
     * @param context 上下文件
     * @return Operator（QueryProviderOperator）
     */
    public static DBOperator createQueryProviderOperator(Context context, String account,
                                                         String[] queryColumns, String selection,
                                                         String[] selectionArgs, String sortOrder) {
        // Arguments pass through unchanged; no query runs until process is called on the returned
        // operator.
        return new QueryProviderOperator(context, account, queryColumns, selection, selectionArgs, sortOrder);
    }
}
