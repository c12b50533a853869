/*
 * Fetches search suggestions for a typed key and passes them to the view. The AutoTipModel request
 * runs on the io thread and is observed on the main thread. It is bound to the view's destroy
 * lifecycle through bindDestroy. Only code-1 responses with keywords reach the view, and errors
 * are dropped with no callback.
 */
package com.ixvono.presenter;

import android.annotation.SuppressLint;

import com.jd.push.AutoTipModel;
import com.jd.push.Consumer;
import com.jd.push.IoThread;
import com.jd.push.MainThread;
import com.meltatix.base.BasePresenter;
import com.meltatix.base.IModel;
import com.ixvono.contract.JMSearchAutoTipContract;
import com.ixvono.protocolbuf.GlobalSearchBuf;

import java.util.ArrayList;
import java.util.List;

public class JMSearchAutoTipPresenter extends BasePresenter implements JMSearchAutoTipContract.Presenter {


    public JMSearchAutoTipPresenter(JMSearchAutoTipContract.View2 view) {
        super(view);
    }

    @Override
    protected IModel createModel() {
        return createAutoTipModel();
    }

    /**
     * requestAutoTip casts mModel to AutoTipModel, so an override must return that type.
     */
    protected AutoTipModel createAutoTipModel() {
        return new AutoTipModel();
    }

    @SuppressLint("CheckResult")
    public void requestAutoTip(String key) {

        // A new list is made for each request, so suggestions from earlier keys never mix into the
        // current one.
        final List<String> list = new ArrayList<>();

        ((AutoTipModel) mModel).getSearchThink(key)
                .subscribeOn(IoThread.ioThread())
                .observeOn(MainThread.mainThread())
                .compose(((JMSearchAutoTipContract.View2) mView).bindDestroy())
                .subscribe(new Consumer<GlobalSearchBuf.GetSearchThinkRsp>() {
                    @Override
                    public void accept(GlobalSearchBuf.GetSearchThinkRsp getSearchThinkRsp) throws Exception {
                        handleResponse(getSearchThinkRsp);
                    }

                    public void handleResponse(GlobalSearchBuf.GetSearchThinkRsp rsp) throws Exception {

                        // When the code is not 1 or there are no keywords, showAutoTips is not
                        // called at all, and the view keeps whatever it showed before.
                        if (rsp.getCode() == 1 && rsp.getKeywordCount() > 0) {
                            List<GlobalSearchBuf.SearchThinkContext> contextList = rsp.getKeywordList();
                            for (GlobalSearchBuf.SearchThinkContext context : contextList) {
                                String keywords = context.getKeywords();
                                // Blank keywords are skipped after trimming, but kept ones are
                                // stored untrimmed. For example "  " is dropped and " shoe" is
                                // added as " shoe".
                                if (!keywords.trim().isEmpty()) {
                                    list.add(keywords);
                                }
                            }
                            ((JMSearchAutoTipContract.View2) mView).showAutoTips(list);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    // Failures are swallowed, and the view gets no callback for them.
                    public void handleError(Throwable e) throws Exception {
                        // 联想词请求失败时不做处理
                    }
                });
    }
}
