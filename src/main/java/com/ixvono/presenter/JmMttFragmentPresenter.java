package com.ixvono.presenter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.obdanor.entity.InformationMultipleItem;
import com.obdanor.protocol.buf.MttResources;
import com.meltatix.base.BasePresenter;
import com.meltatix.protocol.ProtocolMessage;
import com.meltatix.protocol.tcp.TcpFailException;
import com.meltatix.rxbus.RxBus2;
import com.meltatix.utils.CollectionUtils2;
import com.ixvono.contract.JmMttFragmentContract;
import com.ixvono.helper.InformationItemBuilder;
import com.ixvono.model.MttFragmentModel;
import com.ixvono.protocolbuf.MttReservation;

import io.reactivex.functions.Consumer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class JmMttFragmentPresenter extends BasePresenter<MttFragmentModel, JmMttFragmentContract.MttFragmentView> implements JmMttFragmentContract.Presenter {

    int pageSize = 15;

    public JmMttFragmentPresenter(JmMttFragmentContract.MttFragmentView v) {
        super(v);
    }

    @Override
    protected MttFragmentModel createModel() {
        return new MttFragmentModel();
    }

    @Override
    @SuppressLint("CheckResult")
    public void initPage(final Context context, final int channelId, final int page, final boolean refresh) {
        model.requestTemplates(channelId, page, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MttResources.TemplateListResp>() {
                    @Override
                    public void accept(MttResources.TemplateListResp templateListResp) throws Exception {
                        String desc = templateListResp.getDesc();
                        if (templateListResp.getCode() == 1) {
                            List<MttResources.ResourceTemplate> templateList = templateListResp.getResourceTemplateList();
                            List<InformationMultipleItem> dataList = new ArrayList<>();
                            for (MttResources.ResourceTemplate resource : templateList) {
                                InformationMultipleItem info = InformationItemBuilder.buildFromTemplate(context, resource);
                                if (info != null) {
                                    dataList.add(info);
                                }
                            }
                            if (!CollectionUtils2.isListEmpty(dataList)) {
                                view.showItems(dataList, page, refresh);
                            } else if (page > 1) {
                                view.showItems(dataList, page, refresh);
                            } else {
                                view.showEmptyList(desc);
                            }
                        } else {
                            view.showError(desc);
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
                                view.showEmptyList(resp.message);
                                view.showError(resp.message);
                            }
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadItems(final boolean reserve, String id, int pos) {
        model.requestReservation(reserve, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindDestroy())
            .subscribe(new Consumer<MttReservation.ReservationResp>() {
                @Override
                public void accept(MttReservation.ReservationResp reservationResp) throws Exception {
                    if (reservationResp.getCode() == 1) {//预约成功发送
                        RxBus2.getInstance().post(reserve, "");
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
}
