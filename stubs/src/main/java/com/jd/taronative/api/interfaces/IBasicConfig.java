/*
 * Stand-in for the Taro Native engine's basic configuration type (the engine is not in the tree; see
 * com.jd.taronative.bridge.TNBridge here): the host's configuration is handed to the engine's builder; the engine
 * runs its onInit when it takes the controller, the network bridge asks it for the host's network request and the
 * template checks for the host's template cache manager, the share bridge for the host's share.
 */
package com.jd.taronative.api.interfaces;

import com.jd.taronative.api.interfaces.abconfig.IAbConfig;
import com.jd.taronative.api.interfaces.basics.TrackingLogger;
import com.jd.taronative.api.interfaces.exception.IExceptionHandler;
import com.jd.taronative.api.interfaces.network.INetWorkRequest;
import com.jd.taronative.api.interfaces.templatefetcher.ITemplateCacheManager;

public interface IBasicConfig {
    INetWorkRequest getNetworkRequest();

    IExceptionHandler getExceptionHandler();

    IAbConfig getAbConfig();

    TrackingLogger getTrackingLogger();

    ITemplateCacheManager getTemplateCacheManager();

    void onInit();

    /** The host's share, for the templates' share bridge; a host that hands none shares nothing. */
    default ITNShareProvider getTNShareProvider() {
        return null;
    }

    /** The host's navigation, cipher, URL coder, reminders, translations, template managers and storage (none unless handed). */
    default ITNAppRouter getAppRouter() {
        return null;
    }

    default ITNSecretProvider getSecretProvider() {
        return null;
    }

    default ITNUrlCoderProvider getTNUrlCoderProvider() {
        return null;
    }

    default ITNReminderProvider getTNReminderProvider() {
        return null;
    }

    default com.jd.taronative.api.interfaces.tnmultilanguage.ITNTransSourceGenerator getTNTransSourceGenerator() {
        return null;
    }

    default com.jd.taronative.api.interfaces.template.ITemplateManager getTemplateManager() {
        return null;
    }

    default IPageTemplateRecorder getTemplateRecorder() {
        return null;
    }

    default com.jd.taronative.api.interfaces.predownload.api.IPreDownloadResFetcher getPreDownloadResFetcher() {
        return null;
    }

    default com.jd.taronative.api.interfaces.basics.ITNStorage getTNStorage() {
        return null;
    }
}
