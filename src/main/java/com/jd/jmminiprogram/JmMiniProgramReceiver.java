/*
 * Reacts to the login and logout action broadcasts. On login it passes the current account pin to
 * Manto.Z when the pin is non-empty; on logout it calls Manto.C and then Manto.f.
 */
package com.jd.jmminiprogram;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.weltetia.Manto;
import com.meltatix.account.AccountHelper;

public class JmMiniProgramReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String action = intent.getAction();
            // Null actions and actions other than the two cases fall through with no effect.
            // Exceptions are printed, not rethrown.
            if (action != null) {
                switch (action) {
                    case "com.jd.jm.miniprogram:login":
                        syncPin();
                        break;
                    case "com.jd.jm.miniprogram:logout":
                        Manto.C();
                        Manto.f();
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void syncPin() {
        String pin = AccountHelper.getLoginHelper().getPin();
        if (!TextUtils.isEmpty(pin)) {
            Manto.Z(pin);
        }
    }
}
