/*
 * Relays the followed-account list and follow toggles between a view and MyFollowedSnoModel. List
 * and follow requests go straight to the model, which reports back through this presenter's
 * callback methods, and each callback forwards its arguments unchanged to the view.
 */
package com.ixvono.presenter;

import com.meltatix.base.BasePresenter;
import com.ixvono.contract.MttMyFollowedSnoContract;
import com.ixvono.model.MyFollowedSnoModel;
import com.ixvono.protocolbuf.MqService;

import java.util.List;

public class MttMyFollowedSnoPresenter
    extends
    BasePresenter<MyFollowedSnoModel, MttMyFollowedSnoContract.FollowedSnoView>
    implements MttMyFollowedSnoContract.Presenter,
    MttMyFollowedSnoContract.FollowedSnoCallback {
  
  public MttMyFollowedSnoPresenter(
      MttMyFollowedSnoContract.FollowedSnoView view) {
    super(view);
  }
  
  @Override
  public void loadFollowedSno(int type, int page, int pageSize) {
    model.requestServiceList(type, page, pageSize);
  }
  
  @Override
  protected MyFollowedSnoModel createModel() {
    // Passes itself as the callback, so the model's results arrive in onFollowedList,
    // followSNOSuc, followSNOFail and onFollowedError.
    return new MyFollowedSnoModel(this);
  }
  
  @Override
  public void onFollowedList(List<MqService.Serviceno> data, String msg) {
    view.showFollowedList(data, msg);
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
  public void followSno(long serviceNoId, boolean followStatus, int ftype, int position) {
    // The model gets the id first, while the follow callbacks later receive type and position
    // before the id.
    model.requestFollowSno(serviceNoId, followStatus, ftype, position);
  }
  
  @Override
  public void onFollowedError(String error) {
    view.showError(error);
  }
}
