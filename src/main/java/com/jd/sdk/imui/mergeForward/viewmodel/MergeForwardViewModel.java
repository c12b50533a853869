/*
 * Fetches the messages of a merged-forward card and exposes them as LiveData, along with contact
 * cards for senders missing from the local cache. obtainChatRecord sends a request on a lazily
 * opened channel and remembers its message id. onResponseReady routes each reply by command, and
 * both handlers drop replies whose tag differs from the remembered id, so only the latest request
 * is answered. Successful records are assembled on a work thread, and assembly may send a
 * personal-card request whose reply fills the second LiveData. setMyKey must be called first.
 */
package com.jd.sdk.imui.mergeForward.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.tcp.protocol.MessageFactory;
import com.jd.sdk.imcore.utils.StringUtils;
import com.jd.sdk.imlogic.database.contacts.TbContactInfo;
import com.jd.sdk.imlogic.interf.Channel;
import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.Server;
import com.jd.sdk.imlogic.repository.FileMessageRepo;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.MFChatRecordBean;
import com.jd.sdk.imlogic.stroage.CacheManager;
import com.jd.sdk.imui.ui.base.viewmodel.DDBaseViewModel;
import com.jd.sdk.imui.utils.CSUtils;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;
import com.jd.sdk.libbase.utils.thread.BackgroundTask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 合并转发详情viewModel
 */
public class MergeForwardViewModel extends DDBaseViewModel implements Response.IResponseListener {
    /**
     * Account key. It is required by obtainChatRecord, used to open the channel, and used to
     * reject records belonging to another account.
     */
    private String mMyKey;
    /**
     * Message id of the latest record request; replies tagged with any other id are ignored.
     */
    private String mGetRecordCommand;
    private final MutableLiveData<ChatRecordResult> mChatRecordLiveData;
    private final MutableLiveData<ArrayList<ContactUserBean>> mUserCardsLiveData;
    private FileMessageRepo mFileMessageRepo;
    private Channel mChannel;
    /**
     * Message id of the latest personal-card request. It is written during assembly on the work
     * thread and compared when the reply arrives.
     */
    private String mUserCardCommand;

    public MergeForwardViewModel() {
        mChatRecordLiveData = new MutableLiveData<>();
        mUserCardsLiveData = new MutableLiveData<>();
    }

    /**
     * Keeps only messages whose parent uuid equals the root uuid. For example, with root "A" and
     * messages whose puuid values are "A", "B" and "A", two rows are built and the "B" message is
     * skipped. Each kept sender is looked up in the contact cache, and misses are gathered into
     * one card request per assembly.
     */
    private List<ChatRecordBean> assembleChatRecord(MFChatRecordBean chatRecord) {
        List<ChatRecordBean> result = new ArrayList<>();
        ArrayList<Map<String, String>> missingUsers = new ArrayList<>();

        // 当前根消息id
        String id = chatRecord.getRootUUID();
        LogUtils2.debug("MergeForward", ">>>> 开始组装合并转发消息详情，rootId:" + id);
        // getMessages is known to be non-empty here, because notifyChatRecordSucceed checks it
        // before calling.
        for (MFChatRecordBean.ChatRecord source : chatRecord.getMessages()) {
            String puuid = source.getPuuid();
            if (!TextUtils.equals(id, puuid)) {
                LogUtils2.debug("MergeForward", ">>>> 转发卡片冗余消息，舍弃。parentId:" + puuid);
                continue;
            }

            ChatRecordBean chatRecordBean = new ChatRecordBean();
            // This is set before convert because convert does not copy myKey.
            chatRecordBean.setMyKey(chatRecord.getMyKey());
            // 转换数据模型
            chatRecordBean.convert(source);
            String pin = source.getSender();
            String app = source.getSenderApp();
            String pinApp = AccountUtils.assembleUserKey(pin, app);
            TbContactInfo userInfo = CacheManager.getInstance().getContactInfo(
                    chatRecord.getMyKey(),
                    pinApp, true);
            if (null != userInfo) {
                // 填充用户信息
                chatRecordBean.fillUserInfo(userInfo);
            } else {
                Map<String, String> item = new HashMap<>();
                item.put("userPin", pin);
                item.put("userApp", app);
                // One entry is added per message, so a sender with several uncached messages
                // appears several times in userList.
                missingUsers.add(item);
            }
            if ("file".equalsIgnoreCase(source.getKind())) {
                // 设置文件本地路径
                String localPath = CacheManager.getInstance().getFileLocalPath(
                        chatRecord.getMyKey(),
                        source.getMuuid());
                chatRecordBean.setLocalPath(localPath);
                // Progress is set to 1 even when the lookup returns no path.
                chatRecordBean.setProgress(1);
            }

            result.add(chatRecordBean);
        }

        // All missing senders go in a single request; for example, three misses send one
        // "get-personal-card" call with a three-entry userList.
        if (!ListUtils.isEmpty(missingUsers)) {
            // 部分用户缺失，需要通过接口获取
            HashMap<String, Object> params = new HashMap<>();
            params.put("userList", missingUsers);
            // 缓存指令
            mUserCardCommand = MessageFactory.createMsgId();
            getChannel().send("get-personal-card", params, mUserCardCommand);
        }

        return result;
    }

