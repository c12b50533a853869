package com.weltetia.manto.jsapi.invoke;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.weltetia.manto.MantoCore;
import com.weltetia.manto.device.PageViewHelper;
import com.weltetia.manto.jsapi.JsApiBridge;
import com.weltetia.manto.jsapi.openmodule.IMantoBaseModule;
import com.weltetia.manto.jsapi.openmodule.MantoLifecycleLisener;
import com.weltetia.manto.jsapi.openmodule.OpenJsApiManager;
import com.weltetia.manto.lifecycle.LifecycleHandle;
import com.weltetia.manto.menu.MenuViewHolder;
import com.weltetia.manto.message.MantoBaseMessage;
import com.weltetia.manto.page.PageView;
import com.weltetia.manto.utils.MantoUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LifecycleModuleJsApi extends ModulePageJsApiBase {

    public LifecycleModuleJsApi(ApiRuntime moduleInfo) {
        super(moduleInfo);
    }

    @Override
    protected String invokeWithJson(JsApiBridge jsApiBridge, JSONObject data, int callbackId) {
        MantoCore core = getCore(jsApiBridge);
        if(core == null) {
            return putErrMsg("fail", null);
        }
        Bundle bundle = null;
        if(data != null) {
            bundle = moduleInfo.getModule().initData(moduleInfo.getApiName(), core, data);
        }

        // the module call is always looked up in the app-level API map (type 0)
        return callWithBundle(jsApiBridge, bundle == null ? new Bundle() : bundle, core, 0);
    }


    public final String callWithBundle(JsApiBridge jsApiBridge, Bundle data, MantoCore core, int callbackId) {

        data.putString("appid", jsApiBridge.getAppId());
        if(jsApiBridge.getAppInfo().pkgInfo != null) {
            data.putString("type", jsApiBridge.getAppInfo().pkgInfo.type);
            data.putString("mpVersionName", jsApiBridge.getAppInfo().pkgInfo.versionName);
            data.putString("mpBuild", jsApiBridge.getAppInfo().pkgInfo.build);
            data.putString("mpLogo", jsApiBridge.getAppInfo().pkgInfo.logo);
            data.putString("mpAppName", jsApiBridge.getAppInfo().pkgInfo.name);
        }
        data.putString("appuniqueid", jsApiBridge.getAppKey());
        data.putString("appTraceId", jsApiBridge.getAppName());
        // 处理mantoExtraData
        if (data.getBoolean("mantoAddExtraDatas") && jsApiBridge.getAppInfo().launchParam != null) {
            data.putString("mantoExtraDatas",jsApiBridge.getAppInfo().launchParam.extraData);
        }
        // 处理mpScene
        if (jsApiBridge.getAppInfo().launchParam != null) {
            data.putString("mpScene", jsApiBridge.getAppInfo().launchParam.scene);
        }
        PageView pageView = PageViewHelper.getPageView(jsApiBridge);
        boolean hasShareBtn = false;

        if(pageView != null) {
            MenuViewHolder menuViewHolder = (MenuViewHolder) pageView.getMenuItems().get(1);
            if(menuViewHolder != null) {
                hasShareBtn = menuViewHolder.config.getBoolean("user_clicked_share_btn", true);
            }

        }
        data.putBoolean("hasShare", hasShareBtn);

        data.putInt("component_hashcode", jsApiBridge.hashCode());
        // 增加字段判断是否卡片方式开启
        data.putBoolean("isCard", jsApiBridge.getAppInfo().isCard());
        MantoLifecycleLisener lifecycleLisener = moduleInfo.getModule().addLifecycleLisener(getJsApiName(), data);
        LifecycleHandle ioCView = null;
        if(lifecycleLisener != null && pageView != null) {
            ioCView = ModulePageJsApiBase.bindLifecycle(pageView, lifecycleLisener);
        }
        ModuleCallTask moduleCallTask = new ModuleCallTask();
        moduleCallTask.appId = jsApiBridge.getAppId();
        moduleCallTask.args = data;
        moduleCallTask.apiType = callbackId;
        moduleCallTask.jsApiName = getJsApiName();
        moduleCallTask.lifecycleObserver = ioCView;
        moduleCallTask.jsApiContext = jsApiBridge;
        moduleCallTask.moduleName = moduleInfo.getModule().getModuleName();

        moduleCallTask.execSync();

        String message = "";
        if(moduleCallTask.args != null) {
            message = moduleCallTask.args.getString("message", "error");
        }
        if(moduleCallTask.args != null && moduleCallTask.args.getBundle("bundleRealResult") != null) {
            String errCode;
            Map map = MantoUtils.formatBundle(moduleCallTask.args.getBundle("bundleRealResult"));
            if(map == null) {
                map = new HashMap<String, Object>(1);
            }
            errCode = moduleCallTask.args.getString("errorcode", "1");
            if("1".equals(errCode)) {
                map.remove("errorcode");
                return putErrMsg("", map);
            }
            if("0".equals(errCode)) {
                return putErrMsg("fail:" + message, map);
            }
            if ("-1".equals(errCode)) {
                return putErrMsg("cancel", map);
            }
            return putErrMsg(moduleCallTask.args.getString("result", "fail") + ":" + message, map);
        }
        return putErrMsg("fail:" + message, null);
    }



    private static class ModuleCallTask extends MantoBaseMessage {
        public String callId;
        public Bundle extraData;
        public String appId;
        public Bundle args;
        public String resultKey;
        public String moduleName;
        public String jsApiName;
        public int apiType;
        public JsApiBridge jsApiContext;
        public LifecycleHandle lifecycleObserver;

        @Override
        public final void readFromParcel(Parcel parcel) {

            callId = parcel.readString();
            appId = parcel.readString();
            extraData = parcel.readBundle();
            resultKey = parcel.readString();
            args = parcel.readBundle();
            jsApiName = parcel.readString();
            apiType = parcel.readInt();
            moduleName = parcel.readString();
        }

        @Override
        public void runCallback() {
            invokeSyncMethod(args);
        }

        @Override
        public final void unbindLifecycle() {
            if (lifecycleObserver != null) {
                PageView view = PageViewHelper.getPageView(jsApiContext);
                ModulePageJsApiBase.unbindLifecycle(view, lifecycleObserver);
            }
        }


        private final void invokeSyncMethod(Bundle args) {
            Map<String, IMantoBaseModule> apiLists = null;
            if (apiType == 0/* App */) {
                apiLists = OpenJsApiManager.getSApiMap();
            }
            else if (apiType == 1/* Page */) {
                apiLists = OpenJsApiManager.getPApiMap();
            }
            else if (apiType == 2/* WebView */) {
                apiLists = OpenJsApiManager.getWApiMap();
            }
            if (apiLists != null && apiLists.containsKey(moduleName)) {
                apiLists.get(moduleName).handleMethodSync(jsApiName, null, args);
            }
        }

        @Override
        public final void writeToParcel(Parcel paramParcel, int paramInt) {
            paramParcel.writeString(this.callId);
            paramParcel.writeString(this.appId);
            paramParcel.writeBundle(this.extraData);
            paramParcel.writeString(this.resultKey);
            paramParcel.writeBundle(this.args);
            paramParcel.writeString(this.jsApiName);
            paramParcel.writeInt(this.apiType);
            paramParcel.writeString(this.moduleName);
        }

        public ModuleCallTask() {

        }

        public ModuleCallTask(Parcel parcel){
            readFromParcel(parcel);
        }


        public static final Parcelable.Creator<ModuleCallTask> CREATOR = new Parcelable.Creator<ModuleCallTask>() {
            @Override
            public final ModuleCallTask createFromParcel(Parcel paramParcel) {
                return new ModuleCallTask(paramParcel);
            }

            @Override
            public final ModuleCallTask[] newArray(int paramInt) {
                return new ModuleCallTask[paramInt];
            }
        };
    }


}
