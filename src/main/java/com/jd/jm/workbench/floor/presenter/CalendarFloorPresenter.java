package com.jd.jm.workbench.floor.presenter;

import com.jd.jm.workbench.floor.contract.PageFloorBaseContract;
import com.jd.jm.workbench.floor.model.CalendarFloorModel;
import com.jd.jm.workbench.floor.view.WorkCalendarFloor;

/**
 * Both load methods are empty, so this floor never requests data through the presenter.
 */
public class CalendarFloorPresenter extends PageFloorBasePresenter<PageFloorBaseContract.PageFloorModel, WorkCalendarFloor> {

    public CalendarFloorPresenter(WorkCalendarFloor view) {
        super(view);
    }

    @Override
    protected CalendarFloorModel createModel() {
        return new CalendarFloorModel();
    }

    @Override
    public void refreshPage() {

    }

    @Override
    public void getData() {

    }
}
