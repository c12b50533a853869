/*
 * Gives chat screens access to plugin data and a few HTTP queries. Plugin requests go through
 * DDChatPluginMgr, and each subscription is stored per listener in pluginListeners. A new request
 * for the same listener disposes the old one, and logout or a role switch disposes them all and
 * drops the cache. HTTP packets are sent on the io scheduler, and the outcome reaches the listener
 * on the main thread as a JmResp. Setting a default plugin sends a TCP request and, on each
 * response, updates the cached group.
 */
package com.jm.dd.model;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.jm.dd.entity.DDHttpPacket;
import com.jm.dd.entity.GetWorkCfg4DD;
import com.jm.dd.entity.QueryOperatorPacket;
import com.jm.dd.entity.QueryPurchaserRelationsPacket;
import com.jm.dd.repository.ImMutualLinkRepository;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.protocol.buf.ImPluginBuf;
import com.meltatix.protocol.http.HttpFailException;
import com.meltatix.protocol.http.HttpRequests;
import com.meltatix.protocol.http.HttpResponse2;
import com.meltatix.protocol.tcp.RxTcpRequest;
import com.meltatix.repository.CompositeSubscriptionManager;
import com.meltatix.utils.CommonUtils;
import com.meltatix.utils.CoroutineManager;
import com.meltatix.utils.FailureCasts;

import io.reactivex.functions.Consumer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jd.dd.waiter.DDPluginGroupModel;
import jd.dd.waiter.JMRequestListener;
import jd.dd.waiter.JmResp;
import jd.dd.waiter.ui.plugin.widget.IDDPluginFetchListener;

public class DDRepository extends CompositeSubscriptionManager {
    /**
     * Holds one subscription per listener; an entry can remain after disposal when it was released
     * with hasBuffer true.
     */
    private Map<IDDPluginFetchListener, Disposable> pluginListeners;
    private DDChatPluginMgr pluginMgr;

    public DDRepository() {
        pluginMgr = new DDChatPluginMgr();
        pluginListeners = new HashMap<>();
    }

