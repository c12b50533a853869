package com.jd.jmworkstation.entity;

/**
 * One tab of the older home host's bottom bar (MainTabActivityHome): its id, title, icons, the
 * route of the page it shows, its unread count and whether it shows and can be chosen.
 */
public class TabEntity {
    private final String id;
    private int titleRes;
    private int iconRes;
    private int selectedIconRes;
    private String routePath;
    private int count;
    private boolean visible = true;
    private boolean enabled = true;

    private TabEntity(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getIconRes(boolean selected) {
        return selected ? selectedIconRes : iconRes;
    }

    public String getRoutePath() {
        return routePath;
    }

    public void setRoutePath(String routePath) {
        this.routePath = routePath;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Takes over what another copy of this tab says (a tab changed by the tab manager). */
    public void update(TabEntity other) {
        titleRes = other.titleRes;
        iconRes = other.iconRes;
        selectedIconRes = other.selectedIconRes;
        if (other.routePath != null) {
            routePath = other.routePath;
        }
        count = other.count;
        visible = other.visible;
        enabled = other.enabled;
    }

    /** Makes the tabs that TabManager hands out, one new entity per build. */
    public static class Builder {
        private final String id;
        private final int titleRes;
        private final int iconRes;
        private final int selectedIconRes;

        public Builder(String id, int titleRes, int iconRes, int selectedIconRes) {
            this.id = id;
            this.titleRes = titleRes;
            this.iconRes = iconRes;
            this.selectedIconRes = selectedIconRes;
        }

        public TabEntity build() {
            TabEntity entity = new TabEntity(id);
            entity.titleRes = titleRes;
            entity.iconRes = iconRes;
            entity.selectedIconRes = selectedIconRes;
            return entity;
        }
    }
}
