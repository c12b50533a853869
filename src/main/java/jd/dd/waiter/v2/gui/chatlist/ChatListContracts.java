/*
 * Pairs the chat list presenter and view as nested interfaces. The presenter loads chat entries
 * and changes them in response to user actions. The view renders the lists, filter state, swipe
 * menus and unanswered-message timers that the presenter drives.
 */
package jd.dd.waiter.v2.gui.chatlist;

import java.io.Serializable;
import java.util.List;

import jd.dd.waiter.v2.base.IView;
import jd.dd.waiter.v2.data.pojo.ChatListPojo;
import jd.dd.waiter.v2.gui.fragments.DDUIContract;
import jd.dd.waiter.v2.server.Response;
import jd.dd.waiter.v3.timing.UnansweredTimerPojo;

public interface ChatListContracts {
    interface Presenter {
        void initData();
        void requestChatList();
        void handleAttachAccountItemClick(ChatListPojo attachAccount);
        void handleItemClick(ChatListPojo cp);
        void chatTopping(ChatListPojo cp);
        void allRead(String mPin);
        void clearChatList(String mPin);
        void deleteChat(ChatListPojo cp);
        void filter(int pageMode);
        void markChat(ChatListPojo cp);
        /**
         * Takes a DDUIContract click listener, the same type that DDChatListActivity implements.
         */
        void setDDUICallback(DDUIContract.ViewClickListener viewClickListener);
    }

    interface View extends IView {
        void fillAttachAccountHeaderData(List<ChatListPojo> attachAccountList);
        void onDataReady(Serializable newestList);
        int getPageMode();
        void changeAccountListStyle(int style);
        boolean isFilterMode();
        void clearFilter();
        void adapterNotify();
        UnansweredTimerPojo getUnansweredPojo(String buId);
        void closeSwipeMenu();
        boolean isSwipeMenuOpen();
        void refreshUnansweredTiming(String buId, UnansweredTimerPojo utp);
        void startNotResponseTiming(Response response);

    }
}
