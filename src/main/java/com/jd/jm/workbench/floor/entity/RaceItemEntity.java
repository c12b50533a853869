/*
 * Immutable row model for a multi-type list, where getItemType returns the type given to the
 * constructor so an adapter can pick a title or data layout per row.
 */
package com.jd.jm.workbench.floor.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RaceItemEntity implements MultiItemEntity {
    public static final int TITLE = 0;
    public static final int DATA = 1;
    private int type;
    private String name;
    private String value;
    private int spanSize;
    private String api;
    private String param;

    /**
     * Title-style constructor that leaves value, api and param null, so callers of those getters
     * must handle null.
     */
    public RaceItemEntity(int type, int spanSize, String name) {
        this.type = type;
        this.name = name;
        this.spanSize = spanSize;
    }

    public RaceItemEntity(int type, int spanSize, String name, String value, String api, String param) {
        this.type = type;
        this.name = name;
        this.value = value;
        this.api = api;
        this.param = param;
        this.spanSize = spanSize;
    }

    public String getApi() {
        return api;
    }

    /**
     * Returns the constructor's type as is, expected to be TITLE or DATA, though any int is
     * accepted.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getParam() {
        return param;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public String getValue() {
        return value;
    }
}
