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

import functions.Consumer2;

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
        mModel.requestTemplates(channelId, page, pageSize)
                .Z3(AndroidSchedulers.c())
                .D5(new Consumer2<MttResources.TemplateListResp>() {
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
                                mView.showItems(dataList, page, refresh);
                            } else if (page > 1) {
                                mView.showItems(dataList, page, refresh);
                            } else {
                                mView.showEmptyList(desc);
                            }
                        } else {
                            mView.showError(desc);
                        }
                    }
                }, new Consumer2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof TcpFailException) {
                            ProtocolMessage resp = ((TcpFailException) throwable).getResp();
                            if (resp.subCode == 1002) {
                                mView.onNetErro();
                            } else {
                                mView.showEmptyList(resp.message);
                                mView.showError(resp.message);
                            }
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadItems(final boolean reserve, String id, int pos) {
        mModel.requestReservation(reserve, id)
                .H5(Schedulers.d())
                .Z3(AndroidSchedulers.c())
                .q0(mView.bindDestroy())
            .C5(new Consumer2<MttReservation.ReservationResp>() {
                @Override
                public void accept(MttReservation.ReservationResp reservationResp) throws Exception {
                    if (reservationResp.getCode() == 1) {//预约成功发送
                        RxBus2.getInstance().post(reserve, "");
                    } else {
                        RxBus2.getInstance().post(reserve, "RXBUG_TAG_MQ_RESERVE_FAIL_NEW");
                    }
                }
            });
    }
}
