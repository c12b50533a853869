package com.jd.jm.workbench.adapter;

import com.jd.jmworkstation.data.entity.ListIllegalInfo;

/**
 * The rows of a query node's violation list (to confirm, to settle): as the shop's list, of the
 * given list type, without the row's confirm button.
 */
public class ViolateListAdapter extends ViolateListAdapter2 {
    private final int type;

    public ViolateListAdapter(int type) {
        super(null);
        this.type = type;
    }

    @Override
    protected boolean showConfirm(ListIllegalInfo item) {
        return false;
    }
}
