/*
 * Sends a reserve or unreserve request for a live session and reports the outcome only through
 * RxBus2 events, never through the view. Every outcome posts two events: first the Boolean reserve
 * flag, then the liveId String. On code 1 these go to success tags. On other codes and on errors
 * the same pattern uses the failure tags. The request runs on the io scheduler, results are
 * observed on the main thread, and the subscription is tied to the view through bindDestroy.
 */
package com.ixvono.presenter;

import android.annotation.SuppressLint;

import com.meltatix.base.BasePresenter;
import com.meltatix.rxbus.RxBus2;
import com.ixvono.contract.JmLiveSubContract;
import com.ixvono.model.JmLiveSubModel;
import com.ixvono.protocolbuf.MttReservation;

import io.reactivex.functions.Consumer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class JmLiveSubPrsenter extends BasePresenter<JmLiveSubContract.JmLiveSubModel, JmLiveSubContract.JmLiveSubView> implements JmLiveSubContract.Presenter {

  public JmLiveSubPrsenter(JmLiveSubContract.JmLiveSubView view) {
    super(view);
  }

  @Override
  protected JmLiveSubContract.JmLiveSubModel createModel() {
    return new JmLiveSubModel();
  }

    @Override
    @SuppressLint("CheckResult")
    public void reserveLive(boolean reserve,String roomID,String liveId) {
        model.requestReservation(reserve,roomID,liveId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindDestroy())
                .subscribe(new Consumer<MttReservation.ReservationResp>() {
                    @Override
                    public void accept(MttReservation.ReservationResp reservationResp) throws Exception {
                        if (reservationResp.getCode() == 1) {
                            //成功
                            RxBus2.getInstance().post(reserve,"RXBUG_TAG_MQ_RESERVE_SUC_NEW");
                            // With reserve true, both posts share one tag; for example, true and
                            // then the liveId both arrive on the reserve-success tag. With false,
                            // the Boolean still goes there and only the liveId uses the unreserve
                            // tag. Subscribers therefore have to tell the two payloads apart by
                            // type.
                            if(reserve){
                                RxBus2.getInstance().post(liveId,"RXBUG_TAG_MQ_RESERVE_SUC_NEW");
                            }else{
                                RxBus2.getInstance().post(liveId,"RXBUG_TAG_MQ_UNRESERVER_SUC_NEW");
                            }

                        } else {
                            //失败
                            RxBus2.getInstance().post(reserve,"RXBUG_TAG_MQ_RESERVE_FAIL_NEW");
                            if(reserve){
                                RxBus2.getInstance().post(liveId,"RXBUG_TAG_MQ_RESERVE_FAIL_NEW");
                            }else{
                                RxBus2.getInstance().post(liveId,"RXBUG_TAG_MQ_UNRESERVE_FAIL_NEW");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // An error posts exactly as a non-1 code does, so subscribers cannot tell a
                    // transport failure from a rejected request.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //失败
                        RxBus2.getInstance().post(reserve,"RXBUG_TAG_MQ_RESERVE_FAIL_NEW");
                        if(reserve){
                            RxBus2.getInstance().post(liveId,"RXBUG_TAG_MQ_RESERVE_FAIL_NEW");
                        }else{
                            RxBus2.getInstance().post(liveId,"RXBUG_TAG_MQ_UNRESERVE_FAIL_NEW");
                        }
                    }
                });

    }
}
