/*
 * Serves contact, label, search and group results to observers through LiveData. It combines
 * worker-thread reads of the local contact tables and cache with requests sent through IMLogic's
 * contacts and group-chat APIs. Each instance registers as a message receiver when it is built and
 * unregisters in onCleared. Server replies arrive in onEventNotify, which routes each notify key
 * to a dispatch method; most of these check the bundle against mMyKey before posting the payload.
 * Contact removal and group joins also arm a main-looper timeout keyed by packet id, and its
 * expiry publishes null. mMyKey must be bound, normally through getInstance, before any query,
 * because every DAO and API call is scoped by it.
 */
package com.jd.sdk.imlogic.repository;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imcore.tcp.core.Packet;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imcore.tcp.protocol.common.down.TcpDownFailure;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.database.contacts.ContactInfoDao;
import com.jd.sdk.imlogic.database.contacts.ContactLabelDao;
import com.jd.sdk.imlogic.database.contacts.ContactLabelUserRelatedDao;
import com.jd.sdk.imlogic.database.contacts.TbContactInfo;
import com.jd.sdk.imlogic.database.contacts.TbContactLabel;
import com.jd.sdk.imlogic.interf.repositories.RepositoryProvider;
import com.jd.sdk.imlogic.interf.repositories.RepositoryStore;
import com.jd.sdk.imlogic.processor.IMessageReceiver;
import com.jd.sdk.imlogic.repository.bean.ContactLabelBean;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.FailureBean;
import com.jd.sdk.imlogic.repository.bean.GroupBean;
import com.jd.sdk.imlogic.repository.bean.SearchResultBean;
import com.jd.sdk.imlogic.stroage.CacheManager;
import com.jd.sdk.imlogic.tcp.protocol.contacts.up.TcpUpGetEnterpriseCard;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.imlogic.utils.TimeoutHandler;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;
import com.jd.sdk.libbase.utils.thread.ThreadUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录数据仓库
 */
@Deprecated
public class ContactsRepo extends DDBaseRepository implements IMessageReceiver {

    /**
     * RepositoryProvider calls this to build the repository when its store has none; the unchecked
     * cast holds because getInstance only ever asks for ContactsRepo.class.
     */
    private static final RepositoryProvider.Factory FACTORY = new RepositoryProvider.Factory() {
        @NonNull
        @Override
        public <T extends DDBaseRepository> T create(@NonNull Class<T> modelClass) {
            return (T) new ContactsRepo();
        }
    };
    /**
     * Message codes for mTimeoutHandler; each delayed message is sent together with the packet id
     * of the request it guards.
     */
    private static final int WHAT_REMOVE_ROSTER = 1;
    private static final int WHAT_ADD_GROUP = 2;
    /**
     * Receives the map posted by checkContactLabelAvailable, with the keys isAvailable, labelId
     * and labelName.
     */
    private MutableLiveData<ArrayMap<String, Object>> mContactLabelAvailableLiveData;
    private MutableLiveData<Long> mDeleteLabelLiveData;

    /**
     * Counts instances, up in the constructor and down in onCleared; it appears only in log lines.
     */
    private static int count = 0;

    /**
     * Account key of the current user; it scopes every DAO query and every API request made by
     * this repository.
     */
    private String mMyKey;

