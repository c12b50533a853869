package com.meltatix.login.customeview;

import androidx.annotation.NonNull;

import com.obdanor.login.db.entity.PinUserInfo;

/** The clicks on the login screen's list of saved accounts. */
public interface AccountClickListener {
    /** An account was picked: the screen fills it in. */
    void onAccountSelected(@NonNull PinUserInfo userInfo);

    /** The remove button of the account at position was clicked. */
    void onItemAction(int position, @NonNull PinUserInfo user);
}
