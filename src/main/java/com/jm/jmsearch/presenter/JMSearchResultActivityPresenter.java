package com.jm.jmsearch.presenter;

import com.jm.jmsearch.contract.JMSearchResultActivityContract;
import com.jm.jmsearch.model.ResultActivityModel;
import com.meltatix.base.BasePresenter;

/** The result screen's presenter: the screen's work is in its fragments, so it only ties the screen to the MVP base. */
public class JMSearchResultActivityPresenter extends BasePresenter<ResultActivityModel, JMSearchResultActivityContract.ResultActivityView>
        implements JMSearchResultActivityContract.Presenter {

    public JMSearchResultActivityPresenter(JMSearchResultActivityContract.ResultActivityView view) {
        super(view);
    }

    @Override
    protected ResultActivityModel createModel() {
        return new ResultActivityModel();
    }
}
