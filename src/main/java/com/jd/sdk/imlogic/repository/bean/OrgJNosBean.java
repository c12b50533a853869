/*
 * Describes one row of an organisation listing, which is either a department or a user according
 * to itemType, and holds the matching JnosDepEntity or JnosUserEntity. Flags control whether the
 * row can be checked, is checked, is enabled, or shows an error with exMsg text. By default a new
 * row is a department that cannot be checked, is enabled and has no error.
 */
package com.jd.sdk.imlogic.repository.bean;

import com.jd.sdk.imlogic.api.entities.JnosDepEntity;
import com.jd.sdk.imlogic.api.entities.JnosUserEntity;

public class OrgJNosBean {

    /**
     * 类型
     */
    private ItemType itemType = ItemType.DEPARTMENT;
    /**
     * 是否可以选择
     */
    private boolean isCanCheck = false;
    /**
     * 是否选中
     */
    private boolean isSelected;

    /**
     * 是否可用
     */
    private boolean isEnable = true;
    /**
     * 是否异常
     */
    private boolean isException = false;

    /**
     * 异常消息
     */
    private String exMsg = "";

    /**
     * 部门信息
     */
    private JnosDepEntity depEntity;
    /**
     * 员工信息
     */
    private JnosUserEntity userEntity;

    /**
     * Set through setMyKey; it is null until then.
     */
    private String myKey;

    public enum ItemType {
        DEPARTMENT,USER
    }

    /**
     * The boolean flags isCanCheck, isException and isSelected are read through getters that start
     * with "get" rather than "is".
     */
    public boolean getCanCheck() {
        return isCanCheck;
    }

    /**
     * Both entities can be set at once. Nothing here ties them to itemType, so readers should pick
     * the entity according to itemType.
     */
    public JnosDepEntity getDepEntity() {
        return depEntity;
    }

    public String getExMsg() {
        return exMsg;
    }

    public boolean getException() {
        return isException;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public ItemType getItemType() {
        return itemType;
    }

    public String getMyKey() {
        return myKey;
    }

    public JnosUserEntity getUserEntity() {
        return userEntity;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setCanCheck(boolean canCheck) {
        isCanCheck = canCheck;
    }

    public void setDepEntity(JnosDepEntity depEntity) {
        this.depEntity = depEntity;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public void setExMsg(String exMsg) {
        this.exMsg = exMsg;
    }

    public void setException(boolean exception) {
        isException = exception;
    }

    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }

    public void setItemType(ItemType itemType) {
        this.itemType = itemType;
    }

    public void setMyKey(String myKey) {
        this.myKey = myKey;
    }

    public void setUserEntity(JnosUserEntity userEntity) {
        this.userEntity = userEntity;
    }
}
