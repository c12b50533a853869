/*
 * Claims goods card clicks (code CLICK_GOODS_CARD_ITEM) and reads the card's URL and title from
 * the bundle, passing the URL through processUrl first.
 */
package com.jd.sdk.imui.chatting.handler;

import android.os.Bundle;
import android.text.TextUtils;

import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;

public class GoodsCardClickEvent extends AbsChatClickEvent {

    public static final String BUNDLE_KEY_GOODS_URL = "bundle_key_goods_url";// 商品链接
    public static final String BUNDLE_KEY_GOODS_TITLE = "bundle_key_goods_title";// 商品名称

    public GoodsCardClickEvent(IChatItemContext chatItemContext) {
        super(chatItemContext);
    }

    @Override
    public int getType() {
        return ChatEventHandler.CLICK_GOODS_CARD_ITEM;
    }

    /**
     * Null or empty input returns an empty string; input starting with http, including https, is
     * returned unchanged.
     */
    private String processUrl(String url) {

        String newUrl = "";
        if (TextUtils.isEmpty(url)) {
            return newUrl;
        }

        if (!url.startsWith("http")) {
            newUrl = "http" + "s" + url;
        } else {
            newUrl = url;
        }
        return newUrl;
    }

    @Override
    protected void handleClick(TbChatMessage chatMessage, Bundle bundle) {
        // A null bundle ends the click without logging.
        if (bundle == null) {

            return;
        }

        String url = processUrl(bundle.getString(BUNDLE_KEY_GOODS_URL));
        String title = bundle.getString(BUNDLE_KEY_GOODS_TITLE);
    }
}
