/*
 * Runs the combined all-labels search and turns each label's results into a flat list for the
 * view. Each GlobalSearchInfo body is parsed as a ResourceResp and cut to a few rows. A header row
 * is placed before that label's rows, in the order the labels arrive. The view gets showResults,
 * showEmpty, showError or, for a 1002 server code, onRejected.
 */
package com.ixvono.presenter;

import android.annotation.SuppressLint;

import com.jd.push.AllSearchModel;
import com.jd.push.Consumer;
import com.jd.push.ListUtil;
import com.jd.push.MainThread;
import com.jd.push.ResourceHelper;
import com.jd.push.SearchItem;
import com.jd.push.TcpResp;
import com.meltatix.base.BasePresenter;
import com.meltatix.base.IModel;
import com.meltatix.protocol.tcp.TcpFailException;
import com.ixvono.contract.JMSearchResultAllContract;
import com.ixvono.protocolbuf.GlobalSearchBuf;
import com.ixvono.protocolbuf.MttResources;

import java.util.ArrayList;
import java.util.List;

public class JMSearchResultAllPresenter extends BasePresenter implements JMSearchResultAllContract.Presenter {

     /**
      * Every query is sent with LabelTypeAll. search returns without a request if this is null.
      */
     GlobalSearchBuf.LabelType labelType = GlobalSearchBuf.LabelType.LabelTypeAll;

     /**
      * Sent to the model as the page size and handed back to the view with the page number.
      */
     int pageSize = 10;

    public JMSearchResultAllPresenter(JMSearchResultAllContract.JMSearchResultAllView view) {
        super(view);
    }

    @Override
    protected IModel createModel() {
        return createAllModel();
    }

    protected AllSearchModel createAllModel() {
        return new AllSearchModel();
    }

