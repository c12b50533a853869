package com.obdanor.process;

import android.text.TextUtils;

import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;

/**
 * The vendor (shop owner) id of the signed-in account, as the workbench's tracking reports it: the
 * current user's belongBizId, "" when no one is signed in or the account has none.
 */
public class VenderHelper {

    public static String getVenderId() {
        PinUserInfo user = PinUserCache.getInstance().getCurrentUser(true);
        String id = user != null ? user.getBelongBizId() : null;
        return TextUtils.isEmpty(id) ? "" : id;
    }
}
