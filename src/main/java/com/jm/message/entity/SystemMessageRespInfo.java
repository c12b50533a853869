package com.jm.message.entity;

import com.jd.jmworkstation.data.entity.SMessageCategory;

import java.util.List;

/**
 * The message box's categories as the category store posts them: the tab categories (iconType 0)
 * and the others; isFromSetting when the whole list was fetched again.
 */
public class SystemMessageRespInfo {
    public List<SMessageCategory> msgHeaderCategoryList;
    public List<SMessageCategory> othterCategoryList;
    public boolean isFromSetting;
}
