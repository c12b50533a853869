/*
 * Builds the plugin groups shown in chat from two sources: a fixed set of local groups, and groups
 * fetched per waiter pin that are parsed, sorted and cached through the base class.
 * queryPluginsAtPin first emits the local groups alone. It then emits the local groups followed by
 * the cached or fetched ones. setDefaultPlugin edits the cached groups in place, so it only has
 * effect after a fetch has stored data for that pin.
 */
package com.jm.dd.model;

import android.net.Uri;
import android.text.TextUtils;

import com.jm.dd.entity.DDNetParam;
import com.jm.dd.entity.DDPluginGroupModelLocal;
import com.jm.dd.repository.ImPluginRepository;
import com.obdanor.entity.JmPlugin;
import com.obdanor.protocol.buf.ImPluginBuf;
import com.meltatix.utils.CoroutineManager;
import com.meltatix.utils.ResourceUtils;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.DDPluginGroupModel;
import jd.dd.waiter.util.StringUtils;

/**
 * 聊天插件数据：本地插件与网络获取的插件分组
 */
class DDChatPluginMgr extends DDCacheMgr<DDPluginGroupModelLocal> {

    /**
     * Converts server category beans into local groups and returns them sorted by sortIndex
     * ascending. Null categories and null items are skipped.
     */
    private List<DDPluginGroupModelLocal> parseModel(List<ImPluginViewBean> data) {
        List<DDPluginGroupModelLocal> model = new ArrayList<>();
        int size = CollectionUtils.size(data);
        for (int i = 0; i < size; i++) {
            DDPluginGroupModelLocal group = new DDPluginGroupModelLocal();
            ImPluginViewBean bean = data.get(i);
            if (bean == null) {
                continue;
            }
            //插件配置
            group.mTitle = bean.getCategoryName();
            group.mIcon = bean.getIconUrl();
            group.groupCode = bean.getCategoryCode();
            group.sortIndex = bean.getSortIndex();
            // Every fetched group gets the same fixed schema URI; only the local groups carry
            // distinct ones.
            group.mSchema = Uri.parse("shopapp://www.shop.example/plugin/5008");
            //插件
            List<ImPluginItemViewBean> pluginList = bean.getImPluginItemList();
            int pluginSize = CollectionUtils.size(pluginList);
            List<JmPlugin> plugins = new ArrayList<>();
            for (int j = 0; j < pluginSize; j++) {
                ImPluginItemViewBean pluginItemViewBean = pluginList.get(j);
                if (pluginItemViewBean == null) {
                    continue;
                }
                JmPlugin plugin = new JmPlugin();
                plugin.setLabel(pluginItemViewBean.getPluginLabel());
                plugin.setServiceName(pluginItemViewBean.getPluginName());
                plugin.setIconUrl(pluginItemViewBean.getIconUrl());
                plugin.setServiceCode(pluginItemViewBean.getPluginCode());
                plugin.setCategoryCode(bean.getCategoryCode());
                // checkOrder 1 marks the plugin ordered and 3 marks it expired; any other value
                // leaves both flags false.
                plugin.setOrdered(pluginItemViewBean.getCheckOrder() == 1);
                plugin.setExpired(pluginItemViewBean.getCheckOrder() == 3);//过期
                plugins.add(plugin);
                // If several items are flagged default, the last one in the list wins, because
                // each assignment overwrites the previous one.
                if (pluginItemViewBean.isDefault()) {
                    group.mDefaultPlugin = plugin;
                }
            }
            group.mPlugins = plugins;
            model.add(group);
        }
        //排序
        if (size > 0) {
            // Collections.sort is stable, so groups with equal sortIndex keep the order the server
            // sent; e.g. indices 2, 1, 2 become 1, 2, 2 with the two 2s in their original order.
            Collections.sort(model, new Comparator<DDPluginGroupModelLocal>() {
                @Override
                public int compare(DDPluginGroupModelLocal o1, DDPluginGroupModelLocal o2) {
                    return o1.sortIndex - o2.sortIndex;
                }
            });
        }
        return model;
    }

    /**
     * Zip waits for one list from each side and emits a single combined list. The local groups
     * come first, then the network or cached groups.
     */
    Observable<List<DDPluginGroupModel>> combineAll(String waiterPin, int chatType, int chatLabel) {
        DDNetParam netParam = new DDNetParam();
        netParam.setWaiterPin(waiterPin);
        netParam.setChatType(chatType);
        netParam.setChatLabel(chatLabel);
        return Observable.zip(localPlugins(), queryData(netParam), new BiFunction<List<DDPluginGroupModel>, List<DDPluginGroupModelLocal>, List<DDPluginGroupModel>>() {
            @Override
            public List<DDPluginGroupModel> apply(List<DDPluginGroupModel> pluginGroupModels, List<DDPluginGroupModelLocal> ddPluginGroupModelLocals) throws Exception {
                List<DDPluginGroupModel> ddPluginGroupModels = new ArrayList<>();
                ddPluginGroupModels.addAll(pluginGroupModels);
                ddPluginGroupModels.addAll(ddPluginGroupModelLocals);
                return ddPluginGroupModels;
            }
        });
    }

