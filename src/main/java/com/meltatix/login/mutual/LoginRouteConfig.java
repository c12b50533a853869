/*
 * Builds the "login" route group and registers it with MutualRegistry, but only when
 * registerRoutes is called. Five named entries map to activity paths. The register entry has no
 * path; the group's handler opens the register screen for it. Sample parameters are attached to
 * four of the nodes as JSON strings before the group is registered.
 */
package com.meltatix.login.mutual;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.obdanor.mutual.MutualNode;
import com.obdanor.mutual.MutualProcessor;
import com.obdanor.mutual.MutualLinkNode;
import com.obdanor.mutual.MutualNodeGroup;
import com.obdanor.mutual.MutualRegistry;
import com.obdanor.mutual.MutualRecord;
import com.obdanor.mutual.MutualReq;
import com.obdanor.mutual.MutualResp;
import com.meltatix.login.screen.JmRegisterScreenKt;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LoginRouteConfig extends MutualNode {
    //登录路由分组
    static String loginGroupName = "login";
    //登录页面
    static String loginPageName = "loginPage";
    //商家账号列表页面
    static String accountListName = "loginAccountList";
    //添加商家账号页面
    static String addAccountName = "loginAddAccount";
    //删除商家账号页面
    static String deleteAccountName = "loginDeleteAccount";
    //修改pin密码页面
    static String newPinName = "loginNewPin";
    //注册页面
    static String registerPageName = "registerPage";

    //注册路由
    public static void registerRoutes(){
        MutualNodeGroup groupNode = new MutualNodeGroup(loginGroupName);
        //登录页面的路由信息
        MutualLinkNode loginPageNode = MutualLinkNode.of(1, loginPageName, "/LoginModule/JMLoginActivity");
        groupNode.addChild(loginPageNode);
        //商家列表页面的路由信息
        MutualLinkNode accountListNode = MutualLinkNode.of(1, accountListName, "/LoginModule/AccountListActivity");
        groupNode.addChild(accountListNode);
        //添加商家页面路由信息
        MutualLinkNode addAccountNode = MutualLinkNode.of(1, addAccountName, "/LoginModule/JMLoginActivity");
        groupNode.addChild(addAccountNode);
        //删除商家账号页面路由信息
        MutualLinkNode deleteAccountNode = MutualLinkNode.of(1, deleteAccountName, "/LoginModule/AccountListDeleteActivity");
        groupNode.addChild(deleteAccountNode);
        //修改登录密码页面路由信息
        MutualLinkNode newPinNode = MutualLinkNode.of(1, newPinName, "/LoginModule/JMLoginActivity");
        groupNode.addChild(newPinNode);
        //跳转注册页面信息
        MutualLinkNode registerNode = MutualLinkNode.ofProcessor(registerPageName);
        groupNode.addChild(registerNode);

        //拦截注册页面的跳转
        groupNode.setHandler(new MutualProcessor() {
            @Override
            public void process(Context context, MutualReq mutualReq, MutualResp mutualResp, MutualRecord mutualRecord) {
                // The handler acts only on a non-null request whose api equals "registerPage"
                // ignoring case; for example "REGISTERPAGE" also matches, and any other api does
                // nothing here.
                if(mutualReq!=null){
                    String path = mutualReq.getApi();
                    if(registerPageName.equalsIgnoreCase(path)){
                        JmRegisterScreenKt.openRegister(context);
                    }
                }
            }
        });
        // One map is reused for every sample and each put overwrites fromType. Each JSON string is
        // taken at the moment it is written, so the five login samples carry fromType 0, 1, 2, 3
        // and 4 in turn.
        Map<String,Object> sampleParams = new ConcurrentHashMap<>();
        sampleParams.put("fromType", 0);
        loginPageNode.addSample(loginPageName, JSON.toJSONString(sampleParams));
        sampleParams.put("fromType", 1);
        loginPageNode.addSample(loginPageName, JSON.toJSONString(sampleParams));
        sampleParams.put("fromType", 2);
        loginPageNode.addSample(loginPageName, JSON.toJSONString(sampleParams));
        sampleParams.put("fromType", 3);
        loginPageNode.addSample(loginPageName, JSON.toJSONString(sampleParams));
        sampleParams.put("fromType", 4);
        loginPageNode.addSample(loginPageName, JSON.toJSONString(sampleParams));
        // The account-list and delete-account samples carry no parameters.
        accountListNode.addSample(accountListName, null);
        sampleParams.put("fromType", 2);
        // The add-account sample is filed under addAccountName, with fromType
        // 2.
        addAccountNode.addSample(addAccountName, JSON.toJSONString(sampleParams));
        deleteAccountNode.addSample(deleteAccountName, null);
        //组注册
        MutualRegistry.register(groupNode);
    }

}
