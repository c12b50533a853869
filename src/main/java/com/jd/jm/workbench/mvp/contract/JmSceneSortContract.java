/*
 * Declares the roles for reordering scenes. The view shows a SceneBean and hears whether the sort
 * succeeded or failed. The presenter takes the new id order and the BizNode list to store, and the
 * model stores that list.
 */
package com.jd.jm.workbench.mvp.contract;

import com.jd.jm.workbench.floor.model.BizNode;
import com.jd.jm.workbench.floor.model.SceneBean;
import com.meltatix.base.BaseModel;
import com.meltatix.base.BaseView2;
import com.meltatix.base.IPresenter;

import java.util.List;

public interface JmSceneSortContract {

    interface View2 extends BaseView2 {

        void displayScenes(SceneBean sceneBean);

        void sortSuccess(Boolean show);

        void sortFail(String msg);
    }

    interface Presenter extends IPresenter {

        void sortScenes(List<String> sortIds);

        void saveSort(List<BizNode> bizNodes);

    }

    interface Model extends BaseModel {

        void saveSort(List<BizNode> bizNodes);
    }
}
