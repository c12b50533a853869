package com.jd.sdk.language;

import com.jd.sdk.language.auto.entity.TransSourceEntity;

import java.util.HashMap;

/**
 * The texts of a custom widget that draws them itself: its entries by key; refreshUI shows the
 * translations (true) or the originals (false).
 */
public abstract class TransSource {

    private final HashMap<String, TransSourceEntity> entities = new HashMap<>();

    public HashMap<String, TransSourceEntity> getTransSourceEntityMap() {
        return entities;
    }

    public boolean containsId(String id) {
        return entities.containsKey(id);
    }

    public TransSourceEntity getTSEntity(String id) {
        return entities.get(id);
    }

    public abstract void refreshUI(boolean translated);
}
