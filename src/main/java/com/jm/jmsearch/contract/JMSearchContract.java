/*
 * Pairs a presenter whose loadTabs takes a word, a search id and an isLastSearch flag with a model
 * that returns the tab response as an Observable. The view gets the tab list plus that flag, an
 * error text or onNetErro.
 */
package com.jm.jmsearch.contract;

import com.obdanor.search.NewGlobalSearchBuf;
import com.meltatix.base.BaseContract;
import com.meltatix.base.IPresenter;
import com.meltatix.base.BaseModel;
import com.meltatix.base.BaseView2;

import io.reactivex.Observable;

import java.util.List;

public interface JMSearchContract extends BaseContract {

  public interface SearchView extends BaseView2 {

  	void showTabs(List<NewGlobalSearchBuf.GetTabInfoResp> list,Boolean isLastSearch);

    void showError(String msg);

    void onNetErro();
  }

  public interface SearchModel2 extends BaseModel {

    public Observable< NewGlobalSearchBuf.GetTabResp> getTabs(String word,String searchId);
  }

  public interface Presenter extends IPresenter {

    void loadTabs(String word,String searchId,Boolean isLastSearch);
  }

}
