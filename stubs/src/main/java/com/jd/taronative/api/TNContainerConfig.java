/*
 * Stand-in for the Taro Native engine's card container settings (com.jd.taronative.api.TNContainerConfig; the
 * engine's core is not in the tree, see bridge/TNBridge here). It keeps what the chat's cards set: the module, the
 * container, the template to load, the bridges and the data operator.
 */
package com.jd.taronative.api;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.jd.taronative.api.interfaces.IBridgeProcessor;
import com.jd.taronative.api.interfaces.ITNDataOperator;
import com.jd.taronative.api.interfaces.ITNWebSocket;
import com.jd.taronative.api.interfaces.templatefetcher.TNLoadInfo;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

public class TNContainerConfig {
    public static final Companion Companion = new Companion();

    public enum Scene { NORMAL, REUSE }

    public final String module;
    public final ViewGroup container;
    public final WeakReference<Activity> activity;
    public final LifecycleOwner lifecycleOwner;
    public final TNLoadInfo loadInfo;
    public final Map<String, IBridgeProcessor> bridges;
    public final Scene scene;
    /** The card's width and height (the view renderer lays the card out in them), set by the host or the page. */
    public float containerWidth;
    public float containerHeight;
    public final ITNDataOperator dataOperator;
    /** Whether the card takes the live preview's assets and messages (turned on when the template debug connects). */
    public boolean liveReload;
    /** The page the preview names, the template's product pushed by the preview, its extra settings. */
    private String page;
    public final JSONObject extra;
    private String directJSON;
    private ITNWebSocket socket;
    /** The template's base size (its design width's unit), set by the host on the container. */
    public float baseSize;
    /** The view renderer's settings: the card on it, its data in a TNDataWrapper, its block load, its images' placeholders first. */
    public final boolean useNewArch;
    public final boolean useDataWrapperMode;
    public final boolean useBlockLoad;
    public boolean isPrePlaceHolder;
    /** The page's default font for the card's texts. */
    public String defaultFont = "";

    /** The template the card loads (its load's, "" without one). */
    public String getTemplateId() {
        return loadInfo != null ? loadInfo.getTemplateId() : "";
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setDefaultFont(String defaultFont) {
        this.defaultFont = defaultFont;
    }

    public void setContainerWidth(int width) {
        containerWidth = width;
    }

    public void setContainerHeight(int height) {
        containerHeight = height;
    }

    /** A bridge processor added to a built container's settings (a page's processors for its cards). */
    public static void addProcessor(TNContainerConfig config, String name, IBridgeProcessor processor) {
        config.bridges.put(name, processor);
    }

    /** A builder for a container with no host view group (a page's own card). */
    public static Builder createPureBuilder(String module, WeakReference<Activity> activity) {
        return new Builder(module, null, activity);
    }

    /** The page the container is shown in, for the load's report: the one set, else its activity's name ("" once it is gone). */
    public String getPage() {
        if (page != null) {
            return page;
        }
        Activity host = activity != null ? activity.get() : null;
        return host != null ? host.getClass().getSimpleName() : "";
    }

    private TNContainerConfig(Builder b) {
        module = b.module;
        container = b.container;
        activity = b.activity;
        lifecycleOwner = b.lifecycleOwner;
        loadInfo = b.loadInfo;
        bridges = b.bridges;
        scene = b.scene;
        containerWidth = b.containerWidth;
        dataOperator = b.dataOperator;
        liveReload = b.liveReload;
        useNewArch = b.useNewArch;
        useDataWrapperMode = b.useDataWrapperMode;
        useBlockLoad = b.useBlockLoad;
        page = b.page;
        extra = b.extra;
        directJSON = b.directJSON;
    }

    /** A builder for a container of the named template in the module. */
    public static Builder createBuilder(String module, String templateId, ViewGroup container, WeakReference<Activity> activity) {
        TNLoadInfo info = new TNLoadInfo();
        info.setTemplateId(templateId);
        info.setModule(module);
        return new Builder(module, container, activity).loadInfo(info);
    }

    /** The version of the template the card takes at least (the load's log names it). */
    public String getVersion() {
        return loadInfo != null ? loadInfo.getMiniCompatibleVersion() : null;
    }

    public ViewGroup getViewGroup() {
        return container;
    }

    /** The template's product given directly (the live preview's), loaded in place of a cached template. */
    public String getDirectJSON() {
        return directJSON;
    }

    public void setDirectJSON(String directJSON) {
        this.directJSON = directJSON;
    }

    /** The live preview's socket the card sends on. */
    public ITNWebSocket getSocket() {
        return socket;
    }

    public void setSocket(ITNWebSocket socket) {
        this.socket = socket;
    }

    public static final class Companion {
        public Builder createBuilderV2(String module, ViewGroup container, WeakReference<Activity> activity) {
            return new Builder(module, container, activity);
        }
    }

    public static final class Builder {
        private final String module;
        private final ViewGroup container;
        private final WeakReference<Activity> activity;
        private LifecycleOwner lifecycleOwner;
        private TNLoadInfo loadInfo;
        private final Map<String, IBridgeProcessor> bridges = new LinkedHashMap<>();
        private Scene scene = Scene.NORMAL;
        private int containerWidth;
        private ITNDataOperator dataOperator;
        private boolean liveReload;
        private String page;
        private JSONObject extra;
        private String directJSON;
        private boolean useNewArch;
        private boolean useDataWrapperMode;
        private boolean useBlockLoad;

        Builder(String module, ViewGroup container, WeakReference<Activity> activity) {
            this.module = module;
            this.container = container;
            this.activity = activity;
        }

        public Builder lifecycleOwner(LifecycleOwner owner) { lifecycleOwner = owner; return this; }

        public Builder loadInfo(TNLoadInfo info) { loadInfo = info; return this; }

        public Builder bridgeProcessor(String name, IBridgeProcessor processor) { bridges.put(name, processor); return this; }

        public Builder scene(Scene s) { scene = s; return this; }

        public Builder containerWidth(int width) { containerWidth = width; return this; }

        public Builder useBlockLoad(boolean use) { useBlockLoad = use; return this; }

        public Builder useDataWrapperMode(boolean use) { useDataWrapperMode = use; return this; }

        public Builder useNewArch(boolean use) { useNewArch = use; return this; }

        public Builder liveReload(boolean live) { liveReload = live; return this; }

        public Builder page(String p) { page = p; return this; }

        public Builder extra(JSONObject e) { extra = e; return this; }

        public Builder directJSON(String json) { directJSON = json; return this; }

        public Builder dataOperator(ITNDataOperator operator) { dataOperator = operator; return this; }

        public TNContainerConfig build() { return new TNContainerConfig(this); }
    }
}
