/*
 * Declares roles for a result list. The presenter loads a page of results by type, page, keyword,
 * source and offset. The model fetches either those results or a default search as Observables,
 * and the view gets info items with an offset, an error or an empty message.
 */
package com.jm.jmsearch.contract;

import android.content.Context;

import com.obdanor.entity.InformationMultipleItem;
import com.obdanor.search.NewGlobalSearchBuf;
import com.meltatix.base.BaseContract;
import com.meltatix.base.IPresenter;
import com.meltatix.base.BaseModel;
import com.meltatix.base.BaseView2;

import io.reactivex.Observable;

import java.util.List;

public interface JMSearchResultSubContract extends BaseContract {

    interface ResultSubView extends BaseView2 {

        void showInfoItems(List<InformationMultipleItem> items, int offset);

        void showError(String msg);

        void onNetErro();

        void showEmptyList(String msg);
    }

    interface ResultSubModel extends BaseModel {

        /**
         * Adds a size argument that the presenter's loadResults does not take.
         */
        Observable<NewGlobalSearchBuf.GlobalSearchResp> getSearchResults(int type, int page, String keyword, String source, int offset, int size,String word,String source1);

        Observable<NewGlobalSearchBuf.GlobalSearchResp> getDefaultSearch();
    }

    interface Presenter extends IPresenter {
        void loadResults(Context context,int type,int page,String keyword,String source,int offset,String word,String source1);

    }
}
