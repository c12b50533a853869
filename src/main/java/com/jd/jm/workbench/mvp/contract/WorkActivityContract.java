/*
 * Defines the activity screen's roles: the view shows a popup advert from a local image file with
 * a jump target, and a floating-window advert bean.
 */
package com.jd.jm.workbench.mvp.contract;

import com.jd.jm.workbench.floor.model.FloatingWindowViewBean;
import com.meltatix.base.BaseModel;
import com.meltatix.base.BaseView2;

import java.io.File;

/**
 * 活动
 */
public interface WorkActivityContract {
    interface WorkActivityView extends BaseView2 {
        void showPopupAd(File imgPath, String jump);

        void getFloatAd(FloatingWindowViewBean floatingWindowResp);
    }

    interface WorkActivityModel extends BaseModel {

    }

    interface IPresenter extends com.meltatix.base.IPresenter {
    }
}
