/*
 * Implements PluginService as the router service for opening plugins and plugin pages. The open
 * methods build or fill a JmPlugin and pass it to PluginStarter with false as its second argument,
 * or to WebLauncher for web pages. Several of them also report the startup to VmpReporter, each
 * under its own condition. The two protocol methods parse JSON commands with fastjson, and
 * getPlugins turns the cached scene into a plugin list.
 */
package com.jd.jm.workbench.plugin;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jd.jm.router.Router;
import com.jd.jm.router.annotation.DorsaLiaService;
import com.jd.jm.workbench.data.bean.PluginProtocol;
import com.jd.jm.workbench.data.bean.StartUpProtocol;
import com.jd.jm.workbench.floor.model.BizNode;
import com.jd.jm.workbench.floor.model.SceneResponse;
import com.jd.jm.workbench.floor.repository.SceneRepository;
import com.jm.performance.buried.VmpReporter;
import com.obdanor.entity.DDParam;
import com.obdanor.entity.IPluginKitCallback;
import com.obdanor.entity.JmPlugin;
import com.obdanor.router.service.PluginService;
import com.obdanor.web.helper.WebLauncher;
import com.meltatix.route.UrlRouter;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import com.meltatix.utils.StringUtils2;

import io.reactivex.annotations.NonNull;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

/**
 * 插件相关操作
 */
@DorsaLiaService(interfaces = PluginService.class, path = "/JmWorkbenchModule/PluginKit")
public class PluginKit implements PluginService {

    @Override
    public void openPlugin(Context context, JmPlugin plugin, IPluginKitCallback pluginListener) {
        new PluginStarter(plugin).start(context, false, pluginListener);
        // The startup is reported only when an enter tag is set; PluginStarter runs first
        // regardless.
        if (!TextUtils.isEmpty(plugin.getEnterTag())) {
            VmpReporter.reportPluginStartup(context, plugin.getServiceCode(), plugin.getEnterTag());
        }
    }

    @Override
    public void openPlugin(Context context, String pluginCode, String enterTag, IPluginKitCallback pluginListener) {
        // Builds a plugin that holds just the code and tag; reporting then follows the enter-tag
        // rule of the overload above.
        JmPlugin plugin = new JmPlugin();
        plugin.setServiceCode(pluginCode);
        plugin.setEnterTag(enterTag);
        openPlugin(context, plugin, pluginListener);
    }

    @Override
    public void openDDPlugin(Context context, JmPlugin plugin, String waiterPin, String customerPin, String categoryCode, String enterTag, IPluginKitCallback pluginListener) {
        DDParam ddParam = new DDParam();
        ddParam.setWaiterPin(waiterPin);
        ddParam.setCustomerPin(customerPin);
        // Fills the caller's plugin in place, so the caller sees the new category, tag and DD
        // parameters; the startup is reported even when enterTag is empty.
        plugin.setCategoryCode(categoryCode);
        plugin.setEnterTag(enterTag);
        plugin.setDdParam(ddParam);
        new PluginStarter(plugin).start(context, false, pluginListener);
        VmpReporter.reportPluginStartup(context, plugin.getServiceCode(), enterTag);
    }

    @Override
    public void openDDPluginByMutual(Context context, String serviceCode, String waiterPin, String customerPin, String categoryCode,
                                     String api, String param, IPluginKitCallback pluginListener) {
        DDParam ddParam = new DDParam();
        ddParam.setWaiterPin(waiterPin);
        ddParam.setCustomerPin(customerPin);
        // This method and openPluginByMutual both build a fresh plugin that carries api and param,
        // and neither reports anything.
        JmPlugin plugin = new JmPlugin();
        plugin.setServiceCode(serviceCode);
        plugin.setCategoryCode(categoryCode);
        plugin.setApi(api);
        plugin.setParam(param);
        plugin.setDdParam(ddParam);
        new PluginStarter(plugin).start(context, false, pluginListener);
    }

