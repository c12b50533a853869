package com.jd.jm.workbench.mvp.presenter;

import com.jd.jm.workbench.mvp.contract.HotSpotFragmentContract;
import com.jd.push.HotSpotFragmentModelImpl;
import com.meltatix.base.BasePresenter;
import com.meltatix.base.IModel;

/**
 * Presenter with no load methods; it only creates the hot-spot model.
 */
public class HotSpotFragmentPresenter extends BasePresenter implements HotSpotFragmentContract.IPresenter {

    @Override
    protected IModel initModel() {
        return createModel();
    }

    public HotSpotFragmentPresenter(HotSpotFragmentContract.HotSpotFragmentView view) {
        super(view);
    }


    /**
     * Subclasses may override this to supply a different model.
     */
    protected HotSpotFragmentModelImpl createModel() {
        return new HotSpotFragmentModelImpl();
    }
}
