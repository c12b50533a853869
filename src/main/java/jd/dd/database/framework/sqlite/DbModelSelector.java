package jd.dd.database.framework.sqlite;

/**
 * A SELECT of given columns or expressions (such as a count) over a Selector's table and clauses.
 */
public class DbModelSelector {
    private final Selector mSelector;
    private final String[] mColumnExpressions;

    DbModelSelector(Selector selector, String[] columnExpressions) {
        mSelector = selector;
        mColumnExpressions = columnExpressions;
    }

    public DbModelSelector limit(int limit) {
        mSelector.limit(limit);
        return this;
    }

    public String[] getBindArgs() {
        return mSelector.getBindArgs();
    }

    public Class<?> getEntityType() {
        return mSelector.getEntityType();
    }

    @Override
    public String toString() {
        String columns = mColumnExpressions == null || mColumnExpressions.length == 0
                ? "*" : String.join(", ", mColumnExpressions);
        return "SELECT " + columns + " FROM " + mSelector.tableName + mSelector.tail();
    }
}
