package com.jd.aips.verify.bankcard.utils;

import com.jd.aips.verify.bankcard.R;

/** The hint for a detector state (as the scanner shows it): 1 to 4, else none (0). */
public final class PromptHelper {
    private PromptHelper() {
    }

    public static int getPromptByCallbackType(int resultCode) {
        switch (resultCode) {
            case 1:
                return R.string.cn_tip_recognition_3;
            case 2:
                return R.string.cn_tip_recognition_2;
            case 3:
                return R.string.cn_tip_recognition_4;
            case 4:
                return R.string.cn_tip_recognition_1;
            default:
                return 0;
        }
    }
}
