/*
 * Relays between the MaiQuan view and a model class named MaiQuanPresenter. loadMenu is forwarded
 * to that model, which is created with this presenter as its callback. The callback's success and
 * failure calls are passed straight to the view. onTabChanged forwards the position to changeTab
 * unchanged.
 */
package com.ixvono.presenter;

import com.meltatix.base.BasePresenter;
import com.ixvono.contract.JmMaiQuanContract;
import com.ixvono.model.MaiQuanPresenter;
import com.ixvono.protocolbuf.MttNavNew;

import java.util.List;

/**
 * Description : 迈圈 Presenter <br>
 * - 本层只负责直接操作V层，业务需要的数据由Model层提供。
 */

public class JmMaiQuanPresenter extends BasePresenter<MaiQuanPresenter,
    JmMaiQuanContract.MaiQuanView> implements JmMaiQuanContract.Presenter,
                                               JmMaiQuanContract.MaiQuanCallback {

  public JmMaiQuanPresenter(JmMaiQuanContract.MaiQuanView view) {
    super(view);
  }

  @Override
  public void loadMenu() {
    model.loadMenu();
  }

  @Override
  public void onTabChanged(int position) {
    view.changeTab(position);
  }

  @Override
  protected MaiQuanPresenter createModel() {
    // Passing this presenter lets the model report menu results back through getMqMenuNewSuc and
    // getMqMenuNewFail.
    return new MaiQuanPresenter(this);
  }

  @Override
  public void getMqMenuNewFail() {
    view.getMqMenuNewFail();
  }

  @Override
  public void getMqMenuNewSuc(List<MttNavNew.NavNew> list) {
    view.getMqMenuNewSuc(list);
  }
}
