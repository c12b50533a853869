/*
 * Holds one row of the personal card. It is either a header, marked by itemViewType and carrying a
 * ContactUserBean, or a plain row with a label resource, a value, a hint and display flags that
 * the adapter reads when binding.
 */
package com.jd.sdk.imui.personalcard;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import com.jd.sdk.imlogic.repository.bean.ContactUserBean;

public class PersonalCardItemBean {

    @StringRes
    private int descResId;
    private String value;
    private String valueHint;
    private boolean showArrowMoreIcon;

    /**
     * When true, the adapter shows the to-be-set text in light gray instead of the value.
     */
    private boolean hindMobile; // 是否隐藏手机号
    @ColorRes
    private int valueColorResId;

    private int itemViewType;
    private ContactUserBean contactUserBean;

    /**
     * Leaves itemViewType and descResId at 0, so a caller building a header must set the type and
     * the contact bean itself.
     */
    public PersonalCardItemBean() {
    }

    /**
     * 构造数据
     */
    public PersonalCardItemBean(@StringRes int descResId, String value, boolean showArrowMoreIcon) {
        this.descResId = descResId;
        this.value = value;
        this.showArrowMoreIcon = showArrowMoreIcon;
    }

    public int getDescResId() {
        return descResId;
    }

    public String getValue() {
        return value;
    }

    public boolean isShowArrowMoreIcon() {
        return showArrowMoreIcon;
    }

    public void setDescResId(int descResId) {
        this.descResId = descResId;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setShowArrowMoreIcon(boolean showArrowMoreIcon) {
        this.showArrowMoreIcon = showArrowMoreIcon;
    }

    public boolean isHindMobile() {
        return hindMobile;
    }

    public void setHindMobile(boolean hindMobile) {
        this.hindMobile = hindMobile;
    }

    public int getItemViewType() {
        return itemViewType;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    public ContactUserBean getContactUserBean() {
        return contactUserBean;
    }

    public void setContactUserBean(ContactUserBean contactUserBean) {
        this.contactUserBean = contactUserBean;
    }

    public int getValueColorResId() {
        return valueColorResId;
    }

    public void setValueColorResId(int valueColorResId) {
        this.valueColorResId = valueColorResId;
    }

    public String getValueHint() {
        return valueHint;
    }

    public void setValueHint(String valueHint) {
        this.valueHint = valueHint;
    }
}
