package com.jd.jmworkstation.util;

import com.alibaba.fastjson.JSON;
import com.jd.jmworkstation.data.entity.SMessageCategory;
import com.obdanor.login.db.PinUserCache;

import java.util.List;

import settings.store.SettingsStore;

/**
 * The older message screen's kept copy of the categories that remind (absent from the tree, written
 * with the call it makes): kept per signed-in account in the settings store.
 */
public final class MessageCategoryCache {

    private MessageCategoryCache() {
    }

    public static void saveRemindCategories(List<SMessageCategory> categories) {
        SettingsStore.INSTANCE.putString("remind_categories_" + PinUserCache.getInstance().getCurrentUserPin(),
                JSON.toJSONString(categories));
    }
}
