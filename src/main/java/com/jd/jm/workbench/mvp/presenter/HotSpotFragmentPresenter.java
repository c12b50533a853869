/*
 * Ties the hot-spot view to a HotSpotFragmentModelImpl model and adds no behaviour of its own.
 */
package com.jd.jm.workbench.mvp.presenter;

import com.jd.jm.workbench.mvp.contract.HotSpotFragmentContract;
import com.jd.push.HotSpotFragmentModelImpl;
import com.meltatix.base.BasePresenter;

public class HotSpotFragmentPresenter extends BasePresenter implements HotSpotFragmentContract.IPresenter {

    public HotSpotFragmentPresenter(HotSpotFragmentContract.HotSpotFragmentView view) {
        super(view);
    }


    @Override
    protected HotSpotFragmentModelImpl createModel() {
        return new HotSpotFragmentModelImpl();
    }
}