    /**
     * The channel is opened once with the current mMyKey, with this view model registered as
     * listener; a later setMyKey does not reopen it. It is closed in onCleared.
     */
    private Channel getChannel() {
        if (null == mChannel) {
            mChannel = Server.getInstance().openChannel(mMyKey, null);
            mChannel.addListener(this);
        }

        return mChannel;
    }

    /**
     * Publishes a result with no records, copying the source's success flag, which is false on
     * this path.
     */
    private void notifyChatRecordError(MFChatRecordBean chatRecordSource) {
        runInMainThread(() -> {
            ChatRecordResult result = new ChatRecordResult();
            result.setMyKey(chatRecordSource.getMyKey());
            result.setSucceed(chatRecordSource.isSucceed());
            mChatRecordLiveData.setValue(result);
        });
    }

    private void notifyChatRecordSucceed(MFChatRecordBean chatRecordSource) {
        // Assembly, including the cache lookups and any card request, runs off the main thread,
        // and the finished result is published in onSuccess.
        runInWorkThread(new BackgroundTask<ChatRecordResult>() {
            @Override
            public ChatRecordResult doInBackground() throws Exception {
                ChatRecordResult result = new ChatRecordResult();
                result.setSucceed(true);
                result.setMyKey(chatRecordSource.getMyKey());
                // An empty or null message list still gives a success result, with records left
                // null.
                if (ListUtils.isEmpty(chatRecordSource.getMessages())) {
                    return result;
                }

                // 组装合并转发item
                result.setRecords(assembleChatRecord(chatRecordSource));

                return result;
            }

            @Override
            public void onSuccess(ChatRecordResult result) {
                mChatRecordLiveData.setValue(result);
            }
        });
    }

    /**
     * 合并转发详情就绪
     */
    private void onRecordDataReady(Response response) {
        // Only the reply to the latest obtainChatRecord call is handled.
        if (!CSUtils.tagEquals(response, mGetRecordCommand)) {
            // 不是当前发送的指令
            return;
        }
        Serializable data = CSUtils.getResponseData(response);
        if (!(data instanceof MFChatRecordBean)) {
            return;
        }

        MFChatRecordBean chatRecord = (MFChatRecordBean) data;
        // Records that belong to another account are dropped as well.
        if (!AccountUtils.isSameUser(chatRecord.getMyKey(), mMyKey)) {
            return;
        }

        if (chatRecord.isSucceed()) {
            // 数据就绪，装配合并转发详情item
            notifyChatRecordSucceed(chatRecord);
        } else {
            // 数据错误
            notifyChatRecordError(chatRecord);
        }
    }

    /**
     * A reply is used only when its tag matches, it succeeded, and its data is a non-empty
     * ArrayList; otherwise the LiveData is left unchanged.
     */
    private void onUserCardsDataReady(Response response) {
        if (null == response) {
            return;
        }

        String command = (String) CSUtils.getCommandTag(response);
        if (!TextUtils.equals(mUserCardCommand, command)) {
            // 不是当前发送的指令
            return;
        }

        if (!CSUtils.isSucceed(response)) {
            // 未获取成功
            return;
        }
        Serializable data = CSUtils.getResponseData(response);
        if (!(data instanceof ArrayList)) {
            return;
        }
        // This cast is unchecked, and the element type is not verified.
        ArrayList<ContactUserBean> users = (ArrayList<ContactUserBean>) data;
        if (ListUtils.isEmpty(users)) {
            return;
        }
        runInMainThread(() -> {
            mUserCardsLiveData.setValue(users);
        });
    }

    public LiveData<ChatRecordResult> getChatRecordLiveData() {
        return mChatRecordLiveData;
    }

    public FileMessageRepo getFileMessageRepo() {
        if (null == mFileMessageRepo) {
            mFileMessageRepo = FileMessageRepo.getInstance();
        }

        return mFileMessageRepo;
    }

    public LiveData<ArrayList<ContactUserBean>> getPersonalCardLiveData() {
        return mUserCardsLiveData;
    }

    /**
     * If any argument is empty or mMyKey is unset, it logs and returns without sending. Each call
     * replaces mGetRecordCommand, so replies to earlier calls are dropped.
     */
    public void obtainChatRecord(String msgId, String contentUrl) {
        if (StringUtils.hasEmpty(msgId, contentUrl, mMyKey)) {
            // 参数错误
            LogUtils2.error("MergeForward", ">>>ERROR: params error  ,obtain chat record canceled !");
            return;
        }

        // 缓存指令用来判断回复
        mGetRecordCommand = MessageFactory.createMsgId();
        HashMap<String, Object> params = new HashMap<>();
        params.put("msgId", msgId);
        params.put("contentUrl", contentUrl);
        getChannel().send("get-merge-chat-record", params, mGetRecordCommand);
    }

    @Override
    protected void onCleared() {
        // The channel exists only if a request was sent. Removing the listener before closing
        // stops callbacks into the cleared model.
        if (null != mChannel) {
            mChannel.removeListener(this);
            mChannel.close();
        }
    }

    @Override
    public void onResponseReady(Response response) {
        // Responses for any other command are ignored.
        if (Command.equals(response.command, "get-merge-chat-record")) {
            // 转发合并消息详情
            onRecordDataReady(response);
        } else if (Command.equals(response.command, "get-personal-card")) {
            // 个人消息卡片
            onUserCardsDataReady(response);
        }
    }

    public void setMyKey(String myKey) {
        this.mMyKey = myKey;
    }
}
