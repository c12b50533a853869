/*
 * Returns whatever token the LoadDoor singleton gives for the context.
 */
package com.jd.sec.logo;

import android.content.Context;

import com.fenrelin.risk.cpp.LoadDoor;

public class TokenManager {

    public static String getToken(Context context) {

        return LoadDoor.getInstance().getToken(context);
    }
}
