/*
 * Base for DAOs that register themselves with the shared registry when constructed.
 */
package com.meltatix.db.olddb;

public abstract class ResettableDao {
    public ResettableDao() {
        DaoRegistry.getInstance().register(this);
    }

    public abstract void reset();
}
