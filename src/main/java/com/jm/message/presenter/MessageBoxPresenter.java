/*
 * Presenter that listens for SEND_SYS_UPDATE_NOTICE bus events and routes each
 * SystemMessageRespInfo to one of two view methods, depending on where it came from.
 */
package com.jm.message.presenter;

import com.jm.message.contract.MessageBoxContract;
import com.jm.message.entity.SystemMessageRespInfo;
import com.meltatix.base.BasePresenterLite;
import com.meltatix.rxbus.RxBus2;

public class MessageBoxPresenter extends BasePresenterLite<MessageBoxContract.MessageBoxView> implements MessageBoxContract.Presenter {
    public MessageBoxPresenter(MessageBoxContract.MessageBoxView view) {
        super(view);
        RxBus2.getInstance().register(this, "SEND_SYS_UPDATE_NOTICE", new RxBus2.RxBusConsumer<SystemMessageRespInfo>() {
            @Override
            public void onEvent(SystemMessageRespInfo info) {
                // Events flagged isFromSetting update the tab data; every other event goes to
                // notUpDateTabData instead.
                if(info.isFromSetting){
                    mView.updateTabData(info);
                }else{
                    mView.notUpDateTabData(info);
                }
            }
        }, true);
    }
}
