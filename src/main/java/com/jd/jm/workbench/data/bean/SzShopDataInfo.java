/*
 * A serializable data card that keeps each figure as a string for today and for the previous
 * period. Each figure is split into mobile, PC and total values, and the card also holds a list of
 * SzShopDataItem. Because the values are strings, the class itself never parses, validates or
 * checks them against each other, so a total need not equal mobile plus PC. It has two separate
 * ordering numbers, infoSort and sort, both defaulting to 0 when unset. Without equals or
 * hashCode, instances compare by identity.
 */
package com.jd.jm.workbench.data.bean;

import java.io.Serializable;
import java.util.List;

public class SzShopDataInfo implements Serializable {
    private String description;/** 数据卡片描述 **/
    private boolean display;/** 设置是否展示 **/
    private String indicator;/** 指标类型代码 **/
    private int infoSort;/** 子数据卡片排序 **/
    private String name;/** 数据卡片名称 **/
    private int sort;/** 模块内数据卡片排序 **/
    private String valueMobileToday;/** 手机端今天数据 **/
    private String valueMobileYestday;/** 手机端上期数据 **/
    private String valuePCToday;/** 电脑今天数据 **/
    private String valuePCYestday;/** 电脑上期数据 **/
    private String valueTotalToday;/** 总共今天数据 **/
    private String valueTotalYestday;/** 总共上期数据 **/

    /**
     * Stays null until setSzShopDataItems is called. The getter returns the stored reference, so
     * callers must handle null, and edits through the returned list change this card.
     */
    private List<SzShopDataItem> szShopDataItems;

    public String getDescription() {
        return description;
    }

    public String getIndicator() {
        return indicator;
    }

    public int getInfoSort() {
        return infoSort;
    }

    public String getName() {
        return name;
    }

    public int getSort() {
        return sort;
    }

    /**
     * Hands back the stored list itself, not a copy.
     */
    public List<SzShopDataItem> getSzShopDataItems() {
        return szShopDataItems;
    }

    public String getValueMobileToday() {
        return valueMobileToday;
    }

    public String getValueMobileYestday() {
        return valueMobileYestday;
    }

    public String getValuePCToday() {
        return valuePCToday;
    }

    public String getValuePCYestday() {
        return valuePCYestday;
    }

    public String getValueTotalToday() {
        return valueTotalToday;
    }

    public String getValueTotalYestday() {
        return valueTotalYestday;
    }

    public boolean isDisplay() {
        return display;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }

    public void setIndicator(String indicator) {
        this.indicator = indicator;
    }

    public void setInfoSort(int infoSort) {
        this.infoSort = infoSort;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSzShopDataItems(List<SzShopDataItem> szShopDataItems) {
        this.szShopDataItems = szShopDataItems;
    }

    public void setValueMobileToday(String valueMobileToday) {
        this.valueMobileToday = valueMobileToday;
    }

    public void setValueMobileYestday(String valueMobileYestday) {
        this.valueMobileYestday = valueMobileYestday;
    }

    public void setValuePCToday(String valuePCToday) {
        this.valuePCToday = valuePCToday;
    }

    public void setValuePCYestday(String valuePCYestday) {
        this.valuePCYestday = valuePCYestday;
    }

    public void setValueTotalToday(String valueTotalToday) {
        this.valueTotalToday = valueTotalToday;
    }

    public void setValueTotalYestday(String valueTotalYestday) {
        this.valueTotalYestday = valueTotalYestday;
    }
}
