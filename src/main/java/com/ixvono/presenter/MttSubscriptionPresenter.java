/*
 * Drives the subscription list screen. Each public method asks SubscriptionModel for one request,
 * runs it on the io scheduler, delivers it on the Android main thread and ties the stream to the
 * view's destroy binding. A response with code 1 is turned into view entities or view calls, while
 * other codes and a TcpFailException become error or toast calls on the view. Reservation and
 * follow results are also posted on RxBus2 tags, so other screens learn the new state without
 * holding a reference. The view and model fields come from BasePresenter, whose constructor
 * receives the view and whose createModel supplies the model.
 */
package com.ixvono.presenter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.protobuf.InvalidProtocolBufferException;
import com.obdanor.entity.InformationMultipleItem;
import com.meltatix.base.BasePresenter;
import com.meltatix.protocol.ProtocolMessage;
import com.meltatix.protocol.tcp.TcpFailException;
import com.meltatix.rxbus.RxBus2;
import com.meltatix.utils.CollectionUtils2;
import com.ixvono.contract.MttSubscriptionContract;
import com.ixvono.entity.MqServiceEntity;
import com.ixvono.helper.InformationItemBuilder;
import com.ixvono.model.SubscriptionModel;
import com.ixvono.protocolbuf.FollowTab;
import com.ixvono.protocolbuf.MqService;
import com.ixvono.protocolbuf.MttReservation;
import com.ixvono.protocolbuf.MttResourceByProto3;
import com.jd.jmworkstation.view.reveal.JMFollowView;

import animation.listener.SimpleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Implements the contract presenter and keeps no state of its own beyond the inherited view and
 * model.
 */
