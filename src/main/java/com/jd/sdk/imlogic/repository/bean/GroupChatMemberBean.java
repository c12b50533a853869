/*
 * Pairs a ContactUserBean with a member's group role, banned flag and group nickname; these three
 * are fixed at construction while the contact can be replaced. Equality and hashing delegate to
 * the contact, so members with the same four identity keys are equal whatever their role. Both
 * IndexableBean keys come from the contact's full pinyin.
 */
package com.jd.sdk.imlogic.repository.bean;

import java.io.Serializable;
import java.util.Objects;

/**
 * 包含用户信息和群聊自己单独添加的字段
 */
public class GroupChatMemberBean implements IndexableBean, Serializable {
    private ContactUserBean contactUserBean;
    private final String role;
    private final String banned;                       // 群成员禁言
    private final String nickname;                     // 群内昵称
    private boolean isSelected;

    /**
     * Leaves the group nickname null.
     */
    public GroupChatMemberBean(ContactUserBean contactUserBean, String role, String banned) {
        this(contactUserBean, role, banned, null);
    }

    public GroupChatMemberBean(ContactUserBean contactUserBean, String role, String banned, String nickname) {
        this.contactUserBean = contactUserBean;
        this.role = role;
        this.banned = banned;
        this.nickname = nickname;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GroupChatMemberBean)) return false;
        GroupChatMemberBean that = (GroupChatMemberBean) o;
        return Objects.equals(getContactUserBean(), that.getContactUserBean());
    }

    public String getBanned() {
        return banned;
    }

    /**
     * With no contact a new empty ContactUserBean is returned on each call and not stored, so
     * edits made to it are lost.
     */
    public ContactUserBean getContactUserBean() {
        return contactUserBean == null? new ContactUserBean() : contactUserBean;
    }

    /**
     * Returns "" when there is no contact or its app is null; the first getUserApp call may derive
     * and store the app from the session key.
     */
    public String getContactsUserApp() {
        if (contactUserBean != null && contactUserBean.getUserApp() != null) {
            return contactUserBean.getUserApp();
        }
        return "";
    }

    @Override
    public String getFieldIndexBy() {
        return getContactUserBean().getFullPinyin();
    }

    /**
     * Ignores its argument; the index always comes from the contact's pinyin.
     */
    @Override
    public void setFieldIndexBy(String indexByString) {

    }

    @Override
    public String getFieldPinyinIndexBy() {
        return getContactUserBean().getFullPinyin();
    }

    public String getNickname() {
        return nickname;
    }

    public String getRole() {
        return role;
    }

    public String getSessionKey() {
        if (contactUserBean == null) {
            return "";
        }
        return contactUserBean.getSessionKey();
    }

    @Override
    public int hashCode() {
        return Objects.hash(getContactUserBean());
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setContactUserBean(ContactUserBean contactUserBean) {
        this.contactUserBean = contactUserBean;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
