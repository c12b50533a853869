/*
 * Static helpers shared by the pickers. They reduce selection lists to enabled entries and add or
 * remove one member built from a search result or a group-settings MemberModel. They post a
 * selection on the "update_select_member" bus channel that SelectMemberFragment observes. They
 * also turn selected beans into GroupMemberEntity objects for an OnSelectMemberCallback.
 */
package com.jd.sdk.imui.selectMember;

import android.text.TextUtils;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.databus.DDBus;
import com.jd.sdk.imlogic.repository.bean.SearchResultBean;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.GroupMemberEntity;
import com.jd.sdk.imlogic.utils.ContactsUtils;
import com.jd.sdk.imui.group.settings.model.member.MemberModel;
import com.jd.sdk.imui.selectMember.viewmodel.SelectMemberBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 选择成员公共方法
 */
public class SelectMemberUtils {

    private static OnSelectMemberCallback onSelectMemberCallback;

    /**
     * 已选中人员列表
     */
    public static ArrayList<SelectMemberBean> getRealSelectMemberList(ArrayList<SelectMemberBean> beans) {
        // 可编辑的条目才被会视为已选中人员
        ArrayList<SelectMemberBean> selectedMemberBeans = new ArrayList<>();
        // A null or empty input gives an empty new list, and the input is not changed. Example: [A
        // enabled, B disabled] returns [A].
        if (beans != null && !beans.isEmpty()){
            for (SelectMemberBean bean : beans) {
                if (bean.isEnabled()){
                    selectedMemberBeans.add(bean);
                }
            }
        }
        return selectedMemberBeans;
    }

    /**
     * 更新已选中人员列表
     */
    public static ArrayList<SelectMemberBean> updateSelectMemberList(ArrayList<SelectMemberBean> selectList,
                                                                     SearchResultBean searchResultBean) {
        // Copies the selected flag, session key, display name and avatar from the search result's
        // contact. getNewSelectMemberList then adds or removes the member.
        SelectMemberBean memberBean = new SelectMemberBean();
        memberBean.setSelected(searchResultBean.isSelected());
        memberBean.setSessionKey(searchResultBean.getContactUserBean().getSessionKey());
        memberBean.setShowName(ContactsUtils.getShowName(searchResultBean.getContactUserBean()));
        memberBean.setAvatar(searchResultBean.getContactUserBean().getAvatar());
        memberBean.setContactUserBean(searchResultBean.getContactUserBean());
        return getNewSelectMemberList(selectList, memberBean);
    }

    /**
     * 更新已选中人员列表
     */
    public static ArrayList<SelectMemberBean> updateSelectMemberList(ArrayList<SelectMemberBean> selectList, MemberModel memberModel) {
        SelectMemberBean memberBean = new SelectMemberBean();
        memberBean.setSelected(memberModel.isChecked);
        memberBean.setSessionKey(memberModel.raw.getContactUserBean().getSessionKey());
        memberBean.setShowName(ContactsUtils.getShowName(memberModel.raw.getContactUserBean()));
        memberBean.setAvatar(memberModel.raw.getContactUserBean().getAvatar());
        memberBean.setContactUserBean(memberModel.raw.getContactUserBean());
        return getNewSelectMemberList(selectList, memberBean);
    }

    /**
     * Changes selectList itself when it is non-null. A selected bean is appended without checking
     * for an existing entry with its key. An unselected bean removes only the first entry with the
     * same key, and TextUtils.equals makes two null keys match. The result is a new list holding
     * only the enabled entries. Example: [A] with an unselected A leaves both selectList and the
     * result empty.
     */
    private static ArrayList<SelectMemberBean> getNewSelectMemberList(ArrayList<SelectMemberBean> selectList, SelectMemberBean beans) {
        if (selectList == null) {
            selectList = new ArrayList<>();
        }
        if (beans.isSelected()) {
            selectList.add(beans);
        } else {
            Iterator<SelectMemberBean> iterator = selectList.iterator();
            while (iterator.hasNext()) {
                SelectMemberBean liveData = iterator.next();
                if (TextUtils.equals(beans.getSessionKey(), liveData.getSessionKey())) {
                    // Removes through the list while iterating, then breaks right away, so the
                    // iterator is never advanced after the change.
                    selectList.remove(liveData);
                    break;
                }
            }
        }

        // 可编辑的条目才被会视为已选中人员
        ArrayList<SelectMemberBean> selectedMemberBeans = new ArrayList<>();
        if (!selectList.isEmpty()) {
            for (SelectMemberBean bean : selectList) {
                if (bean.isEnabled()) {
                    selectedMemberBeans.add(bean);
                }
            }
        }

        return selectedMemberBeans;
    }

    /**
     * 通知已选中列表更新
     */
    public static void sendSelectMemberData(ArrayList<SelectMemberBean> selectMemberBeans) {
        // Observers of this channel, such as SelectMemberFragment, replace their whole selection
        // with the posted list.
        DDBus.getInstance().with("update_select_member").setData(selectMemberBeans);
    }

    /**
     * 选中的群成员
     */
    public static boolean inviteGroupMembers(SelectMemberBean memberBean, OnSelectMemberCallback memberCallback) {
        // A null bean returns false without calling the callback. Otherwise the callback receives
        // a one-element list.
        if (memberBean == null) {
            return false;
        }
        memberCallback.onSelectMember(Collections.singletonList(toMemberEntity(memberBean)));
        return true;
    }

    /**
     * 选中的群成员
     */
    public static boolean inviteGroupMembers(List<SelectMemberBean> memberBeans, OnSelectMemberCallback memberCallback) {
        if (memberBeans == null || memberBeans.isEmpty()) {
            return false;
        }
        List<GroupMemberEntity> result = new ArrayList<>();
        // Null entries are skipped. If every entry is null, the method returns false and the
        // callback is not called. Example: [null, A] passes one entity.
        for (SelectMemberBean memberBean : memberBeans) {
            if (memberBean == null) {
                continue;
            }
            result.add(toMemberEntity(memberBean));
        }
        if (result.isEmpty()) {
            return false;
        }
        memberCallback.onSelectMember(result);
        return true;
    }

    private static GroupMemberEntity toMemberEntity(SelectMemberBean memberBean) {
        GroupMemberEntity memberEntity = new GroupMemberEntity();
        String sessionKey = memberBean.getSessionKey();
        // App id and pin both come from the session key through AccountUtils, and the nickname is
        // the bean's display name.
        memberEntity.app = AccountUtils.getUserAppIdFromKey(sessionKey);
        memberEntity.pin = AccountUtils.getUserPinFromKey(sessionKey);
        memberEntity.nickName = memberBean.getShowName();
        return memberEntity;
    }

    /**
     * 选择群成员回调接口
     */
    public interface OnSelectMemberCallback {
        void onSelectMember(List<GroupMemberEntity> pins);
    }
}
