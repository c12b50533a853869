/*
 * Connects WorkCalendarFloor to a new PageFloorModel under the shared floor presenter base.
 * refreshPage and getData have empty bodies, so this presenter starts no loading of its own.
 */
package com.jd.jm.workbench.floor.presenter;

import com.jd.jm.workbench.floor.contract.PageFloorBaseContract;
import com.jd.jm.workbench.floor.model.PageFloorModel;
import com.jd.jm.workbench.floor.view.WorkCalendarFloor;

public class CalendarFloorPresenter extends PageFloorBasePresenter<PageFloorBaseContract.PageFloorModel, WorkCalendarFloor> {

    public CalendarFloorPresenter(WorkCalendarFloor view) {
        super(view);
    }

    @Override
    protected PageFloorModel createModel() {
        return new PageFloorModel();
    }

    @Override
    public void refreshPage() {

    }

    @Override
    public void getData() {

    }
}