    @SuppressLint("CheckResult")
    private void sendPacket(final JMRequestListener listener, final DDHttpPacket packet) {
        // Exceptions thrown while setting up the request are printed by the catch below, and the
        // listener is not called.
        try {
            // On success the listener gets code 0 and the response object, read from the packet
            // after the request finishes.
            HttpRequests.requestObservable(packet).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HttpResponse2>() {
                @Override
                public void accept(HttpResponse2 response2) throws Exception {
                    JmResp resp = new JmResp();
                    resp.code = 0;
                    resp.result = packet.getRespObj();
                    if (listener != null) {
                        listener.onFinish(resp);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // The listener is only called when the throwable converts to
                    // HttpFailException.
                    HttpFailException exception = FailureCasts.castToHttpFailException(throwable);
                    if (exception != null) {
                        JmResp resp = new JmResp();
                        // A digits-only code is parsed as is and anything else becomes -1; e.g.
                        // code "404" gives 404, while "E1" or an empty code gives -1.
                        resp.code = !TextUtils.isEmpty(exception.getCode()) && TextUtils.isDigitsOnly(exception.getCode()) ? Integer.parseInt(exception.getCode()) : -1;
                        resp.desc = exception.getFailMessage();
                        if (listener != null) {
                            listener.onFinish(resp);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void clearDDPluginListener() {
        // Releases with hasBuffer true, so no entry is removed while the key set is being
        // iterated; the map is cleared once after the loop.
        Set<IDDPluginFetchListener> keys = pluginListeners.keySet();
        for (IDDPluginFetchListener listener : keys) {
            releasePluginListener(listener, true);
        }
        pluginListeners.clear();
    }

    /**
     * Delivers the local groups followed by the business nodes of the first group whose chatLabel
     * matches. A pin with no sub-pin gets an empty list at once, and a null listener makes this a
     * no-op.
     */
    @SuppressLint("CheckResult")
    public void getDDGroupChatPluginData(String waiterPin, final int chatLabel, final IDDPluginFetchListener listener) {
        if (listener == null) {
            return;
        }

        if (TextUtils.isEmpty(PinUserCache.getPinOf(waiterPin))) {
            listener.onGroupPluginFetched(new ArrayList<>());
            return;
        }

        ImMutualLinkRepository linkRepository = new ImMutualLinkRepository();
        CoroutineManager coroutineManager = new CoroutineManager();
        coroutineManager.<List<ImBizNodeGroupViewBean>>execute(linkRepository::getImBizNodeList,
                data -> {
                    // When the node list is null, only the local groups are delivered, or an empty
                    // list if building them fails.
                    if (data == null) {
                        pluginMgr.localPlugins().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(listener::onGroupPluginFetched, throwable -> listener.onGroupPluginFetched(new ArrayList<>()));
                        return;
                    }
                    final List<DDPluginGroupModel> customData = new ArrayList<>();
                    List<ImBizNodeGroupViewBean> imBizNodeGroupViewBeans = data;
                    for (ImBizNodeGroupViewBean bean : imBizNodeGroupViewBeans) {
                        // Only the first matching group is used; the break leaves the outer loop
                        // once its nodes are copied.
                        if (bean.getChatLabel() == chatLabel) {
                            List<ImBizNodeViewBean> imPbs = bean.getImBizNodeList();
                            for (ImBizNodeViewBean pb : imPbs) {
                                DDPluginGroupModel ddPluginGroupModel = new DDPluginGroupModel();
                                ddPluginGroupModel.uniqueId = pb.getUniqueId();
                                ddPluginGroupModel.mTitle = pb.getName();
                                ddPluginGroupModel.mIcon = pb.getIconUrl();
                                ddPluginGroupModel.api = pb.getApi();
                                ddPluginGroupModel.param = pb.getParam();
                                customData.add(ddPluginGroupModel);
                            }
                            break;
                        }
                    }
                    pluginMgr.localPlugins().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                            ddPluginGroupModels -> {
                                // Custom nodes go after the local groups. The list comes fresh
                                // from localPlugins on each subscription, so appending does not
                                // carry into later calls.
                                ddPluginGroupModels.addAll(customData);
                                listener.onGroupPluginFetched(ddPluginGroupModels);
                            },
                            throwable -> listener.onGroupPluginFetched(new ArrayList<>(customData))
                    );
                }, true);
    }

    /**
     * Subscribes to the local-then-combined plugin stream, so on success the listener is called
     * twice, first with the local groups only. The subscription is stored under the listener.
     */
    @SuppressLint("CheckResult")
    public void getImPluginList(final String waiterPin, int chatType, int chatLabel,
                                final IDDPluginFetchListener listener, boolean isEnterPage) {
        final String pin = PinUserCache.getPinOf(waiterPin);
        if (TextUtils.isEmpty(pin)) {
            if (null != listener) {
                listener.onPluginFetched(new ArrayList<>());
            }
            return;
        }
        Disposable disposable = pluginMgr.queryPluginsAtPin(pin, chatType, chatLabel).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<DDPluginGroupModel>>() {
            @Override
            public void accept(List<DDPluginGroupModel> data) throws Exception {
                if (listener != null) {
                    listener.onPluginFetched(data);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On error the trace is printed and the listener gets an empty list in place of
                // the groups.
                throwable.printStackTrace();
                if (listener != null) {
                    listener.onPluginFetched(new ArrayList<>());
                }
            }
        });
        // Replacing the entry for the same listener disposes its earlier request, so a result from
        // that request no longer reaches the listener.
        Disposable old = pluginListeners.put(listener, disposable);
        if (old != null && !old.isDisposed()) {
            old.dispose();
        }
    }

    public void getOperatorByVenderId(String venderId, JMRequestListener listener) {
        // The vender id is resolved through DDCacheMgr.getBelongID; if nothing is found, the
        // listener is never called.
        String belongID = DDCacheMgr.getBelongID(venderId);
        if (TextUtils.isEmpty(belongID)) {
            return;
        }
        try {
            // Long.valueOf throws NumberFormatException for a non-numeric belongID; the catch
            // below prints it and the listener is not called.
            sendPacket(listener, new QueryOperatorPacket(PinUserCache.getInstance5().getCurrentUserInfo().getAccessToken(), Long.valueOf(belongID)));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public void getPurchaserRelationsByVendorCode(String venderId, int operate, int relationshipStatus, JMRequestListener listener) {
        String belongID = DDCacheMgr.getBelongID(venderId);
        if (TextUtils.isEmpty(belongID)) {
            return;
        }
        // Here belongID is passed on as a string, so no number parsing happens, unlike the
        // operator query.
        sendPacket(listener, new QueryPurchaserRelationsPacket(PinUserCache.getInstance5().getCurrentUserInfo().getAccessToken(),
                belongID, operate, relationshipStatus));
    }

    public void getWorkbenchConfig(JMRequestListener listener) {
        //获取接口
        String orgId = PinUserCache.getInstance5().getDefaultBelongId();
        // Without a default belong id the request is skipped and the listener is not called.
        if (TextUtils.isEmpty(orgId)) {
            return;
        }
        String pinkey = PinUserCache.getInstance5().getCurrentPinKey();
        String versionName = CommonUtils.getVersionName();
        sendPacket(listener, new GetWorkCfg4DD(PinUserCache.getInstance5().getCurrentUserInfo().getAccessToken(), orgId, pinkey, versionName));
    }

    /**
     * Logout and role switch both drop every cached plugin list and dispose all plugin
     * subscriptions.
     */
    public void onLogout() {
        pluginMgr.clear();
        clearDDPluginListener();
    }

    public void onSwitchRole() {
        pluginMgr.clear();
        clearDDPluginListener();
    }

    /**
     * hasBuffer true disposes the subscription but keeps the map entry; false also removes the
     * listener from the map.
     */
    public void releasePluginListener(IDDPluginFetchListener listener, boolean hasBuffer) {
        if (listener != null) {
            Disposable old = pluginListeners.get(listener);
            if (old != null && !old.isDisposed()) {
                old.dispose();
            }
            if (!hasBuffer) {
                pluginListeners.remove(listener);
            }
        }
    }

    public void setDefaultLocal(String waiterPin, String categoryCode, String pluginCode) {
        pluginMgr.setDefaultPlugin(waiterPin, categoryCode, pluginCode);
    }

    /**
     * When the pin has no sub-pin, returns an empty observable that completes without emitting and
     * sends nothing.
     */
    public Observable<ImPluginBuf.SetDefaultImPluginResp> setImPluginDefault(final String waiterPin,
                                                                              final String categoryCode, final String pluginCode) {
        final String subPin = PinUserCache.getPinOf(waiterPin);
        if (!TextUtils.isEmpty(subPin)) {
            ImPluginBuf.SetDefaultImPluginReq.Builder reqBuilder = ImPluginBuf.SetDefaultImPluginReq.newBuilder();
            reqBuilder.setCategoryCode(categoryCode);
            reqBuilder.setPluginCode(pluginCode);
            reqBuilder.setSubPin(subPin);
            RxTcpRequest<ImPluginBuf.SetDefaultImPluginResp> tcpRequest = new RxTcpRequest<ImPluginBuf.SetDefaultImPluginResp>() {
            };
            return tcpRequest.cmd(20003).transData(reqBuilder.build()).name("setImPluginDefault")
                    .request().doOnNext(new Consumer<ImPluginBuf.SetDefaultImPluginResp>() {
                @Override
                public void accept(ImPluginBuf.SetDefaultImPluginResp setImPluginResp) throws Exception {
                    // Each response also updates the cached default through setDefaultLocal, keyed
                    // by the waiterPin passed in.
                    setDefaultLocal(waiterPin, categoryCode, pluginCode);
                }
            });
        }
        return Observable.empty();
    }
}
