/*
 * Row model for the member and session picker, filled from contacts, group chats, operator
 * records, group members or chat-list sessions. Identity is the type, session key and my key
 * together, so one key under another type or account counts as a different entry in sets and maps.
 * The pinyin index comes from the attached contact's full pinyin when there is one, otherwise it
 * is computed from the show name. Selection and enabled flags are mutable UI state, and enabled
 * starts true.
 */
package com.jd.sdk.imui.selectMember.viewmodel;

import android.text.TextUtils;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.utils.PinyinUtils;
import com.jd.sdk.imlogic.repository.bean.ChatListBean;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.GroupChatMemberBean;
import com.jd.sdk.imlogic.repository.bean.IndexableBean;
import com.jd.sdk.imlogic.repository.bean.MyGroupChatBean;
import com.jd.sdk.imlogic.repository.bean.OperatorBean;
import com.jd.sdk.imlogic.repository.bean.Selectable;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.jd.sdk.imlogic.utils.ContactsUtils;
import com.jd.sdk.libbase.utils.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SelectMemberBean implements IndexableBean, Serializable, Selectable {
    public static final int TYPE_CONTACTS = 0;
    public static final int TYPE_GROUP_CHAT = 1;
    public static final int TYPE_GROUP_MEMBER = 2;

    /**
     * Holds the user key for contacts and group members, and the group id for group chats.
     */
    private String sessionKey;
    private String myKey;
    private int type;
    private String avatar;
    private String showName;
    private boolean isSelected;
    private long msgTimestamp;
    /**
     * Set only by fillByContacts and fillByGroupMember; the convert factories for a single item
     * leave it null.
     */
    private ContactUserBean contactUserBean;
    private String role;
    private boolean isEnabled = true;

    /**
     * Copies the contact's selection flag but attaches no contact bean, so indexing falls back to
     * the show name.
     */
    public static SelectMemberBean convert(ContactUserBean user) {
        SelectMemberBean bean = new SelectMemberBean();
        bean.setType(SelectMemberBean.TYPE_CONTACTS);
        bean.setSessionKey(user.getSessionKey());
        bean.setMyKey(user.getMyKey());
        bean.setAvatar(user.getAvatar());
        bean.setShowName(ContactsUtils.getShowName(user));
        bean.setSelected(user.isSelected());
        return bean;
    }

    public static SelectMemberBean convert(MyGroupChatBean group) {
        SelectMemberBean bean = new SelectMemberBean();
        bean.setType(SelectMemberBean.TYPE_GROUP_CHAT);
        bean.setSessionKey(group.getGid());
        bean.setMyKey(group.getMyKey());
        bean.setAvatar(group.getGroupAvatar());
        bean.setShowName(group.getGroupShowName());
        bean.setSelected(group.isSelected());
        return bean;
    }

    /**
     * The session key is assembled from the erp id with app "ee". The show name falls back to the
     * erp id when popName is empty, for example a popName of "" with erp id "abc" shows "abc".
     */
    public static SelectMemberBean convert(String myKey, OperatorBean.BodyBean user) {
        String erpIdLower = user.getErpId();
        String showName = TextUtils.isEmpty(user.getPopName()) ? user.getErpId() : user.getPopName();

        SelectMemberBean bean = new SelectMemberBean();
        bean.setType(SelectMemberBean.TYPE_CONTACTS);
        bean.setSessionKey(AccountUtils.assembleUserKey(erpIdLower, "ee"));
        bean.setMyKey(myKey);
        bean.setShowName(showName);
        bean.setAvatar(user.avatar);
        bean.setSelected(user.isSelected());
        return bean;
    }

    /**
     * Null or empty input yields a new empty list. A member without a contact bean is still added
     * as a blank bean, because fillByGroupMember returns early and the type keeps its default of
     * 0, TYPE_CONTACTS.
     */
    public static List<SelectMemberBean> convert(List<GroupChatMemberBean> members) {
        if (ListUtils.isEmpty(members)) {
            return new ArrayList<>();
        }

        List<SelectMemberBean> result = new ArrayList<>();

        for (GroupChatMemberBean member : members) {
            SelectMemberBean bean = new SelectMemberBean();
            bean.fillByGroupMember(member);
            result.add(bean);
        }

        return result;
    }

    /**
     * Builds a group member from the attached contact, role and avatar; the contact is null for
     * beans made by the single-item convert factories.
     */
    public GroupChatMemberBean castToGroupMember() {
        return new GroupChatMemberBean(this.getContactUserBean(), this.getRole(), this.getAvatar());
    }

    /**
     * Show name, avatar, role and selection state play no part in equality.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SelectMemberBean)) return false;
        SelectMemberBean that = (SelectMemberBean) o;
        return getType() == that.getType() && Objects.equals(getSessionKey(), that.getSessionKey()) && Objects.equals(getMyKey(), that.getMyKey());
    }

    /**
     * A null contact is ignored and leaves every field unchanged; the selection flag is never
     * touched here.
     */
    public void fillByContacts(ContactUserBean user) {
        if (user == null) {
            return;
        }

        setType(TYPE_CONTACTS);
        setSessionKey(user.getSessionKey());
        setMyKey(user.getMyKey());
        setAvatar(user.getAvatar());
        setShowName(ContactsUtils.getShowName(user));
        setContactUserBean(user);
    }

    /**
     * Requires an attached contact bean; otherwise the bean is left as it was.
     */
    public void fillByGroupMember(GroupChatMemberBean member) {
        if (member == null || member.getContactUserBean() == null) {
            return;
        }

        setType(TYPE_GROUP_MEMBER);
        setSessionKey(member.getContactUserBean().getSessionKey());
        setMyKey(member.getContactUserBean().getMyKey());
        setAvatar(member.getContactUserBean().getAvatar());
        setShowName(ContactsUtils.getShowName(member.getContactUserBean()));
        setRole(member.getRole());
        setContactUserBean(member.getContactUserBean());
    }

    /**
     * The type follows the conversation type, group chats giving TYPE_GROUP_CHAT and everything
     * else TYPE_CONTACTS. No contact bean is attached, so the index is computed from the show
     * name.
     */
    public void fillBySession(ChatListBean session) {
        if (session == null) {
            return;
        }

        setType(ChatUtils.isGroupChat(session.getConversationType()) ? TYPE_GROUP_CHAT : TYPE_CONTACTS);
        setSessionKey(session.getSessionKey());
        setMyKey(session.getMyKey());
        setAvatar(session.getAvatar());
        setShowName(session.getShowName());
    }

    public String getAvatar() {
        return avatar;
    }

    public ContactUserBean getContactUserBean() {
        return contactUserBean;
    }

    /**
     * Returns an empty string when no contact bean is attached.
     */
    public String getContactsUserApp() {
        if (contactUserBean == null) {
            return "";
        }

        return contactUserBean.getUserApp();
    }

    /**
     * Intentionally empty: the index is derived on demand from the contact or show name, so a set
     * value would be ignored.
     */
    @Override
    public void setFieldIndexBy(String s) {

    }

    /**
     * Returns the same value as getFieldPinyinIndexBy.
     */
    @Override
    public String getFieldIndexBy() {
        if (this.getContactUserBean() != null) {
            return this.getContactUserBean().getFullPinyin();
        }

        return PinyinUtils.getPingYin(getShowName());
    }

    @Override
    public String getFieldPinyinIndexBy() {
        if (this.getContactUserBean() != null) {
            return this.getContactUserBean().getFullPinyin();
        }

        return PinyinUtils.getPingYin(getShowName());
    }

    public long getMsgTimestamp() {
        return msgTimestamp;
    }

    public String getMyKey() {
        return myKey;
    }

    public String getRole() {
        return role;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getShowName() {
        return showName;
    }

    public int getType() {
        return type;
    }

    /**
     * Hashes the same three fields that equals compares, which keeps hashing consistent with
     * equality.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getSessionKey(), getType(), getMyKey());
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContactUserBean(ContactUserBean contactUserBean) {
        this.contactUserBean = contactUserBean;
    }

    /**
     * Returns this so the call can be chained after a convert or fill.
     */
    public SelectMemberBean setEnabled(boolean enabled) {
        isEnabled = enabled;
        return this;
    }

    public void setMsgTimestamp(long msgTimestamp) {
        this.msgTimestamp = msgTimestamp;
    }

    public void setMyKey(String myKey) {
        this.myKey = myKey;
    }

    public void setRole(String role) {
        this.role = role;
    }

    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setType(int type) {
        this.type = type;
    }
}
