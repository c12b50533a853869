/*
 * Holds one shop data indicator: its identifier, display name, description and display flag, two
 * sort keys, and today's and yesterday's values split into total, PC and mobile, plus a list of
 * detail items. Every value is kept as a string, so any parsing or arithmetic happens where the
 * values are produced or shown. Each field is reached only through its getter and setter, and
 * nothing here validates, derives or orders values.
 */
package com.jd.jmworkstation.data.entity;

import java.io.Serializable;
import java.util.List;

public class SzShopDataInfo implements Serializable {
    /**
     * There are two separate sort keys, and nothing here relates infoSort to sort or sorts by
     * either.
     */
    private int infoSort;
    private int sort;
    private String indicator;
    private String name;
    private String description;
    private boolean display;
    /**
     * All six values are stored exactly as supplied and stay null until set, so callers must parse
     * them before comparing.
     */
    private String valueTotalToday;
    private String valuePCToday;
    private String valueMobileToday;
    /**
     * The Yestday spelling is also in the getter and setter names, so renaming it changes the
     * bean's property names.
     */
    private String valueTotalYestday;
    private String valuePCYestday;
    private String valueMobileYestday;
    /**
     * The list stays null until setSzShopDataItems is called. The same reference is stored and
     * returned, so changes made through it show up in every holder.
     */
    private List<SzShopDataItem> szShopDataItems ;

    public String getIndicator() {
        return indicator;
    }

    public void setIndicator(String indicator) {
        this.indicator = indicator;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The boolean getter uses the is prefix, so the bean property is display.
     */
    public boolean isDisplay() {
        return display;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getInfoSort() {
        return infoSort;
    }

    public void setInfoSort(int infoSort) {
        this.infoSort = infoSort;
    }

    public List<SzShopDataItem> getSzShopDataItems() {
        return szShopDataItems;
    }

    public void setSzShopDataItems(List<SzShopDataItem> szShopDataItems) {
        this.szShopDataItems = szShopDataItems;
    }

    public String getValueTotalToday() {
        return valueTotalToday;
    }

    public void setValueTotalToday(String valueTotalToday) {
        this.valueTotalToday = valueTotalToday;
    }

    public String getValuePCToday() {
        return valuePCToday;
    }

    public void setValuePCToday(String valuePCToday) {
        this.valuePCToday = valuePCToday;
    }

    public String getValueMobileToday() {
        return valueMobileToday;
    }

    public void setValueMobileToday(String valueMobileToday) {
        this.valueMobileToday = valueMobileToday;
    }

    public String getValueTotalYestday() {
        return valueTotalYestday;
    }

    public void setValueTotalYestday(String valueTotalYestday) {
        this.valueTotalYestday = valueTotalYestday;
    }

    public String getValuePCYestday() {
        return valuePCYestday;
    }

    public void setValuePCYestday(String valuePCYestday) {
        this.valuePCYestday = valuePCYestday;
    }

    public String getValueMobileYestday() {
        return valueMobileYestday;
    }

    public void setValueMobileYestday(String valueMobileYestday) {
        this.valueMobileYestday = valueMobileYestday;
    }
}
