/*
 * Forwards a selection change for one business id to a new BizNodeDisplayRepository on each call;
 * both callbacks are empty, so the result is ignored and the view is not updated. refreshPage and
 * getData do nothing.
 */
package com.jd.jm.workbench.floor.presenter;

import com.jd.jm.workbench.floor.contract.WorkAppContract;
import com.jd.jm.workbench.plugin.repository.BizNodeDisplayRepository;

public class WorkAppPresenter extends PageFloorBasePresenter<WorkAppContract.WorkAppModel,
        WorkAppContract.WorkAppView> implements WorkAppContract.Presenter{
    public WorkAppPresenter(WorkAppContract.WorkAppView view) {
        super(view);
    }


    @Override
    public void refreshAppSelection(String jimuBizId, boolean isSelect) {
        new BizNodeDisplayRepository().showSceneWithCallback(jimuBizId, isSelect, new BizNodeDisplayRepository.SceneCallback() {
            @Override
            public void onFailure(String message) { }

            @Override
            public void onSuccess(boolean success) {
            }
        });
    }


    @Override
    public void refreshPage() {

    }

    @Override
    public void getData() {

    }

}
