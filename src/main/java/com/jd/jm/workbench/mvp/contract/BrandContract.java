/*
 * Defines the brand module's roles: the model supplies brand responses as Observables, one read
 * from cache and one loaded fresh, and the presenter turns a response into indexed calls on the
 * view. The view reports how many major and secondary slots it has, so the presenter fills entries
 * by index only up to those counts.
 */
package com.jd.jm.workbench.mvp.contract;

import android.app.Activity;

import com.jd.jm.workbench.data.protocolbuf.WorkstationUserConfigBuf;
import com.obdanor.redirect.ProtocolResolver;
import com.meltatix.base.BaseModel;
import com.meltatix.base.BaseView2;

import io.reactivex.Observable;

public interface BrandContract {
    interface BrandModel extends BaseModel {
        Observable<WorkstationUserConfigBuf.MobileBrandsResp> loadCachedBrands();

        Observable<WorkstationUserConfigBuf.MobileBrandsResp> loadBrands();
    }

    interface BrandView extends BaseView2 {

        Activity getActivity();

        void setModuleShow(boolean visibile);

        void setViewType(int viewType);

        void setHelpProtocol(String protocol);

        /**
         * This count bounds the indexes passed to the setMajor methods; the presenter starts the
         * secondary indexes again at zero.
         */
        int getMajorCount();

        void setMajorName(int index, String name);

        void setMajorValue(int index, String value);

        void setMajorPreRateName(int index, String name);

        void setMajorPrePreRate(int index, String rate);

        void setMajorStatus(int index, int status);

        void setMajorProtocolId(int index,String id);

        int getSecondaryCount();

        void setSecondaryName(int index, String name, String subName);

        void setSecondaryValue(int index, String value);

        void setSecondaryProtocolId(int index,String id);


    }

    interface IPresenter extends com.meltatix.base.IPresenter {

        void loadCachedBrands();

        void loadBrands();

        /**
         * The presenter wraps protocolId into a JSON request and passes event and the listener on
         * to ProtocolResolver.
         */
        void openProtocol(String protocolId,String event,ProtocolResolver.OnResolveFinishListener listener);
    }
}
