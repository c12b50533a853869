package com.jd.jm.workbench.mvp.contract;

import com.jd.jm.workbench.data.protocolbuf.Advertising;
import com.meltatix.base.IModel;
import com.meltatix.base.IView;

import java.io.File;

/**
 * 活动
 */
public interface WorkActivityContract {
    /**
     * Activity view for the popup and floating adverts.
     */
    interface WorkActivityView extends IView {
        /**
         * The popup image is passed as a local file together with its jump target.
         */
        void showPopupAd(File imgPath, String jump);

        void getFloatAd(Advertising.AdvertisingFloatingWindowResp floatingWindowResp);
    }

    interface WorkActivityModel extends IModel {

    }

    interface IPresenter extends com.meltatix.base.IPresenter {
    }
}
