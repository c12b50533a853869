/*
 * Drives a topic screen. Topic subscribe, reservation, detail and paged list requests go through
 * TopicModel, run on the io scheduler, deliver on the main thread and are bound to the view's
 * destroy lifecycle. Successful list pages are converted to InformationMultipleItem through
 * InformationItemBuilder, while reservation outcomes are posted on RxBus2 rather than sent to the
 * view. The only field of its own is pageSize, which fixes the list page length.
 */
package com.ixvono.presenter;

import android.content.Context;

import com.obdanor.entity.InformationMultipleItem;
import com.meltatix.base.BasePresenter;
import com.meltatix.protocol.ProtocolMessage;
import com.meltatix.protocol.tcp.TcpFailException;
import com.meltatix.rxbus.RxBus2;
import com.ixvono.contract.MttTopicContract;
import com.ixvono.helper.InformationItemBuilder;
import com.ixvono.model.TopicModel;
import com.ixvono.protocolbuf.FollowTab;
import com.ixvono.protocolbuf.MttReservation;
import com.ixvono.protocolbuf.MttResourceByProto3;

import animation.listener.SimpleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MttTopicPresenter extends BasePresenter<TopicModel, MttTopicContract.TopicView> implements MttTopicContract.Presenter
{
    public MttTopicPresenter(MttTopicContract.TopicView view)
    {
        super(view);
    }

    @Override
    public void followTopic(long topicId, final boolean subscribe)
    {
        // The boolean is sent as 1 for subscribe and 0 for unsubscribe. The view gets the same
        // boolean back on success or failure, so it can tell which action the result belongs to.
        model.requestSubscribeTopic(topicId, subscribe ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindDestroy())
                .subscribe(new SimpleObserver<FollowTab.SubscribeTopicResp>()
                {
                    @Override
                    public void onNext(@NotNull FollowTab.SubscribeTopicResp resp)
                    {
                        if (resp.getCode() == 1)
                        {
                            view.subscriptionTopicSuc(subscribe);
                        }
                        else
                        {
                            view.subscriptionTopicFail(subscribe);
                        }
                    }
                });
    }

    @Override
    public void loadPage(boolean reserve, String sno, int position)
    {
        // Only the reserve flag is posted, with no sno, and success and failure each use one tag.
        model.requestReservation(reserve, sno)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindDestroy())
                .subscribe(new SimpleObserver<MttReservation.ReservationResp>()
                {
                    @Override
                    public void onNext(@NotNull MttReservation.ReservationResp resp)
                    {
                        if (resp.getCode() == 1)
                        {
                            RxBus2.getDefault().post(reserve, "RXBUG_TAG_MQ_RESERVE_SUC_NEW");
                        }
                        else
                        {
                            RxBus2.getDefault().post(reserve, "RXBUG_TAG_MQ_RESERVE_FAIL_NEW");
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        // Any stream error posts the same failure tag as a response with a code
                        // other than 1.
                        RxBus2.getDefault().post(reserve, "RXBUG_TAG_MQ_RESERVE_FAIL_NEW");
                    }
                });
    }

    @Override
    protected TopicModel createModel()
    {
        // Supplies the model that BasePresenter keeps in the model field.
        return new TopicModel();
    }

    @Override
    public void loadTopicDetail(final Context context, long topicID, final int page)
    {
        // Requests the given page of a topic using the pageSize field, which is 15. Each resource
        // item pairs its service-number info with its body to build one list entry, kept in server
        // order.
        model.requestTopicDetailList(topicID, page, pageSize)
                .subscribeOn(Schedulers.io()).
          observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindDestroy())
                .subscribe(new SimpleObserver<FollowTab.TopicDetailListResp>()
                {
                    @Override
                    public void onNext(@NotNull FollowTab.TopicDetailListResp resp)
                    {
                        if (resp.getCode() == 1)
                        {
                            List<FollowTab.ResourceListItem> resourceListItemList = resp.getResourceListItemList();
                            List<InformationMultipleItem> list = new ArrayList<>();
                            for (FollowTab.ResourceListItem item : resourceListItemList)
                            {
                                MttResourceByProto3.ServiceNoInfo info = item.getInfo();
                                FollowTab.ResourceBody mttResourceBody = item.getMttResourceBody();
                                InformationMultipleItem item1 = InformationItemBuilder.buildFromResourceBody(context, mttResourceBody, info);
                                list.add(item1);
                            }
                            // Every code-1 response reaches showMttTopicListSuc, even when the
                            // list is empty.
                            view.showMttTopicListSuc(list, page);
                        }
                        else
                        {
                            // A code other than 1 passes the server desc to showMttTopicListFail.
                            view.showMttTopicListFail(resp.getDesc());
                        }

                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        if (e instanceof TcpFailException)
                        {
                            ProtocolMessage resp = ((TcpFailException) e).getResp();
                            // Sub code 1002 means only onNetErro is called. Other TCP failures
                            // clear to an empty list with a null message and then report the
                            // failure text. Non-TCP errors are handled as a network error.
                            if (resp.subCode == 1002)
                            {
                                view.onNetErro();
                                return;
                            }
                            view.showEmptyList(null);
                            view.showMttTopicListFail(resp.message);
                        }
                        else
                        {
                            view.onNetErro();
                        }
                    }
                });
    }

    @Override
    public void refreshTopic(long topicID)
    {
        // Reloads the topic header. A code-1 response with non-null info shows it, and every other
        // outcome calls showMttTopicDetailFail with no message.
        model.requestTopicDetail(topicID).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(view.bindDestroy())
                .subscribe(new SimpleObserver<FollowTab.TopicDetailResp>()
                {
                    @Override
                    public void onNext(@NotNull FollowTab.TopicDetailResp resp)
                    {
                        if (resp.getCode() == 1)
                        {
                            MttResourceByProto3.TopicInfo info = resp.getInfo();
                            if (info != null)
                            {
                                view.showMttTopicDetailSuc(info);
                            }
                            else
                                view.showMttTopicDetailFail();
                        }
                        else
                        {
                            view.showMttTopicDetailFail();
                        }

                    }
                });
    }

    /**
     * Page length sent with every loadTopicDetail request. It is declared after the methods but
     * initialised when the presenter is constructed, so it is 15 before any call.
     */
    int pageSize = 15;
}
