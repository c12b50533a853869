/*
 * Declares the roles for an all-results search. The presenter loads results for a page, keyword,
 * source and list of types, and loads suggestions. The model fetches global results, plugins and a
 * suggestion string as Observables. The view receives info items, an atmosphere block, tips, a
 * suggestion, a tab selection, errors or an empty message.
 */
package com.jm.jmsearch.contract;

import android.content.Context;

import com.jm.jmsearch.entity.AtmosphereInfo;
import com.obdanor.entity.InformationMultipleItem;
import com.obdanor.entity.JmPlugin;
import com.obdanor.entity.SearchDateEntity;
import com.obdanor.search.NewGlobalSearchBuf;
import com.meltatix.base.BaseContract;
import com.meltatix.base.IPresenter;
import com.meltatix.base.BaseModel;
import com.meltatix.base.BaseView2;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public interface JMSearchResultAllContract extends BaseContract {

  public interface ResultAllView extends BaseView2 {

    void showInfoItems(List<InformationMultipleItem> items);

    void showError(String msg);

    void showAtmosphere(AtmosphereInfo info);

    void showTips(String keyword, List<String> resultList, List<SearchDateEntity> itemList);

    void showSuggestion(String tag,String msg);

    void showTab(String statParam,int id,String tag);

    void onNetErro();

    void showEmptyList(String msg);
  }

  public interface ResultAllModel extends BaseModel {

    /**
     * The model takes a single int type, while the presenter's loadAllResults takes an ArrayList
     * of types plus a searchByKeyword flag and orderBy.
     */
    Observable<NewGlobalSearchBuf.GlobalSearchResp> getGlobalSearch(int page, String keyword, String source, int type, int offset, String word,String source1);

    Observable<List<JmPlugin>> getPlugins();

    io.reactivex.Observable<String> getSuggestion(int page,String keyword,String source);
  }

  public interface Presenter extends IPresenter {

    void loadAllResults(Context context, int page, String keyword, String source, ArrayList<Integer> type,
                           boolean searchByKeyword, String word,String orderBy);

    void loadSuggestions(Context context, String tag,String msg);
  }

}
