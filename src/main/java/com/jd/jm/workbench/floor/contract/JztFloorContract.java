/*
 * Declares a floor whose view shows a JztDataResponseBean or a message string and toggles loading
 * and visibility. The model and presenter only extend their PageFloorBaseContract parents. The
 * outer interface does not extend PageFloorBaseContract, so its nested types name those parents in
 * full.
 */
package com.jd.jm.workbench.floor.contract;

import android.app.Activity;

import com.jd.jm.workbench.floor.model.JztDataResponseBean;

public interface JztFloorContract {

    interface JztFloorModel extends PageFloorBaseContract.PageFloorModel {

    }

    interface JztFloorView extends PageFloorBaseContract.PageFloorView {

        /**
         * 展示楼层数据
         * @param jztDataResponseBean
         */
        void showJztFloor(JztDataResponseBean jztDataResponseBean);

        /**
         * 展示楼层错误信息
         * @param string
         */
        void showJztMessage(String string);

        /**
         * 是否展示加载层
         * @param b
         */
        void setJztLoading(boolean b);

        /**
         * 是否可见
         * @param z
         */
        void setJztVisible(boolean z);

        /**
         * Each implementing view must supply an Activity, which the other floor views here, except
         * WorkDataFloorView, do not require.
         */
        Activity getActivity();
    }


    interface IPresenter extends PageFloorBaseContract.IPresenter {

    }
}
