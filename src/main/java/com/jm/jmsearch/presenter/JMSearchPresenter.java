package com.jm.jmsearch.presenter;

import com.jm.jmsearch.contract.JMSearchContract;
import com.jm.jmsearch.model.SearchModel2;
import com.meltatix.base.BasePresenter;
import com.meltatix.protocol.tcp.TcpFailException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The search screen's result tabs: asks for the tabs of a word and hands them to the view; a
 * refused answer shows its reason, a request without network (sub-code 1002) the no-network view.
 */
public class JMSearchPresenter extends BasePresenter<SearchModel2, JMSearchContract.SearchView> implements JMSearchContract.Presenter {

    public JMSearchPresenter(JMSearchContract.SearchView view) {
        super(view);
    }

    @Override
    protected SearchModel2 createModel() {
        return new SearchModel2();
    }

    @Override
    public void loadTabs(String word, String searchId, Boolean isLastSearch) {
        model.getTabs(word, searchId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindDestroy())
                .subscribe(resp -> {
                    if (resp.getCode() == 1) {
                        view.showTabs(resp.getTabInfoList(), isLastSearch);
                    } else {
                        view.showError(resp.getDesc());
                    }
                }, this::onFail);
    }

    private void onFail(Throwable e) {
        if (e instanceof TcpFailException && ((TcpFailException) e).getResp().subCode == 1002) {
            view.onNetErro();
        } else {
            view.showError(e instanceof TcpFailException ? ((TcpFailException) e).getResp().message : e.getMessage());
        }
    }
}
