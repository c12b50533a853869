/*
 * Declares the contract between the chat-list screen and its presenter: the presenter builds the
 * cursor, loads, filters, pins, marks, deletes and clears chats and marks all read, while the view
 * receives the loaded cursor and reports swipe-menu and filter-mode state.
 */
package jd.dd.waiter.v2.constacts;

import android.database.Cursor;

import jd.dd.waiter.ui.main.DDChatListProxy;
import jd.dd.waiter.v2.base.IView;
import jd.dd.waiter.v2.data.pojo.ChatListPojo;

public interface ChatListContacts {

    interface View extends IView {

        void onLoadFinish(Cursor cursor);

        void closeSwipeMenu();

        boolean isSwipeMenuOpen();

        boolean isFilterMode();

    }

    interface Presenter {

        Cursor createCursor();

        void requestChatList();

        void handleItemClick(ChatListPojo pojo);

        void chatTopping(ChatListPojo pojo);

        void allRead();

        void clearChatList();

        void filter(int filters);

        void markChat(ChatListPojo pojo);

        void deleteChat(ChatListPojo pojo);

        void setOnLogoutListener(DDChatListProxy.OnLogOutListener listener);

    }

}
