package com.jm.dd.provider;

import android.content.Context;
import android.text.TextUtils;

import com.jm.dd.model.DDRepository;
import com.obdanor.app.JmAppProxy;
import com.obdanor.entity.DDParam;
import com.obdanor.mutual.MutualRouter;

import java.util.ArrayList;

import jd.dd.waiter.dependency.IFetchApiListResultListener;
import jd.dd.waiter.dependency.IJMChatPluginProvider;
import jd.dd.waiter.ui.plugin.widget.IDDPluginFetchListener;

/**
 * The app's chat plug-ins (written from DDHelper, which hands it to DDUniversalUI): a plug-in's web link opens in the
 * app's web screen signed in as the chat's account, any other link goes to the app's mutual links. The plug-in board's
 * list is the account's plug-ins as the plug-in settings fetch them (DDRepository); a board let go lets go of its fetch. The app keeps no
 * list of mutual-link pages for the chat, so the chat opens its own order pages; a mutual link the chat names opens
 * through the app's mutual router with the account and customer.
 */
public class JMChatPluginProvider implements IJMChatPluginProvider {

    @Override
    public void startImPlugin(Context context, String url, String pin, String toPin) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            new WebHelperImpl().openWeb(context, "", url, pin);
        } else {
            MutualRouter.open(context, url);
        }
    }

    @Override
    public void clearDDPluginListener() {
    }

    @Override
    public void getImPluginList(String waiterPin, int chatType, int chatLabel, IDDPluginFetchListener listener) {
        JmAppProxy.Companion.getRepository(DDRepository.class).getImPluginList(waiterPin, chatType, chatLabel, listener, false);
    }

    @Override
    public void clearDDPluginListener(IDDPluginFetchListener listener) {
        JmAppProxy.Companion.getRepository(DDRepository.class).releasePluginListener(listener, false);
    }

    @Override
    public boolean isMutualLinkOpen(Context context, String myPin) {
        return false;
    }

    @Override
    public void fetchApiList(Context context, String myPin, IFetchApiListResultListener listener) {
        listener.onFetchApiList(false, new ArrayList<>(), "no mutual-link pages for the chat");
    }

    @Override
    public void startImPlugin(Context context, String api, String param, String pin, String toPin) {
        if (context == null || TextUtils.isEmpty(api)) {
            return;
        }
        DDParam ddParam = new DDParam();
        ddParam.setWaiterPin(pin);
        ddParam.setCustomerPin(toPin);
        MutualRouter.openWithDDParam(context, api, param, ddParam);
    }
}
