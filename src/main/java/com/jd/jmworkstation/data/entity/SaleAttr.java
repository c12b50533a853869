/*
 * Sale attribute of a product, with its value ids, aliases and value list. Equality looks only at
 * attrId while natural ordering uses index, so sorting a list arranges attributes by index, and
 * contains or indexOf match by id.
 */
package com.jd.jmworkstation.data.entity;

import java.io.Serializable;
import java.util.List;

public class SaleAttr implements Serializable, Comparable {
    private long attrId;
    private List<String> attrValueAlias;
    private List<Long> attrValues;
    private int index;
    private String attName;
    private List<SaleAttrValue> attrValueList;

    private long categoryAttrId;

    public long getAttrId() {
        return attrId;
    }

    public void setAttrId(long attrId) {
        this.attrId = attrId;
    }

    public List<String> getAttrValueAlias() {
        return attrValueAlias;
    }

    public void setAttrValueAlias(List<String> attrValueAlias) {
        this.attrValueAlias = attrValueAlias;
    }

    public List<Long> getAttrValues() {
        return attrValues;
    }

    public void setAttrValues(List<Long> attrValues) {
        this.attrValues = attrValues;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getAttName() {
        return attName;
    }

    public void setAttName(String attName) {
        this.attName = attName;
    }

    public List<SaleAttrValue> getAttrValueList() {
        return attrValueList;
    }

    public void setAttrValueList(List<SaleAttrValue> attrValueList) {
        this.attrValueList = attrValueList;
    }

    public long getCategoryAttrId() {
        return categoryAttrId;
    }

    public void setCategoryAttrId(long categoryAttrId) {
        this.categoryAttrId = categoryAttrId;
    }

    @Override
    public boolean equals(Object o) {
        // Other fields are ignored: two SaleAttr objects with attrId 7 are equal even if their
        // names, indexes or values differ.
        return o != null && o instanceof SaleAttr && ((SaleAttr) o).getAttrId() == attrId;
    }

    @Override
    public int compareTo(Object another) {
        // Orders ascending by index: indexes 2 and 5 give 2 - 5 = -3, so the attribute with index
        // 2 sorts ahead.
        return another != null && another instanceof SaleAttr ? index - ((SaleAttr) another).index : -1;
    }
}
