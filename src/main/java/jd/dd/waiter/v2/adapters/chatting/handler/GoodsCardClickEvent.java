/*
 * Opens a goods card's link in a web view when the card is clicked. handleClick normalizes the
 * bundle's URL and skips purchase-type apps. It then opens the URL directly when the fallback
 * switch is on; otherwise it first asks SdxRepository for a converted URL and falls back to the
 * original on failure. Each request tag is kept so that onDestroy can cancel outstanding requests,
 * and the volatile isDestroy flag stops callbacks that arrive after destruction from opening a
 * page.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.jd.sdk.libbase.http.proxy.HttpRequestProxy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.newhttp.Callback;
import jd.dd.repository.SdxRepository;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.RunUtilsKt;
import jd.dd.v3.utils.FallbackSwitch;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.util.LogUtils;

import kotlin.Unit;

public class GoodsCardClickEvent extends AbstractChatClickEvent implements DefaultLifecycleObserver  {
    /**
     * Copy-on-write, so cancelRequest can iterate while new tags are added without a
     * ConcurrentModificationException. Tags are never removed once added.
     */
    private final List<Object> httpRequetsTagList = new CopyOnWriteArrayList<>();
    private volatile boolean isDestroy = false;
    public static final String BUNDLE_KEY_GOODS_URL = "bundle_key_goods_url";
    public static final String BUNDLE_KEY_GOODS_TITLE = "bundle_key_goods_title";

    public GoodsCardClickEvent(IChatItemOwner owner) {
        super(owner);
    }

    private String processUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (!url.startsWith("http")) {
            return url.startsWith("//") ? "https:" + url : "https://" + url;
        }
        return url;
    }

    private void openGoodsUrl(final String pin, final String title, final String originUrl) {
        Object requestTag = SdxRepository.getUrlSdx(pin, originUrl, new Callback<String>() {
            @Override
            public void onSuccess(String result) {
                openWebViewUrl(pin, title, result);
            }

            @Override
            public void onFailure(int errCode, String errMessage) {
                LogUtils.e(TAG, "getUrlSdxAsync failed: " + errMessage);
                openWebViewUrl(pin, title, originUrl);
            }
        });
        httpRequetsTagList.add(requestTag);
    }

    /**
     * Posts the launch to the main thread so it works on whatever thread the repository callback
     * arrives. The destroyed check happens before posting, not inside the posted block.
     */
    private void openWebViewUrl(String pin, String title, String url) {
        if (isDestroy) {
            return;
        }
        RunUtilsKt.runOnMainThread(() -> {
            DDUIHelper.openSafeWebViewActivity(getActivity(), title, url, pin);
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void handleClick(TbChatMessages messages, Bundle bundle) {
        if (bundle == null) {
            return;
        }

        final String app = CommonUtil.getAppFromAppPin(messages.app_pin);
        if (LogicUtils.isPurchaseType(app)) {
            return;
        }
        String url = processUrl(bundle.getString(BUNDLE_KEY_GOODS_URL));
        String title = bundle.getString(BUNDLE_KEY_GOODS_TITLE);
        String pin = messages.mypin;
        // When the switch is on, the conversion request is skipped and the normalized URL opens as
        // it is.
        if (FallbackSwitch.withJM6270("DDGoodsLinkAddSdx")) {
            openWebViewUrl(pin, title, url);
            return;
        }
        openGoodsUrl(pin, title, url);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        LogUtils.i(TAG, "GoodsCardClickEvent onDestroy");
        isDestroy = true;
        DefaultLifecycleObserver.super.onDestroy(owner);
        cancelRequest();
    }

    private void cancelRequest() {
        if (CollectionUtils.isListEmpty(httpRequetsTagList)) {
            return;
        }
        // An exception from any single cancel is logged and ends the loop, so the remaining tags
        // stay uncancelled.
        try {
            for (Object tag : httpRequetsTagList) {
                HttpRequestProxy.getInstance().cancelRequest(tag);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "cancelRequest failed", e);
        }
    }

    @Override
    public int getType() {
        return 7;
    }
}
