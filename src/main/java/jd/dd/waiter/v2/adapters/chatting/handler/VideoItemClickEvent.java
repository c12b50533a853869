/*
 * Opens the video player for a tapped video message, passing the whole message row.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.ui.main.DDUIHelper;

public class VideoItemClickEvent extends AbstractChatClickEvent {
    public VideoItemClickEvent(IChatItemOwner iChatItemOwner) {
        super(iChatItemOwner);
        TAG = VideoItemClickEvent.class.getSimpleName();
    }

    @Override
    protected void handleClick(TbChatMessages data, @Nullable Bundle args) {
        // Nothing happens for a null message or for one whose url is empty, so the player opens
        // only when there is a url to play.
        if (data == null) {
            return;
        }
        if (TextUtils.isEmpty(data.url)) {
            return;
        }
        DDUIHelper.showActivityVideoPlay(getActivity(), data);
    }

    @Override
    public int getType() {
        return 5;
    }
}
