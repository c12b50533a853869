/*
 * Floor presenter that supplies a JztFloorModel to the base class. getData and refreshPage are
 * empty, so this presenter loads nothing itself. Click, action and page-action handling all come
 * unchanged from PageFloorBasePresenter.
 */
package com.jd.jm.workbench.floor.presenter;

import com.jd.jm.workbench.data.protocolbuf.JztTabBuf;
import com.jd.jm.workbench.floor.contract.JztFloorContract;
import com.jd.jm.workbench.floor.contract.PageFloorBaseContract;
import com.jd.jm.workbench.floor.model.JztFloorModel;

import io.reactivex.Observer;

public class JztFloorPresenter extends PageFloorBasePresenter<PageFloorBaseContract.PageFloorModel, JztFloorContract.JztFloorView> implements JztFloorContract.IPresenter {

    Observer<JztTabBuf.JztTabResp> tabObserver;

    public JztFloorPresenter(JztFloorContract.JztFloorView view) {
        super(view);
    }

    @Override
    protected JztFloorModel createModel() {

        return new JztFloorModel();

    }

    @Override
    public void getData() {
    }

    @Override
    public void refreshPage() {

    }

}
