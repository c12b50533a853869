package jd.dd.waiter.v2.veiwmodel;

import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jd.dd.DDApp;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.ui.base.BaseHelpInterface;
import jd.dd.waiter.ui.base.BaseHelper;
import jd.dd.waiter.util.concurrent.DDThreadFactory;
import jd.dd.waiter.v2.data.pojo.ChatListPojo;

/**
 * The chat lists' attached accounts (written from its callers: the consult chat list and the v2 chat list presenters):
 * the accounts signed in to the chat beside the main account, each as a row with its state, avatar, newest
 * conversation and unread count. Read again off the main thread on each packet or local notice of the chat core
 * while the list listens (registerBaseHelpInterface).
 */
public class ChatListViewModel extends ViewModel implements BaseHelpInterface {

    private final MutableLiveData<List<ChatListPojo>> mAttachAccounts = new MutableLiveData<>();
    private BaseHelper mHelper;
    private String mMainPin;

    public void setMainPin(String mainPin) {
        mMainPin = mainPin;
    }

    public void registerBaseHelpInterface() {
        if (mHelper != null) return;
        mHelper = new BaseHelper(DDApp.getApplication(), this);
        mHelper.registServiceNotifyBroadcast();
        mHelper.registerLocalNotifyReceiver();
    }

    public void unregisterBaseHelpInterface() {
        if (mHelper == null) return;
        mHelper.unregistServiceNotifyBroadcast();
        mHelper.unregisterLocalNotifyReceiver();
        mHelper.destroy();
        mHelper = null;
    }

    public void registerAttachAccount(LifecycleOwner owner, Observer<List<ChatListPojo>> observer) {
        mAttachAccounts.observe(owner, observer);
    }

    public void getAttachAccounts() {
        final String mainPin = mMainPin;
        DDThreadFactory.obtainThreadDispatcher().execute(() -> mAttachAccounts.postValue(loadAttachAccounts(mainPin)));
    }

    private static List<ChatListPojo> loadAttachAccounts(String mainPin) {
        List<ChatListPojo> result = new ArrayList<>();
        WaiterManager manager = WaiterManager.getInstance();
        for (Map.Entry<String, Waiter> e : manager.getWaiters().entrySet()) {
            Waiter waiter = e.getValue();
            if (waiter == null || manager.comparePins(e.getKey(), mainPin)) continue;
            String pin = waiter.getMyPin();
            ChatListPojo pojo = new ChatListPojo();
            pojo.setMyPin(pin);
            pojo.setAvatar(waiter.getAvatar());
            pojo.setOnlineStatus(waiter.getState() == null ? 0 : waiter.getState().getState());
            List<ChatListEntity> chats = ChatListService.queryChatList(DDApp.getApplication(), pin, 0, 1);
            if (chats != null && !chats.isEmpty()) {
                ChatListEntity last = chats.get(0);
                pojo.setMsgId(last.getMsgId());
                pojo.setMsgKind(last.getMsgKind());
                pojo.setMsgContent(last.getMsgContent());
                pojo.setMsgDatetime(last.getMsgDatetime());
                pojo.setMsgTimestamp(last.getMsgTimestamp());
                pojo.setMsgFromPin(last.getMsgFromPin());
                pojo.setMsgToPin(last.getMsgToPin());
                pojo.setMsgSendStatus(last.getMsgSendStatus());
                pojo.setIsSent(last.getIsSent());
                pojo.setIsLeave(last.getIsLeave());
                pojo.setConversationType(last.getConversationType());
            }
            pojo.setMsgUnreadCount(ChatListService.getConsultUnreadCount(DDApp.getApplication(), pin));
            result.add(pojo);
        }
        return result;
    }

    @Override
    public void onServiceReceivedPacket(BaseMessage message) {
        getAttachAccounts();
    }

    @Override
    public void onServiceSentPacket(BaseMessage message) {
    }

    @Override
    public void onLocalLightweightNotify(Intent intent) {
        getAttachAccounts();
    }

    @Override
    protected void onCleared() {
        unregisterBaseHelpInterface();
    }
}
