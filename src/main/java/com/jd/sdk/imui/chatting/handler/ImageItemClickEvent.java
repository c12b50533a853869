/*
 * Opens the image previewer for image message clicks (code CLICK_IMAGE_ITEM), taking the image
 * list and start position from the bundle.
 */
package com.jd.sdk.imui.chatting.handler;

import android.os.Bundle;

import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imui.ui.UIHelper;
import com.jd.sdk.libbase.log.LogUtils2;

import java.util.ArrayList;

public class ImageItemClickEvent extends AbsChatClickEvent {
    public static final String BUNDLE_KEY_IMAGE_LIST = "bundle_key_image_list";
    public static final String BUNDLE_KEY_SHOW_INDEX = "bundle_key_show_index";

    public ImageItemClickEvent(IChatItemContext chatItemContext) {
        super(chatItemContext);
        TAG = ImageItemClickEvent.class.getSimpleName();
    }

    @Override
    public int getType() {
        return ChatEventHandler.CLICK_IMAGE_ITEM;
    }

    @Override
    protected void handleClick(TbChatMessage chatMessage, Bundle bundle) {
        if (bundle == null || getActivity() == null) {
            // Logs both values, so the log shows which one was missing.
            LogUtils2.error(TAG, "bundle is null || getActivity is null" + bundle + " | " + getActivity());
            return;
        }
        try {
            // Raw ArrayList cast: a value of another type throws ClassCastException, which the
            // catch below logs instead of crashing.
            ArrayList imageList = (ArrayList) bundle.getSerializable(BUNDLE_KEY_IMAGE_LIST);
            // A missing index key defaults to 0, the first image.
            int showIndex = bundle.getInt(BUNDLE_KEY_SHOW_INDEX);
            UIHelper.startPreviewImage(getActivity(), showIndex, imageList);
        } catch (Exception e) {
            LogUtils2.error(TAG, e.getMessage());
        }
    }


}
