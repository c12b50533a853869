package com.jd.jmworkstation;

import com.jd.jmworkstation.entity.TabEntity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The older home host's tabs (MainTabActivityHome): the tabs it may show, by id, and the one
 * listener that hears their changes. (The built host keeps its tabs in EntityStateManager.)
 */
public class TabManager {
    private static final TabManager INSTANCE = new TabManager();

    private final Map<String, TabEntity.Builder> tabMap = new ConcurrentHashMap<>();
    private OnTabChangeListener onTabChangeListener;

    private TabManager() {
    }

    public static TabManager getInstance() {
        return INSTANCE;
    }

    /** Knows the host's tabs: the workbench ("work") and the user's own page ("me"). */
    public void init() {
        tabMap.put("work", new TabEntity.Builder("work", R.string.workbench_tab_title,
                R.drawable.icon_tab_workstation, R.drawable.icon_tab_workstation_select));
        tabMap.put("me", new TabEntity.Builder("me", R.string.me_title,
                R.drawable.icon_tab_mine, R.drawable.icon_tab_mine_select));
    }

    /** The builder of the tab with this id; null for an id that init did not give. */
    public TabEntity.Builder getTabBuilder(String id) {
        return tabMap.get(id);
    }

    public Map<String, TabEntity.Builder> getTabMap() {
        return tabMap;
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        onTabChangeListener = listener;
    }

    /** Forgets the tabs and the listener (the host is gone). */
    public void release() {
        onTabChangeListener = null;
        tabMap.clear();
    }

    public interface OnTabChangeListener {
        void onCountChanged(String tabEntityId, int count);

        void onStateChanged(String tabEntityId, boolean flag);

        /** A tab added (isAdd) or changed. */
        void onTabChanged(boolean isAdd, TabEntity tabEntity);
    }
}
