package com.jd.jmworkstation.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jm.ui.util.JumpingBeans;

/**
 * The older app's loading view (absent from the tree, written with the members the diagnose page
 * calls): a centred text (R.id.tv_jm_loading) whose dots run while loading; and the addresses of
 * its own web pages (the collection page's): the signed-in user's collected articles, a page of
 * this build under the app's portal (as f/HelpPages' help pages).
 */
public final class LoadingHelper {
    private static final String COLLECTION_URL = "https://portal.example/mobile/collection/index.html";

    private LoadingHelper() {
    }

    public static View createLoadingView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.view_jm_loading, parent, false);
    }

    public static JumpingBeans startLoading(TextView text) {
        return JumpingBeans.with(text).appendDots().build();
    }

    public static void stopLoading(JumpingBeans loading) {
        loading.stop();
    }

    public static String getCollectionUrl(Context context) {
        return COLLECTION_URL;
    }
}
