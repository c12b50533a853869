/*
 * Holds one plugin record as plain fields: identity and display text, version, category data,
 * visibility and ordering values, order and payment fields, and provider contact fields. Each
 * setter stores its argument as given and each getter returns it, so any rule about the values
 * lives with the code that fills and reads the object. Category fields are kept per plugin, so
 * plugins sharing a category each carry their own copy. With no declared serialVersionUID, the
 * runtime derives one from the class structure, so adding or removing fields changes the identity
 * of serialized instances.
 */
package com.jd.jmworkstation.data.entity;

import java.io.Serializable;

public class PluginInfo implements Serializable {

    /**
     * 插件ID
     */
    private long id;
    /**
     * 插件code
     */
    private String pluginCode;
    /**
     * 插件名称
     */
    private String pluginName;
    /**
     * 图标URL
     */
    private String iconUrl;
    /**
     * Kept as a String, beside the separate versionCode string. Neither is parsed or compared
     * here, so any version ordering must parse them first.
     */
    private String pluginVersion;
    private String versionDescribe;
    /**
     * 分类编码
     */
    private String categoryCode;
    /**
     * 分类名称
     */
    private String categoryName;
    /**
     * 是否授权
     */
    private int isAuthorize;
    /**
     * 自动登录
     */
    private int autoLogin;
    private String versionCode;
    /**
     * 创建时间
     */
    private long created;
    private String pluginPosition;
    /**
     * 设备类型
     */
    private int devType;
    /**
     * visible (int), display (boolean), needHidden (boolean) and categoryVisible (int) are
     * independent. No setter updates another, so a caller changing visibility must set every one
     * it relies on.
     */
    private int visible;
    /**
     * 排序
     */
    private int sort;

    private int orderPlugin;

    private boolean display;
    /**
     * 插件类型
     */
    private int pluginType;
    /**
     * 是否需要隐藏
     */

    private boolean needHidden;

    private String orderUrl;

    private String orderCode;

    private String categoryDescribe;

    /**
     * isExpired, paymentChannel and authorityLimit are ints with no named constants or range
     * checks here; whatever value a caller sets is returned unchanged.
     */
    private int isExpired;

    private int paymentChannel;

    private int authorityLimit;

    /**
     * spPin, spMobile and spNick are plain Strings, stored as given with no formatting or
     * validation.
     */
    private String spPin;

    private String pluginIntroduce;

    private String spMobile;

    private String spNick;

    /* 分类属性 */

    /**
     * 分类的显示顺序
     */
    private int categoryIndex;

    /**
     * 分类是否显示
     */
    private int categoryVisible;

    /**
     * 排序值
     */
    private int sortIndex;

    private boolean isPromotion;

    /**
     * created and startTime are longs whose unit this class does not fix; both read as 0 until
     * set.
     */
    private long startTime;


    public int getCategoryVisible() {
        return categoryVisible;
    }

    public void setCategoryVisible(int categoryVisible) {
        this.categoryVisible = categoryVisible;
    }

    public int getCategoryIndex() {
        return categoryIndex;
    }

    public void setCategoryIndex(int categoryIndex) {
        this.categoryIndex = categoryIndex;
    }

    /**
     * sort, sortIndex and categoryIndex are three separate int ordering values. None is derived
     * from another, and any that is never set reads as 0.
     */
    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public boolean isDisplay() {
        return display;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * isAuthorize is an int, not a boolean, so it is read through getIsAuthorize rather than a
     * bean-style is accessor.
     */
    public int getIsAuthorize() {
        return isAuthorize;
    }

    public void setIsAuthorize(int isAuthorize) {
        this.isAuthorize = isAuthorize;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getPluginCode() {
        return pluginCode;
    }

    public void setPluginCode(String pluginCode) {
        this.pluginCode = pluginCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getPluginName() {
        return pluginName;
    }

    public void setPluginName(String pluginName) {
        this.pluginName = pluginName;
    }

    public int getAutoLogin() {
        return autoLogin;
    }

    public void setAutoLogin(int autoLogin) {
        this.autoLogin = autoLogin;
    }

    public int getDevType() {
        return devType;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

    public int getPluginType() {
        return pluginType;
    }

    public void setPluginType(int pluginType) {
        this.pluginType = pluginType;
    }


    public boolean isNeedHidden() {
        return needHidden;
    }

    public void setNeedHidden(boolean needHidden) {
        this.needHidden = needHidden;
    }

    public String getPluginPosition() {
        return pluginPosition;
    }

    public void setPluginPosition(String pluginPosition) {
        this.pluginPosition = pluginPosition;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public String getPluginVersion() {
        return pluginVersion;
    }

    public void setPluginVersion(String pluginVersion) {
        this.pluginVersion = pluginVersion;
    }

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public String getOrderUrl() {
        return orderUrl;
    }

    public void setOrderUrl(String orderUrl) {
        this.orderUrl = orderUrl;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getCategoryDescribe() {
        return categoryDescribe;
    }

    public void setCategoryDescribe(String categoryDescribe) {
        this.categoryDescribe = categoryDescribe;
    }

    public int getIsExpired() {
        return isExpired;
    }

    public void setIsExpired(int isExpired) {
        this.isExpired = isExpired;
    }

    public String getVersionDescribe() {
        return versionDescribe;
    }

    public void setVersionDescribe(String versionDescribe) {
        this.versionDescribe = versionDescribe;
    }

    public int getOrderPlugin() {
        return orderPlugin;
    }

    public void setOrderPlugin(int orderPlugin) {
        this.orderPlugin = orderPlugin;
    }

    public String getSpPin() {
        return spPin;
    }

    public void setSpPin(String spPin) {
        this.spPin = spPin;
    }

    public String getPluginIntroduce() {
        return pluginIntroduce;
    }

    public void setPluginIntroduce(String pluginIntroduce) {
        this.pluginIntroduce = pluginIntroduce;
    }

    public String getSpMobile() {
        return spMobile;
    }

    public void setSpMobile(String spMobile) {
        this.spMobile = spMobile;
    }

    public String getSpNick() {
        return spNick;
    }

    public void setSpNick(String spNick) {
        this.spNick = spNick;
    }

    public int getPaymentChannel() {
        return paymentChannel;
    }

    public void setPaymentChannel(int paymentChannel) {
        this.paymentChannel = paymentChannel;
    }

    public int getAuthorityLimit() {
        return authorityLimit;
    }

    public void setAuthorityLimit(int authorityLimit) {
        this.authorityLimit = authorityLimit;
    }

    public boolean isPromotion() {
        return isPromotion;
    }

    /**
     * The accessors use the bean property name promotion while the field is named isPromotion. A
     * mapper working from fields sees isPromotion; one working from accessors sees promotion.
     */
    public void setPromotion(boolean promotion) {
        isPromotion = promotion;
    }
}
