/*
 * Assembles the organization label view for contacts. It finds the root label and takes the labels
 * directly under it. For each of those it collects the member rows and turns each member's contact
 * record into a ContactUserBean. Each step is a separate query on the same per-user database, so a
 * label with n members costs n+1 queries. Any failure is logged and the list built so far is
 * returned, never null.
 */
package com.jd.sdk.imlogic.database.org;

import android.text.TextUtils;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imlogic.database.DBPanel;
import com.jd.sdk.imlogic.database.contacts.TbContactInfo;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.OrganizationBean;
import com.jd.sdk.libbase.db.framework.sqlite.Selector;
import com.jd.sdk.libbase.db.framework.sqlite.WhereBuilder;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class OrgLabelUerRelatedDao implements TbOrgLabelUser.TbColumn, TbContactInfo.TbColumn {

    private static final String TAG = "OrgLabelUerRelatedDao";

    private static DBPanel db(String userPin, String userApp) {
        return DBPanel.getInstance(userPin, userApp);
    }

    private static DBPanel db(String myKey) {
        return DBPanel.getInstance(AccountUtils.getUserPinFromKey(myKey), AccountUtils.getUserAppIdFromKey(myKey));
    }

    /***
     *  查询分类标签和标签人员关联信息
     */
    public static List<OrganizationBean> queryOrgLabelAndUser(String key) {
        List<OrganizationBean> list = new ArrayList<>();
        // A blank key yields an empty, mutable list rather than null.
        if (TextUtils.isEmpty(key)) return list;
        try {
            // The root is the first label whose parentOrgId is the literal "1"; without one,
            // nothing is returned.
            TbOrgLabel rootTbOrgLabel = db(key).findFirst(Selector.from(TbOrgLabel.class).where(WhereBuilder.build(TbOrgLabel.TbColumn.PARENT_ORG_ID, "=", "1")));
            if (rootTbOrgLabel == null) {
                LogUtils2.debug(TAG, "rootTbOrgLabel is null");
                return list;
            }
            String rootOrgId = rootTbOrgLabel.orgId;
            // Only the root's direct children become OrganizationBean entries; deeper labels are
            // not walked.
            List<TbOrgLabel> parentOrgLabelList = db(key).findAll(Selector.from(TbOrgLabel.class).where(WhereBuilder.build(TbOrgLabel.TbColumn.PARENT_ORG_ID, "=", rootOrgId)));
            LogUtils2.debug(TAG, "parentOrgLabelList size=" + parentOrgLabelList.size() + "//" + rootOrgId);
            if (ListUtils.isEmpty(parentOrgLabelList)) {
                LogUtils2.debug(TAG, "parentOrgLabelList is null");
                return list;
            }
            for (TbOrgLabel tbOrgLabel : parentOrgLabelList) {
                OrganizationBean organizationBean = new OrganizationBean();
                organizationBean.setParentOrgId(rootOrgId);
                organizationBean.setOrgId(tbOrgLabel.orgId);
                organizationBean.setOrgName(tbOrgLabel.orgName);
                organizationBean.setOrgType(tbOrgLabel.orgType);
                List<ContactUserBean> contactUserBeanList = new ArrayList<>();
                // Members are matched on orgId alone, and a label without members still gets an
                // empty contact list.
                List<TbOrgLabelUser> tbOrgLabelUserList = db(key).findAll(Selector.from(TbOrgLabelUser.class).where(WhereBuilder.build(TbOrgLabelUser.TbColumn.ORG_ID, "=", tbOrgLabel.orgId)));
                if (!ListUtils.isEmpty(tbOrgLabelUserList)) {
                    for (TbOrgLabelUser tbOrgLabelUser : tbOrgLabelUserList) {
                        // The contact is looked up by the member's sessionKey, so each member row
                        // adds one query.
                        TbContactInfo tbContactInfo = db(key).findFirst(Selector.from(TbContactInfo.class).where(WhereBuilder.build("sessionKey", "=", tbOrgLabelUser.sessionKey)));
                        ContactUserBean contactUserBean = new ContactUserBean();
                        contactUserBean.fill(tbContactInfo);
                        contactUserBeanList.add(contactUserBean);
                    }
                }
                organizationBean.setContactUserList(contactUserBeanList);
                list.add(organizationBean);
            }

        } catch (Exception e) {
            // The catch sits outside the loop, so an error in one label stops the walk and keeps
            // only the labels already added.
            LogUtils2.error(TAG, e.toString());
        }
        return list;
    }
}
