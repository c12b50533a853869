/*
 * Groups the model, view and presenter types for a growth task floor. Only the view adds methods:
 * one shows a GrowthTaskResp and one refreshes the tasks.
 */
package com.jd.jm.workbench.floor.contract;

import com.jd.jm.workbench.data.protocolbuf.GrowthTaskBuf;

/**
 * 成长任务楼层接口
 */
public interface GrowthTaskContract extends PageFloorBaseContract {

    interface GrowthTaskModel extends PageFloorModel {
    }

    interface GrowthTaskView extends PageFloorView {
        void showGrowthTask(GrowthTaskBuf.GrowthTaskResp task);
        void refreshTasks();
    }

    interface Presenter extends IPresenter {
    }
}
