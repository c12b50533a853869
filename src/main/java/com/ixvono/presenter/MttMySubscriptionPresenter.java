/*
 * Drives a subscription screen: it sends reserve or unreserve requests and loads a cursor-paged
 * list of subscribed topics, running each model call on the IO scheduler and handling results on
 * the main thread. Reservation outcomes are not sent to the view directly but posted on RxBus2
 * under a success or a failure tag, carrying the requested follow status. List results are mapped
 * from protocol TopicInfo records into JmTopicStyleEntity items for the view. TCP failures of the
 * list load are split into a network-error case and a message case, and both streams pass through
 * the view's bindDestroy transformer.
 */
package com.ixvono.presenter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.obdanor.entity.InformationMultipleItem;
import com.obdanor.entity.JmTopicStyleEntity;
import com.meltatix.base.BasePresenter;
import com.meltatix.protocol.ProtocolMessage;
import com.meltatix.protocol.tcp.TcpFailException;
import com.meltatix.rxbus.RxBus2;
import com.ixvono.contract.MttMySubscriptionContract;
import com.ixvono.model.MySubscriptionModel;
import com.ixvono.protocolbuf.FollowTab;
import com.ixvono.protocolbuf.MttReservation;
import com.ixvono.protocolbuf.MttResourceByProto3;

import io.reactivex.functions.Consumer;

import animation.listener.SimpleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MttMySubscriptionPresenter
        extends BasePresenter<MySubscriptionModel, MttMySubscriptionContract.SubscriptionView>
        implements MttMySubscriptionContract.Presenter {
    public MttMySubscriptionPresenter(
            MttMySubscriptionContract.SubscriptionView friendFollowerFragment) {
        super(friendFollowerFragment);
    }

    @Override
    protected MySubscriptionModel createModel() {
        return new MySubscriptionModel();
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadPage(final boolean followStatus, String topicId, int position) {
        // 订阅
        model.requestReservation(followStatus, topicId)
                .subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).compose(view.bindDestroy()).subscribe(

                new Consumer<MttReservation.ReservationResp>() {
                    @Override
                    public void accept(MttReservation.ReservationResp reservationResp)
                            throws Exception {
                        if (reservationResp.getCode() == 1) {
                            RxBus2.getInstance().post(followStatus, "RXBUG_TAG_MQ_RESERVE_SUC_NEW");
                        } else {
                            RxBus2.getInstance().post(followStatus, "RXBUG_TAG_MQ_RESERVE_FAIL_NEW");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors thrown by the request are posted under the same failure tag as a
                        // non-1 response code.
                        RxBus2.getInstance().post(followStatus, "RXBUG_TAG_MQ_RESERVE_FAIL_NEW");
                    }
                });
    }

    @Override
    public void initList(Context context, int myFollowVideoType, String cursor, int pageSize) {
        model.requestSubscribeList(myFollowVideoType, cursor, pageSize)
                .subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).compose(view.bindDestroy())
        .subscribe(new SimpleObserver<FollowTab.MySubscribeListResp>() {
            @Override
            public void onNext(@NotNull FollowTab.MySubscribeListResp myFollowVideoListResp) {
                // Only code 1 builds a list; any other code reaches neither showSubscriptions nor
                // an error method.
                if (myFollowVideoListResp.getCode() == 1) {
                    myFollowVideoListResp.getTotal();
                    myFollowVideoListResp.getInfoCount();
                    List<MttResourceByProto3.TopicInfo> infoList =
                            myFollowVideoListResp.getInfoList();
                    List<InformationMultipleItem> list = new ArrayList<>();
                    // Each TopicInfo becomes one JmTopicStyleEntity in server order, so three
                    // topics yield a three-item list. An empty infoList yields an empty list that
                    // is still passed to the view.
                    for (MttResourceByProto3.TopicInfo topicInfo : infoList) {
                        JmTopicStyleEntity jmTopicStyleEntity = new JmTopicStyleEntity();
                        long topicId = topicInfo.getTopicId();
                        String picture = topicInfo.getPicture();
                        long subscribeCount = topicInfo.getSubscribeCount();
                        long resourceCount = topicInfo.getResourceCount();
                        String summary = topicInfo.getSummary();
                        String title = topicInfo.getTitle();
                        boolean subscribe = topicInfo.getSubscribe();//是否已订阅
                        jmTopicStyleEntity.setTopicId(topicId);
                        jmTopicStyleEntity.setTopicBgUrl(picture);
                        jmTopicStyleEntity.setSubscribeCount(subscribeCount);
                        jmTopicStyleEntity.setResourceCount(resourceCount);
                        jmTopicStyleEntity.setTopicSummary(summary);
                        jmTopicStyleEntity.setTitle(title);
                        jmTopicStyleEntity.setSubscribe(subscribe);
                        list.add(jmTopicStyleEntity);
                    }
                    // The requested pageSize is passed with the mapped items, not the server
                    // total.
                    view.showSubscriptions(list, pageSize);
                }
            }
            @Override
            public void onError(Throwable e) {
                // Only TcpFailException is handled; other throwables reach no view method.
                if (e instanceof TcpFailException){
                    ProtocolMessage resp = ((TcpFailException) e).getResp();
                    // Sub-code 1002 routes to the network-error view method. Any other sub-code
                    // shows the exception message as a toast and the response message as an error.
                    if (resp.subCode == 1002) {
                        view.onNetErro();
                    } else {
                        view.showToast(e.getMessage());
                        view.showError(resp.message);
                    }
                }
            }
        });
    }
}
