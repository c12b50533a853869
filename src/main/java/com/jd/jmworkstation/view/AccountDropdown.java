package com.jd.jmworkstation.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.meltatix.login.customeview.AccountClickListener;
import com.meltatix.login.customeview.LoginPullAccountListView;
import com.obdanor.login.db.entity.PinUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The older login screen's drop-down of saved accounts (absent from the tree, written with the
 * members it calls): the login part's account drop-down (LoginPullAccountListView), filled with the
 * account names; a picked row and a row's remove button are handed on by their position.
 */
public class AccountDropdown extends LoginPullAccountListView {

    public interface AccountSelectListener {
        void onAccountSelected(android.widget.AdapterView<?> parent, View view, int position, long id);
    }

    public interface AccountDeleteListener {
        void onAccountDelete(int position);
    }

    private final List<String> names = new ArrayList<>();
    private AccountSelectListener selectListener;
    private AccountDeleteListener deleteListener;

    public AccountDropdown(Context context) {
        super(context);
        setViewClickListener(new AccountClickListener() {
            @Override
            public void onAccountSelected(@NonNull PinUserInfo userInfo) {
                if (selectListener != null) {
                    int position = names.indexOf(userInfo.getUserName());
                    selectListener.onAccountSelected(null, null, position, position);
                }
            }

            @Override
            public void onItemAction(int position, @NonNull PinUserInfo user) {
                if (deleteListener != null) {
                    deleteListener.onAccountDelete(position);
                }
            }
        });
    }

    public void setOnAccountSelectListener(AccountSelectListener listener) {
        selectListener = listener;
    }

    public void setOnAccountDeleteListener(AccountDeleteListener listener) {
        deleteListener = listener;
    }

    /** The names to list, in order; the drop-down marks no row, whatever selected and flag say. */
    public void setData(List<String> accountNames, int selected, boolean flag) {
        names.clear();
        List<PinUserInfo> rows = new ArrayList<>();
        if (accountNames != null) {
            for (String name : accountNames) {
                names.add(name);
                PinUserInfo row = new PinUserInfo();
                row.setUserName(name);
                rows.add(row);
            }
        }
        setData(rows);
    }

    public void showBelow(View anchor) {
        showAsDropDown(anchor);
    }
}
