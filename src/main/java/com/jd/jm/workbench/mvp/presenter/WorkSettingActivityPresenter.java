/*
 * Gives the work-setting screen the floors it may offer for configuration. getData reads them from
 * the shared page-config repository and filters them.
 */
package com.jd.jm.workbench.mvp.presenter;

import com.jd.jm.workbench.floor.model.PageConfigRepository;
import com.jd.jm.workbench.mvp.contract.WorkSettingActivityContract;
import com.meltatix.base.BasePresenter;
import com.meltatix.utils.CollectionUtils2;

import floor.FloorItem;

import java.util.ArrayList;
import java.util.List;

public class WorkSettingActivityPresenter extends BasePresenter<WorkSettingActivityContract.Model, WorkSettingActivityContract.View2> implements WorkSettingActivityContract.IPresenter {

    public WorkSettingActivityPresenter(WorkSettingActivityContract.View2 view) {
        super(view);
    }

    @Override
    protected WorkSettingActivityContract.Model createModel() {
        // No model is created; getData reads PageConfigRepository directly instead.
        return null;
    }

    @Override
    public void getData() {
        List<FloorItem> floors = PageConfigRepository.getInstance().getItems();
        List<FloorItem> settableFloors = new ArrayList<>();
        if(CollectionUtils2.isListNotEmpty(floors)){
            for(FloorItem floorItem : floors){
                // A floor is kept only when it is non-null, settable and shown by the server; an
                // empty or missing source list yields an empty result.
                if(floorItem != null && floorItem.settable() && floorItem.getServerShow()){
                    settableFloors.add(floorItem);
                }
            }
        }
        // The view always gets success with an empty message, even when no floor qualifies.
        view.onContent(true, settableFloors, "");
    }
}
