/*
 * Search tag list item that carries label, image, description, hint, link and keyword strings plus
 * a count, and always reports view type 28.
 */
package com.jm.jmsearch.entity;

import com.obdanor.entity.InformationMultipleItem;

/**
 * 标签Item
 */
public class SearchTagItem extends InformationMultipleItem {
    /**
     * String fields default to empty, so getters return non-null text unless a setter is given
     * null.
     */
    String label = "";
    String image = "";
    String desc = "";
    String hint = "";
    String link = "";
    String keyWord = "";
    int count = 0;


    public SearchTagItem() {
    }

    @Override
    public int getItemType() {
        // Always 28, whatever the fields hold.
        return SearchViewTypes.VIEW_TYPE_28;
    }


    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getHint() {
        return hint;
    }

    public String getLabel() {
        return label;
    }

    public int getCount() {
        return count;
    }

    /**
     * Reads this class's keyWord field, which is written only through setKeyWord2.
     */
    public String getKeyWord2() {
        return keyWord;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public CharSequence getTitle() {
        // Delegates unchanged to InformationMultipleItem, so the title is held by the superclass,
        // not by this class's fields.
        return super.getTitle();
    }


    public void setImage(String image) {
        this.image = image;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setKeyWord2(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
