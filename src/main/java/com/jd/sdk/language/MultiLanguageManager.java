package com.jd.sdk.language;

import android.view.View;

/**
 * The auto-translation's settings: whether pages are shown translated (status 3) or in their
 * original text (1), which views take part, which service host, and how many texts go in one
 * request.
 */
public class MultiLanguageManager {

    /** tag of a view (and its children) that the translation leaves alone */
    public static final String NO_TRANSLATE_TAG = "no_translate";

    private static final MultiLanguageManager INSTANCE = new MultiLanguageManager();
    private static volatile int sTranslateStatus = 1;

    public static MultiLanguageManager getInstance() {
        return INSTANCE;
    }

    public static int getsTranslateStatus() {
        return sTranslateStatus;
    }

    public static void setsTranslateStatus(int status) {
        sTranslateStatus = status;
    }

    public boolean useAutoTranslateForWidget(View view) {
        return view != null && !NO_TRANSLATE_TAG.equals(view.getTag());
    }

    /** The released translation service (not its beta). */
    public boolean useReleaseHost() {
        return true;
    }

    public int getMaxTransNums() {
        return 50;
    }
}