    @Override
    Observable<List<DDPluginGroupModelLocal>> fromNet(DDNetParam netParam) {
        return Observable.create(new ObservableOnSubscribe<List<DDPluginGroupModelLocal>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<DDPluginGroupModelLocal>> emitter) throws Exception {
                ImPluginRepository pluginRepository = new ImPluginRepository();
                CoroutineManager coroutineManager = new CoroutineManager();
                // The repository call runs through the coroutine helper with the pin as its
                // argument; the lambda receives the result and completes the emitter itself.
                coroutineManager.<String, List<ImPluginViewBean>>executeWithParam(netParam.waiterPin, pluginRepository::getImPluginList,
                        data -> {
                            // A non-null result is parsed and cached under the pin, replacing any
                            // earlier entry. A null result emits an empty list without caching, so
                            // the next query fetches again.
                            if (data != null) {
                                List<DDPluginGroupModelLocal> plugins = parseModel(data);
                                //put in memory
                                dataMap.put(netParam.waiterPin,  plugins);
                                emitter.onNext(plugins);
                            } else {
                                emitter.onNext(new ArrayList<>());
                            }
                            emitter.onComplete();
                        }, true);

            }
        });

    }

    /**
     * Builds five fixed groups with codes 10001 to 10005, each flagged isLocal. A new list is
     * built on every subscription, so a subscriber can append to it without changing what later
     * subscribers get.
     */
    Observable<List<DDPluginGroupModel>> localPlugins() {
        return Observable.create(new ObservableOnSubscribe<List<DDPluginGroupModel>>() {
            @Override
            public void subscribe(ObservableEmitter<List<DDPluginGroupModel>> emitter) throws Exception {
                List<DDPluginGroupModel> ddPluginGroupModels = new ArrayList<>();
                DDPluginGroupModelLocal model = new DDPluginGroupModelLocal();
                model.mIconRes = 2131233118;
                model.mTitle = ResourceUtils.getString(2131821123);
                model.groupCode = "10001";
                model.isLocal = true;

                model.mSchema = Uri.parse("shopapp://www.shop.example/plugin/5003");
                ddPluginGroupModels.add(model);

                model = new DDPluginGroupModelLocal();
                model.mIconRes = 2131233115;
                model.mTitle = ResourceUtils.getString(2131821125);
                model.groupCode = "10002";
                model.isLocal = true;
                model.mSchema = Uri.parse("shopapp://www.shop.example/plugin/5004");
                ddPluginGroupModels.add(model);

                model = new DDPluginGroupModelLocal();
                model.mIconRes = 2131233114;
                model.mTitle = StringUtils.string(2131821401);
                model.groupCode = "10003";
                model.isLocal = true;
                model.mSchema = Uri.parse("shopapp://www.shop.example/plugin/5009");
                ddPluginGroupModels.add(model);

                model = new DDPluginGroupModelLocal();
                model.mIconRes = 2131233120;
                model.mTitle = ResourceUtils.getString(2131821124);
                model.groupCode = "10004";
                model.isLocal = true;
                model.mSchema = Uri.parse("shopapp://www.shop.example/plugin/5005");
                ddPluginGroupModels.add(model);

                model = new DDPluginGroupModelLocal();
                model.mIconRes = 2131233126;
                model.mTitle = ResourceUtils.getString(2131821126);
                model.groupCode = "10005";
                model.isLocal = true;
                model.mSchema = Uri.parse("shopapp://www.shop.example/plugin/5006");
                ddPluginGroupModels.add(model);

                emitter.onNext(ddPluginGroupModels);
                emitter.onComplete();
            }
        });
    }

    /**
     * Concat emits the local groups first and then the combined list, so a subscriber receives two
     * lists in that order. The second waits for the cache or the network.
     */
    Observable<List<DDPluginGroupModel>> queryPluginsAtPin(String waiterPin, int chatType, int chatLabel) {
        return Observable.concat(localPlugins(), combineAll(waiterPin, chatType, chatLabel)).doOnNext(new Consumer<List<DDPluginGroupModel>>() {
            @Override
            public void accept(List<DDPluginGroupModel> ddPluginGroupModels) throws Exception {
            }
        });
    }

    /**
     * Returns an unbuilt builder holding only the sub-pin, so the caller can still set fields
     * before building.
     */
    ImPluginBuf.GetImPluginReq.Builder requestParams(String waiterPin) {
        ImPluginBuf.GetImPluginReq.Builder reqBuilder = ImPluginBuf.GetImPluginReq.newBuilder();
        reqBuilder.setSubPin(waiterPin);
        return reqBuilder;
    }

    /**
     * Changes the default plugin only in the in-memory cache for the pin; nothing is sent to the
     * server from here.
     */
    public void setDefaultPlugin(String waiterPin, String categoryCode, String pluginCode) {
        if (TextUtils.isEmpty(waiterPin)) {
            return;
        }
        if (TextUtils.isEmpty(categoryCode) || TextUtils.isEmpty(pluginCode)) {
            return;
        }
        List<DDPluginGroupModelLocal> data = dataMap.get(waiterPin);
        int size = CollectionUtils.size(data);
        for (int i = 0; i < size; i++) {
            DDPluginGroupModelLocal groupModel = data.get(i);
            // Only the first group whose code matches is searched, and the method returns after it
            // whether or not a plugin matched.
            if (categoryCode.equals(groupModel.groupCode)) {
                List<JmPlugin> plugins = groupModel.mPlugins;
                int pluginSize = CollectionUtils.size(plugins);
                for (int j = 0; j < pluginSize; j++) {
                    JmPlugin plugin = plugins.get(j);
                    if (pluginCode.equals(plugin.getServiceCode())) {
                        groupModel.mDefaultPlugin = plugin;
                        return;
                    }
                }
                return;
            }
        }
    }
}
