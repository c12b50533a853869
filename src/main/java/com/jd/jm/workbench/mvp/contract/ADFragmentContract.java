/*
 * Declares the view, model and presenter roles for the advert screen; the view receives the advert
 * list a presenter delivers through getWorkAD.
 */
package com.jd.jm.workbench.mvp.contract;

import com.jd.jm.workbench.data.bean.BannerBean;
import com.meltatix.base.BaseModel;
import com.meltatix.base.BaseView2;

import java.util.List;

/**
 * 广告
 */
public interface ADFragmentContract {
    interface ADFragmentView extends BaseView2 {
        void getWorkAD(List<BannerBean.AdvertBean> beanList);
    }

    interface ADFragmentModel extends BaseModel {

    }

    interface IPresenter extends com.meltatix.base.IPresenter {
    }
}
