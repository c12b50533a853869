/*
 * Defines the calls between the chat list main screen and its presenter: a chat list request, and
 * refresh results and title-state changes.
 */
package jd.dd.waiter.v2.gui.chatlistmain;

import jd.dd.waiter.v2.base.IView;

/**
 * 会话列表主界面的 主callback
 */
public interface ChatListMainContract {

    interface Presenter {
        void requestChatList(String myPin);
    }

    interface View extends IView {

        void refreshSuccess();

        void refreshFailed();

        void changeTitleState(int state);

    }
}
