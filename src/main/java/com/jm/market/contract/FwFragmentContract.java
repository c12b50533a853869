package com.jm.market.contract;

import com.jm.market.entity.FloorItem;
import com.meltatix.base.BaseModel;

import java.util.List;

import app.floor.PageContracts;
import area.FwMarketViewBean;
import io.reactivex.Observable;

/**
 * Absent in this build, written from its callers (JmFwFragment, FwFragmentPresenter,
 * FwFragmentModel): the service market page's view, presenter and floor source.
 */
public interface FwFragmentContract {

    interface FloorView {
        /** success false: the floors could not be fetched (message says why, may be empty). */
        void onFloorInfoReturn(boolean success, List<FloorItem> floors, String message);

        void onRequestSearchFloorReturn(String searchKey, String api, String params);
    }

    interface IPresenter extends com.meltatix.base.IPresenter, PageContracts.PageRefresher {
        /** Fetches the search floor's hint and link. */
        void loadMore();
    }

    interface FloorDataSource extends BaseModel {
        /** The floors of the first load: the kept ones when the server can't answer. */
        Observable<List<FwMarketViewBean>> loadFloors();

        /** The floors from the server. */
        Observable<List<FwMarketViewBean>> getFloors();
    }
}
