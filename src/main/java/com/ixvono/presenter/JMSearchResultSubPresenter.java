/*
 * Runs a paged search limited to one label and passes the rows to the view. Only the first
 * GlobalSearchInfo in the response is read, and its body is parsed as a ResourceResp. All its
 * resources are converted to search items for showResults, with page and pageSize. Outer or inner
 * failure codes go to showError, and a 1002 server code goes to onRejected.
 */
package com.ixvono.presenter;

import android.annotation.SuppressLint;

import com.jd.push.Consumer;
import com.jd.push.MainThread;
import com.jd.push.ResourceHelper;
import com.jd.push.SearchItem;
import com.jd.push.SubSearchModel;
import com.jd.push.TcpResp;
import com.meltatix.base.BasePresenter;
import com.meltatix.base.IModel;
import com.meltatix.protocol.tcp.TcpFailException;
import com.ixvono.contract.JMSearchResultSubContract;
import com.ixvono.protocolbuf.GlobalSearchBuf;
import com.ixvono.protocolbuf.MttResources;

import java.util.Iterator;
import java.util.List;

public class JMSearchResultSubPresenter extends BasePresenter implements JMSearchResultSubContract.Presenter {

    /**
     * Sent to the model as the page size and returned to the view with each page of results.
     */
    int pageSize = 10;

    public JMSearchResultSubPresenter(JMSearchResultSubContract.View2 view) {
        super(view);
    }

    @Override
    protected IModel createModel() {
        return createSubSearchModel();
    }

    protected SubSearchModel createSubSearchModel() {
        return new SubSearchModel();
    }

    @SuppressLint("CheckResult")
    public void searchSub(final GlobalSearchBuf.LabelType labelType, final String keyword, final int page) {

        // A null label or a null or empty keyword makes no request and calls nothing on the view.
        if (labelType == null || keyword == null || keyword.isEmpty()) {
            return;
        }
        ((SubSearchModel) mModel).searchSub(labelType, keyword, page, pageSize)
                .observeOn(MainThread.mainThread())
                .compose(((JMSearchResultSubContract.View2) mView).bindDestroy())
                .subscribe(new Consumer<GlobalSearchBuf.GlobalSearchResp>() {
                    @Override
                    public void accept(GlobalSearchBuf.GlobalSearchResp globalSearchResp) throws Exception {
                        handleResponse(globalSearchResp);
                    }

                    public void handleResponse(GlobalSearchBuf.GlobalSearchResp resp) throws Exception {

                        if (resp.getCode() == 1) {
                            List<GlobalSearchBuf.GlobalSearchInfo> list = resp.getInfosList();
                            Iterator<GlobalSearchBuf.GlobalSearchInfo> iterator =  list.iterator();
                            // Only the first info is used and any later ones are ignored. An empty
                            // info list calls nothing on the view.
                            if(iterator.hasNext()){

                                GlobalSearchBuf.GlobalSearchInfo info = iterator.next();
                                // A body that fails to parse goes to handleError, which shows the
                                // exception message.
                                MttResources.ResourceResp rsp = MttResources.ResourceResp.parseFrom(info.getBody());
                                if(rsp.getCode() == 1){
                                    List<MttResources.Resource> resources = rsp.getResourcesList();
                                    // Every resource is converted, with no row limit, unlike the
                                    // all-labels search.
                                    List<SearchItem> items = ResourceHelper.toSearchItems(resources);
                                    ((JMSearchResultSubContract.View2) mView).showResults(items,page,pageSize);
                                }else {
                                    // An inner failure shows the inner desc, while an outer
                                    // failure below shows the response's own desc.
                                    String info2 = rsp.getDesc();
                                    ((JMSearchResultSubContract.View2) mView).showError(info2);
                                }
                            }
                        } else {
                            String info = resp.getDesc();
                            ((JMSearchResultSubContract.View2) mView).showError(info);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    public void handleError(Throwable e) throws Exception {
                        if (e instanceof TcpFailException) {
                            TcpResp resp = ((TcpFailException) e).getResp();
                            // Server code 1002 calls onRejected. Any other TcpFailException shows
                            // the response desc, and other throwables show their message.
                            if (resp.code == 1002) {
                                ((JMSearchResultSubContract.View2) mView).onRejected();
                            } else {
                                ((JMSearchResultSubContract.View2) mView).showError(resp.desc);
                            }
                        } else {
                            ((JMSearchResultSubContract.View2) mView).showError(e.getMessage());
                        }
                    }
                });
    }

}
