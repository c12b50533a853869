/*
 * Groups the view, model and presenter interfaces for an error-notice floor; the view either shows
 * a list of error items or hides itself.
 */
package com.jd.jm.workbench.floor.contract;

import com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf;

import java.util.List;

public interface ErrorNotifyContract extends PageFloorBaseContract {

    interface View2 extends IView {

        /**
         * 经营指令报错信息展示
         * @param items 报错数据
         */
        void displayErrNotify(List<ErrNotifyBuf.ErrItem> items);

        /**
         * 隐藏控件
         */
        void hideView();
    }

    interface Model extends PageFloorBaseContract.IModel {
    }

    interface Presenter extends PageFloorBaseContract.IPresenter {
    }
}
