package com.jd.push.common.util;

import android.text.TextUtils;

import java.util.Locale;

/**
 * The device brand as the push server counts it (realBrand): 1 Huawei, 2 Xiaomi (Redmi), 3 Meizu,
 * 4 OPPO (OnePlus, realme), 5 vivo (iQOO), 10 Honor, 0 any other.
 */
public class DeviceInfoUtil {
    public static final int BRAND_HONOR = 10;

    public static int getRealBrand(String brand) {
        if (TextUtils.isEmpty(brand)) {
            return 0;
        }
        switch (brand.toLowerCase(Locale.ROOT)) {
            case "huawei":
                return 1;
            case "xiaomi":
            case "redmi":
                return 2;
            case "meizu":
                return 3;
            case "oppo":
            case "oneplus":
            case "realme":
                return 4;
            case "vivo":
            case "iqoo":
                return 5;
            case "honor":
                return BRAND_HONOR;
            default:
                return 0;
        }
    }
}
