/*
 * Loads the hot search words for the search history screen. The HistoryModel request runs on the
 * io thread, is observed on the main thread and is bound to the view's destroy lifecycle. The view
 * gets either onHotWordsLoaded with a non-empty list or onHotWordsFailed, with null as the message
 * for a bad response and the exception message for an error.
 */
package com.ixvono.presenter;

import android.annotation.SuppressLint;

import com.jd.push.HistoryModel;
import com.meltatix.base.BasePresenter;
import com.meltatix.utils.CollectionUtils2;
import com.ixvono.contract.JMSearchHistoryContract;
import com.ixvono.protocolbuf.GlobalSearchBuf;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class JMSearchHistoryPresenter extends BasePresenter<HistoryModel, JMSearchHistoryContract.JMSearchHistoryView> implements JMSearchHistoryContract.Presenter {


    public JMSearchHistoryPresenter(JMSearchHistoryContract.JMSearchHistoryView view) {
        super(view);
    }

    @Override
    protected HistoryModel createModel() {
        return createHistoryModel();
    }

    /**
     * A protected factory that createModel calls to supply the model that loadHotWords reads as
     * model.
     */
    protected HistoryModel createHistoryModel() {
        return new HistoryModel();
    }

    @SuppressLint("CheckResult")
    public void loadHotWords() {

        model.getHotWords()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.<GlobalSearchBuf.GetHotWordSearchRsp>bindDestroy())
                .subscribe(new Consumer<GlobalSearchBuf.GetHotWordSearchRsp>() {
                    @Override
                    public void accept(GlobalSearchBuf.GetHotWordSearchRsp getHotWordSearchRsp) throws Exception {
                        handleResponse(getHotWordSearchRsp);
                    }

                    public void handleResponse(GlobalSearchBuf.GetHotWordSearchRsp rsp) throws Exception {

                        // When the code is not 1 the view is told that loading failed.
                        if (rsp.getCode() == 1) {

                            // Words are delivered only when the item count is positive and the
                            // list is non-empty. Either check failing gives
                            // onHotWordsFailed(null). The (String) cast decides which method a
                            // null argument binds to.
                            if (rsp.getItemCount() > 0) {
                                List<GlobalSearchBuf.HotWordSearch> list = rsp.getItemList();
                                if (CollectionUtils2.isListNotEmpty(list)) {
                                    view.onHotWordsLoaded(list);
                                } else {
                                    view.onHotWordsFailed((String) null);
                                }
                            } else {
                                view.onHotWordsFailed((String) null);
                            }
                        } else {
                            view.onHotWordsFailed((String) null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    public void handleError(Throwable e) throws Exception {
                        // The message can itself be null, so the view may get null here too.
                        view.onHotWordsFailed(e.getMessage());

                    }
                });
    }
}
