package com.jd.push;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.jd.jm.workbench.R;
import com.jd.jm.workbench.WorkbenchApp;
import com.jd.jm.workbench.data.bean.PromotionInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The promotion screens' helpers (absent from the tree, written from the screens): the four parts
 * of a promotion's detail as the read service answers them, filled into the PromotionInfo that the
 * detail shows, and the wording of times and states.
 */
public final class PromotionUtils {

    private PromotionUtils() {
    }

    private static JSONObject object(Bundle bundle) {
        if (bundle == null || !bundle.getBoolean(BundleKeys.SUCCESS)) {
            return null;
        }
        try {
            return new JSONObject(bundle.getString(BundleKeys.DATA, ""));
        } catch (Exception e) {
            return null;
        }
    }

    /** getPromotion: the promotion itself (id, name, times, state, platform, source, notes, goods bound). */
    public static void applyBaseInfo(PromotionInfo promotion, Bundle bundle) {
        JSONObject o = object(bundle);
        if (promotion == null || o == null) {
            return;
        }
        promotion.setPromoId(o.optLong("promoId", promotion.getPromoId()));
        promotion.setName(o.optString("name", promotion.getName()));
        promotion.setBeginTime(o.optString("beginTime", promotion.getBeginTime()));
        promotion.setEndTime(o.optString("endTime", promotion.getEndTime()));
        promotion.setPromoStatus(o.optInt("promoStatus", promotion.getPromoStatus()));
        promotion.setPlatform(o.optInt("platform", promotion.getPlatform()));
        if (o.has("srcType")) {
            promotion.setSrcType(o.optInt("srcType"));
        }
        promotion.setComment(o.optString("comment", promotion.getComment()));
        promotion.setBound(o.optInt("bound", promotion.getBound()));
        promotion.setCreated(o.optString("created", promotion.getCreated()));
        promotion.setVenderId(o.optLong("venderId", promotion.getVenderId()));
    }

    /** getActivityMode: how the promotion rewards (kind, number, flash sale, limits, way). */
    public static void applyExtraInfo(PromotionInfo promotion, Bundle bundle) {
        JSONObject o = object(bundle);
        if (promotion == null || o == null) {
            return;
        }
        promotion.setProType(o.optInt("proType", promotion.getProType()));
        promotion.setNum(o.optInt("num", promotion.getNum()));
        promotion.setTimeBound(o.optInt("timeBound", promotion.getTimeBound()));
        promotion.setPerMinNum(o.optInt("perMinNum", promotion.getPerMinNum()));
        promotion.setPerMaxNum(o.optInt("perMaxNum", promotion.getPerMaxNum()));
        if (o.has("freqBound")) {
            promotion.setFreqBound(o.optInt("freqBound"));
        }
        if (o.has("proWay")) {
            promotion.setProWay(o.optInt("proWay"));
        }
    }

    /**
     * getOrderModeList: an order promotion's levels, each "full quota, minus" (or "plus" pieces
     * given); their number and their wording, one level a line.
     */
    public static void applyRules(PromotionInfo promotion, Bundle bundle) {
        if (promotion == null || bundle == null || !bundle.getBoolean(BundleKeys.SUCCESS)) {
            return;
        }
        JSONArray levels;
        try {
            levels = new JSONArray(bundle.getString(BundleKeys.DATA, ""));
        } catch (Exception e) {
            return;
        }
        Context context = WorkbenchApp.application;
        List<String> rules = new ArrayList<>();
        for (int i = 0; i < levels.length(); i++) {
            JSONObject level = levels.optJSONObject(i);
            if (level == null) {
                continue;
            }
            String quota = level.optString("quota");
            String minus = level.optString("minus");
            String plus = level.optString("plus");
            if (!TextUtils.isEmpty(minus)) {
                rules.add(context.getString(R.string.promotion_rule_minus, quota, minus));
            } else if (!TextUtils.isEmpty(plus)) {
                rules.add(context.getString(R.string.promotion_rule_plus, quota, plus));
            }
            if (i == 0) {
                promotion.setQuota(quota);
                promotion.setMinus(minus);
                promotion.setPlus(plus);
                promotion.setRate(level.optString("rate"));
            }
        }
        promotion.setLength(levels.length());
        promotion.setProActivityRules(TextUtils.join("\n", rules));
    }

    /** getPropList: who may take part (member level) and whether postage is free. */
    public static void applyStatus(PromotionInfo promotion, Bundle bundle) {
        JSONObject o = object(bundle);
        if (promotion == null || o == null) {
            return;
        }
        if (o.has("member")) {
            promotion.setMember(o.optInt("member"));
        }
        if (o.has("freePostage")) {
            promotion.setFreePostage(o.optInt("freePostage"));
        }
    }

    /** The time in another pattern; text that does not parse stays as it is, none gives "--". */
    public static String formatTime(String time, String from, String to) {
        if (TextUtils.isEmpty(time)) {
            return "--";
        }
        try {
            Date date = new SimpleDateFormat(from, Locale.CHINA).parse(time);
            return new SimpleDateFormat(to, Locale.CHINA).format(date);
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * The wording of a promotion state (1 rejected, 2 to review, 3 in manual review, 5 approved,
     * 6 paused, 7 paused by the platform); in the filter (forFilter) state 0 reads "all".
     */
    public static String getStatusText(int status, boolean forFilter) {
        Context context = WorkbenchApp.application;
        switch (status) {
            case 0:
                return forFilter ? context.getString(R.string.promotion_state_all) : "--";
            case 1:
                return context.getString(R.string.promotion_state_rejected);
            case 2:
                return context.getString(R.string.promotion_state_to_review);
            case 3:
                return context.getString(R.string.promotion_state_manual_review);
            case 5:
                return context.getString(R.string.promotion_state_approved);
            case 6:
                return context.getString(R.string.promotion_state_paused);
            case 7:
                return context.getString(R.string.promotion_state_platform_paused);
            default:
                return "--";
        }
    }

    /** An approved promotion's state by its times: not started, running or ended. */
    public static void setStatusCountdown(Context context, TextView tv, String beginTime, String endTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        long now = System.currentTimeMillis();
        try {
            if (!TextUtils.isEmpty(beginTime) && now < format.parse(beginTime).getTime()) {
                tv.setText(R.string.promotion_state_not_started);
            } else if (!TextUtils.isEmpty(endTime) && now > format.parse(endTime).getTime()) {
                tv.setText(R.string.promotion_state_ended);
            } else {
                tv.setText(R.string.promotion_state_running);
            }
        } catch (ParseException e) {
            tv.setText(R.string.promotion_state_approved);
        }
    }
}
