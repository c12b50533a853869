package com.jd.jm.workbench.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The workbench's plugin list as the temporary plugin card shows it (absent from the tree, written
 * from its callers): the plugins in their order and whether the list's red point shows. A plugin
 * of type 1 is a folder holding other plugins; type 4 is the card's settings entry.
 */
public class PluginListResp implements Serializable {

    private List<Plugin> pluginList;
    private boolean displayRedPoint;

    public List<Plugin> getPluginList() {
        return pluginList;
    }

    public void setPluginList(List<Plugin> pluginList) {
        this.pluginList = pluginList;
    }

    public boolean isDisplayRedPoint() {
        return displayRedPoint;
    }

    public void setDisplayRedPoint(boolean displayRedPoint) {
        this.displayRedPoint = displayRedPoint;
    }

    public static class Plugin implements Serializable {
        private String id;
        private String name;
        private int type;
        private boolean display;
        private int expireStatus;
        private String categoryCode;
        private String iconUrl;
        private int pluginLabel;
        private String api;
        private String param;
        private String versionCode;
        /** How a folder's icon is drawn: 1 a plugin was added, 2 a new folder. */
        private int drawState;
        private List<Plugin> plugins;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isDisplay() {
            return display;
        }

        public void setDisplay(boolean display) {
            this.display = display;
        }

        public int getExpireStatus() {
            return expireStatus;
        }

        public void setExpireStatus(int expireStatus) {
            this.expireStatus = expireStatus;
        }

        public String getCategoryCode() {
            return categoryCode;
        }

        public void setCategoryCode(String categoryCode) {
            this.categoryCode = categoryCode;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public int getPluginLabel() {
            return pluginLabel;
        }

        public void setPluginLabel(int pluginLabel) {
            this.pluginLabel = pluginLabel;
        }

        public String getApi() {
            return api;
        }

        public void setApi(String api) {
            this.api = api;
        }

        public String getParam() {
            return param;
        }

        public void setParam(String param) {
            this.param = param;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode;
        }

        public int getDrawState() {
            return drawState;
        }

        public void setDrawState(int drawState) {
            this.drawState = drawState;
        }

        /** A folder's plugins; never null. */
        public List<Plugin> getPlugins() {
            if (plugins == null) {
                plugins = new ArrayList<>();
            }
            return plugins;
        }

        public void addPlugin(Plugin plugin) {
            getPlugins().add(plugin);
        }
    }
}
