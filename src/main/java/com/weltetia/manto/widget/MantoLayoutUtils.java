package com.weltetia.manto.widget;

import android.view.View;
import android.view.ViewGroup;

public class MantoLayoutUtils {

    /** Gives the view the height and, with matchWidth, the full width of its parent. */
    public static void adjustLayout(View view, int height, boolean matchWidth) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        params.height = height;
        if (matchWidth) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        view.setLayoutParams(params);
    }
}
