/*
 * Declares the race floor's model, view and presenter roles on top of the page floor base
 * contract. The view also receives the flattened race item list.
 */
package com.jd.jm.workbench.floor.contract;

import com.jd.jm.workbench.floor.entity.RaceItemEntity;

import java.util.List;

public interface RaceFloorContract {

    interface RaceModel extends PageFloorBaseContract.PageFloorModel {

    }

    interface RaceView extends PageFloorBaseContract.PageFloorView {
        void showRaceItems(List<RaceItemEntity> list);

    }

    interface IPresenter extends PageFloorBaseContract.IPresenter{
    }
}
