/*
 * Drives the menu screen through a callback. The constructor subscribes to tab-change events from
 * RxBus2. loadMenu shows the cached menu first, then refreshes it from the network on the main
 * thread. A successful refresh hands the new list to the callback and writes it back to the cache.
 */
package com.ixvono.model;

import android.annotation.SuppressLint;

import com.meltatix.base.CardFragment;
import com.meltatix.protocol.tcp.RxTcpRequest;
import com.meltatix.rxbus.RxBus2;
import com.meltatix.utils.CollectionUtils2;
import com.ixvono.contract.JmMaiQuanContract;
import com.ixvono.helper.MttResourceHelper;
import com.ixvono.protocolbuf.MttNavNew;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class MaiQuanPresenter extends CardFragment<JmMaiQuanContract.MaiQuanCallback> {

    public MaiQuanPresenter(JmMaiQuanContract.MaiQuanCallback callback) {
        super(callback);
        subscribeTabChange();
    }

    @SuppressLint("CheckResult")
    public void loadMenu() {
        // The cached list is delivered first and refreshMenu is then always called, so the
        // callback may get getMqMenuNewSuc twice. An empty cache or a cache error passes true,
        // letting a network failure reach getMqMenuNewFail. A cache of three menus, by contrast,
        // passes false, and a later failure stays silent.
        MttResourceHelper.loadNavFromCache()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((navResp) -> {
                    mCallBack.getMqMenuNewSuc(navResp.getMttMenuList());
                    refreshMenu(CollectionUtils2.isListEmpty(navResp.getMttMenuList()));
                }, (throwable) -> refreshMenu(true));
    }

    /**
     * 从网络刷新麦圈菜单
     * @param refreshAll 请求失败时是否回调失败
     */
    @SuppressLint("CheckResult")
    public void refreshMenu(boolean refreshAll) {
        final MttNavNew.NavReq.Builder builder = MttNavNew.NavReq.newBuilder();
        // Type 0 on command 100034 matches CustomChannelModel.requestNav, but format and flag are
        // not set here.
        builder.setType(0);
        new RxTcpRequest<MttNavNew.NavResp>() {
        }.cmd(100034)
                .name("getMqMenuNew")
                .transData(builder.build())
                .request()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (response) -> {
                            // Only network results are saved back to the cache, so the cached copy
                            // read in loadMenu is never rewritten with itself.
                            mCallBack.getMqMenuNewSuc(response.getMttMenuList());
                            //从网络刷新才需要更新缓存的menu菜单
                            MttResourceHelper.saveNavToCache(response).subscribe();
                        }
                        , (throwable) -> {
                    // Without refreshAll a failure is ignored, leaving whatever the cache already
                    // showed.
                    if (refreshAll) {
                        mCallBack.getMqMenuNewFail();
                    }
                }
                );
    }

    private void subscribeTabChange() {
        RxBus2.getDefault().subscribe(this, "RXBUG_TAG_MQ_CHANGE_TAB",
                new RxBus2.RxBusConsumer<Integer>() {
                    @Override
                    public void onEvent(Integer tabPosi) {
                        // The posted Integer is forwarded unchanged as the tab position for events
                        // on the tag RXBUG_TAG_MQ_CHANGE_TAB.
                        mCallBack.onTabChanged(tabPosi);
                    }
                });
    }
}
