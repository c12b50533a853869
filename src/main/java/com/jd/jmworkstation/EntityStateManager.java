/*
 * Keeps a process-wide registry of MenuItem2 entries keyed by string id and notifies one optional
 * StateListener about changes. The update methods look up the id, change the item, then call the
 * listener. An unknown id changes nothing and fires no callback. reset detaches the listener and
 * clears each item's index and unavailable flag, but it keeps the entries. The single instance
 * comes from InstanceHolder.
 */
package com.jd.jmworkstation;

import androidx.annotation.NonNull;

import com.jd.jmworkstation.entity.MenuItem2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EntityStateManager {
    private ConcurrentHashMap<String, MenuItem2> entities = new ConcurrentHashMap<>();

    /**
     * Holds at most one listener; each set call replaces the previous one, and null turns
     * notifications off.
     */
    private StateListener stateListener;

    private EntityStateManager() {
    }
    public static EntityStateManager getInstance() {
        return EntityStateManager.InstanceHolder.INSTANCE;
    }

    /**
     * put overwrites an item already stored under the same id, yet the listener is still told
     * isAdd true; a null id or item makes ConcurrentHashMap throw.
     */
    public void addTab(String bubbleId , MenuItem2 items) {
        entities.put(bubbleId, items) ;
        if (stateListener == null) {
            return;
        }
        stateListener.onEntityChanged(true ,items);
    }

    public void reset() {
        // The listener is detached first, so nothing is notified about the reset.
        setStateListener(null);
        if (entities == null ) {
            return;
        }
        for(Map.Entry<String ,MenuItem2 > items : entities.entrySet()) {
            MenuItem2 item = items.getValue();
            item.setIndex(0);
            item.setFunUnavailable(false);
        }
    }

    public MenuItem2 getTab(@NonNull String id) {
        return entities.get(id);
    }

    public ConcurrentHashMap<String, MenuItem2> getEntities() {
        return entities;
    }

    public void removeTab(String id) {
        // A callback happens only when an item was actually removed; removal is reported with
        // isAdd false, the same flag used for updates.
        MenuItem2 tmp = entities.remove(id);
        if (stateListener == null || tmp == null) {
            return;
        }
        stateListener.onEntityChanged(false, tmp);
    }

    public void setStateListener(StateListener listener) {
        this.stateListener = listener;
    }

    public void updateErrorView(@NonNull String id, boolean flag) {
        MenuItem2 bubbleEntity = entities.get(id);
        if (bubbleEntity != null) {
            bubbleEntity.setFunUnavailable(flag);
            if (stateListener != null) {
                stateListener.onEntityChanged(false, bubbleEntity);
            }
        }
    }

    public void updateMessageCount(String id, int flag) {
        MenuItem2 bubbleEntity = entities.get(id);
        if (bubbleEntity != null) {
            // The count is kept in the item's index and reported through onProgressChanged rather
            // than onEntityChanged.
            bubbleEntity.setIndex(flag);
            if (stateListener != null) {
                stateListener.onProgressChanged(id ,flag);
            }
        }
    }

    public void updateTipsDotShow(String id, boolean flag) {
        MenuItem2 bubbleEntity = entities.get(id);
        // Unlike the other updates, this does not change the item; it only forwards the flag when
        // both the item and a listener exist.
        if (bubbleEntity != null && stateListener != null) {
            stateListener.onFlagChanged(id, flag);
        }
    }

    public void updateTabVisible(@NonNull String id, boolean flag) {
        MenuItem2 bubbleEntity = entities.get(id);
        if (bubbleEntity != null) {
            // Visibility is stored as the item's selected state.
            bubbleEntity.setSelected(flag);
            if (stateListener != null) {
                stateListener.onEntityChanged(false,bubbleEntity);
            }
        }
    }

    public void updateText(String id, String flag) {
        MenuItem2 bubbleEntity = entities.get(id);
        if (bubbleEntity != null) {
            bubbleEntity.setTitle(flag);
            if (stateListener != null) {
                stateListener.onEntityChanged(false,bubbleEntity);
            }
        }

    }

    public interface StateListener {
        /**
         * Called when an entity is added (isAdd true), removed or updated.
         */
        void onEntityChanged(boolean isAdd,MenuItem2 bubbleEntity);

        void onProgressChanged(String repIn,int count);

        void onFlagChanged(String id, boolean flag);
    }

    /**
     * Interface fields are implicitly static final, so INSTANCE is created once, on first access
     * through getInstance.
     */
    interface InstanceHolder {
        EntityStateManager INSTANCE = new EntityStateManager();
    }
}
