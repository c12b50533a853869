/*
 * Declares the recommend screen's contract: the presenter loads a reservation list (refresh flag,
 * last id, push origin) and a resource detail, and the view shows each response or its error
 * message.
 */
package com.ixvono.contract;

import com.obdanor.protocol.buf.MttResources;
import com.meltatix.base.IPresenter;
import com.meltatix.base.IView;
import com.ixvono.protocolbuf.MttReservation;

public interface MttRecommendListContract {
    interface Presenter extends IPresenter {
        void loadRecommendList(boolean isRefresh, String lastId, String pushFrom);

        void loadRecommendDetail(long period, String srcSrc, int productType);
    }

    interface RecommendView extends IView {
        void showReservation(MttReservation.ReservationResp resp);

        void showListError(String msg);

        void showDetail(MttResources.ResourceResp resp);

        void showDetailError(String msg);
    }
}
