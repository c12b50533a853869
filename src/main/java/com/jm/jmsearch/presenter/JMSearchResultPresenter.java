package com.jm.jmsearch.presenter;

import com.jm.jmsearch.contract.JMSearchResultContract;
import com.jm.jmsearch.model.ResultModel;
import com.meltatix.base.BasePresenter;
import com.meltatix.protocol.tcp.TcpFailException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The result screen's tabs: asks for the tabs of a word and hands them to the view; a refused
 * answer shows its reason, a request without network (sub-code 1002) the no-network view.
 */
public class JMSearchResultPresenter extends BasePresenter<ResultModel, JMSearchResultContract.ResultView> implements JMSearchResultContract.Presenter {

    public JMSearchResultPresenter(JMSearchResultContract.ResultView view) {
        super(view);
    }

    @Override
    protected ResultModel createModel() {
        return new ResultModel();
    }

    @Override
    public void loadTabs(String word, String searchId) {
        model.getTabs(word, searchId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindDestroy())
                .subscribe(resp -> {
                    if (resp.getCode() == 1) {
                        view.showTabs(resp.getTabInfoList());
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
