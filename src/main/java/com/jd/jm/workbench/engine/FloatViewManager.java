package com.jd.jm.workbench.engine;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jd.jm.workbench.WorkModuleManager;

/**
 * The floating advert over the old workbench page: a draggable JmWorkFloatView laid over the
 * activity's content, its image loaded for the page that the module manager holds.
 */
public class FloatViewManager {

    private final JmWorkFloatView floatView;
    private final WorkModuleManager moduleManager;

    public FloatViewManager(Activity activity, WorkModuleManager moduleManager) {
        this.moduleManager = moduleManager;
        floatView = new JmWorkFloatView(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(floatView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void loadImage(Context context, String url) {
        if (moduleManager.getWorkView() instanceof Fragment) {
            floatView.loadImage((Fragment) moduleManager.getWorkView(), url, false);
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        floatView.setClickListener(listener);
    }

    public void show() {
        floatView.setShow(true);
    }

    public void hide() {
        floatView.setShow(false);
    }
}
