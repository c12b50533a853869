package com.jd.jm.workbench.mvp.contract;

import com.meltatix.base.IModel;
import com.meltatix.base.IView;

/**
 * 热点
 */
public interface HotSpotFragmentContract {
    /**
     * Hot-spot view declares no methods beyond IView.
     */
    interface HotSpotFragmentView extends IView {
    }

    interface HotSpotFragmentModel extends IModel {

    }

    interface IPresenter extends com.meltatix.base.IPresenter {
    }
}
