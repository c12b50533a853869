/*
 * Loads the detail, resource menu and menu list of one service account and sends follow or
 * unfollow requests, each through its own model call. Every call follows the same chain: work on
 * the IO scheduler, the view's bindDestroy transformer, then delivery on the main thread. There a
 * private handler maps code 1 to a success view method, and any other code or a thrown error to a
 * failure method. Follow errors are also reported to TrackingHelper with code -1 and the error
 * message.
 */
package com.ixvono.presenter;

import android.annotation.SuppressLint;

import com.meltatix.base.BasePresenter;
import com.ixvono.TrackingHelper;
import com.ixvono.contract.ServiceAccountDetailContract;
import com.ixvono.model.ServiceAccountDetailModel;
import com.ixvono.protocolbuf.MqService;
import com.ixvono.protocolbuf.ServiceNoBuf;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class MttServiceAccountDetailPresenter
    extends BasePresenter<ServiceAccountDetailContract.ServiceAccountDetailModel, ServiceAccountDetailContract.ServiceAccountDetailView>
    implements ServiceAccountDetailContract.Presenter {
  
  public MttServiceAccountDetailPresenter(ServiceAccountDetailContract.ServiceAccountDetailView view) {
    super(view);
  }
  
  @SuppressLint("CheckResult")
  @Override
  public void loadServiceDetail(long serviceId) {
    // The IO scheduler is set before bindDestroy and main-thread delivery after it, so the
    // handlers touch the view on the UI thread.
    model.fetchServiceDetail(serviceId)
        .subscribeOn(Schedulers.io())
        .compose(view.bindDestroy())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            // 处理正常结果
            resp -> onServiceDetailResult(resp),
            // 处理错误情况
            e -> onServiceDetailError(e)
        );
  }
  
  @SuppressLint("CheckResult")
  @Override
  public void loadMenuList(long serviceId) {
    model.fetchMenuList(serviceId)
        .subscribeOn(Schedulers.io())
        .compose(view.bindDestroy())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            // 处理正常结果
            resp -> onMenuResult(resp),
            // 处理错误情况
            e -> onMenuError(e)
        );
  }
  
  @SuppressLint("CheckResult")
  @Override
  public void loadNoMenuList(long serviceId) {
    model.fetchNoMenuList(serviceId)
        .subscribeOn(Schedulers.io())
        .compose(view.bindDestroy())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            // 处理正常结果
            resp -> onNoMenuListResult(resp),
            // 处理错误情况
            e -> onNoMenuListError(e)
        );
  }
  
  @SuppressLint("CheckResult")
  @Override
  public void followService(int followAction, long serviceId) {
    // The model takes the service id first, while followService receives the action first.
    // followAction is carried into both handlers so each view call says which action succeeded or
    // failed.
    model.followService(serviceId, followAction)
            .subscribeOn(Schedulers.io())
            .compose(view.bindDestroy())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                    // 处理正常结果
                    resp -> onFollowResult(followAction,resp),
                    // 处理错误情况
                    e -> onFollowError(followAction,e)
            );
  }
  
  private void onFollowResult(int followAction, MqService.ServiceFollowResp resp) throws Exception {
    if (resp.getCode() == 1) {
      view.followActionSuc(followAction);
    } else {
      view.followActionFail(followAction);
    }
  }
  
  private void onFollowError(int followAction, Throwable e) throws Exception {
    // The tracking map uses code -1 whatever the error type, and the message is null for
    // exceptions that carry none.
    HashMap<String, String> params = new HashMap<>();
    params.put("code", "-1");
    params.put("msg", e.getMessage());
    TrackingHelper.trackHeadlineWithMap("get_service_flowed", "mtt_service_list", params);
    view.followActionFail(followAction);
  }
  
  @Override
  protected ServiceAccountDetailContract.ServiceAccountDetailModel createModel() {
    return new ServiceAccountDetailModel();
  }
  
  private void onServiceDetailResult(MqService.MqServiceDetailResp resp) throws Exception {
    if (resp.getCode() == 1) {
      MqService.Serviceno serviceno = resp.getServiceno();
      // If code is 1 but the account is null, no view method is called.
      if (serviceno != null) {
        view.showServiceDetailsSuc(serviceno);
      }
    } else {
      view.showServiceDetailsFail();
    }
  }
  
  private void onServiceDetailError(Throwable e) throws Exception {
    view.showServiceDetailsFail();
  }
  
  private void onMenuResult(MqService.ResourceMenuResp resp) throws Exception {
    if (resp.getCode() == 1) {
      // Code 1 with zero menus goes to the empty state rather than to success with an empty list.
      if (resp.getResourceMenuCount() > 0) {
        List<MqService.ResourceMenu> list = resp.getResourceMenuList();
        view.showMqMenuSuc(list);
      } else {
        view.showMqMenuEmpty();
      }
    } else {
      view.showMqMenuFail();
    }
  }
  
  private void onMenuError(Throwable e) throws Exception {
    view.showMqMenuFail();
  }
  
  private void onNoMenuListResult(ServiceNoBuf.GetServiceNoMenuListResp resp) throws Exception {
    if (resp.getCode() == 1) {
      // Unlike the resource menu, an empty menu list here still goes to the success method.
      List<ServiceNoBuf.Menu> list = resp.getMenusList();
      view.showMqNoMenuListSuc(list);
    } else {
      view.showMqNoMenuListFail();
    }
  }
  
  private void onNoMenuListError(Throwable e) throws Exception {
    view.showMqNoMenuListFail();
  }
}
