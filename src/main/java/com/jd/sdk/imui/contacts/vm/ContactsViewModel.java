/*
 * Drives the contacts screen over one channel, opened lazily for the key from init; this model
 * listens to that channel for its responses. onResponseReady routes each response by command name.
 * Friend-list and black-list replies must carry the tag of the latest query; they are then sorted
 * on a worker thread into letter groups and posted as one ContactsListModel. Delete, block and
 * black-list notifications are wrapped in DDViewObject or EventMsgBean and set on the main thread.
 * Adding a friend or changing a remark triggers a fresh friend query, and onCleared detaches and
 * closes the channel.
 */
package com.jd.sdk.imui.contacts.vm;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jd.sdk.imcore.tcp.protocol.MessageFactory;
import com.jd.sdk.imlogic.interf.Channel;
import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.Server;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.EventMsgBean;
import com.jd.sdk.imui.contacts.model.ContactsListModel;
import com.jd.sdk.imui.contacts.model.LabelItem;
import com.jd.sdk.imui.ui.base.viewmodel.DDViewObject;
import com.jd.sdk.imui.utils.CSUtils;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;
import com.jd.sdk.libbase.utils.thread.ThreadUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ContactsViewModel extends ViewModel implements Response.IResponseListener {
    private static final String TAG = "ContactsViewModel";

    /**
     * Written only through postValue from the sorting task; nothing is added as a source here.
     */
    private final MediatorLiveData<ContactsListModel> mContactsData = new MediatorLiveData<>();
    private final MutableLiveData<DDViewObject> mDeleteResult = new MutableLiveData<>();
    private final MutableLiveData<DDViewObject> mSubmitBlackResult = new MutableLiveData<>();
    private final MutableLiveData<EventMsgBean> mEventBlackResult = new MutableLiveData<>();
    //黑名单数据
    private final MutableLiveData<DDViewObject> mBlackListData = new MutableLiveData<>();
    /**
     * Must be set by init before any request, because the channel is opened once with whatever key
     * is here at the time.
     */
    private String mMyKey;
    private Channel mChannel;
    /**
     * Message id of the most recent list query; each new request overwrites it, so replies to
     * older queries are ignored.
     */
    private String mContactsCommand;

    /**
     * Takes the initial pinyin, falls back to the full pinyin, and returns the whole label
     * lower-cased only if it starts with an ASCII letter. Examples: "Wang" gives "wang", while
     * "3d" or an empty label gives null.
     */
    @Nullable
    public static String checkValidPinyin(ContactUserBean userBean) {
        String label = userBean.getInitialPinyin();
        if (TextUtils.isEmpty(label)) {
            label = userBean.getFullPinyin();
        }
        if (!TextUtils.isEmpty(label)) {//有效的用户名
            String first = label.substring(0, 1);
            char firstChar = first.charAt(0);
            if ((firstChar >= 'a' && firstChar <= 'z') || (firstChar >= 'A' && firstChar <= 'Z')) {
                //首字母在范围内容，判断是否合法
                return label.toLowerCase();
            }
        }
        return null;
    }


    /**
     * Example: a label "wang" gives "W"; a null label gives "#". Locale.US keeps upper-casing free
     * of locale-specific rules such as the Turkish dotted i.
     */
    @NonNull
    public static String getFirstChar(ContactUserBean userBean) {
        String label = checkValidPinyin(userBean);
        if (!TextUtils.isEmpty(label)) {//有效的用户名
            return label.substring(0, 1).toUpperCase(Locale.US);
        }
        return "#";
    }

    public LiveData<DDViewObject> getBlackListData() {
        return mBlackListData;
    }

    /**
     * The listener is added only when the channel is created, so every response reaches this model
     * exactly once.
     */
    private Channel getChannel() {
        if (mChannel == null) {
            mChannel = Server.getInstance().openChannel(mMyKey, null);
            mChannel.addListener(this);
        }
        return mChannel;
    }

    public MediatorLiveData<ContactsListModel> getContactsLiveData() {
        return mContactsData;
    }

    public LiveData<DDViewObject> getDeleteResult() {
        return mDeleteResult;
    }

    public LiveData<EventMsgBean> getEventBlackResult() {
        return mEventBlackResult;
    }

    public MutableLiveData<DDViewObject> getSubmitBlackResult() {
        return mSubmitBlackResult;
    }

    /**
     * Opening the channel here registers the listener early, so notifications can arrive before
     * any query is sent.
     */
    public void init(String myKey) {
        this.mMyKey = myKey;

        getChannel();
    }

    /**
     * Drops a reply whose tag differs from the latest query, a failed reply, or data that is not
     * an ArrayList; the cast that follows is unchecked.
     */
    private void onContactsDataReady(Response response) {

        // 检查发送和返回的 ID 是否一致
        if (!CSUtils.tagEquals(response, mContactsCommand)) {
            return;
        }
        if (!CSUtils.isSucceed(response)) {
            return;
        }
        Object object = CSUtils.getResponseData(response);
        if (!(object instanceof ArrayList)) {
            return;
        }
        List<ContactUserBean> myFriendsData = (List<ContactUserBean>) object;
        LogUtils2.inFile(TAG, "firstLoadFromDB() myFriendsData size = " + myFriendsData.size());
        // Sorting is handed to a worker thread, so this callback returns without doing it.
        sortAndInsertLabels(myFriendsData);
    }

    private void onDelFriendDataReady(Response response) {
        // LiveData.setValue must run on the main thread, so the wrapped response is posted there.
        ThreadUtils2.runOnMainThread(() -> {
            DDViewObject ddViewObject = DDViewObject.create(response);
            mDeleteResult.setValue(ddViewObject);
        });
    }

    /**
     * Unlike the other handlers, this one drops responses whose data is not an EventMsgBean, so
     * observers never see a failure here.
     */
    private void onEventBlackDataReady(Response response) {
        Object object = CSUtils.getResponseData(response);
        if (!(object instanceof EventMsgBean)) {
            return;
        }
        EventMsgBean bean = (EventMsgBean) object;
        ThreadUtils2.runOnMainThread(() -> {
            mEventBlackResult.setValue(bean);
        });
    }

    private void onSessionsBlackDataReady(Response response) {
        ThreadUtils2.runOnMainThread(() -> {
            DDViewObject ddViewObject = DDViewObject.create(response);
            mBlackListData.setValue(ddViewObject);
        });
    }

    private void onSubmitBlackDataReady(Response response) {
        ThreadUtils2.runOnMainThread(() -> {
            DDViewObject ddViewObject = DDViewObject.create(response);
            mSubmitBlackResult.setValue(ddViewObject);
        });
    }

    /**
     * Sorts the given list in place, then walks it once. A LabelItem is inserted whenever the
     * first letter changes, and each label and that label's index are recorded. Example: users
     * with labels "an", "bo", "bu" and one with none give rows [A, an, B, bo, bu, #, user], labels
     * [A, B, #] and positions [0, 2, 5]. A null or empty list posts an empty model.
     */
    private void sortAndInsertLabels(List<ContactUserBean> myFriendsData) {
        ThreadUtils2.getInstance().execute(() -> {
            //sortTask
            List<Object> newDataSource = new ArrayList<>();
            List<String> labels = new ArrayList<>();
            List<Integer> sessionIndexPos = new ArrayList<>();
            if (ListUtils.isNotEmpty(myFriendsData)) {
                //排序
                Collections.sort(myFriendsData, new UserBeanComparator());
                // Starts as "" because getFirstChar never returns an empty string, so the first
                // user always opens a group.
                String firstChar = "";
                String label;

                for (ContactUserBean userBean : myFriendsData) {
                    label = getFirstChar(userBean);
                    // Grouping on adjacent values works only because the comparator sorts by the
                    // same label, which keeps equal first letters together and the "#" group last.
                    if (!firstChar.equals(label)) {
                        firstChar = label;

                        labels.add(firstChar);
                        // The size is read before the label is added, so the stored position is
                        // the label row's own index.
                        sessionIndexPos.add(newDataSource.size());

                        //插入标签分类
                        LabelItem labelItem = new LabelItem(firstChar);
                        newDataSource.add(labelItem);
                    }
                    newDataSource.add(userBean);
                }
            }
            // postValue is used because this runs on the worker thread.
            mContactsData.postValue(new ContactsListModel(newDataSource, labels, sessionIndexPos));
        });
    }

    public void deleteFriend(String userPin, String userApp) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userPin", userPin);
        map.put("userApp", userApp);

        // Sent without a message id, so the reply is not matched by tag; it reaches mDeleteResult
        // through onResponseReady.
        getChannel().send("del-friend", map);
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // The listener is removed before the channel closes, so no reply is delivered to a cleared
        // model.
        if (mChannel != null) {
            mChannel.removeListener(this);
            mChannel.close();
        }
    }

    @Override
    public void onResponseReady(Response response) {

        // Checked in its own if statement, apart from the else-if chain below; every other command
        // matches at most one branch.
        if (Command.equals(response.command, "del-friend")) {
            onDelFriendDataReady(response);
        }
        if (Command.equals(response.command, "block-black")) {
            onSubmitBlackDataReady(response);
        } else if (Command.equals(response.command, "notify-event_black")) {//修改黑名单
            onEventBlackDataReady(response);
        } else if (Command.equals(response.command, "query-good-friend-list") ||
                Command.equals(response.command, "query-black-list")) {
            onContactsDataReady(response);
        } else if (Command.equals(response.command, "add-friend") ||
                Command.equals(response.command, "modify-friend-remark")) {
            // Starts a new friend query, which replaces mContactsCommand; any list reply still
            // pending is then ignored.
            requestMyFriendsData();
        } else if (Command.equals(response.command, "notify-get_black_list")) {
            //黑名单数据
            onSessionsBlackDataReady(response);
        }
    }

    /**
     * Sends a "block-black" request with isBlack false; the reply reaches mSubmitBlackResult.
     */
    public void removeBlack(String myPin, String venderId, String blackPin, String appId) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("myKey", myPin);
        data.put("venderId", venderId);
        data.put("blackPin", blackPin);
        data.put("appId", appId);
        data.put("isBlack", false);

        getChannel().send("block-black", data);
    }

    public void requestBlacksData() {

        // Both queries share one id field, so only the reply to the latest query of either kind is
        // shown.
        mContactsCommand = MessageFactory.createMsgId();
        getChannel().send("query-black-list", null, mContactsCommand);
    }

    public void requestMyFriendsData() {
        mContactsCommand = MessageFactory.createMsgId();
        getChannel().send("query-good-friend-list", null, mContactsCommand);
    }
}