public class MttSubscriptionPresenter extends BasePresenter<SubscriptionModel, MttSubscriptionContract.SubscriptionListView>
        implements MttSubscriptionContract.Presenter
{
    public MttSubscriptionPresenter(MttSubscriptionContract.SubscriptionListView view)
    {
        super(view);
    }

    /**
     * Called by BasePresenter to build the model it stores in the model field.
     */
    @Override
    protected SubscriptionModel createModel()
    {
        return new SubscriptionModel();
    }

    @Override
    public void loadServiceList()
    {
        // Fetches the followed service accounts. Code 1 means success. A non-empty type string is
        // shown as a load error, yet the list is still built when infoCount is positive, so one
        // response can trigger both calls.
        model.requestServiceList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindDestroy())
                .subscribe(new SimpleObserver<FollowTab.SubscribeServiceListResp>()
                {
                    @Override
                    public void onNext(@NotNull FollowTab.SubscribeServiceListResp resp)
                    {
                        if (resp.getCode() == 1)
                        {
                            String type = resp.getType();
                            int infoCount = resp.getInfoCount();
                            if (!type.isEmpty())
                            {
                                view.showLoadError(type);
                            }
                            //有数据
                            if (infoCount > 0)
                            {
                                List<MttResourceByProto3.ServiceNoInfo> infoList = resp.getInfoList();
                                List<MqServiceEntity> list = new ArrayList<>();
                                // Copies four fields of each ServiceNoInfo into an MqServiceEntity
                                // in server order, and the read value becomes the entity's red
                                // point as given.
                                for (MttResourceByProto3.ServiceNoInfo info : infoList)
                                {
                                    MqServiceEntity entity = new MqServiceEntity();
                                    entity.setRedPoint(info.getRead());
                                    entity.setServiceId(info.getServicenoId());
                                    entity.setServiceProfileUrl(info.getServicenoPic());
                                    entity.setSnoName(info.getServicenoName());
                                    list.add(entity);
                                }
                                // When infoCount is 0, showServices is not called at all.
                                view.showServices(list);
                            }
                        }
                        else
                        {
                            // Any code other than 1 passes the server's desc text to showError.
                            view.showError(resp.getDesc());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e)
                    {
                        // Only a TcpFailException reaches the view here, and its ProtocolMessage
                        // carries the text that is shown.
                        if (e instanceof TcpFailException)
                        {
                            ProtocolMessage resp = ((TcpFailException) e).getResp();
                            view.showError(resp.message);
                        }
                    }
                });
    }

    @Override
    public void loadSubscriptions(Context context, int page, final int pageSize)
    {
        // Requests one page of subscribed content. page and pageSize go to the model unchanged,
        // and page is reused below to choose the empty-result handling.
        model.requestSubscribeList(page, pageSize)
                .subscribeOn(Schedulers.io()).compose(view.bindDestroy())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<FollowTab.SubscribeListResp>()
                {
                    @Override
                    public void onNext(@NotNull FollowTab.SubscribeListResp resp)
                    {
                        if (resp.getCode() == 1)
                        {
                            List<FollowTab.SubscribeListItem> subscribeListItemList = resp.getSubscribeListItemList();
                            List<InformationMultipleItem> list = new ArrayList<>();
                            // Each item is converted by InformationItemBuilder. A protobuf parse
                            // failure prints its stack trace. A null result from the builder is
                            // skipped, so the list can be shorter than the response.
                            for (FollowTab.SubscribeListItem item : subscribeListItemList)
                            {
                                InformationMultipleItem item1 = new InformationMultipleItem();
                                try
                                {
                                    item1 = InformationItemBuilder.buildFromSubscribeItem(context, item1, item);
                                }
                                catch (InvalidProtocolBufferException e)
                                {
                                    e.printStackTrace();
                                }
                                if (item1 != null)
                                {
                                    list.add(item1);
                                }
                            }
                            // A non-empty list always goes to showSubscriptionItems together with
                            // its page number.
                            if (!CollectionUtils2.isListEmpty(list))
                            {
                                view.showSubscriptionItems(list, page);
                            }
                            else
                            //空数据处理
                            {
                                // Example: page 1 with no usable items calls showEmptyList(desc),
                                // while page 3 with none calls showSubscriptionItems with an empty
                                // list and page 3.
                                if (page == 1)
                                {
                                    view.showEmptyList(resp.getDesc());
                                }
                                else
                                {
                                    view.showSubscriptionItems(list, page);
                                }
                            }

                        }
                        else
                        {
                            // A code other than 1 reports the server desc through showFailure
                            // only.
                            view.showFailure(resp.getDesc());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e)
                    {
                        if (e instanceof TcpFailException)
                        {
                            ProtocolMessage resp = ((TcpFailException) e).getResp();
                            // Sub code 1002 calls only onNetErro and stops. Other TCP failures
                            // show the message both as the empty-list text and as a failure.
                            // Errors of other types make no view call here.
                            if (resp.subCode == 1002)
                            {
                                view.onNetErro();
                                return;
                            }
                            view.showEmptyList(resp.message);
                            view.showFailure(resp.message);
                        }
                    }
                });

    }

    @Override
    public void loadReadMark()
    {
        // Asks for the read mark. On code 1 the idMark flag is handed to setRefreshing as it is,
        // and other codes make no view call.
        model.requestReadMark().subscribeOn(Schedulers.io()).compose(view.bindDestroy()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<FollowTab.readMarkResp>()
        {
            @Override
            public void onNext(@NotNull FollowTab.readMarkResp resp)
            {
                if (resp.getCode() == 1)
                {
                    boolean idMark = resp.getIdMark();
                    view.setRefreshing(idMark);
                }


            }
        });
    }

    /**
     * The disposable is not kept; CheckResult is suppressed because the destroy binding ends the
     * stream. A stream error is posted on the fail tags.
     */
    @SuppressLint("CheckResult")
    @Override
    public void loadPage(
            final boolean reserve, final String sno, final int position
    )
    {
        // Both the boolean reserve flag and the sno string are posted. The flag always goes on the
        // shared reserve tag, and the sno goes on a tag chosen by reserve. Example: for reserve
        // false with code 1, false is posted on RXBUG_TAG_MQ_RESERVE_SUC_NEW, then sno on
        // RXBUG_TAG_MQ_UNRESERVER_SUC_NEW. Tag strings must match their subscribers character for
        // character.
        model.requestReservation(reserve, sno)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindDestroy())
                .subscribe(new Consumer<MttReservation.ReservationResp>()
                {
                    @Override
                    public void accept(MttReservation.ReservationResp resp) throws Exception
                    {
                        if (resp.getCode() == 1)
                        {
                            //更新已预约状态
                            RxBus2.getDefault().post(reserve, "RXBUG_TAG_MQ_RESERVE_SUC_NEW");
                            //预约单独一个通道
                            if (reserve)
                            {
                                RxBus2.getDefault().post(sno, "RXBUG_TAG_MQ_RESERVE_SUC_NEW");
                            }
                            else
                            {
                                RxBus2.getDefault().post(sno, "RXBUG_TAG_MQ_UNRESERVER_SUC_NEW");
                            }


                        }
                        else
                        {
                            // A code other than 1 follows the same two-post pattern on the fail
                            // tags.
                            RxBus2.getDefault().post(reserve, "RXBUG_TAG_MQ_RESERVE_FAIL_NEW");
                            if (reserve)
                            {
                                RxBus2.getDefault().post(sno, "RXBUG_TAG_MQ_RESERVE_FAIL_NEW");
                            }
                            else
                            {
                                RxBus2.getDefault().post(sno, "RXBUG_TAG_MQ_UNRESERVE_FAIL_NEW");
                            }

                        }
                    }
                }, new Consumer<Throwable>()
                {
                    @Override
                    public void accept(Throwable e) throws Exception
                    {
                        // A stream error posts exactly what a non-1 response posts, so subscribers
                        // see one failure shape either way.
                        RxBus2.getDefault().post(reserve, "RXBUG_TAG_MQ_RESERVE_FAIL_NEW");
                        RxBus2.getDefault().post(sno, reserve ? "RXBUG_TAG_MQ_RESERVE_FAIL_NEW" : "RXBUG_TAG_MQ_UNRESERVE_FAIL_NEW");
                    }
                });
    }

    /**
     * As in loadPage, the returned disposable is not kept.
     */
    @SuppressLint("CheckResult")
    @Override
    public void followSno(
            final long sno, final boolean follow, final JMFollowView followView
    )
    {
        // Follows or unfollows a service number. On code 1 the sno is posted as a decimal String,
        // so subscribers on these tags receive String values. After that, the view updates the
        // given followView itself.
        model.requestFollow(sno, follow)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindDestroy())
                .subscribe(new Consumer<MqService.ServiceFollowResp>()
                {
                    @Override
                    public void accept(MqService.ServiceFollowResp resp) throws Exception
                    {
                        if (resp.getCode() == 1)
                        {
                            //1.发通知更新关注状态
                            if (follow)
                            {
                                RxBus2.getDefault().post(Long.toString(sno), "RXBUG_TAG_MQ_FOLLOW_SUC_NEW");
                            }
                            else
                            {
                                RxBus2.getDefault().post(Long.toString(sno), "RXBUG_TAG_MQ_UNFLLOW_SUC_NEW");
                            }
                            //2.本地动态更新关注按钮
                            view.updateFollowView(sno, follow, followView);
                        }
                        else
                        {
                            // A code other than 1 shows the server desc as a toast, and this
                            // presenter makes no followView update.
                            view.showToast(resp.getDesc());
                        }
                    }
                }, new Consumer<Throwable>()
                {
                    @Override
                    public void accept(Throwable e) throws Exception
                    {
                        // A TCP failure toasts the protocol message. Any other error toasts its
                        // own getMessage text, which can be null.
                        view.showToast(e instanceof TcpFailException ? ((TcpFailException) e).getResp().message : e.getMessage());
                    }
                });

    }
}
