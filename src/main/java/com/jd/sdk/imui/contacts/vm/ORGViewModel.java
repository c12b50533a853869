/*
 * Loads an organisation tree for the key from init and publishes it as a flat list of rows.
 * getOrgData works on a worker thread: a positive department id yields an empty list, and any
 * other id reads organisation labels and users from the local store. convert turns each
 * organisation into a department row followed by its user rows. Every result goes through
 * setOrgDataValue, which sets the LiveData on the main thread.
 */
package com.jd.sdk.imui.contacts.vm;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.api.JnosContactsApiImpl;
import com.jd.sdk.imlogic.api.entities.JnosDepEntity;
import com.jd.sdk.imlogic.api.entities.JnosDepartments;
import com.jd.sdk.imlogic.api.entities.JnosUserEntity;
import com.jd.sdk.imlogic.database.org.OrgLabelUerRelatedDao;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.OrgJNosBean;
import com.jd.sdk.imlogic.repository.bean.OrganizationBean;
import com.jd.sdk.imui.ui.base.viewmodel.DDBaseViewModel;
import com.jd.sdk.libbase.http.callback.HttpStringCallback;
import com.jd.sdk.libbase.utils.GsonUtils;
import com.jd.sdk.libbase.utils.ListUtils;
import com.jd.sdk.libbase.utils.thread.ThreadUtils2;

import java.util.ArrayList;
import java.util.List;

public class ORGViewModel extends DDBaseViewModel {

    private final MutableLiveData<List<OrgJNosBean>> mLiveData = new MutableLiveData<>();
    private JnosContactsApiImpl mJnosContactsApi;
    private String              mMyKey;
    private ArrayList<String>   mFilterApp;

    /**
     * A null or empty input gives an empty list. Otherwise the output keeps the order of the
     * input: each department row is followed directly by its users. Example: org "12" with parent
     * "1" and two users gives [department id 12 parent 1, user, user].
     */
    private ArrayList<OrgJNosBean> convert(List<OrganizationBean> beans) {

        if (ListUtils.isEmpty(beans)) {
            return new ArrayList<>();
        }
        ArrayList<OrgJNosBean> result = new ArrayList<>();
        for (OrganizationBean bean : beans) {
            OrgJNosBean jNosBean = new OrgJNosBean();
            JnosDepEntity entity = new JnosDepEntity();
            String orgId = bean.getOrgId();
            // Ids are parsed only when non-empty and digits only, so "-5" or "A1" leave the id
            // unset rather than throwing.
            if (!TextUtils.isEmpty(orgId) && TextUtils.isDigitsOnly(orgId)) {
                entity.id = Long.parseLong(bean.getOrgId());
            }
            String parentOrgId = bean.getParentOrgId();
            if (!TextUtils.isEmpty(parentOrgId) && TextUtils.isDigitsOnly(parentOrgId)) {
                entity.parentId = Long.parseLong(parentOrgId);
            }
            // The organisation name is copied into both fullName and name.
            entity.fullName = bean.getOrgName();
            entity.name = bean.getOrgName();
            jNosBean.setItemType(OrgJNosBean.ItemType.DEPARTMENT);
            jNosBean.setDepEntity(entity);
            result.add(jNosBean);

            List<ContactUserBean> contactUserList = bean.getContactUserList();
            // An organisation with no users still produces its department row before the loop
            // moves on.
            if(ListUtils.isEmpty(contactUserList)){
                continue;
            }
            for (ContactUserBean userBean : contactUserList) {
                OrgJNosBean jNosUserBean = new OrgJNosBean();
                JnosUserEntity userEntity = new JnosUserEntity();
                // The same key is set on both the user entity and the row.
                userEntity.mMyKey = mMyKey;
                userEntity.uid = userBean.getUserPin();
                userEntity.avatar = userBean.getAvatar();
                userEntity.appId = userBean.getUserApp();
                userEntity.employeeName = userBean.getEmployeeName();
                userEntity.userName = userBean.getNickname();
                userEntity.remark = userBean.getRemarkName();
                jNosUserBean.setMyKey(mMyKey);
                jNosUserBean.setUserEntity(userEntity);
                jNosUserBean.setItemType(OrgJNosBean.ItemType.USER);
                result.add(jNosUserBean);
            }
        }
        return result;
    }

    private JnosContactsApiImpl getApi() {
        if (mJnosContactsApi == null) {
            mJnosContactsApi = new JnosContactsApiImpl(IMLogic.getInstance().getWorkBenchCenter());

        }

        return mJnosContactsApi;
    }

    private void getJnosOrgData(long depId) {

        getApi().getDepartments(mMyKey, depId, new HttpStringCallback() {
            @Override
            public void onFail(Exception t) {
                OrgJNosBean bean = new OrgJNosBean();
                bean.setException(true);
                bean.setExMsg(t.getMessage());
                ArrayList<OrgJNosBean> list = new ArrayList<>();
                list.add(bean);
                setOrgDataValue(list);
            }

            @Override
            public void onSuccess(String data) {
                JnosDepartments entities = GsonUtils.getInstance().fromString(data, JnosDepartments.class);
                if (entities.fail) {
                    onFail(new Exception(entities.msg));
                    return;
                }
                ArrayList<OrgJNosBean> list = entities.convert();
                setOrgDataValue(list);
            }
        });
    }

    /**
     * Only a depId of 0 or less returns data, because the local store gives the whole flat list at
     * once; a positive depId publishes an empty list so observers still get a value. The DAO query
     * runs on the worker thread.
     */
    private void getWaiterOrgData(long depId) {

        ThreadUtils2.getInstance().execute(() -> {
            if (depId > 0) {
                setOrgDataValue(new ArrayList<>());
                return;
            }
            List<OrganizationBean> temps = OrgLabelUerRelatedDao.queryOrgLabelAndUser(mMyKey);
            setOrgDataValue(convert(temps));
        });
    }

    /**
     * setValue must run on the main thread, and callers reach this from a worker thread or a
     * network callback.
     */
    private void setOrgDataValue(List<OrgJNosBean> organizationBeans) {
        runInMainThread(() -> {
            mLiveData.setValue(organizationBeans);
        });
    }

    public void getOrgData(long depId) {

        getWaiterOrgData(depId);
    }

    /**
     * Must be called before getOrgData, because mMyKey selects the stored data and is copied onto
     * every user row.
     */
    public void init(String myKey, ArrayList<String> filterApp) {
        this.mMyKey = myKey;
        this.mFilterApp = filterApp;
    }

    public LiveData<List<OrgJNosBean>> organizations() {
        return mLiveData;
    }

    @Override
    protected void onCleared() {

    }
}
