/*
 * Row model for one search result. It holds a name, an icon URL, a description, a keyword, a
 * count, a search id, a more-button flag, a plugin and its source code, a list of nested dd chat
 * hits, and a list of further SearchDateEntity results. It does not override getItemType, so its
 * layout comes from the inherited setItemType value. It is Serializable, but only its own fields
 * are written because the base class is not; inherited fields revert to their defaults when read
 * back.
 */
package com.obdanor.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class SearchDateEntity extends InformationMultipleItem implements Serializable, MultiItemEntity {


    public CharSequence name = "";
    public String iconUrl = "";
    public CharSequence description = "";
    public String keyword = "";
    /**
     * dd聊天列表的数量
     */
    public int Count;
    public String searchId = "";

    List<DDSearchResultEntity> ddChatsList;
    List<SearchDateEntity> moreLocationList;

    public int getCount() {
        return Count;
    }

    public List<DDSearchResultEntity> getDDChatsList() {
        return ddChatsList;
    }

    public CharSequence getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * Holds nested results of the same type, so one result can carry a further list under it; the
     * list is null until set.
     */
    public List<SearchDateEntity> getMoreLocationList() {
        return moreLocationList;
    }

    public CharSequence getName() {
        return name;
    }

    public String getSearchId() {
        return searchId;
    }

    public void setCount(int count) {
        Count = count;
    }

    public void setDDChatsList(List<DDSearchResultEntity> DDChatsList) {
        this.ddChatsList = DDChatsList;
    }

    public void setDescription(CharSequence description) {
        this.description = description;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setMoreLocationList(List<SearchDateEntity> moreLocationList) {
        this.moreLocationList = moreLocationList;
    }

    public void setName(CharSequence name) {
        this.name = name;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }


    public boolean isNeedMoreView() {
        return needMoreView;
    }

    public void setNeedMoreView(boolean needMoreView) {
        this.needMoreView = needMoreView;
    }

    //是否 更多按钮
    boolean needMoreView;

    /**
     * This field hides the base class's object field, and the overridden accessors use this one,
     * so setObject here leaves the inherited slot untouched.
     */
    public Object object;

    @Override
    public Object getObject() {
        return object;
    }

    @Override
    public void setObject(Object object) {
        this.object = object;
    }

    //插件的 sourceCode
    public String sourceCode = "";
    //设置 插件的接口
    public JmPlugin plugin;

    public String getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }
}
