/*
 * Loads race data for a workbench floor and turns it into a flat list for the view. refreshData
 * and getData both subscribe one shared observer to the model's stream. Before subscribing, they
 * pass that stream the main-thread scheduler and the view's bindDestroy value. The observer
 * switches the view between its normal, empty and error states. When the response asks for
 * display, it sends each module's header row followed by that module's item rows.
 */
package com.jd.jm.workbench.floor.presenter;

import com.jd.jm.workbench.data.protocolbuf.MobileHorseraceBuf;
import com.jd.jm.workbench.floor.contract.PageFloorBaseContract;
import com.jd.jm.workbench.floor.contract.RaceFloorContract;
import com.jd.jm.workbench.floor.entity.RaceItemEntity;
import com.jd.jm.workbench.floor.model.RaceFloorModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import observer.BaseObserver;

public class RaceFloorPresenter extends PageFloorBasePresenter<PageFloorBaseContract.PageModel, RaceFloorContract.RaceView> {

    public RaceFloorPresenter(RaceFloorContract.RaceView view) {
        super(view);
    }

     /**
      * The observer is created on first use and reused by every later subscription, so all
      * requests share the same handlers.
      */
     Observer<MobileHorseraceBuf.HorseraceResp> raceObserver;

     Observer<MobileHorseraceBuf.HorseraceResp> getRaceObserver(){
        if (raceObserver == null){
            raceObserver = new BaseObserver<MobileHorseraceBuf.HorseraceResp>(){

                @Override
                public void onNext(MobileHorseraceBuf.HorseraceResp horseraceResp) {
                    try {
                        // When getDisplay is false, the view shows its empty state and receives no
                        // list, even if modules are present.
                        if (horseraceResp.getDisplay()) {
                            view.onNormalUI();
                            List<RaceItemEntity> list = new ArrayList<>();
                            // Each module yields a header built with (0, 3, name), then one (1, 1,
                            // ...) entry per item. For example, two modules with 2 and 1 items
                            // give 5 entries: header, item, item, header, item.
                            for (int i = 0; i < horseraceResp.getModuleList().size(); i++) {
                                MobileHorseraceBuf.HorseraceModule module = horseraceResp.getModuleList().get(i);
                                list.add(new RaceItemEntity(0, 3, module.getName()));
                                for (MobileHorseraceBuf.HorseraceItem item : module.getItemList()) {
                                    list.add(new RaceItemEntity(1, 1, item.getName(), item.getValue(), item.getApi(), item.getParam()));
                                }
                            }
                            view.showRaceItems(list);
                        } else {
                            view.onEmptyUI();
                        }
                    }catch (Exception e){
                        // Any exception while building the list is only printed. If it happens
                        // after onNormalUI, showRaceItems is not called and the view stays in its
                        // normal state without a new list.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable t) {
                    // The base handler runs first, then the view switches to its error state.
                    super.onError(t);
                    view.onErrorUI();
                }

            };
        }
        return raceObserver;
     }

    @Override
    protected RaceFloorModel createModel() {
        return new RaceFloorModel();
    }


    @Override
    public void refreshData() {
        // This is the same chain as getData; the two differ only in which model method supplies
        // the stream.
        model.refreshData().a4(AndroidSchedulers.mainThread(),true).q0(view.bindDestroy())
                .subscribe(getRaceObserver());
    }


    @Override
    public void getData() {
        model.getData().a4(AndroidSchedulers.mainThread(),true).q0(view.bindDestroy())
                .subscribe(getRaceObserver());
    }



}
