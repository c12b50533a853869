/*
 * Compares a stored usage count with a configured threshold. It returns "1" when the threshold is
 * reached, "0" when it is not or none is configured, and "-1" on any error.
 */
package com.selroza.risk.device.info;

import android.content.Context;
import android.text.TextUtils;

import com.selroza.risk.biometric.core.RiskConfig;
import com.selroza.risk.util.constant.RiskType;

public class UsageLimitChecker {

    public String checkUsageLimit(Context context) {
        String invalid = "-1";

        try {
            String num = RiskConfig.getConfig(context, "JDSC-QD-GXPM", RiskType.SCREEN_MIRRORING, "")
                    .optString("num", "");
            if (TextUtils.isEmpty(num)) {
                return "0";
            }

            // With num "3", counts of 3 and above give "1". A non-numeric count or threshold
            // throws and yields "-1".
            int count = Integer.parseInt(UsageCounter.getCount(context));
            return count >= Integer.valueOf(num) ? "1" : "0";
        } catch (Throwable tr) {

        }

        return invalid;
    }
}
