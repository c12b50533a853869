package com.selroza.risk.identity.face.dialog;

import android.content.Context;
import android.widget.Toast;

/**
 * The verification screens' short notices.
 */
public class JdcnToast {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
