/*
 * Empty role interfaces for the hot-spot screen, tying its view, model and presenter to the shared
 * base types.
 */
package com.jd.jm.workbench.mvp.contract;

import com.meltatix.base.BaseModel;
import com.meltatix.base.BaseView2;

/**
 * 热点
 */
public interface HotSpotFragmentContract {
    interface HotSpotFragmentView extends BaseView2 {
    }

    interface HotSpotFragmentModel extends BaseModel {

    }

    interface IPresenter extends com.meltatix.base.IPresenter {
    }
}
