/*
 * Supplies the mini-program SDK with two extra menu entries and a fixed set of feature switches.
 * Clicks on any menu item are forwarded, with their id and sign, to
 * MiniProgramLauncher.handleMenuAction.
 */
package com.jd.jmminiprogram.impl;

import android.content.Context;

import com.jd.jmminiprogram.MiniProgramLauncher;
import com.jd.jmminiprogram.R;
import com.weltetia.manto.sdk.api.ICustomMenuInterface;

import java.util.ArrayList;

public class MiniCustomMenu implements ICustomMenuInterface {
    @Override
    public ArrayList<CustomMenuData> getCustomMenus(Context context) {
        ArrayList<CustomMenuData> customMenuDatas = new ArrayList<>();
        // List order sets entry order: id 1002 with the mini_btn_back_native label comes before id
        // 1001 with the mini_btn_back_home label. Both entries use the same back icon.
        CustomMenuData one = new CustomMenuData();
        one.id = 1002;
        one.name = context.getString(R.string.mini_btn_back_native);
        one.task = true;
        one.iconResId = R.drawable.manto_ic_back;
        customMenuDatas.add(one);

        CustomMenuData two = new CustomMenuData();
        two.id = 1001;
        two.name = context.getString(R.string.mini_btn_back_home);
        two.iconResId = R.drawable.manto_ic_back;
        two.task = true;
        customMenuDatas.add(two);
        return customMenuDatas;
    }

    @Override
    public void onMenuClicked(Context context, CustomData customData, int menuId, String menuSign) {
        MiniProgramLauncher.handleMenuAction(context,
                menuId,
                menuSign);

    }

    /**
     * Of the nine disable switches, only disableDebugSwitch and disablePerformanceSwitch return
     * false. All the others return true.
     */
    @Override
    public boolean disableAbout() {
        return true;
    }

    @Override
    public boolean disableAboutShare() {
        return true;
    }

    @Override
    public boolean disableDebugSwitch() {
        return false;
    }

    @Override
    public boolean disableFeedBack() {
        return true;
    }

    @Override
    public boolean disableMPStore() {
        return true;
    }

    @Override
    public boolean disablePerformanceSwitch() {
        return false;
    }

    // 打开屏蔽分享按钮
    @Override
    public boolean disableShare() {
        return true;
    }

    @Override
    public boolean disableShortCut() {
        return true;
    }

    @Override
    public boolean disableToggleFavor() {
        return true;
    }
}
