package jd.dd.waiter.ui.chat;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.utils.AnalyticsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jd.dd.waiter.PinUtil;
import jd.dd.waiter.ResourceUtils;
import jd.dd.waiter.UserSession;
import jd.dd.waiter.broadcast.BCLocaLightweight;
import jd.dd.waiter.db.AccountDb;
import jd.dd.waiter.db.dbtable.TbChatMessages;
import jd.dd.waiter.db.dbtable.TbContactUser;
import jd.dd.waiter.db.dbtable.TbCustomer;
import jd.dd.waiter.db.dbtable.TbLastMessage;
import jd.dd.waiter.tcp.ConnectionManager;
import jd.dd.waiter.tcp.protocol.BaseMessage;
import jd.dd.waiter.tcp.protocol.down.down_chat_transfer_in;
import jd.dd.waiter.tcp.protocol.down.down_get_card;
import jd.dd.waiter.tcp.protocol.down.down_get_customer_starred_flag;
import jd.dd.waiter.tcp.protocol.down.down_set_customer_starred_flag;
import jd.dd.waiter.tcp.protocol.down.failure;
import jd.dd.waiter.tcp.protocol.down.message_ack;
import jd.dd.waiter.tcp.protocol.down.msg_read_ack;
import jd.dd.waiter.tcp.protocol.up.get_card;
import jd.dd.waiter.tcp.protocol.up.set_customer_starred_flag;
import jd.dd.waiter.tcp.protocol.up.status_sub;
import jd.dd.waiter.ui.ChatNavigator;
import jd.dd.waiter.ui.base.BaseFragment;
import jd.dd.waiter.ui.chat.adapter.ChatListAdapter;
import jd.dd.waiter.ui.main.ChatEntrance;
import jd.dd.waiter.ui.presenter.ChatListPresenter;
import jd.dd.waiter.ui.widget.MenuDialog;
import jd.dd.waiter.ui.widget.StatePopup;
import jd.dd.waiter.util.DialogUtil;
import jd.dd.waiter.util.LogUtil;
import jd.dd.waiter.util.TransferUtils;
import jd.dd.waiter.util.async.AsyncHelper;

public class FragmentChatList extends BaseFragment implements View.OnClickListener, View.OnLongClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, AsyncHelper.Callback {
    private static final String TAG = FragmentChatList.class.getSimpleName();

    private ChatListPresenter chatPresenter;
    private View rootView;
    private View emptyView;
    private ListView listView;
    private ChatListAdapter adapter;

    private StatePopup leftOverflowPopup;
    private StatePopup rightOverflowPopup;

    private View allLayout;
    private View starLayout;
    private View completeLayout;
    private View noneLayout;

    private View chatLayout;
    private View readedLayout;
    private View clearLayout;
    private View subscribeLayout;
    private View helpLayout;

    private View headerView;

