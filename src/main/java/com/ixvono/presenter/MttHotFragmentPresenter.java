package com.ixvono.presenter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.obdanor.app.JmAppProxy;
import com.obdanor.entity.InformationMultipleItem;
import com.obdanor.protocol.buf.MttResources;
import com.meltatix.base.BasePresenter;
import com.meltatix.protocol.ProtocolMessage;
import com.meltatix.protocol.tcp.TcpFailException;
import com.meltatix.rxbus.RxBus2;
import com.meltatix.utils.CollectionUtils2;
import com.ixvono.contract.MttHotFragmentContract;
import com.ixvono.helper.InformationItemBuilder;
import com.ixvono.model.MttHotRepository;
import com.ixvono.protocolbuf.MqService;
import com.ixvono.protocolbuf.MttReservation;

import io.reactivex.functions.Consumer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MttHotFragmentPresenter extends BasePresenter<MttHotRepository, MttHotFragmentContract.HotFragmentView> implements MttHotFragmentContract.Presenter {

    //热点推荐的业务id
    int channelId = 5010;
    int pageSize = 15;
    //已请求过的位置
    List<Integer> requestedPositions = new ArrayList<>();

    public MttHotFragmentPresenter(MttHotFragmentContract.HotFragmentView v) {
        super(v);
    }

    @Override
    protected MttHotRepository createModel() {
        return new MttHotRepository();
    }


    @SuppressLint("CheckResult")
    @Override
    public void loadHotList(final Context context, final int itemPosition) {
        boolean needRequest = false;//是否需要请求数据
        if (itemPosition == -1)
            needRequest = true;
        else {
            needRequest = !requestedPositions.contains(itemPosition);
        }

        if (!needRequest)
            return;
        requestedPositions.add(itemPosition);//记录每次请求的位置
        model.requestTemplates(channelId, itemPosition, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindDestroy())
                .subscribe(new Consumer<MttResources.TemplateListResp>() {
                    @Override
                    public void accept(MttResources.TemplateListResp templateListResp) throws Exception {
                        if (templateListResp.getCode() == 1) {
                            List<MttResources.ResourceTemplate> templateList = templateListResp.getResourceTemplateList();
                            List<InformationMultipleItem> dataList = new ArrayList<>();
                            List<InformationMultipleItem> topList = new ArrayList<>();
                            for (MttResources.ResourceTemplate resource : templateList) {
                                if (resource.getTop()) {//置顶内容
                                    InformationMultipleItem info = InformationItemBuilder.buildFromTemplate(context, resource);
                                    if (info != null) {
                                        info.setTop(true);
                                        topList.add(info);
                                    }
                                } else {
                                    InformationMultipleItem info = InformationItemBuilder.buildFromTemplate(context, resource);
                                    if (info != null) {
                                        dataList.add(info);
                                    }
                                }
                            }
                            if (CollectionUtils2.isListNotEmpty(dataList)) {
                                if (itemPosition == 1) {//刷新
                                    view.appendItems(topList);
                                }
                                view.showFirstPage(dataList, itemPosition);
                            } else if (itemPosition == 1) {//第一页
                                if (CollectionUtils2.isListNotEmpty(topList)) {
                                    view.appendItems(topList);
                                } else {
                                    String desc = templateListResp.getDesc();
                                    view.showEmptyList(desc);
                                }
                            } else if (itemPosition == -1) {
                                view.showToast(JmAppProxy.mInstance.getApplication().getString(2131823958));
                            } else if (itemPosition > 1) {
                                view.showFirstPage(dataList, itemPosition);
                            } else {
                                String desc = templateListResp.getDesc();
                                view.showEmptyList(desc);
                            }
                            view.hideRefresh();
                        } else if (itemPosition == -1) {
                            view.showToast(JmAppProxy.mInstance.getApplication().getString(2131823956));
                        } else {
                            String desc = templateListResp.getDesc();
                            view.showError(desc);
                            requestedPositions.clear();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof TcpFailException) {
                            ProtocolMessage resp = ((TcpFailException) throwable).getResp();
                            if (resp.subCode == 1002) {
                                view.onNetErro();
                            } else {
                                view.showEmptyList(null);
                                view.showError(resp.message);

                            }
                            requestedPositions.clear();
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadPage(final boolean reserve, String id, int pos) {
        model.requestReservation(reserve, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindDestroy())
                .subscribe(new Consumer<MttReservation.ReservationResp>() {
                    @Override
                    public void accept(MttReservation.ReservationResp reservationResp) throws Exception {
                        if (reservationResp.getCode() == 1) {//预约成功发送
                            RxBus2.getInstance().post(reserve, "RXBUG_TAG_MQ_RESERVE_SUC_NEW");
                        } else {
                            RxBus2.getInstance().post(reserve, "RXBUG_TAG_MQ_RESERVE_FAIL_NEW");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        RxBus2.getInstance().post(reserve, "RXBUG_TAG_MQ_RESERVE_FAIL_NEW");
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void followSno(long serviceNoId, boolean follow, final int requireCode) {
        model.requestFollow(serviceNoId, follow).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindDestroy())
                .subscribe(new Consumer<MqService.ServiceFollowResp>() {
                    @Override
                    public void accept(MqService.ServiceFollowResp serviceFollowResp) throws Exception {
                        if (serviceFollowResp.getCode() == 1) {
                            RxBus2.getInstance().post(requireCode, "RXBUG_TAG_MQ_FOLLOW_SUC");
                        } else {
                            RxBus2.getInstance().post(requireCode, "RXBUG_TAG_MQ_FOLLOW_FAIL");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        RxBus2.getInstance().post(requireCode, "RXBUG_TAG_MQ_FOLLOW_FAIL");
                    }
                });
    }
}
