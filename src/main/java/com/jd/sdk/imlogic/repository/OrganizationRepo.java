/*
 * Supplies the organization hierarchy for one myKey from the local database. getOrgData(true)
 * queries the DAO on the thread pool; getOrgData(false) sends a network request instead. When the
 * "notify_org_new" event for this myKey arrives, the same DAO query is run again and its result
 * posted. The constructor registers the repo as a message receiver, so onCleared must be called to
 * unregister it.
 */
package com.jd.sdk.imlogic.repository;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.database.org.OrgLabelUerRelatedDao;
import com.jd.sdk.imlogic.processor.IMessageReceiver;
import com.jd.sdk.imlogic.repository.bean.OrganizationBean;

import java.util.List;

/**
 * 联系人之组织机构层级
 */
public class OrganizationRepo extends DDBaseRepository implements IMessageReceiver {
    private final MutableLiveData<List<OrganizationBean>> mOrgLabelLiveData;
    /**
     * Fixed at construction; both the DAO queries and the response check in dispatchOrgData use
     * it.
     */
    private final String mMyKey;

    public OrganizationRepo(String myKey) {
        mMyKey = myKey;
        mOrgLabelLiveData = new MutableLiveData<>();
        IMLogic.getInstance().addMessageReceiver(this);
    }
    /**
     * 处理获取到的组织机构数据
     *
     * @param bundle bundle
     */
    private void dispatchOrgData(Bundle bundle) {
        // Events for other accounts, or events without a key, are ignored, so several repos can
        // share the receiver list.
        if (!checkBundleValid(mMyKey, bundle)) {
            return;
        }
        List<OrganizationBean> organizationList = OrgLabelUerRelatedDao.queryOrgLabelAndUser(mMyKey);
        // postValue is used because this runs from the event callback, which is not assumed to be
        // on the main thread.
        mOrgLabelLiveData.postValue(organizationList);
    }

    /**
     * 获取组织机构数据
     *
     * @param fromCache true 是否在缓存中获取
     */
    public void getOrgData(boolean fromCache) {
        // Both paths end by posting a DAO query. The network path does so only after the notify
        // event arrives, so the LiveData stays unchanged until then.
        if (fromCache) {
            runInThreadPool(new Runnable() {
                @Override
                public void run() {
                    List<OrganizationBean> organizationList = OrgLabelUerRelatedDao.queryOrgLabelAndUser(mMyKey);
                    mOrgLabelLiveData.postValue(organizationList);
                }
            });
        } else {
            // 发送查询组织机构请求
            IMLogic.getInstance().getContactsApi().sendOrgNew(mMyKey, "1");
        }
    }

    public MutableLiveData<List<OrganizationBean>> getOrgLabelLiveData() {
        return mOrgLabelLiveData;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Undoes the registration made in the constructor; skipping it leaves this repo receiving
        // events.
        IMLogic.getInstance().removeMessageReceiver(this);
    }

    @Override
    public void onEventNotify(ICoreContext context, String event, Bundle data) {
        // Only this event is handled; the packet sent and received callbacks do nothing.
        if (TextUtils.equals(event, "notify_org_new")) {
            dispatchOrgData(data);
        }
    }

    @Override
    public void onPacketReceived(ICoreContext context, @NonNull BaseMessage resp, Bundle data) {

    }

    @Override
    public void onPacketSent(ICoreContext context, @NonNull BaseMessage req, Bundle data) {

    }
}
