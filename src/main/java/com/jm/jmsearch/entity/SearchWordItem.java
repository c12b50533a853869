/*
 * Search word list item that carries hint, url, image, subtitle, extra and keyword strings plus a
 * count, and always reports view type 29. It overrides the superclass keyword accessors to use its
 * own field. Title and resource id still come from InformationMultipleItem.
 */
package com.jm.jmsearch.entity;

import com.obdanor.entity.InformationMultipleItem;

public class SearchWordItem extends InformationMultipleItem {
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_LINK = 3;


    /**
     * Empty-string defaults keep getters non-null unless a setter receives null.
     */
    String hint = "";
    String url = "";
    String image = "";
    String subtitle = "";
    String extra = "";
    String keyWord = "";
    int count = 0;

    public SearchWordItem() {
    }

    @Override
    public int getItemType() {
        // Always 29, whichever fields are set.
        return SearchViewTypes.VIEW_TYPE_29;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getCount() {
        return count;
    }

    public String getExtra() {
        return extra;
    }

    public String getHint() {
        return hint;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Returns this class's keyWord field instead of delegating to super.
     */
    @Override
    public String getKeyWord() {
        return keyWord;
    }

    @Override
    public String getResourcesId() {
        return super.getResourcesId();
    }

    @Override
    public CharSequence getTitle() {
        return super.getTitle();
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    /**
     * Writes only the local field, so getKeyWord always returns the last value set here.
     */
    @Override
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
