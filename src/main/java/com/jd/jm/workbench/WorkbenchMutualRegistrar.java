/*
 * Builds one tree of mutual protocol nodes and hands it to MutualRegistry in a single register
 * call. The root group "workbench" holds a settings link node, a link node to the main tab
 * activity, and a "plugins" group. The plugins group has its own handler, which opens a plugin by
 * service code. Its four children handle the plugin page, opening a plugin, the default-use
 * settings page and AR makeup. Each handler reads params from the MutualReq. Where a value can
 * come from either place, the optional MutualResp mostly supplies it only when the request does
 * not.
 */
package com.jd.jm.workbench;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jd.jm.router.Router;
import com.jd.jm.workbench.other.ArMakeupLauncher;
import com.obdanor.entity.JmPlugin;
import com.obdanor.mutual.MutualHelper;
import com.obdanor.mutual.MutualLinkNode;
import com.obdanor.mutual.MutualNode;
import com.obdanor.mutual.MutualNodeGroup;
import com.obdanor.mutual.MutualProcessor;
import com.obdanor.mutual.MutualRecord;
import com.obdanor.mutual.MutualReq;
import com.obdanor.mutual.MutualRegistry;
import com.obdanor.mutual.MutualResp;
import com.obdanor.mutual.MutualWarns;
import com.obdanor.router.service.PluginService;
import com.jd.jmworkstation.util.crypto.Base64Util;

import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.router.RouteBuilder;

public class WorkbenchMutualRegistrar {
    /**
     * Node names for the tree. workbenchName is used for the root group, for one of its link
     * nodes, and as a sample key.
     */
    public static final String workbenchName = "workbench";
    public static final String workbenchSetName = "workbenchSet";
    public static final String pluginsName = "plugins";
    public static final String pluginListName = "pluginList";
    public static final String openPluginName = "openPlugin";
    public static final String pluginArName = "pluginAr";
    public static final String pluginPageName = "pluginPage";
    public static final String pluginDefaultUseName = "pluginDefaultUse";


