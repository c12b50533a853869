/*
 * Declares the roles for a list of search results. The presenter loads results for one entity or a
 * list, loads more or history by source, and opens a message category. The view shows
 * SearchDateEntity rows, a toast or an empty-list message.
 */
package com.jm.jmsearch.contract;

import android.content.Context;

import com.obdanor.entity.DDSearchResultEntity;
import com.obdanor.entity.SearchDateEntity;
import com.meltatix.base.BaseContract;
import com.meltatix.base.IPresenter;
import com.meltatix.base.BaseModel;
import com.meltatix.base.BaseView2;

import java.util.List;

public interface JMSearchInTimeContract extends BaseContract {

    interface InTimeView extends BaseView2 {

        void showResults(List<SearchDateEntity> itemList);

        void showToast(String msg);

        void showEmptyList(String msg);
    }

    /**
     * Declares no methods of its own.
     */
    interface InTimeModel extends BaseModel {
    }

    interface Presenter extends IPresenter {

        void loadMore(Context context, String source);

        void loadResult(Context context, String word, DDSearchResultEntity entity);

        void loadResults(Context context, String word, List<DDSearchResultEntity> list);

        void loadHistory(Context context, String source);

        void openMessageCategory(Context context, String entranceType,String entranceId, String source);
    }
}
