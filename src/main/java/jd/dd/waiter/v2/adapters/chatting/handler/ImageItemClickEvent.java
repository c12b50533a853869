/*
 * Opens the image preview for a clicked image chat item, using the image list and start index
 * carried in the click's Bundle, or logs when the Bundle or the hosting activity is missing.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.os.Bundle;

import java.util.ArrayList;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.util.LogUtils;

/**
 * 图片点击事件
 */
public class ImageItemClickEvent extends AbstractChatClickEvent {

    public static final String BUNDLE_KEY_IMAGE_LIST = "bundle_key_image_list";
    public static final String BUNDLE_KEY_SHOW_INDEX = "bundle_key_show_index";

    public ImageItemClickEvent(IChatItemOwner owner) {
        super(owner);
        TAG = ImageItemClickEvent.class.getSimpleName();
    }

    @Override
    public int getType() {
        // Returns the fixed type code 3 for this click event.
        return 3;
    }

    @Override
    protected void handleClick(TbChatMessages chatMessage, Bundle data) {
        if (data != null && getActivity() != null) {
            ArrayList imageList = (ArrayList) data.getSerializable(BUNDLE_KEY_IMAGE_LIST);
            int showIndex = data.getInt(BUNDLE_KEY_SHOW_INDEX);
            // The viewer's pin is read under a literal key rather than one of the constants
            // declared above.
            String mypin = data.getString("key_mypin");
            DDUIHelper.showActivityImagePreview(getActivity(), imageList, showIndex, mypin );
        } else {
            LogUtils.e("bundle is null || getActivity is null" + data + " | " + getActivity());
        }
    }
}
