package com.jd.jmworkstation.service;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.jd.jmworkstation.App;
import com.jd.jmworkstation.constant.PluginKeys;
import com.jd.jmworkstation.constant.ResultKeys;
import com.jd.jmworkstation.data.entity.PluginItem;
import com.jd.jmworkstation.util.LoginManager;
import com.jd.jmworkstation.util.PluginUtil;
import com.meltatix.net.dsm.ApiManager;
import com.meltatix.net.dsm.http.ApiRequest;
import com.meltatix.net.dsm.http.ApiResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The plugin list request of the older plugin screens, as JMService runs it (absent from the tree,
 * written from the screens' request and the messages they wait for): the plugin centre's plugins
 * (the API the plugin centre asks, dsm.jmapp.plugin.MobilePluginInfoJsfService.getBizNodeInfoList)
 * become the signed-in account's kept plugin list (PluginUtil.savePlugins); message 23 says that
 * the list changed, 17 with ResultKeys.RESULT_MSG that the request failed.
 */
public class PluginActions implements JMService.ActionListener {
    public static final int MSG_PLUGINS_CHANGED = 23;
    public static final int MSG_RESULT = 17;

    public static final List<String> ACTIONS = Collections.singletonList(PluginKeys.ACTION_GET_PLUGIN_LIST);

    /** The answer's plugins (biz nodes). */
    public static class NodeList {
        public List<Node> bizNodeList;
    }

    public static class Node {
        public String id;
        public String name;
        public String categoryName;
        public String iconUrl;
    }

    @Override
    public void onAction(Intent intent) {
        ApiResponse<NodeList> response = requestPlugins();
        Bundle data = new Bundle();
        if (!response.success() || response.getData() == null || response.getData().bizNodeList == null) {
            data.putString(ResultKeys.RESULT_MSG, response.getMsg());
            App.getInstance().postEvent(MSG_RESULT, data);
            return;
        }
        List<PluginItem> plugins = new ArrayList<>();
        for (Node node : response.getData().bizNodeList) {
            PluginItem item = new PluginItem();
            item.setPlugin_code(node.id);
            item.setName(node.name);
            item.setCategory_name(node.categoryName);
            item.setIcon_url(node.iconUrl);
            item.setSort_index(plugins.size());
            plugins.add(item);
        }
        PluginUtil.savePlugins(LoginManager.getCurrentUser(App.getContext()), plugins);
        App.getInstance().postEvent(MSG_PLUGINS_CHANGED, data);
    }

    /** Asks the plugin centre for the signed-in account's plugins (on the caller's thread). */
    public static ApiResponse<NodeList> requestPlugins() {
        return ApiManager.execute(new ApiRequest<NodeList>() {
            @NonNull
            @Override
            public String getApi() {
                return "dsm.jmapp.plugin.MobilePluginInfoJsfService.getBizNodeInfoList";
            }

            @NonNull
            @Override
            public String getBody() {
                return "{}";
            }

            @NonNull
            @Override
            public Type getType() {
                return new TypeToken<ApiResponse<NodeList>>() {
                }.getType();
            }
        });
    }
}
