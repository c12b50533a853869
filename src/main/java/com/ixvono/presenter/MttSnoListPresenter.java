/*
 * Connects a paged service-account list view to MttSnoListModel. List and follow requests go to
 * the model, which reports back through this presenter's callback methods, and each callback
 * forwards its arguments unchanged to the view.
 */
package com.ixvono.presenter;

import com.meltatix.base.BasePresenter;
import com.meltatix.base.BaseView2;
import com.ixvono.contract.MttSnoListContract;
import com.ixvono.model.MttSnoListModel;
import com.ixvono.protocolbuf.MqService;

import java.util.List;

public class MttSnoListPresenter
    extends
    BasePresenter<MttSnoListModel, MttSnoListContract.SnoListView>
    implements MttSnoListContract.Presenter,
    MttSnoListContract.SnoListCallback {
  
  public MttSnoListPresenter(
      BaseView2 view) {
    // The view is cast to SnoListView, so passing any other BaseView2 throws ClassCastException
    // here.
    super((MttSnoListContract.SnoListView) view);
  }
  
  @Override
  public void loadSnoList(int typeInt, int page, int pageSize) {
    model.requestServiceList(typeInt, page, pageSize);
  }
  
  @Override
  protected MttSnoListModel createModel() {
    // The model receives this presenter as its callback target.
    return new MttSnoListModel(this);
  }
  
  @Override
  public void followSNOFail(boolean followStatus, int type, int position, long serviceNoId) {
    view.followSNOFail(followStatus, type, position, serviceNoId);
  }
  
  @Override
  public void followSNOSuc(boolean followStatus, int type, int position, long serviceNoId) {
    view.followSNOSuc(followStatus, type, position, serviceNoId);
  }
  
  @Override
  public void getMQServerListFail(String msg, int page) {
    // The page number is passed through with the message, unchanged.
    view.getMQServerListFail(msg, page);
  }
  
  @Override
  public void getMQServerListSuc(List<MqService.Serviceno> data, String msg, int page) {
    view.getMQServerListSuc(data, msg, page);
  }
  
  @Override
  public void followSno(long serviceNoId, boolean followStatus, int ftype, int position) {
    model.requestFollowSno(serviceNoId, followStatus, ftype, position);
  }
}
