/*
 * Declares a reservation flow. Presenter.reserveLive has the same isReserve flag, title and
 * content parameters as JmLiveSubModel.requestReservation, which yields an Observable of
 * ReservationResp.
 */
package com.ixvono.contract;

import com.obdanor.protocol.buf.MttResources;
import com.meltatix.base.BaseContractView;
import com.meltatix.base.BaseModel;
import com.meltatix.base.BaseView2;
import com.meltatix.base.IPresenter;
import com.ixvono.protocolbuf.MttReservation;

import io.reactivex.Observable;

import java.util.List;

public interface JmLiveSubContract extends BaseContractView {
    interface Presenter extends IPresenter {
        void reserveLive(boolean isReserve, String liveTitle, String liveContent);
    }

    interface JmLiveSubModel extends BaseModel {
        Observable<MttReservation.ReservationResp> requestReservation(boolean isReserve, String liveTitle, String liveContent);

    }

    interface JmLiveSubView extends BaseView2 {

        /**
         * Shows resources, not the reservation result. No reservation success or failure method is
         * declared.
         */
        void showResources(List<MttResources.Resource> resources);
    }

}
