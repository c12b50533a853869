package com.jd.jm.workbench.mvp.contract;

import com.jd.jm.workbench.data.bean.BannerBean;
import com.meltatix.base.IModel;
import com.meltatix.base.IView;

import java.util.List;

/**
 * 广告
 */
public interface ADFragmentContract {
    /**
     * View for the advert banner; getWorkAD receives the list taken from
     * BannerBean.getAdvertBeans.
     */
    interface ADFragmentView extends IView {
        void getWorkAD(List<BannerBean.AdvertBean> beanList);
    }

    interface ADFragmentModel extends IModel {

    }

    interface IPresenter extends com.meltatix.base.IPresenter {
    }
}
