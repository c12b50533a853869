/*
 * Holds one contact label for an owner key: its kind, id, name, order, attribute, version and
 * visibility, plus the contacts grouped under it. fill copies the stored TbContactLabel columns
 * into the bean. The contact list is not part of the stored row and must be attached separately
 * with setContactUserList.
 */
package com.jd.sdk.imlogic.repository.bean;

import com.jd.sdk.imlogic.database.contacts.TbContactLabel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 联系人标签Bean
 */
public class ContactLabelBean implements Serializable {

    /**
     * 用户key
     */
    private String myKey;

    /**
     * 标签类型
     */
    private int labelKind;

    /**
     * 标签id
     */
    private Long labelId;

    /**
     * 标签名称
     */
    private String labelName;

    /**
     * 标签顺序
     */
    private long labelSeq;

    /**
     * 标签属性
     */
    private int labelAttr;

    /**
     * 标签版本号
     */
    private long labelVer;

    /**
     * 是否显示标签
     */
    private boolean labelShow;

    /**
     * 联系人集合
     */
    private List<ContactUserBean> contactUserList;

    /**
     * 填充数据
     */
    public void fill(TbContactLabel contactLabel) {
        // Only the stored columns are copied; any contact list already attached is kept as it is.
        setMyKey(contactLabel.myKey);
        setLabelKind(contactLabel.labelKind);
        setLabelId(contactLabel.labelId);
        setLabelName(contactLabel.labelName);
        setLabelSeq(contactLabel.labelSeq);
        setLabelAttr(contactLabel.labelAttr);
        setLabelVer(contactLabel.labelVer);
        setLabelShow(contactLabel.labelShow);
    }

    public List<ContactUserBean> getContactUserList() {
        // When no list has been set, each call returns a new empty list. Items added to that
        // result are not kept by the bean, so callers must use setContactUserList to attach
        // contacts.
        if (contactUserList == null) {
            return new ArrayList<>();
        }
        return contactUserList;
    }

    public int getLabelAttr() {
        return labelAttr;
    }

    public Long getLabelId() {
        return labelId;
    }

    public int getLabelKind() {
        return labelKind;
    }

    public String getLabelName() {
        return labelName;
    }

    public long getLabelSeq() {
        return labelSeq;
    }

    public long getLabelVer() {
        return labelVer;
    }

    public String getMyKey() {
        return myKey;
    }

    public boolean isLabelShow() {
        return labelShow;
    }

    public void setContactUserList(List<ContactUserBean> contactUserList) {
        this.contactUserList = contactUserList;
    }

    public void setLabelAttr(int labelAttr) {
        this.labelAttr = labelAttr;
    }

    /**
     * The primitive argument is boxed into the Long field. Passing 0 stores zero, not null.
     */
    public void setLabelId(long labelId) {
        this.labelId = labelId;
    }

    public void setLabelKind(int labelKind) {
        this.labelKind = labelKind;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setLabelSeq(long labelSeq) {
        this.labelSeq = labelSeq;
    }

    public void setLabelShow(boolean labelShow) {
        this.labelShow = labelShow;
    }

    public void setLabelVer(long labelVer) {
        this.labelVer = labelVer;
    }

    public void setMyKey(String myKey) {
        this.myKey = myKey;
    }
}
