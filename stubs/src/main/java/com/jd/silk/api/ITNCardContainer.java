/*
 * Stand-in for the Taro Native renderer's card container (com.jd.silk.api.ITNCardContainer; the engine core is
 * not in the tree).
 */
package com.jd.silk.api;

import android.view.View;

import com.jd.taronative.api.interfaces.LoadCallback;

public interface ITNCardContainer {
    void loadData(TNDataWrapper data, LoadCallback callback);

    View getRootView();

    void refreshWithoutBuild();
}