    @Override
    public void openPluginByMutual(Context context, String serviceCode, String api, String param, String categoryCode, IPluginKitCallback listener) {
        JmPlugin plugin = new JmPlugin();
        plugin.setServiceCode(serviceCode);
        plugin.setCategoryCode(categoryCode);
        plugin.setApi(api);
        plugin.setParam(param);
        new PluginStarter(plugin).start(context, false, listener);
    }

    @Override
    public void openMutualSetting(Context context, String category) {
        Bundle bundle = new Bundle();
        bundle.putString("category", category);
        // The category reaches MutualProtocolSettingActivity as the "category" extra.
        Router.buildPostcard(context, "/JmWorkbenchModule/MutualProtocolSettingActivity").withExtras(bundle).navigate();
    }

    @Override
    public void openPluginPage(Context context, String url, JmPlugin plugin) {
        // A null plugin opens nothing and reports nothing. DD plugins open through the IM web
        // entry, and the startup is reported only when a service code is set.
        if (plugin == null) {
            return;
        }
        if (plugin.isDDPlugin()) {
            WebLauncher.openImPluginWeb(context, url, plugin);
        } else {
            WebLauncher.openWebWithPlugin(context, url, plugin);
        }
        if (!TextUtils.isEmpty(plugin.getServiceCode())) {
            VmpReporter.reportPluginStartup(context, plugin.getServiceCode(), plugin.getEnterTag());
        }
    }

    @Override
    public void openPluginPage(Context context, String url, String pluginCode, String categoryCode, String enterTag) {
        JmPlugin plugin = new JmPlugin();
        plugin.setCategoryCode(categoryCode);
        plugin.setServiceCode(pluginCode);
        // Always opens the plain plugin web page, never the DD one, and always reports.
        WebLauncher.openWebWithPlugin(context, url, plugin);
        VmpReporter.reportPluginStartup(context, pluginCode, enterTag);
    }

    @Override
    public void openPluginByAppProtocol(Context context, String protocol) {
        // A null enterTag means the openPlugin command below reports nothing.
        openPluginByAppProtocol(context, protocol, null);
    }

