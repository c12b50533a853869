package support;

import android.content.Context;

import com.jm.performance.util.BaseInfoHelper;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.mutual.MutualRouter;
import com.obdanor.web.helper.WebLauncher;

/** The way to the app's help pages and its feedback centre. */
public final class HelpFeedback {

    private static final HelpFeedback INSTANCE = new HelpFeedback();
    private static final String HELP_URL = "https://static.example/appHelp/index.html";
    private static final String FEEDBACK_URL =
            "https://portal.example/JMRouter/flutter/openFlutter?moduleId=business&api=feedbackCenter";

    private HelpFeedback() {
    }

    public static HelpFeedback getInstance() {
        return INSTANCE;
    }

    public void openHelp(Context context) {
        WebLauncher.openWeb(context, HELP_URL);
    }

    /** Opens the feedback centre for the signed-in account; source names where it was opened from. */
    public void openFeedback(Context context, String source) {
        String url = FEEDBACK_URL + "&appToken=" + PinUserCache.getInstance().getCurrentUserInfo().getAccessToken()
                + "&appVersion=" + BaseInfoHelper.getAppVersionName() + (source == null ? "" : "&source=" + source);
        MutualRouter.resolve(context, url, true, true);
    }
}
