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

import functions.Consumer2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Presenter for an account's content feed and for reserving a live item.
 */
public class MttServiceContentPresenter
    extends BasePresenter<ServiceContentContract.Model, ServiceContentContract.ServiceContentView>
    implements ServiceContentContract.Presenter {
  
  /**
   * Fixed page size sent with every resource list request.
   */
  int pageSize = 15;
  
  public MttServiceContentPresenter(ServiceContentContract.ServiceContentView view) {
    super(view);
  }
  
  @Override
  protected ServiceContentContract.Model createModel() {
    return new ServiceContentModel();
  }
  
  @SuppressLint("CheckResult")
  @Override
  public void loadResourceList(final Context context, long sno, int type, final int page) {
    // The account number is sent as a string, together with the current user's type.
    mModel.fetchResourceList(type, String.valueOf(sno), page, pageSize,
        PinUserCache.getInstance5().getCurrentUserInfo().getUserType())
        .H5(Schedulers.d())
        .q0(mView.bindDestroy())
        .Z3(AndroidSchedulers.c())
        .D5(new Consumer2<MttResources.ResourceResp>() {
      @Override
      public void accept(MttResources.ResourceResp resourceResp)
          throws Exception {
        if (resourceResp.getCode() == 1) {
          List<MttResources.Resource> lists = resourceResp.getResourcesList();
          List<InformationMultipleItem> dataList = new ArrayList<>();
          InformationMultipleItem itemEntity = null;
          // Resources for which the factory returns null are skipped, so the list can be shorter
          // than the response.
          for (MttResources.Resource resource : lists) {
            itemEntity = MttItemFactory.createItem(context, resource);
            if (itemEntity != null) {
              dataList.add(itemEntity);
            }
          }
          // The view is checked for null here only; the failure branches below call it directly.
          if (mView != null) {
            mView.showContentList(dataList, page);
          }
        } else {
          // A non-1 code calls onTitleLoaded with null, the same as the error path.
          mView.onTitleLoaded(null);
        }
        
      }
    }, new Consumer2<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Exception {
        final HashMap<String, String> params = new HashMap<>();
        // TCP failures record their own code; other errors are recorded as -1.
        if (throwable instanceof TcpFailException) {
          params.put("code", ((TcpFailException) throwable).getCode());
        } else {
          params.put("code", "-1");
        }
        params.put("msg", throwable.getMessage());
        TrackingHelper.trackHeadlineWithMap("get_service_content", "mtt_service_detail",
            params);
        mView.onTitleLoaded(null);
      }
    });
  }
  
  /**
   * 订阅（预约）直播资源
   */
  @SuppressLint("CheckResult")
  @Override
  public void reserveLive(final String contentId, String sno) {
    mModel.reserveMttLive(contentId, PinUserCache.getInstance5().getCurrentPinKey(), sno)
        .H5(Schedulers.d())
        .q0(mView.bindDestroy())
        .Z3(AndroidSchedulers.c())
        .D5(
            // 处理正常结果
            new Consumer2<MttReservation.ReservationResp>() {
              @Override
              public void accept(MttReservation.ReservationResp reservationResp)
                  throws Exception {
                // contentId is echoed back so the view can update the matching item.
                if (reservationResp.getCode() == 1) {
                  mView.reservationLiveActionSuc(contentId);
                } else {
                  mView.reservationLiveActionFail(contentId);
                }
              }
            },
            // 处理错误情况
            new Consumer2<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                mView.reservationLiveActionFail(contentId);
              }
            }
        );
  }
}
