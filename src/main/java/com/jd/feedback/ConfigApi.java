package com.jd.feedback;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jd.feedback.network.FeedbackApi;
import com.jd.feedback.network.result.FeedbackRequestResult;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * The feedback page's config: pulled from the feedback service (texts, colours, types, whether the phone and the
 * history show), kept in the app's preferences so that the next page starts styled; plain defaults before any pull.
 */
public class ConfigApi {
    private static final String PREFS = "feedback_sdk_config";
    private static Context sContext;
    private static FeedbackRequestResult sConfig = new FeedbackRequestResult();

    static void init(Context context) {
        sContext = context;
        String kept = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("config", null);
        if (kept != null) {
            sConfig = new Gson().fromJson(kept, FeedbackRequestResult.class);
        }
    }

    /** Pulls the config, keeps it and hands on its JSON. */
    static Observable<String> pullConfig() {
        return FeedbackApi.pullConfig().map(result -> {
            sConfig = result;
            String json = new Gson().toJson(result);
            sContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("config", json).apply();
            return json;
        });
    }

    private static String or(String value, String fallback) {
        return TextUtils.isEmpty(value) ? fallback : value;
    }

    static String getTitle() {
        return or(sConfig.getNavigation() == null ? null : sConfig.getNavigation().getTitle(), "意见反馈");
    }

    static String getTitleBarBackgroundColor() {
        return or(sConfig.getNavigation() == null ? null : sConfig.getNavigation().getBackgroundColor(), "#FFFFFF");
    }

    static String getTitleTextColor() {
        return or(sConfig.getNavigation() == null ? null : sConfig.getNavigation().getFontColor(), "#333333");
    }

    static boolean isHistoryEnabled() {
        return sConfig.getReplySwitch() != null && sConfig.getReplySwitch().getShowReply() == 1;
    }

    static String getQuestionText() {
        return or(sConfig.getFeedback() == null ? null : sConfig.getFeedback().getTitle(), "请选择问题类型");
    }

    /** The types come as one comma separated string. */
    static List<String> getFeedbackTypes() {
        List<String> types = new ArrayList<>();
        String all = sConfig.getFeedback() == null ? null : sConfig.getFeedback().getTypes();
        if (!TextUtils.isEmpty(all)) {
            for (String type : all.split(",")) {
                if (!TextUtils.isEmpty(type.trim())) {
                    types.add(type.trim());
                }
            }
        }
        return types;
    }

    static String getContentHint() {
        return or(sConfig.getFeedback() == null ? null : sConfig.getFeedback().getTip(), "请描述您遇到的问题");
    }

    static boolean isPhoneEnabled() {
        return sConfig.getPhone() != null;
    }

    static boolean isPhoneRequired() {
        return sConfig.getPhone() != null && sConfig.getPhone().getPhoneRequired() == 1;
    }

    static String getPhoneLabel() {
        return or(sConfig.getPhone() == null ? null : sConfig.getPhone().getBarTitle(), "联系方式");
    }

    static String getPhoneHint() {
        return or(sConfig.getPhone() == null ? null : sConfig.getPhone().getTip(), "请输入手机号");
    }

    static String getSubmitText() {
        return or(sConfig.getButton() == null ? null : sConfig.getButton().getText(), "提交");
    }

    static String getSubmitTextColor() {
        return or(sConfig.getButton() == null ? null : sConfig.getButton().getFontColor(), "#FFFFFF");
    }

    static String getSubmitBackgroundColor() {
        return or(sConfig.getButton() == null ? null : sConfig.getButton().getBackgroundColor(), "#E2231A");
    }

    static String getBackgroundColor() {
        return or(sConfig.getBackgroundColor(), "#F5F5F5");
    }
}