    @Override
    public void openPluginByAppProtocol(Context context, String protocol, String enterTag) {
        StartUpProtocol bean = null;
        try {
            bean = JSON.parseObject(protocol, StartUpProtocol.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Malformed JSON is printed and, like a null result, ends the call silently. Commands
        // match case-insensitively, and unknown ones do nothing.
        if (bean == null) {
            return;
        }
        String command = bean.getCommand();
        String url = bean.getUrl();
        if ("USER_NO_PERMISSIONE".equalsIgnoreCase(command)) {
            //无权限，不处理
        } else if ("openUrl".equalsIgnoreCase(command)) {
            if (!TextUtils.isEmpty(url)) {
                String serviceCode = bean.getServiceCode();
                // An empty serviceCode falls back to pluginCode; with both empty, the url opens as
                // a plain web page. Example: {"command":"OPENURL","url":"u","pluginCode":"p"}
                // opens u with JmPlugin.simple("p").
                if (StringUtils2.isEmpty(serviceCode))
                    serviceCode = bean.getPluginCode();
                if (StringUtils2.isEmpty(serviceCode))
                    WebLauncher.openWeb(context, url);
                else
                    WebLauncher.openWebWithPlugin(context, url, JmPlugin.simple(serviceCode));
            }
        } else if ("openPlugin".equalsIgnoreCase(command)) {
            //通过插件code启动插件
            String pluginCode = bean.getServiceCode();
            // Here only a null serviceCode falls back to pluginCode, unlike the openUrl branch; a
            // code that is still null or empty becomes "".
            if (pluginCode == null) {
                pluginCode = bean.getPluginCode();
            }
            if (TextUtils.isEmpty(pluginCode)) {
                pluginCode = "";
            }
            String params = "";
            if (bean.getInfo() != null) {
                // The info object is forwarded as its JSON text in the plugin's param.
                params = bean.getInfo().toJSONString();
            }
            JmPlugin plugin = new JmPlugin();
            plugin.setServiceCode(pluginCode);
            plugin.setParam(params);
            // An empty but non-null enterTag is still reported.
            if (enterTag != null) {
                VmpReporter.reportPluginStartup(context, pluginCode, enterTag);
            }
            // The callback overrides nothing, so success and failure are not acted on here.
            new PluginStarter(plugin).start(context, false,
                    new IPluginKitCallback(){});
        } else if ("openSpecifiedPage".equalsIgnoreCase(command)) {
            // openSpecifiedPage hands the url to UrlRouter without the empty check that openUrl
            // uses.
            UrlRouter.openUrl(context, url);
        }
    }

    @Override
    public void openPluginByProtocol(Context context, String protocol) {
        PluginProtocol bean = null;
        String pluginCode = "";
        String params = "";
        // Any exception while parsing or reading the bean is printed and swallowed; the plugin
        // still starts with whatever code and param were read by then, both empty strings by
        // default.
        try {
            bean = JSON.parseObject(protocol, PluginProtocol.class);
            pluginCode = bean.getServiceCode();
            if (pluginCode == null) {
                pluginCode = bean.getPluginCode();
            }
            if (bean.getInfo() != null) {
                params = bean.getInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        JmPlugin plugin = new JmPlugin();
        plugin.setServiceCode(pluginCode);
        plugin.setParam(params);
        new PluginStarter(plugin).start(context, false, new IPluginKitCallback(){});
    }

    @Override
    public Observable<List<JmPlugin>> getPlugins() {
        SceneRepository sceneRepository = new SceneRepository();
        // Reads the cached scene on the io scheduler and treats a missing scene or node list as
        // empty. On success it emits one list: the non-null nodes of type 1, each copied into a
        // new JmPlugin. Example: nodes of types 1, 2 and 1 give a two-item list, and no cache
        // gives an empty one.
        return Observable.<SceneResponse>create(emitter -> {
            try {
                SceneResponse response = sceneRepository.getCachedScene();
                if (response == null) {
                    response = new SceneResponse(Collections.emptyList(), false);
                }
                // Emitting stops once the subscriber has disposed; a failure while reading the
                // cache reaches subscribers as onError.
                if (!emitter.isDisposed()) {
                    emitter.onNext(response);
                    emitter.onComplete();
                }
            } catch (Exception e) {
                if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).
                map(new Function<SceneResponse, List<BizNode>>() {
                    @Override
                    public List<BizNode> apply(@NonNull SceneResponse sceneResponse) throws Exception {
                        List<BizNode> bizNodeList = sceneResponse.getBizNodeList();
                        if (bizNodeList == null) {
                            bizNodeList = Collections.emptyList();
                        }
                        return bizNodeList;
                    }
                }).flatMap(new Function<List<BizNode>, ObservableSource<BizNode>>() {
                    @Override
                    public ObservableSource<BizNode> apply(@NonNull List<BizNode> bizNodes) throws Exception {
                        // Flattening lets each node be filtered and mapped on its own before
                        // toList gathers them again.
                        return Observable.fromIterable(bizNodes);
                    }
                }).filter(new Predicate<BizNode>() {
                    @Override
                    public boolean test(@NonNull BizNode bizNode) throws Exception {
                        return bizNode != null && bizNode.getType() == 1;
                    }
                }).map(new Function<BizNode, JmPlugin>() {
                    @Override
                    public JmPlugin apply(@NonNull BizNode node) throws Exception {
                        // Only the name, the id as service code, api, param, category and icon url
                        // are copied.
                        JmPlugin plugin = new JmPlugin();
                        plugin.setServiceName(node.getName());
                        plugin.setServiceCode(node.getId());
                        plugin.setApi(node.getApi());
                        plugin.setParam(node.getParam());
                        plugin.setCategoryCode(node.getCategoryCode());
                        plugin.setIconUrl(node.getIconUrl());
                        return plugin;
                    }
                }).toList()
                .toObservable();
    }
}