    public static void registerMutualProtocols() {
        MutualNodeGroup workbench = new MutualNodeGroup(workbenchName);

        //工作台设置
        workbench.addChild(MutualLinkNode.of(1,
                workbenchSetName,
                "/JmWorkbenchModule/JMWorkSettingActivity"));

        // This link node has the same name as its parent group. Its sample opens the main tab
        // activity with tabName jm_growth.
        MutualLinkNode workbenchNode = MutualLinkNode.of(1,
                workbenchName,
                "/JmApp/JMMainTabActivity");
        // Gson serializes this map to {"tabName":"jm_growth"}, which becomes the sample's param
        // string.
        Map<String,String> map1 = new ConcurrentHashMap<>();
        map1.put("tabName","jm_growth");
        workbenchNode.addSample(workbenchName, new Gson().toJson(map1));
        workbench.addChild(workbenchNode);
        //工作台设置end

        //插件
        MutualNodeGroup plugins = new MutualNodeGroup(pluginsName);

        //插件页面
        MutualLinkNode pluginPage = MutualLinkNode.ofProcessor(pluginPageName);
        pluginPage.setHandler(new MutualProcessor() {

            @Override
            public void process(@MutualWarns.ContextWarn Context context, MutualReq req, MutualResp resp, MutualRecord record) {
                // serviceCode defaults to null. The response's category id is passed on as the
                // redirect argument, or an empty string when resp is null.
                String serviceCode = req.getStringParam("serviceCode", null);
                String redirectUrl = resp == null ? "" : resp.getCategoryId();
                String pageUrl = req.getStringParam("url", "");

                // If the router has no PluginService, the request is dropped silently.
                PluginService service = Router.getServiceByUri(PluginService.class, "/JmWorkbenchModule/PluginKit");
                if (service != null) {
                    service.openPluginPage(context, pageUrl, serviceCode, redirectUrl, null);
                }
            }
        });
        // The sample carries an empty JSON object as its params.
        pluginPage.addSample("orderToReply", "{}");
        plugins.addChild(pluginPage);
        //插件页面end

        //调起插件
        MutualLinkNode openPlugin = MutualLinkNode.ofProcessor(openPluginName);
        // Only samples are attached here; the third sample has null params.
        openPlugin.addSample(openPluginName, "{\"serviceCode\":\"JM_GOODS-35\"}");
        openPlugin.addSample("showAllRejects", "{\"id\":2}");
        openPlugin.addSample("otherKingUnread", null);
        plugins.addChild(openPlugin);
        //调起插件end

        //调起插件使用页
        MutualNode pluginDefaultUse = MutualLinkNode.ofProcessor(pluginDefaultUseName);
        pluginDefaultUse.setHandler(new MutualProcessor() {

            @Override
            public void process(@MutualWarns.ContextWarn Context context, MutualReq req, MutualResp resp, MutualRecord record) {
                // The route builder is created first. Which extras it gets depends on whether a
                // response is present.
                RouteBuilder routeBuilder = Router.buildPostcard(context, "/JmWorkbenchModule/MutualProtocolSettingActivity");
                // With a response, the extras are: categoryCode only if non-empty, from=1 always,
                // api only if the response URL is non-empty, and the raw request param always.
                // Without a response, extras are added only when the request has a non-empty
                // categoryCode. So a null resp and no categoryCode navigates with no extras.
                if (resp != null) {
                    Bundle bundle = new Bundle();
                    String categoryCode = resp.getCategoryId();
                    if (!TextUtils.isEmpty(categoryCode)) {
                        bundle.putString("categoryCode", categoryCode);
                    }
                    bundle.putInt("from", 1);
                    if (!TextUtils.isEmpty(resp.getUrl())) {
                        bundle.putString("api", resp.getUrl());
                    }
                    bundle.putString("param", req.getParam());
                    routeBuilder.putExtras(bundle);
                } else {
                    String categoryCode = req.getStringParam("categoryCode", null);
                    if (!TextUtils.isEmpty(categoryCode)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("categoryCode", categoryCode);
                        bundle.putInt("from", 1);
                        routeBuilder.putExtras(bundle);
                    }
                }
                // Request options are applied to the builder just before navigation, after all
                // extras are in place.
                MutualHelper.applyOptions(routeBuilder, req).navigate();
            }
        });
        plugins.addChild(pluginDefaultUse);
        //调起插件使用页end

        //直接跳转插件
        plugins.setHandler(new MutualProcessor() {
            @Override
            public void process(Context context, MutualReq req, MutualResp resp, MutualRecord record) {
                // A missing or empty serviceCode ends the handler, so nothing is opened.
                String serviceCode = req.getStringParam("serviceCode", null);
                if (TextUtils.isEmpty(serviceCode)) {
                    return;
                }
                String redirectUrl = resp == null ? "" : resp.getCategoryId();
                // api is resolved in order: the request's "api", then the response URL, then an
                // empty string. apiParam is resolved the same way: the request's "apiParam", then
                // the response's getApi, then an empty string. For example, no "api" param and a
                // response URL "u" gives api "u".
                String api = req.getStringParam("api", resp == null ? "" : resp.getUrl());
                String apiParam = req.getStringParam("apiParam", null);
                if (apiParam == null) {
                    apiParam = resp == null ? "" : resp.getApi();
                }
                PluginService service = Router.getServiceByUri(PluginService.class, "/JmWorkbenchModule/PluginKit");
                if (service != null) {
                    JmPlugin jmPlugin = new JmPlugin();
                    // Both branches set the service code. An empty api opens a plain plugin. A
                    // non-empty api also sets api, param and category code, plus ddParam when the
                    // request has a waiter pin.
                    if (TextUtils.isEmpty(api)) { //普通插件
                        jmPlugin.setServiceCode(serviceCode);
                    } else { //针对快捷接口拼成插件
                        jmPlugin.setServiceCode(serviceCode);
                        jmPlugin.setApi(api);
                        jmPlugin.setParam(apiParam);
                        jmPlugin.setCategoryCode(redirectUrl);
                        if(req.hasWaiterPin()){
                            jmPlugin.setDdParam(req.getDdParam());
                        }
                    }
                    service.openPlugin(context, jmPlugin, null);
                }
            }
        });
        //直接跳转插件end

        //AR试妆
        MutualNode arMutualNode = MutualLinkNode.ofProcessor(pluginArName);
        arMutualNode.setHandler(new MutualProcessor() {
            @Override
            public void process(Context context, MutualReq req, MutualResp resp, MutualRecord record) {
                // The param is Base64-decoded and then read as UTF-8 to get the makeup URL. An
                // empty param, or an unsupported-encoding error, opens the AR home screen instead.
                String params = req.getStringParam("param","");

                if(!TextUtils.isEmpty(params)){
                    try {
                        byte[] bytes = Base64Util.decode(params);
                        String strUrl=new String(bytes,"utf-8");
                        ArMakeupLauncher.startArMakeup(context,strUrl);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        ArMakeupLauncher.startArHome(context);
                    }
                }else{
                    ArMakeupLauncher.startArHome(context);
                }

            }


        });
        plugins.addChild(arMutualNode);

        // The plugins group is attached only after all its children and its handler are set, so
        // the tree is complete before it is registered.
        workbench.addChild(plugins);
        //插件end
        MutualRegistry.register(workbench);

    }


}
