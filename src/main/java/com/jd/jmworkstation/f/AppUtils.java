package com.jd.jmworkstation.f;

import android.content.Context;

import com.jd.jmworkstation.data.entity.LoginInfo;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;

/**
 * The older screens' account helper (absent from the tree, written with the member they call):
 * the signed-in account of the login module, or null when nobody is signed in.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static LoginInfo getLoginInfo(Context context) {
        PinUserInfo user = PinUserCache.getInstance().getCurrentUserInfo();
        if (user == null) {
            return null;
        }
        return new LoginInfo(user.getAccessToken(), user.getBelongBizId());
    }
}
