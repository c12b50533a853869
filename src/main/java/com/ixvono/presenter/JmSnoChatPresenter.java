package com.ixvono.presenter;

import com.meltatix.base.BasePresenter;
import com.meltatix.net.tcp.TcpMessageHolder;
import com.ixvono.activity.JMMqSnoChatActivity;
import com.ixvono.constant.ServiceMsgContent;
import com.ixvono.contract.JmSnoChatContract;
import com.ixvono.model.ServiceNoChatPresenter;
import com.ixvono.protocolbuf.MqService;
import com.ixvono.protocolbuf.ServiceNoBuf;

import java.util.List;

/**
 * desc   :  咨询聊天列表
 */

public class JmSnoChatPresenter extends BasePresenter<ServiceNoChatPresenter, JmSnoChatContract.SnoChatView> implements JmSnoChatContract.Presenter, JmSnoChatContract.SnoChatCallback {

    public JmSnoChatPresenter(JMMqSnoChatActivity v) {
        super(v);
    }

    @Override
    protected ServiceNoChatPresenter createModel() {
        return new ServiceNoChatPresenter(this);
    }

    @Override
    public void loadServiceNo(long serviceNoId) {
        mModel.requestServiceNoInfo(serviceNoId);
    }

    @Override
    public List<ServiceMsgContent> getMessageContents() {
        return mModel.getMessages();
    }

    @Override
    public void sendMessage(String title, boolean isFollow, boolean forbidNotice) {
        mModel.requestServiceNoList(title, isFollow, forbidNotice);
    }


    @Override
    public void getServiceNODetailListSuc(MqService.Serviceno bean) {
        mView.getServiceNODetailListSuc(bean);
    }

    @Override
    public void getServiceNoListFailed(String msg) {
        mView.getServiceNoListFailed(msg);
    }

    @Override
    public void getServiceNoListSuccess(Boolean isFollow, Integer forbidNotice) {
        mView.getServiceNoListSuccess(isFollow, forbidNotice);
    }

    @Override
    public void uploadImage(String path,Object tag) {
        mModel.uploadImage2(path,tag);
    }

    @Override
    public void loadServiceNoList(long serviceNoId, boolean isFollow, int take, int forbidNotice) {
        mModel.sendFollowRequest(serviceNoId,isFollow,take,forbidNotice);
    }

    @Override
    public void onReceiveMessage(ServiceNoBuf.ServiceNoNotice serviceNoNotice) {
        mView.onReceiveMessage(serviceNoNotice);
    }

    @Override
    public void sendServiceMsgFailed(String msg) {
        mView.sendServiceMsgFailed(msg);
    }

    @Override
    public void sendServiceMsgSuccess(TcpMessageHolder holder) {
        mView.sendServiceMsgSuccess(holder);
    }

    @Override
    public void uploadImageFailed(String msg) {
        mView.uploadImageFailed(msg);
    }

    @Override
    public void sendServiceMsg(ServiceMsgContent serviceMsgContent, long id) {
        mModel.sendServiceMsg(serviceMsgContent,id);
    }
}
