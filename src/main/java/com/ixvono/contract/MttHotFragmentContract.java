/*
 * Declares a hot list paged by a last scroll uuid and an index. loadHotList opens the list for a
 * position with a Context, and loadPage refreshes or continues it. HotFragmentView receives either
 * a first page with its position or appended items, plus end, empty, error, toast and no-network
 * signals. The model adds follow and reservation requests as Observables.
 */
package com.ixvono.contract;

import android.content.Context;

import com.obdanor.entity.InformationMultipleItem;
import com.obdanor.protocol.buf.MttResources;
import com.meltatix.base.BaseContractView;
import com.meltatix.base.BaseModel;
import com.meltatix.base.BaseView2;
import com.meltatix.base.IPresenter;
import com.ixvono.protocolbuf.MqService;
import com.ixvono.protocolbuf.MttReservation;

import io.reactivex.Observable;

import java.util.List;

public interface MttHotFragmentContract extends BaseContractView {

    interface Presenter extends IPresenter {
        /**
         * Takes a type that the model's requestFollow has no parameter for.
         */
        void followSno(long id, boolean isFollow, int type);

        void loadHotList(Context application, int position);

        /**
         * A refresh starts from the uuid and index passed in, so the caller keeps the scroll
         * state.
         */
        void loadPage(boolean isRefresh, String mLastScrollUuid, int mCurrentIndex);

    }

    interface HotFragmentModel extends BaseModel {
        Observable<MqService.ServiceFollowResp> requestFollow(long id, boolean isFollow);

        Observable<MttResources.TemplateListResp> requestTemplates(int position, int index, int pageSize);

        Observable<MttReservation.ReservationResp> requestReservation(boolean isReserve, String liveTitle);
    }

    interface HotFragmentView extends BaseView2 {
        void hideRefresh();

        void appendItems(List<InformationMultipleItem> list);

        /**
         * Carries the position, while appendItems does not. Appended items are matched to the list
         * that was last shown.
         */
        void showFirstPage(List<InformationMultipleItem> list, int position);

        void showNoMore();

        void showError(String errMsg);

        void showToast(String error);

        void onNetErro();

        void showEmptyList(String data);
    }

}
