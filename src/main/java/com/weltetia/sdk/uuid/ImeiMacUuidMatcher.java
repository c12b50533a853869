/*
 * Checks whether a uuid is exactly the stored IMEI and MAC joined by a hyphen, reading both values
 * from the shared UuidStore.
 */
package com.weltetia.sdk.uuid;

import android.text.TextUtils;
import android.util.Pair;

public final class ImeiMacUuidMatcher {

    public static boolean matchesImeiMac(String uuid) {

        Pair<String, String> imeiAndMac = null;

        String imei = UuidStore.getInstance().values.get("imei");
        String mac = UuidStore.getInstance().values.get("mac");

        if (!TextUtils.isEmpty(imei) || !TextUtils.isEmpty(mac)) {
            imeiAndMac = new Pair<>(imei, mac);
        }

        // Both parts must be non-empty, so with imei "123" and mac "ab" only "123-ab" matches.
        return imeiAndMac != null && !TextUtils.isEmpty(imeiAndMac.first) && !TextUtils.isEmpty(imeiAndMac.second)
                && TextUtils.equals(uuid, String.format("%s-%s", imeiAndMac.first, imeiAndMac.second));
    }
}
