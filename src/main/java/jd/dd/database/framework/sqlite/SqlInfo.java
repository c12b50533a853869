package jd.dd.database.framework.sqlite;

import java.util.ArrayList;
import java.util.List;

/**
 * A statement and the values bound to its '?' marks, in order.
 */
public class SqlInfo {
    private final String mSql;
    private List<Object> mBindArgs;

    public SqlInfo(String sql) {
        mSql = sql;
    }

    public String getSql() {
        return mSql;
    }

    public void addBindArg(Object arg) {
        if (mBindArgs == null) {
            mBindArgs = new ArrayList<>();
        }
        mBindArgs.add(arg);
    }

    public List<Object> getBindArgs() {
        return mBindArgs;
    }

    public Object[] getBindArgsAsArray() {
        return mBindArgs == null ? new Object[0] : mBindArgs.toArray();
    }
}
