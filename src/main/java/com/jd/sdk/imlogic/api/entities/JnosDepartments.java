/*
 * Holds one level of an organization tree, with sub-departments and member users in data. convert
 * flattens that level into a single list of OrgJNosBean rows, each tagged with its item type.
 */
package com.jd.sdk.imlogic.api.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imlogic.repository.bean.OrgJNosBean;

import java.util.ArrayList;
import java.util.List;

public class JnosDepartments extends JnosResponse {

    public static class Data extends BaseData {
        @Expose
        @SerializedName(value = "departmentMemberVOS")
        public List<JnosUserEntity> departmentMemberVOS;

        @Expose
        @SerializedName(value = "departmentVOS")
        public List<JnosDepEntity> departmentVOS;
    }

    @Expose
    @SerializedName(value = "data")
    public Data data;

    /**
     * Departments are added before members, and each group keeps its response order. For 2
     * departments and 3 members the result has 5 items: indices 0–1 are DEPARTMENT and 2–4 are
     * USER. A null data or a null list adds nothing, so the result is never null.
     */
    public ArrayList<OrgJNosBean> convert() {
        ArrayList<OrgJNosBean> orgList = new ArrayList<>();

        if (data == null) {
            return orgList;
        }

        if (data.departmentVOS != null) {
            for (int i = 0; i < data.departmentVOS.size(); i++) {
                OrgJNosBean orgJNosBean = new OrgJNosBean();
                orgJNosBean.setDepEntity(data.departmentVOS.get(i));
                orgJNosBean.setItemType(OrgJNosBean.ItemType.DEPARTMENT);
                orgList.add(orgJNosBean);
            }
        }

        if (data.departmentMemberVOS != null) {
            for (int i = 0; i < data.departmentMemberVOS.size(); i++) {
                OrgJNosBean orgJNosBean = new OrgJNosBean();
                orgJNosBean.setUserEntity(data.departmentMemberVOS.get(i));
                orgJNosBean.setItemType(OrgJNosBean.ItemType.USER);
                orgList.add(orgJNosBean);
            }
        }
        return orgList;
    }
}
