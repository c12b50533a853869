/*
 * Pairs the chat screen's presenter and view. The presenter is generic in the item type used to
 * load local messages and roam history. It also covers drafts, group members, and sending text
 * with at-mentions, images and video. The view adds scrolling, access to the bottom panel, member
 * refresh and a second loading overload.
 */
package jd.dd.waiter.v2.contracts;

import java.util.ArrayList;
import java.util.List;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.waiter.ui.chat.widget.internation.ChattingBottomPanel;
import jd.dd.waiter.util.album.Image;
import jd.dd.waiter.v2.base.IView;

public interface ChatMsgContracts {
    interface Presenter<T> {
        void getChatGroupMember(String event, String content);

        void loadDraft();

        void loadLocalMessage(T item, String from);

        void roam(T T);

        void sendImage(boolean item, ArrayList<Image> images);

        void sendTxtMessage(String item, boolean content, List<TbChatMessages.AtUser> strings);

        void sendVideo(String localPath);
    }

    interface View extends IView {
        void dismissLoading();

        ChattingBottomPanel getChattingBottomPanel();

        boolean isBackground();

        void refreshGroupMemberInfo(List<TbGroupUserInfo> chatUsers);

        void scrollToBottom();

        void scrollToPosition(int position);

        /**
         * This overload adds to IView's parameterless showLoading rather than replacing it.
         */
        void showLoading(String executorName, long timeout, String path);

        void stopScroll();
    }
}
