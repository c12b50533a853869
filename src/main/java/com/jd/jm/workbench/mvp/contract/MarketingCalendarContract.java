/*
 * Defines the marketing-calendar module: the model yields calendar responses from cache or fresh,
 * and the presenter decides visibility, passes activity items to the view and opens an item's
 * protocol from the view's Activity.
 */
package com.jd.jm.workbench.mvp.contract;

import android.app.Activity;

import com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf;
import com.obdanor.redirect.ProtocolResolver;
import com.meltatix.base.BaseModel;
import com.meltatix.base.BaseView2;

import io.reactivex.Observable;

import java.util.List;

public interface MarketingCalendarContract {
    interface MarketingCalendarView extends BaseView2 {

        Activity getActivity();

        void setModuleShow(boolean visible);

        void setCalendarList(List<MobileWorkbenchBuf.MobileActivityItem> items);

        /**
         * The presenter calls this from onError when a calendar load fails.
         */
        void setViewFial();
    }

    interface MarketingCalendarModel extends BaseModel {

        Observable<MobileWorkbenchBuf.MobileCalendarResp> loadCachedCalendar();

        Observable<MobileWorkbenchBuf.MobileCalendarResp> loadCalendar();

    }

    interface IPresenter extends com.meltatix.base.IPresenter {

        void loadCachedCalendar();

        void openCalendarProtocol(String protocolId,int position, ProtocolResolver.OnResolveFinishListener listener);

        void loadCalendar();

    }
}
