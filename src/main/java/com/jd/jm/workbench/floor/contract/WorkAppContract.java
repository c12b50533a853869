/*
 * Declares an application floor. The view toggles loading and displays a SceneBean. The presenter
 * adds one selection refresh to the base presenter calls.
 */
package com.jd.jm.workbench.floor.contract;

import com.jd.jm.workbench.floor.model.SceneBean;

/**
 * 应用楼层接口
 */
public interface WorkAppContract extends PageFloorBaseContract {

    interface WorkAppModel extends PageFloorModel {


    }

    interface WorkAppView extends PageFloorView {

        /**
         * 刷新应用数据
         * @param loading
         */
        void setAppLoading(boolean loading);

        /**
         * 展示应用数据
         *
         * @param sceneBean
         */
        void displayScenes(SceneBean sceneBean);

    }

    /**
     * refreshAppSelection takes autoReload as a String and productSource as a boolean, in that
     * order.
     */
    interface Presenter extends IPresenter {

        /**
         * 获取应用分类
         *
         * @param productSource
         */
        void refreshAppSelection(String autoReload, boolean productSource);

    }
}
