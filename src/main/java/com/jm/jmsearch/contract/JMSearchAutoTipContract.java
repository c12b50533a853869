/*
 * Declares the view, model and presenter roles for keyword tips. The presenter takes a keyword
 * through requestTip, and the model fetches think results and plugins as RxJava Observables. The
 * view receives the keyword with result strings and entity rows, or a network-failure callback.
 */
package com.jm.jmsearch.contract;

import com.obdanor.entity.JmPlugin;
import com.obdanor.entity.SearchDateEntity;
import com.obdanor.search.NewGlobalSearchBuf;
import com.meltatix.base.BaseContract;
import com.meltatix.base.IPresenter;
import com.meltatix.base.BaseModel;
import com.meltatix.base.BaseView2;

import io.reactivex.Observable;

import java.util.List;

public interface JMSearchAutoTipContract extends BaseContract {

  interface SearchTipView extends BaseView2 {
    void showTips(String keyword, List<String> resultList, List<SearchDateEntity> itemList);

    void showKeyword(String keyword);

    void onNetErro();
  }

  interface SearchTipModel extends BaseModel {
    Observable<NewGlobalSearchBuf.GetSearchThinkRsp> getSearchThink(String keyword);
    Observable<List<JmPlugin>> getPlugins();
  }

  interface Presenter extends IPresenter {
    void requestTip(String keyword);
  }
}
