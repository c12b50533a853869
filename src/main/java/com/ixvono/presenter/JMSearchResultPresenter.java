/*
 * Runs one search to find which result labels have content, and hands the view a list of label
 * numbers through showLabels. The list always starts with 0, and the code adds 1 to 4 for each
 * article, video, service or special block that parsed with code 1 and has resources. The request
 * is subscribed on the io thread, observed on the main thread and bound to the view's destroy
 * lifecycle.
 */
package com.ixvono.presenter;

import android.annotation.SuppressLint;

import com.jd.push.Consumer;
import com.jd.push.IoThread;
import com.jd.push.ListUtil;
import com.jd.push.MainThread;
import com.jd.push.SearchModel;
import com.jd.push.TcpResp;
import com.meltatix.base.BasePresenter;
import com.meltatix.base.IModel;
import com.meltatix.protocol.tcp.TcpFailException;
import com.ixvono.contract.JMSearchResultContract;
import com.ixvono.protocolbuf.GlobalSearchBuf;
import com.ixvono.protocolbuf.MttResources;

import java.util.ArrayList;
import java.util.List;

public class JMSearchResultPresenter extends BasePresenter implements JMSearchResultContract.Presenter {

    /**
     * Every query is sent with LabelTypeAll. search does nothing if this is null.
     */
    GlobalSearchBuf.LabelType labelType = GlobalSearchBuf.LabelType.LabelTypeAll;

    /**
     * Sent to the model as the page size for each request.
     */
    int pageSize = 10;

    public JMSearchResultPresenter(JMSearchResultContract.View2 view) {
        super(view);
    }

    @Override
    protected IModel createModel() {
        return createSearchModel();
    }

    protected SearchModel createSearchModel() {
        return new SearchModel();
    }

    @SuppressLint("CheckResult")
    public void search(final String keyword, final int page) {

        // A null or empty keyword makes no request and calls nothing on the view.
        if (labelType == null || keyword == null || keyword.isEmpty()) {
            return;
        }
        ((SearchModel) mModel).search(labelType, keyword, page, pageSize)
                .compose(((JMSearchResultContract.View2) mView).bindDestroy())
                .subscribeOn(IoThread.ioThread())
                .observeOn(MainThread.mainThread())
                .subscribe(new Consumer<GlobalSearchBuf.GlobalSearchResp>() {
                    @Override
                    public void accept(GlobalSearchBuf.GlobalSearchResp globalSearchResp) throws Exception {
                        handleResponse(globalSearchResp);
                    }

                    public void handleResponse(GlobalSearchBuf.GlobalSearchResp resp) throws Exception {

                        // 0 is always the first entry, so showLabels gets at least [0] even when
                        // nothing matched or the outer code failed. For example, article and video
                        // blocks give [0, 1, 2], in the order the infos arrive.
                        List<Integer> values = new ArrayList<>();
                        values.add(0);
                        if (resp.getCode() == 1) {
                            List<GlobalSearchBuf.GlobalSearchInfo> list = resp.getInfosList();
                            if (ListUtil.isNotEmpty(list)) {
                                for (GlobalSearchBuf.GlobalSearchInfo info : list) {
                                    // An exception thrown while parsing goes to the error consumer
                                    // below.
                                    MttResources.ResourceResp rsp = MttResources.ResourceResp.parseFrom(info.getBody());
                                    if (rsp.getCode() == 1) {
                                        // A label counts only when its inner code is 1 and it has
                                        // at least one resource. A label that arrives twice is
                                        // added twice.
                                        if (ListUtil.isNotEmpty(rsp.getResourcesList())) {

                                            GlobalSearchBuf.LabelType type = info.getLabel();
                                            // LabelTypeAll and any label not listed add nothing.
                                            if(type.equals(GlobalSearchBuf.LabelType.LabelTypeArticle)){
                                                values.add(1);
                                            }else if(type.equals(GlobalSearchBuf.LabelType.LabelTypeVideo)){
                                                values.add(2);
                                            }else if(type.equals(GlobalSearchBuf.LabelType.LabelTypeService)){
                                                values.add(3);
                                            }else if(type.equals(GlobalSearchBuf.LabelType.LabelTypeSpecial)){
                                                values.add(4);
                                            }
                                        }
                                    }
                                }
                            }

                        } else {
                            // After showError, the code still reaches showLabels, so the view gets
                            // [0] as well.
                            String info = resp.getDesc();
                            ((JMSearchResultContract.View2) mView).showError(info);
                        }

                        ((JMSearchResultContract.View2) mView).showLabels(values);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    // Only TcpFailException reaches the view, as showError with the response desc.
                    // Any other throwable produces no call, and showLabels is not called on this
                    // path.
                    public void handleError(Throwable e) throws Exception {

                        if (e instanceof TcpFailException) {
                            TcpResp resp = ((TcpFailException) e).getResp();
                            ((JMSearchResultContract.View2) mView).showError(resp.desc);
                        }
                    }
                });
    }
}
