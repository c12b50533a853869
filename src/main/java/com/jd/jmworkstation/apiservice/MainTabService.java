/*
 * Lets other modules drive the main screen's bottom tabs through a singleton TabService, with
 * every tab addressed by its mopId string. Most calls pass straight to the shared
 * EntityStateManager instance, which owns the tab entries, so this class keeps no state of its
 * own. addTab packs its arguments into a MenuItem2 that the manager stores under mopId.
 * setFunUnavailable and setClickToastTip instead fetch that stored MenuItem2 and change it in
 * place. toMainActivity routes to the main tab activity and passes the wanted tab as "tabName".
 */
package com.jd.jmworkstation.apiservice;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.jd.jm.router.annotation.DorsaLiaService;
import com.jd.jm.router.Router;
import com.jd.jmworkstation.EntityStateManager;
import com.jd.jmworkstation.entity.MenuItem2;

import maintab.TabService;

/**
 * MainActivity的对外服务类，用于管理主Tab数量等
 */
@DorsaLiaService(path = "/app/MainTabService", singleton = true, interfaces = {TabService.class})
public class MainTabService implements TabService {

    @Override
    public void toMainActivity(Context context, String tabName) {
        Bundle bundle = new Bundle();
        bundle.putString("tabName", tabName);
        // FLAG_ACTIVITY_CLEAR_TOP makes an existing main tab activity in the task come forward and
        // finishes the activities above it, so repeated calls do not stack new copies; the
        // receiver reads the target tab from the "tabName" extra.
        Router.buildPostcard(context, "/JmApp/JMMainTabActivity").withBundle(bundle).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigate();
    }

    /**
     * 添加底部Tab
     *
     * @param mopId               标识TAB唯一值
     * @param clickEvent          item初始化后的点击事件统计ID
     * @param ifExpoEvent         item 初始化后 曝光事件id
     * @param iconNormal          TAB 正常状态下的icon
     * @param iconSelected        TAB 点击后下的icon
     * @param iconNormalTextColor TAB 正常状态下的文字颜色 int
     * @param iconSelectTextColor TAB 选择状态下的文字颜色 int
     * @param isClickToastShow    TAB 不可点击时 Toast隐藏显示
     * @param clickToastTip       TAB 不可点击时的 contentDescription
     * @param bigIconPattern      是否大号模式
     */
    @Override
    public void addTab(@NonNull String mopId, int clickEvent, int ifExpoEvent,
                       Drawable iconNormal, Drawable iconSelected, int iconNormalTextColor,
                       int iconSelectTextColor, boolean isClickToastShow, String clickToastTip,
                       boolean bigIconPattern,
                       boolean isVisible) {
        // The constructor's argument order differs from this method's: bigIconPattern comes
        // second, a literal false sits between isClickToastShow and clickToastTip, and isVisible
        // comes last, so keep these positions in step if MenuItem2 changes.
        EntityStateManager.getInstance().addTab(mopId, new MenuItem2(mopId, bigIconPattern, clickEvent, ifExpoEvent,
                iconNormal, iconSelected, iconNormalTextColor, iconSelectTextColor, isClickToastShow, false, clickToastTip, isVisible));
    }

    /**
     * 移除底部Tab
     */
    @Override
    public void removeTab(String mopId) {
        EntityStateManager.getInstance().removeTab(mopId);
    }

    /**
     * 更新Tab上的消息数量
     */
    @Override
    public void updateMessageCount(@NonNull String mopId, int count) {
        EntityStateManager.getInstance().updateMessageCount(mopId, count);
    }

    /**
     * 更新Tab是否显示Dot
     */
    @Override
    public void updateTipsDotShow(@NonNull String mopId, boolean isShow) {
        EntityStateManager.getInstance().updateTipsDotShow(mopId, isShow);
    }

    /**
     * 更新Tab是否显示
     */
    @Override
    public void updateTabVisible(@NonNull String mopId, boolean visible) {
        EntityStateManager.getInstance().updateTabVisible(mopId, visible);
    }

    /**
     * 更新Tab的文字
     */
    @Override
    public void updateText(String mopId, String text) {
        EntityStateManager.getInstance().updateText(mopId, text);
    }

    /**
     * 更新Tab是否显示 异常页
     */
    @Override
    public void updateErrorView(@NonNull String mopId, boolean enable) {
        EntityStateManager.getInstance().updateErrorView(mopId, enable);
    }

    /**
     * 更新Tab的不可用
     */
    @Override
    public void setFunUnavailable(String mopId, boolean isFunUnavailable) {
        // A mopId with no registered tab returns null here and the call does nothing, so calling
        // this before addTab has no effect and nothing is stored for later.
        MenuItem2 menuItem2 = EntityStateManager.getInstance().getTab(mopId);
        if (menuItem2 != null) {
            menuItem2.setFunUnavailable(isFunUnavailable);
        }
    }

    /**
     * 设置Tab不可点击时的提示
     */
    @Override
    public void setClickToastTip(String mopId, String tips) {
        // As in setFunUnavailable, an unknown mopId is ignored; the tip is kept only on a tab that
        // already exists.
        MenuItem2 menuItem2 = EntityStateManager.getInstance().getTab(mopId);
        if (menuItem2 != null) {
            menuItem2.setClickToastTip(tips);
        }
    }
}
