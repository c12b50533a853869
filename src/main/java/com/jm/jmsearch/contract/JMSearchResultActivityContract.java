/*
 * Declares empty view, model and presenter roles for the result activity, adding nothing beyond
 * their base interfaces.
 */
package com.jm.jmsearch.contract;

import com.meltatix.base.BaseContract;
import com.meltatix.base.IPresenter;
import com.meltatix.base.BaseModel;
import com.meltatix.base.BaseView2;

public interface JMSearchResultActivityContract extends BaseContract {

  public interface ResultActivityView extends BaseView2 {
  }

  public interface ResultActivityModel extends BaseModel {
  }

  public interface Presenter extends IPresenter {

  }

}
