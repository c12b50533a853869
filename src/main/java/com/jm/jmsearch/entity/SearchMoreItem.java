/*
 * Plain list item holding a search keyword, display text, a "more" label and a count, each set and
 * read through its own getter and setter.
 */
package com.jm.jmsearch.entity;

import com.obdanor.entity.InformationMultipleItem;

public class SearchMoreItem extends InformationMultipleItem {

    /**
     * Fields start as null and 0 until set. getItemType is not overridden here, so the view type
     * comes from InformationMultipleItem.
     */
    String keyword;
    String text;
    String moreString;
    int count;


    public SearchMoreItem() {

    }

    public String getText() {
        return text;
    }

    public int getCount() {
        return count;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getMoreString() {
        return moreString;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setMoreString(String moreString) {
        this.moreString = moreString;
    }
}
