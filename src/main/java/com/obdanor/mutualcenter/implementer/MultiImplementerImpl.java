/*
 * Lets the user choose one of several candidate services in a radio-list dialog, starts the chosen
 * one and saves it as the category default. Confirming the dialog starts the service through the
 * plugin engine. userSetting then sends the choice over TCP off the main thread. When the response
 * arrives on the main thread, it posts the category id and chosen name on the event bus.
 */
package com.obdanor.mutualcenter.implementer;

import android.app.Activity;
import android.content.Context;

import com.jd.push.ErrorHandler;
import com.jd.push.IoScheduler;
import com.jd.push.LogUtil;
import com.jd.push.MainThreadScheduler;
import com.jd.push.PluginEngine;
import com.jd.push.RxBus;
import com.jd.push.StringUtils2;
import com.jd.push.Consumer;
import com.weltetia.amon.router.JDRouter;
import com.obdanor.mutualcenter.caller.StatInfo;
import com.obdanor.mutualcenter.core.MutualParam;
import com.obdanor.mutualcenter.core.protocolbuf.MutualLink;
import com.obdanor.mutualcenter.ui.RadioListAdapter;
import com.obdanor.mutualcenter.ui.RadioListDialog;
import com.meltatix.application.ActivityStack;
import com.meltatix.protocol.tcp.TcpRequest;

import java.util.ArrayList;
import java.util.List;

public class MultiImplementerImpl implements MultiImplementer {

    @Override
    public void handler(Context context, List<MutualLink.DeveloperInfo> list, MutualParam mutualParam, StatInfo record) {
        LogUtil.d("mutualcenter", "MultiImplementerImpl handler size=" + list.size());
        // A non-Activity context such as the application context cannot host a dialog, so the
        // current activity from the activity stack is used instead.
        Activity act;
        if (context instanceof Activity) {
            act = (Activity) context;
        } else {
            act = ActivityStack.getInstance().currentActivity();
        }
        // With no live activity the request is dropped silently and no dialog appears.
        if (act == null || act.isDestroyed()) {
            return;
        }
        List<RadioListAdapter.Item> items = new ArrayList<>();
        for (MutualLink.DeveloperInfo i : list) {
            // The service code becomes the item tag, which the dialog hands back on confirm
            // together with the simple name.
            items.add(new RadioListAdapter.Item(i.getIconUrl(), i.getServiceSimpleName(), i.getServiceCode()));
        }
        Activity activity = act;
        RadioListDialog d = new RadioListDialog(act, mutualParam.categoryName() + "类默认插件设置", items, new RadioListDialog.CallBack() {
            @Override
            public void call(String s, String tag) {
                JDRouter.getService(PluginEngine.class, "/JmWorkbenchModule/PluginEngine").startByMutualProtocol(activity, tag, mutualParam, record);
                userSetting(mutualParam.category(), s, tag);
            }
        });
        d.show();
    }

    public void userSetting(String categoryId, String defaultName, String serviceCode) {
        // Without a category id there is nothing to save under, so no request is sent.
        if (StringUtils2.isEmpty(categoryId)) {
            return;
        }
        // A null service code is sent as an empty string because protobuf builder setters reject
        // null.
        if (serviceCode == null) {
            serviceCode = "";
        }
        String finalCategoryId = categoryId;
        String finalServiceCode = serviceCode;
        new TcpRequest<MutualLink.UserSettingResp>() {
        }.cmd(5000001)
                .format(1)
                .flag(0)
                .name("SOCKET_REQUEST_MUTUAL_PROTOCOL_USER_SETTING")
                .transData(MutualLink.UserSettingReq.newBuilder().setCategoryId(finalCategoryId).setServiceCode(finalServiceCode).build())
                .request()
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.main())
                .compose(new ErrorHandler())
                .subscribe(new Consumer<MutualLink.UserSettingResp>() {
                    @Override
                    public void accept(MutualLink.UserSettingResp userSettingResp) {
                        // The event payload is a two-element list: the category id first, then the
                        // name chosen in the dialog.
                        List<String> arg = new ArrayList<>();
                        arg.add(finalCategoryId);
                        arg.add(defaultName);
                        RxBus.getInstance().post(arg, "JMSHOPNOTIFYCHANGE");
                    }
                });
    }
}
