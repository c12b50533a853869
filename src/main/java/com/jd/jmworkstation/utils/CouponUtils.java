package com.jd.jmworkstation.utils;

import com.jd.jm.workbench.data.bean.PromotionCouponItem;
import com.meltatix.utils.CommonUtils;

/**
 * The labels of a shop coupon's codes as the coupon screens show them (absent from the tree, written
 * with what they call). Platform codes read as the promotion detail reads them; the other wording is
 * plain text of what each code stands for.
 */
public final class CouponUtils {

    private CouponUtils() {
    }

    /** 1 and 4 all platforms, 2 mobile, 3 WeChat, 5 mobile QQ; anything else "--". */
    public static String getPlatformText(int platformType) {
        switch (platformType) {
            case 1:
            case 4:
                return "全平台";
            case 2:
                return "手机专享";
            case 3:
                return "微信专享";
            case 5:
                return "手Q专享";
            default:
                return "--";
        }
    }

    /** From its first to its last valid minute, as the take period is shown. */
    public static String getValidDateText(PromotionCouponItem item) {
        return CommonUtils.formatDateTimeMinutes(item.getBeginTime()) + " —— "
                + CommonUtils.formatDateTimeMinutes(item.getEndTime());
    }

    /** Who may have the coupon by how it is given (3 taken by buyers, 4 for JD beans, 5 sent by the shop). */
    public static String getGrantRangeText(int grantType) {
        switch (grantType) {
            case 3:
                return "所有买家";
            case 4:
                return "京豆兑换的买家";
            case 5:
                return "商家指定的买家";
            default:
                return "--";
        }
    }

    /** Rule 1: so many for each buyer, rule 2: so many for each buyer a day, else no limit. */
    public static String getTakeLimitText(int takeRule, int takeNum) {
        if (takeRule == 1) {
            return "每人限领" + takeNum + "张";
        } else if (takeRule == 2) {
            return "每人每天限领" + takeNum + "张";
        }
        return "不限";
    }

    /** Whether the shop bears the coupon (the detail's 商家承担 row): 1 yes, else no. */
    public static String getDisplayText(int display) {
        return display == 1 ? "是" : "否";
    }

    /** 0 every buyer, else the shop's members only. */
    public static String getMemberText(int member) {
        return member == 0 ? "全部用户" : "店铺会员";
    }
}
