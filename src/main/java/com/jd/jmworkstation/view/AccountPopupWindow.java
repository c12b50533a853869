package com.jd.jmworkstation.view;

import android.content.Context;

import java.util.List;

/**
 * The drop-down of saved accounts under the names of another version's login screen (absent from
 * the tree, written with the members it calls): the AccountDropdown.
 */
public class AccountPopupWindow extends AccountDropdown {

    public interface OnAccountSelectListener extends AccountSelectListener {
    }

    public interface OnAccountDeleteListener extends AccountDeleteListener {
    }

    public AccountPopupWindow(Context context) {
        super(context);
    }

    public void setAccounts(List<String> accountNames, int selected, boolean flag) {
        setData(accountNames, selected, flag);
    }
}
