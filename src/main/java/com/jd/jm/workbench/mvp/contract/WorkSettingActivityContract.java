/*
 * Declares the roles for the work settings screen. getData asks for content, and the view gets a
 * single callback carrying a success flag, the FloorItem list and a message.
 */
package com.jd.jm.workbench.mvp.contract;

import com.meltatix.base.BaseModel;
import com.meltatix.base.BaseView2;

import floor.FloorItem;

import java.util.List;

public interface WorkSettingActivityContract {

    interface View2 extends BaseView2 {

        void onContent(boolean success, List<FloorItem> floorItems, String msg);
    }

    interface IPresenter extends com.meltatix.base.IPresenter {

        void getData();
    }

    interface Model extends BaseModel {

    }
}
