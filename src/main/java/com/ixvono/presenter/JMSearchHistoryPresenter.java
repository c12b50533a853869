package com.ixvono.presenter;

import android.annotation.SuppressLint;

import com.jd.push.Consumer;
import com.jd.push.HistoryModel;
import com.jd.push.IoThread;
import com.jd.push.ListUtil;
import com.jd.push.MainThread;
import com.meltatix.base.BasePresenter;
import com.meltatix.base.IModel;
import com.ixvono.contract.JMSearchHistoryContract;
import com.ixvono.protocolbuf.GlobalSearchBuf;

import java.util.List;

public class JMSearchHistoryPresenter extends BasePresenter implements JMSearchHistoryContract.Presenter {


    public JMSearchHistoryPresenter(JMSearchHistoryContract.JMSearchHistoryView view) {
        super(view);
    }

    @Override
    protected IModel createModel() {
        return createHistoryModel();
    }

    protected HistoryModel createHistoryModel() {
        return new HistoryModel();
    }

    @SuppressLint("CheckResult")
    public void loadHotWords() {

        ((HistoryModel) mModel).getHotWords()
                .subscribeOn(IoThread.ioThread())
                .observeOn(MainThread.mainThread())
                .compose(((JMSearchHistoryContract.JMSearchHistoryView) mView).bindDestroy())
                .subscribe(new Consumer<GlobalSearchBuf.GetHotWordSearchRsp>() {
                    @Override
                    public void accept(GlobalSearchBuf.GetHotWordSearchRsp getHotWordSearchRsp) throws Exception {
                        handleResponse(getHotWordSearchRsp);
                    }

                    public void handleResponse(GlobalSearchBuf.GetHotWordSearchRsp rsp) throws Exception {

                        // When the code is not 1 the view gets no callback at all, neither words
                        // nor an error.
                        if (rsp.getCode() == 1) {

                            if (rsp.getItemCount() > 0) {
                                List<GlobalSearchBuf.HotWordSearch> list = rsp.getItemList();
                                // A second emptiness check after the item count; both empty paths
                                // report an error with a null message.
                                if (ListUtil.isNotEmpty(list)) {
                                    ((JMSearchHistoryContract.JMSearchHistoryView) mView).showHotWords(list);
                                } else {
                                    ((JMSearchHistoryContract.JMSearchHistoryView) mView).showHotWordsError((String) null);
                                }
                            } else {
                                ((JMSearchHistoryContract.JMSearchHistoryView) mView).showHotWordsError((String) null);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    public void handleError(Throwable e) throws Exception {
                        ((JMSearchHistoryContract.JMSearchHistoryView) mView).showHotWordsError(e.getMessage());

                    }
                });
    }
}
