/*
 * Declares how the chat bottom bar gets its plugins: fetching a list through a callback, a flag
 * for local loading, plugin codes, and a SparseArray mapping each int key to a PluginStrategy
 * class. The constants name the chat and account values carried in the extras Bundle.
 */
package com.jd.sdk.imui.facade;

import android.os.Bundle;
import android.util.SparseArray;

import com.jd.sdk.imui.chatting.widgets.bottombar.pluginpager.data.IMPluginBean;
import com.jd.sdk.imui.chatting.widgets.bottombar.pluginpager.strategy.PluginStrategy;

import java.util.List;

public interface IMPluginProvider {

    boolean isLoadLocal();

    interface PluginCallback {

        void onPluginFetched(List<IMPluginBean> pluginList);
    }

    /**
     * Keys for the extras Bundle passed to getPluginList.
     */
    String BUNDLE_CHATTING_APP_ID = "bundle_chatting_app_id";
    String BUNDLE_CHATTING_UID = "bundle_chatting_uid";
    String BUNDLE_CHATTING_LABEL = "bundle_chatting_label";
    String BUNDLE_CHATTING_TYPE = "bundle_chatting_type";
    String BUNDLE_CHATTING_GID = "bundle_my_chatting_gid";
    String BUNDLE_MY_PIN = "bundle_my_pin";
    String BUNDLE_MY_APP_ID = "bundle_my_app_id";
    String BUNDLE_FORCE_REFRESH = "bundle_force_refresh";


    /**
     * @param extras  cur bundle params
     */
    void getPluginList(Bundle extras, PluginCallback callback);


    int[] getPluginCode();

    /**
     * 对应一个插件的执行策略
     */
    SparseArray<Class<? extends PluginStrategy>> getPluginExecutors();

    void releasePluginCallback(PluginCallback callback);
}