    /**
     * Bound to the main looper, so expiry callbacks run on the main thread, which is why setValue
     * can be used for the remove-roster case.
     */
    private final TimeoutHandler mTimeoutHandler = new TimeoutHandler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {

            switch (message.what) {
                case WHAT_REMOVE_ROSTER:
                    // The delete-contact result is created eagerly, so it is always present here.
                    mDeleteContactsLiveData.setValue(null);
                    break;
                case WHAT_ADD_GROUP:
                    // A null group tells addGroup observers that no matching reply was published
                    // before the timeout.
                    mAddGroupLiveData.postValue(null);
                    break;
            }
            return false;
        }
    });


    /**
     * Gets the repository held in the store, which FACTORY creates if absent, and binds the
     * caller's key on first use. Later calls must pass the same key. Example: a first call with
     * key "a" binds "a"; a later call with "a" returns the repo; a call with "b" throws
     * IllegalArgumentException.
     */
    public static ContactsRepo getInstance(@NonNull String myKey, @NonNull RepositoryStore store) {
        RepositoryProvider provider = new RepositoryProvider(store, FACTORY);
        ContactsRepo repo = provider.get(ContactsRepo.class);
        // A repository built by the no-argument constructor has a null key, so the first caller's
        // key is taken here.
        if (TextUtils.isEmpty(repo.mMyKey)) {
            repo.setMyKey(myKey);
        } else if (!TextUtils.equals(repo.mMyKey, myKey)) {
            throw new IllegalArgumentException(">> Key not match ,cache repository myKey :" + repo.mMyKey + ", params myKey :" + myKey);
        }
        return repo;
    }

    public void setMyKey(String myKey) {
        this.mMyKey = myKey;
    }

    /**
     * Registers with IMLogic so that onPacketReceived and onEventNotify start firing; this stays
     * in effect until onCleared removes it.
     */
    public ContactsRepo() {
        super();
        count++;
        LogUtils2.error("linsr", ">>>> new ContactsRepo [" + count + "]");
        IMLogic.getInstance().addMessageReceiver(this);
    }

    /**
     * Sets the key directly, without the mismatch check that getInstance performs.
     */
    @Deprecated
    public ContactsRepo(String myKey) {
        this();
        this.mMyKey = myKey;
    }

    /**
     * 判断用户pin是否有效
     */
    private boolean checkUserPinValid(String userPin) {
        // Rows with a null or empty pin are dropped from both keyword searches.
        return !TextUtils.isEmpty(userPin);
    }

    /**
     * 联系人所属标签查询结果
     */
    private MutableLiveData<ContactLabelBean> mContactLabelLiveData;

    /**
     * This and the other lazy getters create their LiveData on first access. Worker runnables and
     * observers reach the same object only through these getters.
     */
    public MutableLiveData<ContactLabelBean> getContactLabelLiveData() {
        if (mContactLabelLiveData == null) {
            mContactLabelLiveData = new MutableLiveData<>();
        }
        return mContactLabelLiveData;
    }


    /**
     * 删除联系人标签结果
     */
    public MutableLiveData<Long> getDeleteLabelLiveData() {
        if (mDeleteLabelLiveData == null) {
            mDeleteLabelLiveData = new MutableLiveData<>();
        }
        return mDeleteLabelLiveData;
    }

    /**
     * 新增联系人标签结果
     */
    private MutableLiveData<ContactLabelBean> mNewContactLabelLiveData;

    public MutableLiveData<ContactLabelBean> getNewContactLabelLiveData() {
        if (mNewContactLabelLiveData == null) {
            mNewContactLabelLiveData = new MutableLiveData<>();
        }
        return mNewContactLabelLiveData;
    }

    private MutableLiveData<FailureBean> mFailedLiveData;

    public MutableLiveData<FailureBean> getFailedLiveData() {
        if (mFailedLiveData == null) {
            mFailedLiveData = new MutableLiveData<>();
        }
        return mFailedLiveData;
    }

    private MutableLiveData<List<TbContactInfo>> mGetCardData;

    public MutableLiveData<List<TbContactInfo>> getGetCardData() {
        if (mGetCardData == null) {
            mGetCardData = new MutableLiveData<>();
        }
        return mGetCardData;
    }

    /**
     * 获取本地缓存的联系人数据
     */
    private MutableLiveData<List<ContactUserBean>> mLocalData;

    public MutableLiveData<List<ContactUserBean>> getLocalData() {
        if (mLocalData == null) {
            mLocalData = new MutableLiveData<>();
        }
        return mLocalData;
    }

    /**
     * 从网络获取联系人信息
     *
     * @param userPin
     * @param userApp
     */
    public void getContactInfoNet(String userPin, String userApp) {
        sendGetCard(userPin, userApp);
    }

    /**
     * 从本地缓存获取联系人信息
     *
     * @param userKey
     */
    public void getContactInfoLocal(String userKey) {
        // Runs on a ThreadUtils2 worker, which is why postValue is used. The single cache result
        // is wrapped in a one-element list for getLocalData.
        ThreadUtils2.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                TbContactInfo info = CacheManager.getInstance().getContactInfo(mMyKey, userKey, true);
                ArrayList<ContactUserBean> datas = new ArrayList<>();
                ContactUserBean bean = new ContactUserBean();
                bean.fill(info);
                datas.add(bean);
                List<ContactUserBean> beanList = datas;
                getLocalData().postValue(beanList);
            }
        });

    }

    /**
     * 获取联系人标签
     *
     * @param userKey
     */
    public void getContactLabel(String userKey) {
        // Looks up the contact first and then its label by labelId. Nothing is posted when either
        // one is missing, so observers see no emission in that case.
        ThreadUtils2.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                TbContactInfo info = ContactInfoDao.find(mMyKey, userKey);
                if (info != null) {
                    TbContactLabel label = ContactLabelDao.queryContactLabel(mMyKey, info.labelId);
                    if (label != null) {
                        ContactLabelBean bean = new ContactLabelBean();
                        bean.fill(label);
                        getContactLabelLiveData().postValue(bean);
                    }
                }
            }
        });
    }

    /**
     * 通过keyword 获取本地好友信息
     *
     * @param keyword
     */
    public void searchContacts(String keyword) {
        // Posts a list every time, empty when nothing matches, so observers can clear old results.
        // Rows whose pin is empty are skipped.
        ThreadUtils2.getInstance().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        List<ContactUserBean> beanList = new ArrayList<>();
                        List<TbContactInfo> infoList = ContactInfoDao.queryByKeyword(mMyKey, keyword);
                        if (!ListUtils.isEmpty(infoList)) {
                            for (int i = 0; i < infoList.size(); i++) {
                                TbContactInfo info = infoList.get(i);
                                if (!checkUserPinValid(info.userPin)) {
                                    continue;
                                }
                                ContactUserBean bean = new ContactUserBean();
                                bean.fill(info);
                                beanList.add(bean);
                            }
                        }
                        getAllContactUserLiveData().postValue(beanList);
                    }
                });
    }

    /**
     * 所有联系人label
     */
    private MutableLiveData<List<ContactLabelBean>> mAllContactLabelLiveData;

    public MutableLiveData<List<ContactLabelBean>> getAllContactLabelLiveData() {
        if (mAllContactLabelLiveData == null) {
            mAllContactLabelLiveData = new MutableLiveData<>();
        }
        return mAllContactLabelLiveData;
    }

    /**
     * 本地联系人检索结果
     */
    private MutableLiveData<List<ContactUserBean>> mAllContactUserLiveData;

    public MutableLiveData<List<ContactUserBean>> getAllContactUserLiveData() {
        if (mAllContactUserLiveData == null) {
            mAllContactUserLiveData = new MutableLiveData<>();
        }
        return mAllContactUserLiveData;
    }

    /**
     * 获取所有联系标签
     */
    public void getAllContactLabel() {
        ThreadUtils2.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The DAO result is posted as is, with no filtering.
                List<ContactLabelBean> beanList = ContactLabelDao.queryAllContactLabel(mMyKey);
                getAllContactLabelLiveData().postValue(beanList);
            }
        });
    }

    /**
     * 新增联系人label
     *
     * @param labelId
     * @param labelName
     */
    public void addContactLabel(String labelId, String labelName) {
        // Request only; the server answer arrives as notify_set_label and is posted to
        // getNewContactLabelLiveData.
        IMLogic.getInstance().getContactsApi().sendSetLabel(mMyKey, labelId, labelName);
    }

    /**
     * The check uses labelName only; labelId is echoed back in the map so the observer can
     * continue with addContactLabel.
     */
    public void checkContactLabelAvailable(String labelId, String labelName) {
        ThreadUtils2.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                boolean available = ContactLabelDao.checkContactLabelAvailable(mMyKey, labelName);
                SimpleArrayMap<String, Object> params = new ArrayMap<>();
                params.put("isAvailable", available);
                params.put("labelId", labelId);
                params.put("labelName", labelName);
                ((MutableLiveData) getContactLabelAvailableLiveData()).postValue(params);
            }
        });
    }

    public MutableLiveData<ArrayMap<String, Object>> getContactLabelAvailableLiveData() {
        if (mContactLabelAvailableLiveData == null) {
            mContactLabelAvailableLiveData = new MutableLiveData<>();
        }
        return mContactLabelAvailableLiveData;
    }

    /**
     * 删除联系人标签
     *
     * @param labelId
     */
    public void deleteContactLabel(String labelId) {
        // The result arrives as notify_remove_roster_label, and only the removed label's id is
        // posted to getDeleteLabelLiveData.
        IMLogic.getInstance().getContactsApi().sendRemoveRosterLabel(mMyKey, labelId);
    }

    /**
     * 搜索企业人员结果
     */
    private MutableLiveData<List<SearchResultBean>> mSearchPersonResult;

    public MutableLiveData<List<SearchResultBean>> searchPersonResult() {
        if (mSearchPersonResult == null) {
            mSearchPersonResult = new MutableLiveData<>();
        }
        return mSearchPersonResult;
    }

    /**
     * 检索企业联系人
     *
     * @param keyword 检索关键词
     * @param filter  过滤事业部类型
     */
    public void searchPersons(String keyword, List<String> filter) {
        // Uses the same keyword query as searchContacts but also skips the current user's own row
        // and any row whose userApp is in filter; a null or empty filter excludes nothing.
        // Example: with filter ["x"], a row whose app is "x" is skipped.
        ThreadUtils2.getInstance().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        List<SearchResultBean> beanList = new ArrayList<>();
                        List<TbContactInfo> infoList = ContactInfoDao.queryByKeyword(mMyKey, keyword);
                        if (!ListUtils.isEmpty(infoList)) {
                            for (int i = 0; i < infoList.size(); i++) {
                                TbContactInfo info = infoList.get(i);
                                if (!checkUserPinValid(info.userPin)) {
                                    continue;
                                }

                                // Builds the row's key from pin and app so that isSameUser can
                                // compare it with mMyKey.
                                String key = AccountUtils.assembleUserKey(info.userPin, info.userApp);
                                if (AccountUtils.isSameUser(mMyKey, key)) {
                                    continue;
                                }

                                String app = info.userApp;
                                if (!ListUtils.isEmpty(filter)) {
                                    if (filter.contains(app)) {
                                        continue;
                                    }
                                }
                                ContactUserBean userBean = new ContactUserBean();
                                userBean.fill(info);
                                SearchResultBean bean = new SearchResultBean();
                                bean.setContactUserBean(userBean);
                                beanList.add(bean);
                            }
                        }
                        searchPersonResult().postValue(beanList);
                    }
                });
    }

    /**
     * 获取用户详细信息
     *
     * @param contacts
     */
    public void getPersonalCards(List<ContactUserBean> contacts) {
        // Null or empty input sends nothing.
        if (contacts == null || contacts.isEmpty()) {
            return;
        }
        ArrayList<TcpUpGetEnterpriseCard.Body> cards = new ArrayList<>();
        for (ContactUserBean contact : contacts) {
            TcpUpGetEnterpriseCard.Body body = new TcpUpGetEnterpriseCard.Body();
            body.pin = contact.getUserPin();
            body.app = contact.getUserApp();
            body.identity = 1;
            cards.add(body);
            //1次最多100个请求
            if (cards.size() == 100) {
                sendRequestUserCards(cards);
                cards.clear();
            }
        }
        if (cards.size() > 0) {
            sendRequestUserCards(cards);
        }
    }

    @Deprecated
    private final MutableLiveData<List<ContactLabelBean>> mContactLiveData = new MutableLiveData<>();

    @Deprecated
    public LiveData<List<ContactLabelBean>> getContactLiveData() {
        return mContactLiveData;
    }

    /**
     * 修改备注结果
     */
    @Deprecated
    private final MutableLiveData<String> mModifyRemarkLiveData = new MutableLiveData<>();

    @Deprecated
    public LiveData<String> getModifyRemarkLiveData() {
        return mModifyRemarkLiveData;
    }

    /**
     * 添加联系人结果
     */
    @Deprecated
    private final MutableLiveData<String> mAddContactLiveData = new MutableLiveData<>();

    @Deprecated
    public LiveData<String> getAddContactLiveData() {
        return mAddContactLiveData;
    }

    @Deprecated
    private final MutableLiveData<TbContactInfo> mDeleteContactsLiveData = new MutableLiveData<>();

    @Deprecated
    public LiveData<TbContactInfo> getDeleteContactsLiveData() {
        return mDeleteContactsLiveData;
    }

    @Deprecated
    private MutableLiveData<ArrayList<ContactUserBean>> mPersonalCardLiveData;

    /**
     * 新增组群结果
     */
    @Deprecated
    private MutableLiveData<GroupBean> mAddGroupLiveData = new MutableLiveData<>();

    @Deprecated
    public LiveData<GroupBean> getAddGroupLiveData() {
        return mAddGroupLiveData;
    }

    @Deprecated
    public MutableLiveData<ArrayList<ContactUserBean>> getPersonalCardLiveData() {
        if (mPersonalCardLiveData == null) {
            mPersonalCardLiveData = new MutableLiveData<>();
        }
        return mPersonalCardLiveData;
    }


    /**
     * 获取联系人标签与联系人
     * 从本地查询数据库，进行赋值
     */
    @Deprecated
    public void getContactData(boolean isNative) {
        // Local path: reads the label/user relation table on a worker. Remote path: only sends a
        // label request; this class posts mContactLiveData again when notify_get_rosters arrives.
        if (isNative) {
            ThreadUtils2.getInstance().execute(() -> {
                List<ContactLabelBean> beanList = ContactLabelUserRelatedDao.queryAllContactLabelAndUser(mMyKey);
                mContactLiveData.postValue(beanList);
            });
        } else {
            IMLogic.getInstance().getContactsApi().sendGetLabels(mMyKey);
        }
    }

    /**
     * 修改备注
     *
     * @param userPin
     * @param userApp
     * @param remark
     */
    @Deprecated
    public void modifyRemark(String remark, String userPin, String userApp) {
        IMLogic.getInstance().getContactsApi().sendModifyRemark(mMyKey, userPin, userApp, remark);
    }

    /**
     * 删除联系人
     *
     * @param userPin
     * @param userApp
     */
    @Deprecated
    public void deleteContacts(String userPin, String userApp) {
        ThreadUtils2.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The contact's local row is needed for its labelId. Without it, null is posted at
                // once and no request is sent.
                String userKey = AccountUtils.assembleUserKey(userPin, userApp);
                TbContactInfo info = ContactInfoDao.find(mMyKey, userKey);
                if (info == null) {
                    mDeleteContactsLiveData.postValue(null);
                    return;
                }
                Packet packet = IMLogic.getInstance().getContactsApi().sendRemoveRoster(mMyKey, info.labelId, userPin, userApp);
                // A timeout is armed only when the API returned a packet, keyed by that packet's
                // id; when no packet comes back, nothing is posted.
                if (packet != null) {
                    mTimeoutHandler.sendDelayedMessage(WHAT_REMOVE_ROSTER, packet.id);
                }
            }
        });

    }

    /**
     * 添加联系人
     *
     * @param userPin
     * @param userApp
     * @param labelId
     */
    @Deprecated
    public void addContact(String userPin, String userApp, String labelId) {
        IMLogic.getInstance().getContactsApi().sendSetRoster(mMyKey, userPin, userApp, labelId);
    }

    /**
     * 获取企业人员信息
     *
     * @param userPin
     * @param userApp
     */
    @Deprecated
    public void getPersonalCard(String userPin, String userApp) {
        IMLogic.getInstance().getContactsApi().sendGetEnterpriseCard(mMyKey, userPin, userApp, 1);
    }

    @Deprecated
    public void addGroup(String groupName, String groupId, String groupOwner, String groupDesc) {
        // Joins with an empty string, -1 for group type and join type, and null password. The
        // timeout is keyed by the packet id that dispatchAddGroupData later matches.
        Packet packet = IMLogic.getInstance().getGroupChatApi().sendGroupIn(mMyKey, groupName, groupId, groupOwner, groupDesc, "", -1, -1, null, null);
        mTimeoutHandler.sendDelayedMessage(WHAT_ADD_GROUP, packet.id);

    }

    @Deprecated
    public void addGroup(String groupName, String groupId, String groupOwner, String groupDesc, int groupType, int joinType, String groupPwd) {
        Packet packet = IMLogic.getInstance().
                getGroupChatApi().sendGroupIn(mMyKey, groupName, groupId, groupOwner, groupDesc, "", groupType, joinType, groupPwd, null);
        mTimeoutHandler.sendDelayedMessage(WHAT_ADD_GROUP, packet.id);
    }


    /**
     * 获取企业名片
     *
     * @param userPin
     * @param userApp
     */
    private void sendGetCard(String userPin, String userApp) {
        IMLogic.getInstance().getContactsApi().sendGetEnterpriseCard(mMyKey, userPin, userApp, 1);
    }

    /**
     * 获取联系人详细信息
     */
    private void sendRequestUserCards(ArrayList<TcpUpGetEnterpriseCard.Body> cards) {
        IMLogic.getInstance().getContactsApi().sendGetEnterpriseCard(mMyKey, cards);
    }

    @Override
    public void onCleared() {
        count--;
        LogUtils2.warn("linsr", ">>>> destroy ContactsRepo [" + count + "]");
        IMLogic.getInstance().removeMessageReceiver(this);
    }


    @Override
    public void onPacketSent(ICoreContext eventSource, BaseMessage message, Bundle bundle) {

    }

    @Override
    public void onPacketReceived(ICoreContext eventSource, BaseMessage message, Bundle bundle) {
        if (message == null) {
            return;
        }

        // Only packets of type failure are handled; their body is converted to FailureBean and
        // posted. The account is not checked here.
        if (message.type.equals("failure")) {
            TcpDownFailure.Body body = (TcpDownFailure.Body) message.body;
            if (body == null) {
                return;
            }
            FailureBean bean = new FailureBean();
            bean.fill(body);
            getFailedLiveData().postValue(bean);
        }
    }

    @Override
    public void onEventNotify(ICoreContext eventSource, String key, Bundle bundle) {
        // Maps each notify key to one dispatch method. notify_get_labels is matched but takes no
        // action.
        if (TextUtils.equals(key, "notify_get_card")) {
            getCard(bundle);
        } else if (TextUtils.equals(key, "notify_get_labels")) {
        } else if (TextUtils.equals(key, "notify_get_rosters")) {
            dispatchContactData(bundle);
        } else if (TextUtils.equals(key, "notify_set_label")) {
            dispatchNewContactLabelData(bundle);
        } else if (TextUtils.equals(key, "notify_remove_roster_label")) {
            dispatchDeleteContactLabelData(bundle);
        } else if (TextUtils.equals(key, "notify_remove_roster")) {
            dispatchDeleteContactData(bundle);
        } else if (TextUtils.equals(key, "notify_set_roster")) {
            dispatchAddContactData(bundle);
        } else if (TextUtils.equals(key, "notify_set_user_remark")) {
            dispatchModifyRemarkData(bundle);
        } else if (TextUtils.equals(key, "notify_group_in")) {
            dispatchAddGroupData(bundle);
        } else if (TextUtils.equals(key, "notify_get_user_info")) {
            dispatchContactUserInfoData(bundle);
        }
    }

    private void getCard(Bundle bundle) {
        // The bundle must pass checkBundleValid for mMyKey and carry a payload under
        // bundle_key_data before the contact list is posted.
        if (!checkBundleValid(mMyKey, bundle)) {
            return;
        }
        if (bundle.getSerializable("bundle_key_data") == null) {
            return;
        }
        List<TbContactInfo> infoList = (List<TbContactInfo>) bundle.getSerializable("bundle_key_data");
        getGetCardData().postValue(infoList);
    }

    private void dispatchDeleteContactLabelData(Bundle bundle) {

        if (!checkBundleValid(mMyKey, bundle)) {
            return;
        }
        if (bundle.getSerializable("bundle_key_data") == null) {
            return;
        }
        TbContactLabel deleteLabel = (TbContactLabel) bundle.getSerializable("bundle_key_data");
        // Only the label id is posted, so observers must locate the label themselves.
        getDeleteLabelLiveData().postValue(deleteLabel.labelId);
    }

    private void dispatchNewContactLabelData(Bundle bundle) {
        if (!checkBundleValid(mMyKey, bundle)) {
            return;
        }

        if (bundle.getSerializable("bundle_key_data") == null) {
            return;
        }

        TbContactLabel labelBean = (TbContactLabel) bundle.getSerializable("bundle_key_data");

        if (labelBean == null) {
            return;
        }

        ContactLabelBean bean = new ContactLabelBean();
        bean.fill(labelBean);
        getNewContactLabelLiveData().postValue(bean);
    }

    @Deprecated
    private void dispatchContactUserInfoData(Bundle bundle) {
        if (!checkBundleValid(mMyKey, bundle)) {
            return;
        }
        if (bundle.getSerializable("bundle_key_data") == null) {
            return;
        }
        ArrayList<TbContactInfo> infoList = (ArrayList<TbContactInfo>) bundle.getSerializable("bundle_key_data");
        postPersonalCardData(infoList);
    }

    @Deprecated
    private void dispatchAddGroupData(Bundle bundle) {
        if (!checkBundleValid(mMyKey, bundle)) {
            return;
        }
        if (bundle.getSerializable("bundle_key_data") == null) {
            return;
        }
        GroupBean group = (GroupBean) bundle.getSerializable("bundle_key_data");
        // The packet id from the reply is paired with the WHAT_ADD_GROUP message armed in
        // addGroup. The group is posted only when removeMessage returns true for it.
        String sign = BundleUtils.getPacketId(bundle);
        if (mTimeoutHandler.removeMessage(WHAT_ADD_GROUP, sign)) {
            mAddGroupLiveData.postValue(group);
        }
    }

    @Deprecated
    private void dispatchModifyRemarkData(Bundle bundle) {
        // Posts an empty string as a signal; the bundle is neither validated nor read.
        mModifyRemarkLiveData.postValue("");
    }

    @Deprecated
    private void dispatchAddContactData(Bundle bundle) {
        // Posts an empty string as a signal; the bundle is neither validated nor read.
        mAddContactLiveData.postValue("");
    }

    @Deprecated
    private void dispatchDeleteContactData(Bundle bundle) {
        if (!checkBundleValid(mMyKey, bundle)) {
            return;
        }
        // Only the key check applies here, so whatever BundleUtils.getData returns, null included,
        // is posted.
        TbContactInfo info = (TbContactInfo) BundleUtils.getData(bundle);
        mDeleteContactsLiveData.postValue(info);
    }

    @Deprecated
    private void dispatchContactLabelData(Bundle bundle) {
        if (!checkBundleValid(mMyKey, bundle)) {
            return;
        }
        if (bundle.getSerializable("bundle_key_data") == null) {
            return;
        }
        List<TbContactLabel> labelList = (List<TbContactLabel>) bundle.getSerializable("bundle_key_data");

        // An empty label list posts nothing, so observers keep their previous value.
        if (ListUtils.isEmpty(labelList)) {
            return;
        }

        List<ContactLabelBean> beanList = new ArrayList<>();

        for (TbContactLabel one : labelList) {
            ContactLabelBean bean = new ContactLabelBean();
            bean.fill(one);
            beanList.add(bean);
        }
        mContactLiveData.postValue(beanList);
    }

    @Deprecated
    private void dispatchContactData(Bundle bundle) {
        if (!checkBundleValid(mMyKey, bundle)) {
            return;
        }
        // Beyond validation the bundle's payload is not read; the whole label/user relation is
        // read again from the database and posted.
        List<ContactLabelBean> beanList = ContactLabelUserRelatedDao.queryAllContactLabelAndUser(mMyKey);
        mContactLiveData.postValue(beanList);
    }

    @Deprecated
    private void postPersonalCardData(ArrayList<TbContactInfo> infoList) {
        // A null or empty list posts nothing.
        if (infoList == null || infoList.isEmpty()) {
            return;
        }
        ArrayList<ContactUserBean> beanList = new ArrayList<>();
        for (TbContactInfo info : infoList) {
            ContactUserBean bean = new ContactUserBean();
            bean.fill(info);
            beanList.add(bean);
        }
        // setValue must run on the main thread, so the post goes through runInMainThread.
        runInMainThread(new Runnable() {
            @Override
            public void run() {
                getPersonalCardLiveData().setValue(beanList);
            }
        });
    }

}
