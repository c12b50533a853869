/*
 * Runs keyword searches over contacts, chats, group chats and chat files, and can also drive
 * member selection from the search results. Callers build the launch intent with one of the
 * createIntent overloads. initData reads those extras, hands myKey to the view model, installs a
 * selection listener when the search type asks for it, registers this activity for the view
 * delegate's callbacks, and then subscribes to results. The delegate's keyword callbacks go to
 * ChatSearchViewModel, and its LiveData pushes successful results back into the delegate. initData
 * relies on mChatSearchViewModel having already been set by initViewModel.
 */
package com.jd.sdk.imui.chatList.search;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.jd.sdk.imcore.databus.DDBus;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imui.chatting.ChattingInfo;
import com.jd.sdk.imui.selectMember.OnSelectCompletedListener;
import com.jd.sdk.imui.selectMember.handler.AddGroupMemberImpl;
import com.jd.sdk.imui.selectMember.handler.AddMeetingMemberImpl;
import com.jd.sdk.imui.selectMember.handler.CreateGroupImpl;
import com.jd.sdk.imui.selectMember.handler.CreateMeetingImpl;
import com.jd.sdk.imui.selectMember.handler.SelectMemberImpl;
import com.jd.sdk.imui.selectMember.viewmodel.SelectMemberBean;
import com.jd.sdk.imui.ui.base.page.DDBaseVMActivity;
import com.jd.sdk.imui.utils.ActivityManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class ChatSearchActivity extends DDBaseVMActivity<ChatSearchViewDelegateGroup> implements ChatSearchViewDelegateGroup.OnViewDelegateCallbackListener {
    public static final String TAG = ChatSearchActivity.class.getSimpleName();
    /**
     * Intent for a plain search. It carries no searchType, so handleSearchMultipleSelectMember
     * falls back to SEARCH_NORMAL and installs no selection listener.
     */
    public static Intent createIntent(Context context, String myKey, String keyword, int titleBarMode){
        Intent it = new Intent(context, ChatSearchActivity.class);
        it.putExtra("myKey", myKey);
        it.putExtra("keyword", keyword);
        it.putExtra("titleBarMode", titleBarMode);
        return it;
    }
    /**
     * Intent for searching while forwarding messages. The list, forward type and chatting info are
     * added only when chatMessageList is non-null, so a null list also drops forwardType and
     * chattingInfo.
     */
    public static Intent createIntent(Context context, String myKey, int searchType, int forwardType,
                                      ArrayList<TbChatMessage> chatMessageList, ChattingInfo chattingInfo){
        Intent it = new Intent(context, ChatSearchActivity.class);
        it.putExtra("myKey", myKey);
        it.putExtra("searchType", searchType);
        if (chatMessageList != null) {
            it.putExtra("extra:chat_message_list", chatMessageList);
            it.putExtra("extra:forward_type", forwardType);
            it.putExtra("extra:chatting_info", chattingInfo);
        }
        return it;
    }

    /**
     * Intent for member selection. selectMemberList is added only when non-null, but gid and
     * filterApp are always put, so a null filterApp still makes hasExtra true in initData and
     * leaves mFilterApp null.
     */
    public static Intent createIntent(Context context, String myKey,
                                      int searchType, ArrayList<SelectMemberBean> selectMemberList,
                                      int selectMemberEntry, String gid, int maxSelectedCount, int minSelectedCount, ArrayList<String> filterApp){
        Intent it = new Intent(context, ChatSearchActivity.class);
        it.putExtra("myKey", myKey);
        it.putExtra("searchType",searchType);
        if (selectMemberList != null) {
            it.putExtra("selectMemberList", selectMemberList);
        }
        it.putExtra("extra:gid", gid);
        it.putExtra("select_member_entry", selectMemberEntry);
        it.putExtra("select_member_max_len", maxSelectedCount);
        it.putExtra("select_member_min_len", minSelectedCount);
        it.putExtra("select_member_filter_app", filterApp);
        return it;
    }

    private ChatSearchViewModel mChatSearchViewModel;

    private String mMyKey;

    /**
     * -1 when the intent lacks the extra; it is used only by SelectMemberImpl.
     */
    private int mMinSelectedCount;

    /**
     * Stays null unless the intent carries the extra; it is passed unchanged to every contact
     * search.
     */
    private List<String> mFilterApp;

    @Override
    protected Class<ChatSearchViewDelegateGroup> getDelegateClass() {
        return ChatSearchViewDelegateGroup.class;
    }

    @Override
    protected void initData() {
        super.initData();
        // Paired with removeActivityStack in onDestroy.
        ActivityManager.getInstance().addActivity(this);
        mMyKey = getIntent().getStringExtra("myKey");
        mMinSelectedCount = getIntent().getIntExtra("select_member_min_len", -1);
        if (getIntent().hasExtra("select_member_filter_app")) {
            mFilterApp = getIntent().getStringArrayListExtra("select_member_filter_app");
        }

        // Must run before any search, because the view model opens its channel with the key it
        // holds at the first send.
        mChatSearchViewModel.init(mMyKey);
        handleSearchMultipleSelectMember();

        // ViewDelegate 事件回调
        mViewDelegate.setOnViewDelegateCallbackListener(this);
        observeLiveData();
    }

    private void handleSearchMultipleSelectMember() {
        if (getIntent().getIntExtra("searchType", SearchType.SEARCH_NORMAL) != SearchType.SEARCH_MULTIPLE_SELECT_MEMBER) {
            return;
        }
        // entry: 3 create group, 2 add group member, 4 create meeting, 5 add meeting member
        int entry = getIntent().getIntExtra("select_member_entry", 2);
        String gid = getIntent().getStringExtra("extra:gid");
        OnSelectCompletedListener listener;
        if (entry == 3) {
            listener = new CreateGroupImpl(this, mChatSearchViewModel, gid);
        } else if (entry == 2) {
            listener = new AddGroupMemberImpl(this, mChatSearchViewModel, gid);
        } else if (entry == 4) {
            listener = new CreateMeetingImpl(this, mChatSearchViewModel, "");
        } else if (entry == 5) {
            listener = new AddMeetingMemberImpl(this, mChatSearchViewModel, "");
        } else {
            listener = new SelectMemberImpl(this, mMinSelectedCount);
        }
        // Whichever branch ran, the listener gets myKey before the delegate receives it.
        listener.bindMyKey(mMyKey);
        mViewDelegate.setOnSelectCompletedListener(listener);
    }

    private void observeLiveData() {
        // Only successful results reach the delegate, so on failure the view keeps the data it
        // already shows.
        mChatSearchViewModel.contactPersonData().observe(this, contactPersonVO -> {
            if (contactPersonVO.isSucceed()) {
                mViewDelegate.setContactsData(contactPersonVO.result);
            }
        });

        mChatSearchViewModel.chatsData().observe(this, chatsData -> {
            if (chatsData.isSucceed()) {
                mViewDelegate.setChatsData(chatsData.result);
            }
        });

        mChatSearchViewModel.groupChatData().observe(this, groupChatData -> {
            if (groupChatData.isSucceed()) {
                mViewDelegate.setGroupsData(groupChatData.result);
            }
        });

        mChatSearchViewModel.filesData().observe(this, chatFilesData -> {
            if (chatFilesData.isSucceed()) {
                mViewDelegate.setChatFilesData(chatFilesData.result);
            }
        });

        // Lists posted on the bus under this class's simple name are forwarded to the delegate.
        // The activity is the lifecycle owner, so the subscription ends with it.
        DDBus.getInstance().<ArrayList<SelectMemberBean>>with(TAG).observe(this, list -> {
            mViewDelegate.observeDDBus(list);
        });
    }

    @Override
    protected void initViewModel() {
        mChatSearchViewModel = getActivityScopeViewModel(ChatSearchViewModel.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mViewDelegate != null) {
            mViewDelegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The delegate gets first chance; true means it consumed the press and the activity stays
        // open.
        if(mViewDelegate.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onChatFilesSearchCallback(String keyWords) {
        mChatSearchViewModel.searchFiles(keyWords);
    }

    @Override
    public void onChatSearchCallback(String keyWords) {
        mChatSearchViewModel.searchChats(keyWords);
    }

    @Override
    public void onContactSearchCallback(String keyWords) {
        mChatSearchViewModel.searchContactPerson(keyWords, mFilterApp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivityStack(this);
    }

    @Override
    public void onGroupSearchCallback(String keyWords) {
        // Group searches always ask for group members.
        mChatSearchViewModel.searchGroupChat(keyWords,true);
    }


    /**
     * Source-only int constants for the searchType extra. This activity tests only
     * SEARCH_MULTIPLE_SELECT_MEMBER.
     */
    @IntDef({SearchType.SEARCH_NORMAL, SearchType.SEARCH_SINGLE_SELECT_MEMBER, SearchType.SEARCH_MULTIPLE_SELECT_MEMBER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SearchType{
        int SEARCH_NORMAL = 0;
        int SEARCH_SINGLE_SELECT_MEMBER = 1;
        int SEARCH_MULTIPLE_SELECT_MEMBER = 2;
    }
}