    private View.OnClickListener subscribeListener;
    private View.OnClickListener helpListener;
    private int currentFilter = -1;
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerLocalBroadcast();
        registerServiceListener();
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, ViewGroup group, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_messages, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (chatPresenter == null) {
            chatPresenter = new ChatListPresenter(getActivity(), this);
            loadInitialData();
        }
    }

    private void initViews(View view) {
        emptyView = view.findViewById(R.id.empty);
        listView = (ListView) view.findViewById(R.id.activity_messages_list);
        adapter = new ChatListAdapter(getActivity(), emptyStateHandler);
        adapter.setOnItemLongClickListener((View.OnLongClickListener) this);
        adapter.setOnItemClickListener((View.OnClickListener) this);

        if (headerView != null) {
            listView.addHeaderView(headerView);
        }
        listView.setAdapter(adapter);

        initOverflowMenus();
    }

    public void setHeaderView(View headerView){
        this.headerView = headerView;
    }

    private void initOverflowMenus() {
        View leftRootView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_message_left_overflow_item, null, false);
        allLayout = leftRootView.findViewById(R.id.layout_messages_left_overflow_item_all_layout);
        allLayout.setOnClickListener(this);
        starLayout = leftRootView.findViewById(R.id.layout_messages_left_overflow_item_star_layout);
        starLayout.setOnClickListener(this);
        completeLayout = leftRootView.findViewById(R.id.layout_messages_left_overflow_item_complete_layout);
        completeLayout.setOnClickListener(this);
        noneLayout = leftRootView.findViewById(R.id.layout_messages_left_overflow_item_none_layout);
        noneLayout.setOnClickListener(this);

        leftOverflowPopup = new StatePopup(getActivity(), leftRootView, jd.dd.waiter.R.style.Scorpio_Animation_Top);

        View rightRootView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_message_right_overflow_item, null, false);
        chatLayout = rightRootView.findViewById(R.id.layout_messages_right_overflow_item_chat_layout);
        chatLayout.setOnClickListener(this);
        readedLayout = rightRootView.findViewById(R.id.layout_messages_right_overflow_item_readed_layout);
        readedLayout.setOnClickListener(this);
        clearLayout = rightRootView.findViewById(R.id.layout_messages_right_overflow_item_clear_layout);
        clearLayout.setOnClickListener(this);
        subscribeLayout = rightRootView.findViewById(R.id.layout_messages_subscribe);
        subscribeLayout.setOnClickListener(this);
        helpLayout = rightRootView.findViewById(R.id.layout_messages_help);
        helpLayout.setOnClickListener(this);

        rightOverflowPopup = new StatePopup(getActivity(), rightRootView, jd.dd.waiter.R.style.Scorpio_Animation_Top);
    }

    public void setSubscribeListener(View.OnClickListener subscribeListener) {
        this.subscribeListener = subscribeListener;
    }

    public void setHelpListener(View.OnClickListener helpListener) {
        this.helpListener = helpListener;
    }

    public void showLeftOverflow(View view) {
        leftOverflowPopup.showAtView(view, 0, 0);
    }

    public void showRightOverflow(View view) {
        rightOverflowPopup.showAtView(view, 0, 0);
    }

    public StatePopup getRightOverflowPopup() {
        return rightOverflowPopup;
    }

    private void fillNames(ArrayList<TbLastMessage> msglist) {
        if (msglist == null) return;
        if (msglist.isEmpty()) return;
        for (TbLastMessage m : msglist) {
            if (m.isWorkMate) {
                TbContactUser c = UserSession.getInstance().getContactUser(m.lastMsgTarget);
                if (c != null) {
                    if (!TextUtils.isEmpty(c.nickname)) {
                        m.nickname = c.nickname;
                    }
                    if (!TextUtils.isEmpty(c.avatar)) {
                        m.avatar = c.avatar;
                    }
                }
            } else {
                if (!TextUtils.isEmpty(m.app_pin)) {
                    TbCustomer customer = UserSession.getInstance().getCustomer(m.app_pin);
                    if (customer != null) {
                        if (!TextUtils.isEmpty(customer.nickname)) {
                            m.nickname = customer.nickname;
                        }
                        if (!TextUtils.isEmpty(customer.avatar)) {
                            m.avatar = customer.avatar;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == jd.dd.waiter.R.id.clear) {
            // 清除按钮在此不做处理
        } else if (id == R.id.layout_messages_left_overflow_item_all_layout) {
            currentFilter = -1;
            ArrayList<TbLastMessage> newList = UserSession.getInstance().getLastMessagesByFilter(-1);
            if (newList != null) {
                adapter.replaceAll(new ArrayList<Object>(newList));
                refreshChatList();
            }

            leftOverflowPopup.dismiss();

            AnalyticsUtils.trackEvent(getActivity(), "Dongdong_Main_SelectAll");

        } else if (id == R.id.layout_messages_left_overflow_item_star_layout) {
            currentFilter = 1;
            ArrayList<TbLastMessage> newList = UserSession.getInstance().getLastMessagesByFilter(1);
            if (newList != null) {
                adapter.replaceAll(new ArrayList<Object>(newList));
                refreshChatList();
            }

            leftOverflowPopup.dismiss();
            AnalyticsUtils.trackEvent(getActivity(), "Dongdong_Main_SelectSign");

        } else if (id == R.id.layout_messages_left_overflow_item_complete_layout) {
            currentFilter = 2;
            ArrayList<TbLastMessage> newList = UserSession.getInstance().getLastMessagesByFilter(2);
            if (newList != null) {
                adapter.replaceAll(new ArrayList<Object>(newList));
                refreshChatList();
            }

            leftOverflowPopup.dismiss();
            AnalyticsUtils.trackEvent(getActivity(), "Dongdong_Main_SelectComplete");

        } else if (id == R.id.layout_messages_left_overflow_item_none_layout) {
            currentFilter = 0;
            ArrayList<TbLastMessage> newList = UserSession.getInstance().getLastMessagesByFilter(0);
            if (newList != null) {
                fillNames(newList);
                adapter.setList(new ArrayList<>(newList));
                refreshChatList();
            }
            leftOverflowPopup.dismiss();
        } else if (id == R.id.layout_messages_right_overflow_item_chat_layout) {
            rightOverflowPopup.dismiss();

        } else if (id == R.id.layout_messages_right_overflow_item_readed_layout) {
            markAllRead();
            rightOverflowPopup.dismiss();
            AnalyticsUtils.trackEvent(getActivity(), "Dongdong_Main_SettingRead");

        } else if (id == R.id.layout_messages_right_overflow_item_clear_layout) {
            rightOverflowPopup.dismiss();
            DialogUtil.showConfirm(getContext(),
                    ResourceUtils.getString(jd.dd.waiter.R.string.dialog_content_clear_session),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int w) {
                            if (w == DialogInterface.BUTTON_POSITIVE) {
                                String pin = UserSession.getInstance().getMyPin();
                                AccountDb.deleteAllChatMessages(pin);
                                AccountDb.deleteAllLastMessages(pin);
                                if (adapter != null) {
                                    adapter.clearAll();
                                }
                                BCLocaLightweight.sendRefreshAllUnread(activity, null);
                            }
                        }
                    }
            );
            AnalyticsUtils.trackEvent(getActivity(), "Dongdong_Main_SettingDelete");

        } else if (id == R.id.layout_messages_subscribe) {
            rightOverflowPopup.dismiss();
            if (subscribeListener != null) {
                subscribeListener.onClick(v);
            }
            AnalyticsUtils.trackEvent(getActivity(), "Dongdong_Main_SettingSubscribe");

        } else if (id == R.id.layout_messages_help) {
            rightOverflowPopup.dismiss();
            if (helpListener != null) {
                helpListener.onClick(v);
            }
            AnalyticsUtils.trackEvent(getActivity(), "Dongdong_Main_SettingHelp");

        } else if (id == R.id.layout_item_message) {//点击聊天列表里的item
            int pos = (int) v.getTag(R.id.tag_first);
            TbLastMessage message = (TbLastMessage) adapter.getItem(pos);
            if (message != null && message.lastMsgTarget != null) {
                String targetPin = message.lastMsgTarget;
                ChatNavigator.openChat(activity, targetPin, message.app, message.isWorkMate);
                AnalyticsUtils.trackEventWithParam(getActivity(), "Dongdong_Main_ChatFriend", targetPin);
            } else if (message != null && message.groupId != null) {

            }
        } else if (id == R.id.swipe_action) {
            ChatListAdapter.SwipeTag tag = (ChatListAdapter.SwipeTag) v.getTag(R.id.tag_first);
            if (tag != null) {
                handleOverflowAction(tag.action, tag.position, tag.message);
            }
        }
    }

    private void markAllRead() {
        adapter.markAllRead();

        executor.execute(new Runnable() {
            @Override
            public void run() {
                AccountDb.markAllRead();
                sendReadAcks();
                if (AccountDb.clearUnreadCount(UserSession.getInstance().getMyPin())) {
                    BCLocaLightweight.sendRefreshAllUnread(activity, null);
                }
            }
        });
    }

    private void sendReadAcks() {
        String mypin = UserSession.getInstance().getMyPin();
        ArrayList<AccountDb.UnreadMessage> msg = AccountDb.getUnreadMessages(mypin);
        if (msg != null) {
            final ArrayList<msg_read_ack.BodyRead> reads = new ArrayList<msg_read_ack.BodyRead>();
            for (AccountDb.UnreadMessage item : msg) {
                if (item.mid > 0) {
                    msg_read_ack.BodyRead body = new msg_read_ack.BodyRead();
                    body.sender = item.sender;
                    body.mid = item.mid;
                    reads.add(body);
                }
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!reads.isEmpty()) {
                        ConnectionManager.getInstance().sendReadAcks(reads);
                    }
                }
            });
        }
    }

    @Override
    public void onNavigationItemClick(me.evvedor.navigationbar.g navigationBarItem) {
        if (navigationBarItem.b() == jd.dd.waiter.R.id.filter) {
            showLeftOverflow(navigationBarItem.c());
        } else if (navigationBarItem.b() == jd.dd.waiter.R.id.add) {
            showRightOverflow(navigationBarItem.c());
        } else if (navigationBarItem.b() == R.id.waiter) {
            ChatEntrance.start(getContext(), null, false, true);
        }
    }

    @Override
    public void onMessageReceived(BaseMessage message) {

        if (message.type.equals("chat_message") || message.type.equals("leave_msg") || message.type.equals("chat_leave_msg") || message.type.equals("staff_message")
                || message.type.equals("single_notice") || message.type.equals("msg_read_ack")) {
            adapter.notifyDataSetChanged();
        }

        if (message.type.equals("chat_message") || message.type.equals("staff_message")) {

        } else if (message.type.equals("")) {
            if (message instanceof message_ack) {
                chatPresenter.handleWithTarget(2, message, adapter.getDataList());
            }
        } else if (message.type.equals("msg_read_ack")) {
            msg_read_ack up = (msg_read_ack) message;
            if (up.body != null) {
                for (msg_read_ack.BodyRead body : up.body) {
                    String pin = PinUtil.makeKey(body.sender, body.app);
                    adapter.markRead(pin);
                    notifyListChanged();
                    BCLocaLightweight.sendRefreshAllUnread(activity, null);
                }
            }
        } else if (message.type.equals("failure")) {
            if (((failure) message).body == null) return;
            chatPresenter.handleWithTarget(14, message, adapter.getDataList());
        }//设置星标用户的通知接收
        else if (message.type.equals("get_customer_starred_flag")) {
            if (message instanceof down_get_customer_starred_flag) {
                down_get_customer_starred_flag up = (down_get_customer_starred_flag) message;
                if (up.body != null) {
                    adapter.updateStarredFlags(up.body);//在此只要获取到body里面既data部分
                    notifyListChanged();
                }
            }
        } else if ("get_card".equals(message.type)) {
            down_get_card down = (down_get_card) message;
            chatPresenter.handleWithTarget(7, down.body, adapter);
        } else if ("set_customer_starred_flag".equals(message.type)) {
            // 回执在此不做处理
            down_set_customer_starred_flag.Body body = ((down_set_customer_starred_flag) message).body;
        } else if ("chat_transfer_in".equals(message.type)) {
            if (message instanceof down_chat_transfer_in) {
                down_chat_transfer_in down = (down_chat_transfer_in) message;
                if (down.body != null) {
                    String pin = PinUtil.makeKey(down.body.customer, down.body.appId);
                    TbCustomer cu = UserSession.getInstance().getCustomer(pin);
                    if(cu == null){
                        requestCard(down.body.customer, down.body.appId);
                    }
                    adapter.addOrUpdate(TransferUtils.toLastMessage(getActivity(), down, false));
                    refreshChatList();
                }
            }
        }
        updateEmptyView();
    }

    @Override
    public void onMessageSent(BaseMessage message) {
        if (message != null && (message.type.equals("chat_message") || message.type.equals("staff_message"))) {
            chatPresenter.handle(1, message);
        }
    }

    @Override
    public void onLocalBroadcast(Intent intent) {

        if (activity == null || (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed())) return;

        super.onLocalBroadcast(intent);
        String action = intent.getStringExtra("key");
        if (action.equals("update_chatlist_with_draft")) {
            String pin = intent.getStringExtra("value");
            String app = intent.getStringExtra("value3");
            String key = PinUtil.makeKey(pin, app);
            //收到pin app的草稿消息， 如果列表没有就订阅
            if(adapter.findByKey(key) == null){
                subscribeStatus(pin, app);
            }
            TbLastMessage lastMessage = UserSession.getInstance().getLastMessage(key);

            if (lastMessage != null) {
                if(lastMessage.isWorkMate){
                    TbContactUser u = UserSession.getInstance().getContactUser(lastMessage.lastMsgTarget);
                    if(u != null) {
                        lastMessage.avatar = u.avatar;
                        lastMessage.nickname = u.nickname;
                    }
                }
                adapter.addOrUpdate(lastMessage);
                refreshChatList();
            }
        } else if (action.equals("update_chatlist_unread_count")) {
            String pin = intent.getStringExtra("value");
            String app = intent.getStringExtra("value4");
            String key = PinUtil.makeKey(pin, app);
            int count = intent.getIntExtra("value3", 0);
            adapter.setUnreadCount(key, count);
            refreshChatList();
        } else if (action.equals("chat_list_cleared")) {
            if (adapter != null) {
                adapter.clearAll();
                notifyListChanged();
            }
        } else if (action.equals("empty_all_msg")){
            adapter.emptyAllMessages();
        } else if (action.equals("update_contact_info")) {
            adapter.refreshContactInfo();
            notifyListChanged();
        } else if(action.equals("chat_message_cleared")){
            String pin = intent.getStringExtra("value");
            String app = intent.getStringExtra("value3");
            String key = PinUtil.makeKey(pin, app);
            chatPresenter.handle(13, key);
        }
    }

    private void refreshChatList() {
        adapter.sortList();
        notifyListChanged();
    }

    private void notifyListChanged() {
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//点击聊天列表里的item
        int pos = position - listView.getHeaderViewsCount();
        TbLastMessage message = (TbLastMessage) adapter.getItem(pos);
        if (message != null && message.lastMsgTarget != null) {
            String targetPin = message.lastMsgTarget;
            AnalyticsUtils.trackEventWithParam(getActivity(), "Dongdong_Main_ChatFriend", targetPin);
            ChatNavigator.openChat(activity, targetPin, message.app, message.isWorkMate);
        } else if (message != null && message.groupId != null) {
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, final long id) {
        final int pos = position - listView.getHeaderViewsCount();
        final TbLastMessage message = (TbLastMessage) adapter.getItem(pos);
        if (message != null) {
            ArrayList<Object> itemList = new ArrayList<>();
            MenuDialog.MenuItem deleteItem = new MenuDialog.MenuItem();
            deleteItem.text = getResources().getString(jd.dd.waiter.R.string.delete_conversation);
            deleteItem.icon = R.drawable.menu_icon_del;
            itemList.add(deleteItem);
            if (!message.isWorkMate) {
                switch (message.filter) {
                    case -1:
                    case 0:
                        MenuDialog.MenuItem markStar = new MenuDialog.MenuItem();
                        markStar.text = getResources().getString(jd.dd.waiter.R.string.mark_star);
                        markStar.icon = jd.dd.waiter.R.drawable.menu_icon_mark;
                        itemList.add(markStar);

                        MenuDialog.MenuItem markComplete = new MenuDialog.MenuItem();
                        markComplete.text = getResources().getString(jd.dd.waiter.R.string.mark_tick);
                        markComplete.icon = jd.dd.waiter.R.drawable.menu_icon_complete;
                        itemList.add(markComplete);

                        break;
                    case 1:

                        MenuDialog.MenuItem unmarkstar = new MenuDialog.MenuItem();
                        unmarkstar.text = getResources().getString(jd.dd.waiter.R.string.unmark_start);
                        unmarkstar.icon = jd.dd.waiter.R.drawable.menu_icon_mark;
                        itemList.add(unmarkstar);

                        markComplete = new MenuDialog.MenuItem();
                        markComplete.text = getResources().getString(jd.dd.waiter.R.string.mark_tick);
                        markComplete.icon = jd.dd.waiter.R.drawable.menu_icon_complete;
                        itemList.add(markComplete);

                        break;
                    case 2:
                        markStar = new MenuDialog.MenuItem();
                        markStar.text = getResources().getString(jd.dd.waiter.R.string.mark_star);
                        markStar.icon = jd.dd.waiter.R.drawable.menu_icon_mark;
                        itemList.add(markStar);

                        markComplete = new MenuDialog.MenuItem();
                        markComplete.text = getResources().getString(jd.dd.waiter.R.string.unmark_tick);
                        markComplete.icon = jd.dd.waiter.R.drawable.menu_icon_complete;
                        itemList.add(markComplete);

                        break;
                }
            }
            final MenuDialog menu = new MenuDialog(getActivity(), new MenuDialog.OnMenuSelectedListener() {
                @Override
                public void onMenuSelected(int option) {
                    if (message == null) return;
                    switch (option) {

                        case 0: {//删除对话
                            AccountDb.deleteChatMessages(message.app_pin, message.chatType);
                            AccountDb.deleteLastMessage(message.mypin, message.app_pin);
                            adapter.removeAt(pos);
                            UserSession.getInstance().removeLastMessage(message.app_pin);
                            updateEmptyView();
                            BCLocaLightweight.sendRefreshAllUnread(activity, null);
                            break;
                        }
                        case 1: {//设定星标
                            TbLastMessage tmp = (TbLastMessage) adapter.getItem(pos);

                            if (message.filter == 0) {
                                tmp.filter = 1;
                            } else if (message.filter == 1) {
                                tmp.filter = 0;
                            } else if (message.filter == 2) {
                                tmp.filter = 1;
                            }

                            if (tmp.filter != currentFilter && currentFilter != -1) {
                                adapter.removeAt(pos);
                            }

                            adapter.notifyDataSetChanged();
                            AccountDb.saveLastMessage(tmp, new String[]{});
                            UserSession.getInstance().updateLastMessage(tmp);
                            setStarredFlag(tmp.filter, tmp.lastMsgTarget, tmp.app);
                            break;
                        }
                        case 2: {//设定完成
                            TbLastMessage tmp = (TbLastMessage) adapter.getItem(pos);
                            if (message.filter == 0) {
                                tmp.filter = 2;
                            } else if (message.filter == 1) {
                                tmp.filter = 2;
                            } else if (message.filter == 2) {
                                tmp.filter = 0;
                            }

                            if (tmp.filter != currentFilter && currentFilter != -1) {
                                adapter.removeAt(pos);
                            }

                            adapter.notifyDataSetChanged();

                            AccountDb.saveLastMessage(tmp, new String[]{});
                            UserSession.getInstance().updateLastMessage(tmp);
                            setStarredFlag(tmp.filter, tmp.lastMsgTarget, tmp.app);

                            break;
                        }
                    }
                }

            });
            if (TextUtils.isEmpty(message.nickname)) {
                menu.setHeader(message.lastMsgTarget);
            } else {
                menu.setHeader(message.nickname);
            }
            menu.setItems(itemList);
            menu.show();
        }
        return true;
    }

    private void loadInitialData() {
        loadRecentContacts();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 请求用户名片
     */
    public static void requestCard(String pin, String app) {
        ArrayList<get_card.Body> bodylist = new ArrayList<>();
        get_card.Body body = new get_card.Body();
        body.app = app;
        body.pin = pin;
        bodylist.add(body);
        ConnectionManager.getInstance().sendGetCard(bodylist);
        LogUtil.d("", "-------------getCard---FragmentChatList---getCustumerInfo");
    }

    /**
     * 订阅用户在线状态
     */
    public static void subscribeStatus(String pin, String app) {
        ArrayList<status_sub.Body> statusSubs = new ArrayList<>();
        status_sub.Body body = new status_sub.Body();
        body.uid = pin;
        body.app = app;
        statusSubs.add(body);
        ConnectionManager.getInstance().sendStatusSub(UserSession.getInstance().getMyPin(), statusSubs);
    }

    /**
     * 设置星标
     */
    public void setStarredFlag(int status, String cusPin, String app) {
        set_customer_starred_flag.Body body = new set_customer_starred_flag.Body();
        body.app = app;
        body.pin = cusPin;
        body.status = status;
        ConnectionManager.getInstance().sendStarredFlag(body);
    }

    public void syncChatList() {
        ConnectionManager.getInstance().requestChatList(true);
    }

    private void updateEmptyView() {
        if (adapter.getDataList().isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onServiceCommand(int id, Object data, Object extra) {
        if (1024 == id) {
            String pin = ResourceUtils.getPin();
            if (!TextUtils.isEmpty(pin)) {
                ArrayList<status_sub.Body> statusSubs = new ArrayList<>();
                int i = 0;
                for (TbLastMessage m : (List<TbLastMessage>) (List) adapter.getDataList()) {
                    status_sub.Body body = new status_sub.Body();
                    body.uid = m.lastMsgTarget;
                    body.app = m.app;
                    statusSubs.add(body);
                    i++;
                    if (10 == i) {
                        //每10一组发送
                        ConnectionManager.getInstance().sendStatusSub(pin, statusSubs);
                        statusSubs.clear();
                        i = 0;
                    }
                }
                if (!statusSubs.isEmpty()) {
                    LogUtil.print("-------------------sendStatusSub3");
                    ConnectionManager.getInstance().sendStatusSub(pin, statusSubs);
                }
            }
        } else if (1166 == id) {
            notifyListChanged();
        } else if(1153 == id){
            LogUtil.log(TAG, "onServiceCommand-->>NOTIFY_INIT_RECENT_CONTACT_FINISHED");
            loadRecentContacts();
        }else if(1152 == id){
            LogUtil.log(TAG, "onServiceCommand-->>NOTIFY_INIT_RECENT_CONTACT_ERROR");
            loadRecentContacts();
        } else if(1154 == id){
            loadPresenterList();
        } else if (1155 == id){
            loadPresenterList();
        }else if(1174 == id){
            if (data != null) {
                chatPresenter.handleWithTarget(4, data, adapter);
            }
        } else if (1164 == id){
            HashMap<String, TbLastMessage> lastMessageHashMap = (HashMap<String, TbLastMessage>) extra;
            HashMap<String, TbChatMessages> messages = (HashMap<String, TbChatMessages>) data;
            if(messages != null && !messages.isEmpty() && lastMessageHashMap != null) {
                for(TbChatMessages m : messages.values()) {
                    TbLastMessage msg = lastMessageHashMap.get(m.msgid);
                    if (msg != null) {
                        updateMessage(msg, m);
                    }
                }
            }
            BCLocaLightweight.sendRefreshAllUnread(getActivity(), null);
        }
    }

    private void loadRecentContacts() {
        Map<String, TbLastMessage> dataList = UserSession.getInstance().getLastMessageMap();
        if (dataList != null && !dataList.isEmpty()) {
            adapter.addMessages(dataList.values());
        }
        updateEmptyView();
        BCLocaLightweight.sendRefreshAllUnread(activity, null);
    }
    private void loadPresenterList(){
        chatPresenter.handle(0, adapter.getDataList());
    }

    @Override
    public void onResult(int event, ArrayList<Object> dataList) {
        switch (event) {
            case 0: {
                if (dataList != null && dataList.size() > 0) {
                    ArrayList<TbLastMessage> newList = (ArrayList<TbLastMessage>) dataList.get(0);
                    if (newList != null && newList.size() > 0) {
                        for (TbLastMessage lastMessage : newList) {
                            adapter.addOrUpdate(lastMessage);
                        }
                        refreshChatList();
                        BCLocaLightweight.sendRefreshAllUnread(activity, null);
                    }
                }
                break;
            }
            case 1: {
                if (dataList != null && dataList.size() > 0) {
                    TbLastMessage lastMessage = (TbLastMessage) dataList.get(0);

                    if (!adapter.containsPin(lastMessage.app_pin)) {
                        ArrayList<status_sub.Body> statusSubs = new ArrayList<>();
                        status_sub.Body body = new status_sub.Body();
                        body.uid = lastMessage.lastMsgTarget;
                        body.app = lastMessage.app;
                        statusSubs.add(body);

                        ConnectionManager.getInstance().sendStatusSub(UserSession.getInstance().getMyPin(), statusSubs);
                    }

                    if (lastMessage.isWorkMate) {
                        TbContactUser user = UserSession.getInstance().getContactUser(lastMessage.lastMsgTarget);
                        if (user == null) {
                            requestCard(lastMessage.lastMsgTarget, lastMessage.app);
                        }
                    } else {
                        TbCustomer customer = UserSession.getInstance().getCustomer(lastMessage.app_pin);
                        if (customer == null) {
                            requestCard(lastMessage.lastMsgTarget, lastMessage.app);
                        }
                    }

                    adapter.addOrUpdate(lastMessage);

                    refreshChatList();
                }
                break;
            }
            case 4:
            case 6:
            case 7:
                notifyListChanged();
                break;
            case 8: {
                if (dataList != null && dataList.size() > 0) {
                    String pin = (String) dataList.get(0);
                    String app = (String) dataList.get(1);
                    requestCard(pin, app);
                }
                break;
            }
            case 9:
            case 10:
            case 14:
                notifyListChanged();
                break;
            case 11:
                if (dataList != null && dataList.size() > 0) {
                    ArrayList<TbLastMessage> newList = (ArrayList<TbLastMessage>) dataList.get(0);
                    if (newList != null) {
                        adapter.setList(new ArrayList<>(newList));
                    }
                }
                break;
            case 12: {
                syncChatList();
                updateEmptyView();
                BCLocaLightweight.sendRefreshAllUnread(activity, null);
                break;
            }
            case 13:{
                if (dataList != null && dataList.size() > 0) {
                    String key = (String) dataList.get(0);
                    adapter.clearMessage(key);
                }
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (emptyStateHandler != null) {
            emptyStateHandler.removeMessages(0);
            emptyStateHandler = null;
        }
    }

    public void updateMessage(TbLastMessage lastMessage, TbChatMessages message) {
        if (adapter != null) {
            if (!adapter.containsPin(lastMessage.app_pin)) {
                subscribeStatus(lastMessage.lastMsgTarget, lastMessage.app);
                requestCard(lastMessage.lastMsgTarget, lastMessage.app);
            }
            adapter.addOrUpdate(lastMessage);
            adapter.sortList();
            notifyHandler.sendEmptyMessage(0);
        }
    }

    //处理左滑删除、标记星标、标记完成等功能
    private void handleOverflowAction(int action, final int pos, final TbLastMessage message) {
        if (message == null) return;
        switch (action) {

            case 0: {//删除对话
                AccountDb.deleteChatMessages(message.app_pin, message.chatType);
                AccountDb.deleteLastMessage(message.mypin, message.app_pin);
                adapter.removeAt(pos);
                UserSession.getInstance().removeLastMessage(message.app_pin);
                updateEmptyView();
                BCLocaLightweight.sendRefreshAllUnread(activity, null);
                break;
            }
            case 1: {//设定星标
                TbLastMessage tmp = (TbLastMessage) adapter.getItem(pos);

                if (message.filter == 0) {
                    tmp.filter = 1;
                } else if (message.filter == 1) {
                    tmp.filter = 0;
                } else if (message.filter == 2) {
                    tmp.filter = 1;
                }

                if (tmp.filter != currentFilter && currentFilter != -1) {
                    adapter.removeAt(pos);
                }

                adapter.notifyDataSetChanged();
                AccountDb.saveLastMessage(tmp, new String[]{});
                UserSession.getInstance().updateLastMessage(tmp);
                setStarredFlag(tmp.filter, tmp.lastMsgTarget, tmp.app);
                break;
            }
            case 2: {//设定完成
                TbLastMessage tmp = (TbLastMessage) adapter.getItem(pos);
                if (message.filter == 0) {
                    tmp.filter = 2;
                } else if (message.filter == 1) {
                    tmp.filter = 2;
                } else if (message.filter == 2) {
                    tmp.filter = 0;
                }

                if (tmp.filter != currentFilter && currentFilter != -1) {
                    adapter.removeAt(pos);
                }

                adapter.notifyDataSetChanged();

                AccountDb.saveLastMessage(tmp, new String[]{});
                UserSession.getInstance().updateLastMessage(tmp);
                setStarredFlag(tmp.filter, tmp.lastMsgTarget, tmp.app);

                break;
                
            }
        }
    }

    // 由适配器发消息，刷新空列表提示
    private Handler emptyStateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            updateEmptyView();
        }
    };

    private Handler notifyHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            adapter.notifyDataSetChanged();
        }
    };
    private final long interval = 300000;

    /**
     * 长按Item操作
     */
    @Override
    public boolean onLongClick(View v) {
        final int pos = (int) v.getTag(R.id.tag_first);
        final TbLastMessage message = (TbLastMessage) adapter.getItem(pos);

        if (message != null) {
            ArrayList<Object> itemList = new ArrayList<>();
            MenuDialog.MenuItem deleteItem = new MenuDialog.MenuItem();
            deleteItem.text = getResources().getString(jd.dd.waiter.R.string.delete_conversation);
            deleteItem.icon = jd.dd.waiter.R.drawable.dialog_delete_icon;
            itemList.add(deleteItem);
            if (!message.isWorkMate) {
                switch (message.filter) {
                    case -1:
                    case 0: {
                        MenuDialog.MenuItem markStar = new MenuDialog.MenuItem();
                        markStar.text = getResources().getString(jd.dd.waiter.R.string.mark_star);
                        markStar.icon = jd.dd.waiter.R.drawable.menu_icon_mark;
                        itemList.add(markStar);

                        MenuDialog.MenuItem markComplete = new MenuDialog.MenuItem();
                        markComplete.text = getResources().getString(jd.dd.waiter.R.string.mark_tick);
                        markComplete.icon = jd.dd.waiter.R.drawable.menu_icon_complete;
                        itemList.add(markComplete);

                        break;
                    }
                    case 1: {
                        MenuDialog.MenuItem unmarkstar = new MenuDialog.MenuItem();
                        unmarkstar.text = getResources().getString(jd.dd.waiter.R.string.unmark_start);
                        unmarkstar.icon = jd.dd.waiter.R.drawable.menu_icon_mark;
                        itemList.add(unmarkstar);

                        MenuDialog.MenuItem markComplete = new MenuDialog.MenuItem();
                        markComplete.text = getResources().getString(jd.dd.waiter.R.string.mark_tick);
                        markComplete.icon = jd.dd.waiter.R.drawable.menu_icon_complete;
                        itemList.add(markComplete);

                        break;
                    }
                    case 2: {
                        MenuDialog.MenuItem markStar = new MenuDialog.MenuItem();
                        markStar.text = getResources().getString(jd.dd.waiter.R.string.mark_star);
                        markStar.icon = jd.dd.waiter.R.drawable.menu_icon_mark;
                        itemList.add(markStar);

                        MenuDialog.MenuItem markComplete = new MenuDialog.MenuItem();
                        markComplete.text = getResources().getString(jd.dd.waiter.R.string.unmark_tick);
                        markComplete.icon = jd.dd.waiter.R.drawable.menu_icon_complete;
                        itemList.add(markComplete);

                        break;
                    }
                }
            }
            final MenuDialog menu = new MenuDialog(getActivity(), new MenuDialog.OnMenuSelectedListener() {
                @Override
                public void onMenuSelected(int action) {
                    handleOverflowAction(action, pos, message);
                }
            });
            if (TextUtils.isEmpty(message.nickname)) {
                menu.setHeader(message.lastMsgTarget);
            } else {
                menu.setHeader(message.nickname);
            }
            menu.setItems(itemList);
            menu.show();
        }
        return false;
    }
}