    @SuppressLint("CheckResult")
    public void search(final String keyword, final int page) {

        // A null or empty keyword makes no request and calls nothing on the view.
        if (labelType == null || keyword == null || keyword.isEmpty()) {
            return;
        }
        ((AllSearchModel) mModel).searchAll(labelType, keyword, page, pageSize)
                .observeOn(MainThread.mainThread())
                .compose(((JMSearchResultAllContract.JMSearchResultAllView) mView).bindDestroy())
                .subscribe(new Consumer<GlobalSearchBuf.GlobalSearchResp>() {
                    @Override
                    public void accept(GlobalSearchBuf.GlobalSearchResp globalSearchResp) throws Exception {
                        handleResponse(globalSearchResp);
                    }

                    public void handleResponse(GlobalSearchBuf.GlobalSearchResp resp) throws Exception {

                        if (resp.getCode() == 1) {
                            List<GlobalSearchBuf.GlobalSearchInfo> list = resp.getInfosList();
                            List<SearchItem> result = new ArrayList<>();
                            //可以进行分类进行展示

                            for (GlobalSearchBuf.GlobalSearchInfo info : list) {

                                // Each info is parsed on its own. Infos whose inner code is not 1
                                // add nothing, while the others still do.
                                GlobalSearchBuf.LabelType type = info.getLabel();
                                // parseFrom throws on a malformed body; the exception goes to the
                                // error consumer, which reports it to the view as an error.
                                MttResources.ResourceResp rsp = MttResources.ResourceResp.parseFrom(info.getBody());
                                if (rsp.getCode() == 1) {
                                    List<MttResources.Resource> rlist = rsp.getResourcesList();
                                    // Most labels show at most 3 rows.
                                    List<SearchItem> items = filterResources(rlist, 3);

                                    // Video, article and service labels add a header plus up to 3
                                    // rows. Special adds a header plus 1 row. Any other label,
                                    // including LabelTypeAll, adds nothing. For example, a video
                                    // block with 5 resources gives 4 rows (header and 3 items),
                                    // and a special block with 2 gives 2.
                                    switch(type){

                                        case LabelTypeVideo:
                                            addLabelItem(items, keyword, result, GlobalSearchBuf.LabelType.LabelTypeVideo);
                                            result.addAll(items);
                                            break;
                                        case LabelTypeArticle:
                                            addLabelItem(items, keyword, result, GlobalSearchBuf.LabelType.LabelTypeArticle);
                                            result.addAll(items);
                                            break;
                                        case LabelTypeSpecial:
                                            List<SearchItem> items2 = filterResources(rlist, 1);
                                            addLabelItem(items2, keyword, result, GlobalSearchBuf.LabelType.LabelTypeSpecial);
                                            result.addAll(items2);
                                            break;
                                        case LabelTypeService:
                                            addLabelItem(items, keyword, result, GlobalSearchBuf.LabelType.LabelTypeService);
                                            result.addAll(items);
                                            break;
                                    }
                                }
                            }


                            // With rows, the view gets them along with page and pageSize. With no
                            // rows after page 1, the empty list still goes to showResults.
                            if (ListUtil.isNotEmpty(result)) {
                                ((JMSearchResultAllContract.JMSearchResultAllView) mView).showResults(result, page, pageSize);
                            } else {
                                if (page > 1) {
                                    //分页加载无数据引起的
                                    ((JMSearchResultAllContract.JMSearchResultAllView) mView).showResults(result, page, pageSize);
                                } else {
                                    // With no rows on page 1, the outer desc is shown as the empty
                                    // state.
                                    String info = resp.getDesc();
                                    ((JMSearchResultAllContract.JMSearchResultAllView) mView).showEmpty(info);
                                }
                            }
                        } else {
                            //非tcp通信异常
                            String info = resp.getDesc();
                            ((JMSearchResultAllContract.JMSearchResultAllView) mView).showError(info);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    public void handleError(Throwable e) throws Exception {

                        // TcpFailException carries a server response; any other error is shown
                        // with its message.
                        if (e instanceof TcpFailException) {
                            TcpResp resp = ((TcpFailException) e).getResp();
                            // Server code 1002 calls onRejected. Any other TcpFailException shows
                            // the response desc, and other throwables show their own message.
                            if (resp.code == 1002) {
                                ((JMSearchResultAllContract.JMSearchResultAllView) mView).onRejected();
                            } else {
                                ((JMSearchResultAllContract.JMSearchResultAllView) mView).showError(resp.desc);
                            }
                        } else {
                            ((JMSearchResultAllContract.JMSearchResultAllView) mView).showError(e.getMessage());
                        }
                    }
                });
    }

    /**
     * A header is added only when its label has rows, so empty labels get no heading. It carries
     * no data, uses the keyword as its title and item type 8. Its label number is 2 for video, 1
     * for article, 4 for special and 3 for service, the same numbers JMSearchResultPresenter sends
     * to showLabels. Other types add nothing.
     */
    private void addLabelItem(List<SearchItem> items, String keyword, List<SearchItem> result, GlobalSearchBuf.LabelType type) {

        if(ListUtil.isNotEmpty(items)){
            SearchItem item = new SearchItem(null);
            item.setTitle(keyword);
            item.setItemType(8);// label item
            switch(type){

                case LabelTypeVideo:
                    item.setLabelType(2);
                    result.add(item);
                    break;
                case LabelTypeArticle:
                    item.setLabelType(1);
                    result.add(item);
                    break;
                case LabelTypeSpecial:
                    item.setLabelType(4);
                    result.add(item);
                    break;
                case LabelTypeService:
                    item.setLabelType(3);
                    result.add(item);
                    break;

            }
        }
    }

    /**
     * Converts the whole list to search items and then copies at most max of them from the front.
     * For example, 5 items with max 3 gives items 0 to 2, and 2 items with max 3 gives both. A
     * null or empty list, or a max of zero or less, gives an empty list.
     */
    private List<SearchItem> filterResources(List<MttResources.Resource> list, int max) {

        List<SearchItem> result = new ArrayList<>();
        if (ListUtil.isNotEmpty(list)) {
            List<SearchItem> items = ResourceHelper.toSearchItems(list);
            if (max > 0) {
                if (items.size() > max) {
                    for (int i = 0; i < max; i++) {
                        result.add(items.get(i));
                    }
                } else {
                    result.addAll(items);
                }
            }
        }

        return result;
    }

}
