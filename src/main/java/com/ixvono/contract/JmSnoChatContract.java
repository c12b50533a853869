/*
 * Declares a chat with a Sno. The presenter loads messages and the Sno list, sends typed service
 * messages or plain text, and uploads images. Results arrive as success or failure methods, and
 * incoming notices arrive through onReceiveMessage. SnoChatCallback and SnoChatView declare the
 * same seven signatures, so one class implementing both has one method for each. Unlike most
 * contracts here, it extends BaseContract.
 */
package com.ixvono.contract;

import com.meltatix.base.BaseCallback;
import com.meltatix.base.BaseContract;
import com.meltatix.base.BaseView2;
import com.meltatix.base.IPresenter;
import com.meltatix.net.tcp.TcpMessageHolder;
import com.ixvono.constant.ServiceMsgContent;
import com.ixvono.protocolbuf.MqService;
import com.ixvono.protocolbuf.ServiceNoBuf;

import java.util.List;

public interface JmSnoChatContract extends BaseContract {

    interface Presenter extends IPresenter {
        /**
         * Returns a list the presenter holds, so callers read presenter state directly instead of
         * through a callback.
         */
        List<ServiceMsgContent> getMessageContents();

        /**
         * 请求服务号消息列表
         * @param serviceNoId 服务号id
         */
        void loadServiceNo(long serviceNoId);


        /**
         * 发送服务号消息
         */
        void sendServiceMsg(ServiceMsgContent msgContent, long serviceNoId);


        /**
         * Takes raw text and two flags, unlike sendServiceMsg, which takes a built
         * ServiceMsgContent and the target id.
         */
        void sendMessage(String content, boolean isService, boolean isLocal);

        /**
         * 请求服务号列表
         * @param uid     user id
         * @param type    type
         * @param page    page
         */
        void loadServiceNoList(long uid, boolean latfrom, int type, int page);

        /**
         * fileData is typed as Object, so any value compiles. Failure comes back as
         * uploadImageFailed, and no upload success method is declared.
         */
        void uploadImage(String fileName, Object fileData);
    }

    interface SnoChatCallback extends BaseCallback {
        void getServiceNODetailListSuc(MqService.Serviceno serviceNo);
        /**
         * Reports a Boolean and an Integer index, not the list itself, so the list must be read
         * from elsewhere, such as getMessageContents.
         */
        void getServiceNoListSuccess(Boolean fromLatest, Integer index);

        void getServiceNoListFailed(String errorMsg);

        void sendServiceMsgSuccess(TcpMessageHolder messageHolder);

        void uploadImageFailed(String errorMsg);

        void sendServiceMsgFailed(String errorMsg);

        /**
         * Carries a pushed ServiceNoNotice rather than the answer to a presenter call.
         */
        void onReceiveMessage(ServiceNoBuf.ServiceNoNotice serviceNoNotice);
    }

    interface SnoChatView extends BaseView2 {
        void getServiceNODetailListSuc(MqService.Serviceno serviceNo);
        void getServiceNoListSuccess(Boolean fromLatest, Integer index);

        void getServiceNoListFailed(String errorMsg);

        void sendServiceMsgSuccess(TcpMessageHolder messageHolder);

        void uploadImageFailed(String errorMsg);

        void sendServiceMsgFailed(String errorMsg);

        void onReceiveMessage(ServiceNoBuf.ServiceNoNotice serviceNoNotice);
    }
}
