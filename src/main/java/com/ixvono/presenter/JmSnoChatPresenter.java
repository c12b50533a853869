package com.ixvono.presenter;

import androidx.lifecycle.LifecycleOwner;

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
    public void onDestroy(LifecycleOwner owner) {
        model.destroy();
    }

    @Override
    public void loadServiceNo(long serviceNoId) {
        model.requestServiceNoInfo(serviceNoId);
    }

    @Override
    public List<ServiceMsgContent> getMessageContents() {
        return model.getMessages();
    }

    @Override
    public void sendMessage(String title, boolean isFollow, boolean forbidNotice) {
        model.requestServiceNoList(title, isFollow, forbidNotice);
    }


    @Override
    public void getServiceNODetailListSuc(MqService.Serviceno bean) {
        view.getServiceNODetailListSuc(bean);
    }

    @Override
    public void getServiceNoListFailed(String msg) {
        view.getServiceNoListFailed(msg);
    }

    @Override
    public void getServiceNoListSuccess(Boolean isFollow, Integer forbidNotice) {
        view.getServiceNoListSuccess(isFollow, forbidNotice);
    }

    @Override
    public void uploadImage(String path,Object tag) {
        model.uploadImage2(path,tag);
    }

    @Override
    public void loadServiceNoList(long serviceNoId, boolean isFollow, int take, int forbidNotice) {
        model.sendFollowRequest(serviceNoId,isFollow,take,forbidNotice);
    }

    @Override
    public void onReceiveMessage(ServiceNoBuf.ServiceNoNotice serviceNoNotice) {
        view.onReceiveMessage(serviceNoNotice);
    }

    @Override
    public void sendServiceMsgFailed(String msg) {
        view.sendServiceMsgFailed(msg);
    }

    @Override
    public void sendServiceMsgSuccess(TcpMessageHolder holder) {
        view.sendServiceMsgSuccess(holder);
    }

    @Override
    public void uploadImageFailed(String msg) {
        view.uploadImageFailed(msg);
    }

    @Override
    public void sendServiceMsg(ServiceMsgContent serviceMsgContent, long id) {
        model.sendServiceMsg(serviceMsgContent,id);
    }
}
