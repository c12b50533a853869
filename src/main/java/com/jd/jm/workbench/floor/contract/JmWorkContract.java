/*
 * Declares the workbench page's view and presenter, built directly on BaseView2 and the base
 * IPresenter rather than the floor contract. The view takes hot words, alert and animated ad
 * popups, two survey responses, the floor list and a floating window bean. The presenter loads,
 * refreshes and clears data, loads tabs, reports exposure and binds an inspire view model.
 */
package com.jd.jm.workbench.floor.contract;

import android.content.Context;

import com.jd.jm.cbench.floor.presenter.JmWorkFragmentInspireViewModel;
import com.jd.jm.workbench.floor.model.FloatingWindowViewBean;
import com.obdanor.entity.JmSurveyQuestionResponseTh;
import com.obdanor.search.PromotionWordInfo;
import com.meltatix.base.BaseView2;

import floor.FloorItem;
import advert.AdvertPopupViewBean;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 工作台接口
 */
public interface JmWorkContract {

    /**
     * Two tab-related methods have defaults, so an implementer may skip them.
     */
    interface JmWorkView extends BaseView2 {

        /**
         * 热词获取成功
         *
         * @param words
         */
        void onHotWordsGet(List<PromotionWordInfo> words);

        /**
         * 展示Alert弹框
         */
        void showAlertDialog(AdvertPopupViewBean advertPopupViewBean);

        /**
         * 展示广告动图弹框
         */
        void showPopupAd(File file, String url, String appToken);

        /**
         * 获取问卷调查数据
         * @param response
         */
        void onGetLYData(JmSurveyQuestionResponseTh response);

        /**
         * 获取调查数据
         *
         * @param response
         */
        void onGetNpsData(JmSurveyQuestionResponseTh response);


        /*
         * 获取楼层数据完成
         * @param freshFloor
         * @param floorList
         * @param freshId
         */
        void onPageFloorReturn(boolean freshFloor, CopyOnWriteArrayList<FloorItem> floorList, String freshId);

        /**
         * 获取悬浮窗
         * @param response
         */
        void getFloatAd(FloatingWindowViewBean response);

        /**
         * Default true, so a view that does not override this always counts as the selected tab.
         */
        default boolean isCurrentTabSelected() {
            return true;
        }

        /**
         * TabSwitched
         *
         * @param b
         */
        default void onTabSwitched(boolean b) {

        }
    }

    /**
     * Adds page-level calls on top of the base IPresenter; unlike PageFloorBaseContract.IPresenter
     * it has no refreshPage or click handling.
     */
    interface IPresenter extends com.meltatix.base.IPresenter {

        /**
         * 获取数据
         */
        void getData();

        /**
         * 清除缓存
         */
        void clearCache();

        /**
         * 刷新楼层数据
         */
        void refreshWorkFloors();

        /**
         * 加载End Tab
         */
        void loadWorkTabs();

        /**
         * 是否可以返回到顶部
         * @return
         */
        boolean isFloorReady();

        /**
         * 上报曝光数据
         */
        void reportExposure();

        /**
         * 绑定IView
         * @param inspireView
         */
        void bindInspireView(Context context, JmWorkFragmentInspireViewModel inspireView);

        /**
         * 检查时间
         */
        boolean checkTime();

        /**
         * No default body, so every implementer must supply a resume hook alongside the other
         * abstract methods.
         */
        void onResumeWork();
    }
}
