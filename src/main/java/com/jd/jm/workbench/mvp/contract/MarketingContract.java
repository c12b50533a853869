/*
 * Defines the marketing promotion module on IView and IModel rather than the BaseView2 and
 * BaseModel the other contracts use. The model returns cached and fresh promotion responses as p
 * values, and the presenter maps one response onto the visibility, list, indicator and description
 * setters.
 */
package com.jd.jm.workbench.mvp.contract;

import com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf;
import com.meltatix.base.IModel;
import com.meltatix.base.IView;

import io.reactivex.p;

import java.util.List;

public interface MarketingContract {
    interface MarketingView extends IView {

        void setModuleShow(boolean b);

        /**
         * The presenter passes true only when the response holds more than one data entry.
         */
        void setIndicatorVisibility(boolean b);

        void setMarkingDataList(List<MobileWorkbenchBuf.MobileJztPromotionData> dataList);

        void setDescVisibility(boolean b);

        void setDesc(String desc);

        void setViewFail();

    }

    interface MarketingModel extends IModel {

        p<MobileWorkbenchBuf.MobileJztPromotionResp> loadCachedPromotion();

        p<MobileWorkbenchBuf.MobileJztPromotionResp> loadPromotion();

    }

    interface IPresenter extends com.meltatix.base.IPresenter {

        void loadCachedPromotion();

        void loadPromotion();
    }
}
