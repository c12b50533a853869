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
 * calls): a centred text (R.id.tv_jm_loading) whose dots run while loading.
 */
public final class LoadingHelper {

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
}
