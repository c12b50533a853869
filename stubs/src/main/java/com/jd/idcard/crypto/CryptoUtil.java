/*
 * Stand-in for the ID card SDK's request encryption (com.jd.idcard.crypto, a native cipher that is
 * not in the tree): the data goes as Base64, which the stand-in server reads.
 */
package com.jd.idcard.crypto;

import android.content.Context;
import android.util.Base64;

public class CryptoUtil {

    public static String encrypt(Context context, byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
