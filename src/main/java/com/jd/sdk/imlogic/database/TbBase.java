package com.jd.sdk.imlogic.database;

import com.jd.sdk.libbase.db.framework.annotation.Column;

import java.io.Serializable;

/**
 * The base of every chat table's entity: the row id that the database hands out on insert (0 until
 * the row is stored).
 */
public class TbBase implements Serializable {

    @Column(column = "id")
    public long id;
}
