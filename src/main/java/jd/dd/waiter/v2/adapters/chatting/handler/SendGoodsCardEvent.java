/*
 * Turns a tap on a product card into a call to the listener with the product's url. The Bundle
 * must carry a serialized product under the public key. Its url is given a scheme if needed and
 * then handed to the listener passed in the constructor, which may be null.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbProduct;

public class SendGoodsCardEvent extends AbstractChatClickEvent{
    public static final String BUNDLE_KEY_PRODUCT = "bundle_key_product";
    private OnEventListener mOnEventListener;
    public SendGoodsCardEvent(IChatItemOwner iChatItemOwner, OnEventListener onEventListener) {
        super(iChatItemOwner);
        mOnEventListener = onEventListener;
    }

    @Override
    protected void handleClick(TbChatMessages data, @Nullable Bundle args) {
        if (args == null) {
            return;
        }
        // The url is null when the bundle has no product or the product url is empty, and the
        // listener still receives that null.
        String url = pickUrl(args);
        if (mOnEventListener != null) {
            mOnEventListener.onClick(url);
        }
    }

    private String pickUrl(@Nullable Bundle args) {
        String url = null;
        TbProduct product = (TbProduct) args.getSerializable(BUNDLE_KEY_PRODUCT);
        if (product != null && !TextUtils.isEmpty(product.url)) {
            // Prefixes an http scheme to a url that lacks it and writes the result back into the product
            // object, so the stored value changes too.
            if (!product.url.startsWith("http")) {
                product.url = (product.url.startsWith("//") ? "http:" : "http://") + product.url;
            }
            url = product.url;
        }
        return url;
    }

    @Override
    public int getType() {
        return 6;
    }

    public interface OnEventListener{
        void onClick(String url);
    }
}
