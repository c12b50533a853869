package com.jm.jmsearch.presenter;

import android.content.Context;

import com.jm.jmsearch.contract.JMSearchResultSubContract;
import com.jm.jmsearch.help.SearchItemBuilder;
import com.jm.jmsearch.model.ResultSubModel;
import com.meltatix.base.BasePresenter;
import com.meltatix.protocol.tcp.TcpFailException;
import com.obdanor.entity.InformationMultipleItem;
import com.obdanor.search.NewGlobalSearchBuf;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A result tab's list (one menu of the word's tabs): asks for a page of hits and hands the rows
 * that the search's item builder makes of them to the view, with the page they belong to (1
 * replaces the list, later pages append). A refused answer shows its reason, a request without
 * network (sub-code 1002) the no-network view.
 */
public class JMSearchResultSubPresenter extends BasePresenter<ResultSubModel, JMSearchResultSubContract.ResultSubView> implements JMSearchResultSubContract.Presenter {

    /** Hits a page. */
    static final int PAGE_SIZE = 10;

    public JMSearchResultSubPresenter(JMSearchResultSubContract.ResultSubView view) {
        super(view);
    }

    @Override
    protected ResultSubModel createModel() {
        return new ResultSubModel();
    }

    @Override
    public void loadResults(Context context, int tabId, int subTabId, String keyword, String edition, int page, String source, String category) {
        model.getSearchResults(tabId, subTabId, keyword, edition, page, PAGE_SIZE, source, category)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindDestroy())
                .subscribe(resp -> {
                    if (resp.getCode() != 1) {
                        view.showError(resp.getDesc());
                        return;
                    }
                    List<InformationMultipleItem> items = new ArrayList<>();
                    for (NewGlobalSearchBuf.GlobalSearchInfo info : resp.getInfosList()) {
                        for (NewGlobalSearchBuf.SearchTemplate template : info.getTemplateList()) {
                            InformationMultipleItem item = SearchItemBuilder.createItem(context, keyword, template, info);
                            if (item != null) {
                                items.add(item);
                            }
                        }
                    }
                    view.showInfoItems(items, page);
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
