/*
 * Declares roles for loading search tabs. The presenter's loadTabs takes a word and a search id,
 * the model returns the tab response as an Observable, and the view gets the tab list, an error or
 * onNetErro.
 */
package com.jm.jmsearch.contract;

import com.obdanor.search.NewGlobalSearchBuf;
import com.meltatix.base.BaseContract;
import com.meltatix.base.IPresenter;
import com.meltatix.base.BaseModel;
import com.meltatix.base.BaseView2;

import io.reactivex.Observable;

import java.util.List;

public interface JMSearchResultContract extends BaseContract {

  public interface ResultView extends BaseView2 {
    void showTabs(List<NewGlobalSearchBuf.GetTabInfoResp> list);

    void showError(String msg);

    void onNetErro();
  }

  public interface ResultModel extends BaseModel {

    Observable<NewGlobalSearchBuf.GetTabResp> getTabs(String tag,String bis_source);
  }

  public interface Presenter extends IPresenter {

    void loadTabs(String word,String searchId);
  }

}
