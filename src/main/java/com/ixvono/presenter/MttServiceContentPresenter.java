/*
 * Loads pages of content for one service account and reserves live broadcasts. Resource pages are
 * requested with a page size of 15 and the current user's business id. Each returned resource is
 * turned into a list item by MttItemFactory, and null items are dropped. Failures of the list load
 * are sent to TrackingHelper with the TCP error code, or -1 for other errors, before the view is
 * told. Reservation results are reported to the view per content id.
 */
package com.ixvono.presenter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.obdanor.entity.InformationMultipleItem;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.protocol.buf.MttResources;
import com.meltatix.base.BasePresenter;
import com.meltatix.protocol.tcp.TcpFailException;
import com.ixvono.TrackingHelper;
import com.ixvono.contract.ServiceContentContract;
import com.ixvono.helper.MttItemFactory;
import com.ixvono.model.ServiceContentModel;
import com.ixvono.protocolbuf.MttReservation;

import io.reactivex.functions.Consumer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MttServiceContentPresenter
    extends BasePresenter<ServiceContentContract.ServiceContentModel, ServiceContentContract.ServiceContentView>
    implements ServiceContentContract.Presenter {
  
  /**
   * This page size is sent with every resource request; it is package-private, so code in the same
   * package can change it before a load.
   */
  int pageSize = 15;
  
  public MttServiceContentPresenter(ServiceContentContract.ServiceContentView view) {
    super(view);
  }
  
  @Override
  protected ServiceContentContract.ServiceContentModel createModel() {
    return new ServiceContentModel();
  }
  
  @SuppressLint("CheckResult")
  @Override
  public void loadResourceList(final Context context, long sno, int type, final int page) {
    // The account number is sent as a string, together with the current user's shop.
    model.fetchResourceList(type, String.valueOf(sno), page, pageSize,
        PinUserCache.getInstance5().getCurrentUserInfo().getBelongBizId())
        .subscribeOn(Schedulers.io())
        .compose(view.bindDestroy())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<MttResources.ResourceResp>() {
      @Override
      public void accept(MttResources.ResourceResp resourceResp)
          throws Exception {
        if (resourceResp.getCode() == 1) {
          // Code 1 is the only success code; an empty resource list still ends in a call to
          // showContentList with no items.
          List<MttResources.Resource> lists = resourceResp.getResourcesList();
          List<InformationMultipleItem> dataList = new ArrayList<>();
          InformationMultipleItem itemEntity = null;
          // Resources for which the factory returns null are skipped, so five resources with one
          // null result give four items.
          for (MttResources.Resource resource : lists) {
            itemEntity = MttItemFactory.createItem(context, resource);
            if (itemEntity != null) {
              dataList.add(itemEntity);
            }
          }
          if (view != null) {
            view.showContentList(dataList, page);
          }
        } else {
          // A non-1 code calls onLoadFail with null, the same as the error path.
          view.onLoadFail(null);
        }
        
      }
    }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Exception {
        final HashMap<String, String> params = new HashMap<>();
        if (throwable instanceof TcpFailException) {
          // A TCP failure is tracked with its own code string; any other throwable is tracked as
          // -1.
          params.put("code", ((TcpFailException) throwable).getCode());
        } else {
          params.put("code", "-1");
        }
        params.put("msg", throwable.getMessage());
        TrackingHelper.trackHeadlineWithMap("get_service_content", "mtt_service_detail",
            params);
        view.onLoadFail(null);
      }
    });
  }
  
  /**
   * 订阅（预约）直播资源
   */
  @SuppressLint("CheckResult")
  @Override
  public void reserveLive(final String contentId, String sno) {
    // The request carries the current user's pin key alongside the content and account ids.
    model.reserveMttLive(contentId, PinUserCache.getInstance5().getCurrentPinKey(), sno)
        .subscribeOn(Schedulers.io())
        .compose(view.bindDestroy())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            // 处理正常结果
            new Consumer<MttReservation.ReservationResp>() {
              @Override
              public void accept(MttReservation.ReservationResp reservationResp)
                  throws Exception {
                if (reservationResp.getCode() == 1) {
                  // contentId is captured by both handlers, so each result names the content it
                  // concerns.
                  view.reservationLiveActionSuc(contentId);
                } else {
                  view.reservationLiveActionFail(contentId);
                }
              }
            },
            // 处理错误情况
            new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                view.reservationLiveActionFail(contentId);
              }
            }
        );
  }
}
