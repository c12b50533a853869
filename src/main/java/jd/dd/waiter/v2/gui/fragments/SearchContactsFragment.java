/*
 * Shows contact search results in a list and decides what picking a result does, by choosing one
 * of three State strategies from the fragment arguments: open a chat or address entry, return the
 * pick to a group-member adder, or hand off a session transfer. initArguments reads the arguments
 * and picks the State. initView then builds the title bar, tips, list and adapter before initData
 * either shows a result list passed in the arguments or runs a search for the keyword. Searches go
 * through SearchModel, which reports back to onCompleted; that method swaps the adapter data and
 * switches between the blank view and the result views.
 */
package jd.dd.waiter.v2.gui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jd.dd.model.SearchResultPojo;
import jd.dd.monitor.KfBizStatistic;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.R;
import jd.dd.waiter.account.VenderUtils;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.adapters.SearchContactsAdapter;
import jd.dd.waiter.v2.base.AbstractFragment;
import jd.dd.waiter.v2.base.IPresenter;
import jd.dd.waiter.v2.contracts.SearchContact;
import jd.dd.waiter.v2.data.model.SearchModel;
import jd.dd.waiter.v2.gui.activities.AddressBookActivity;
import jd.dd.waiter.v2.gui.widgets.SearchTitleLayout;
import jd.dd.waiter.v2.utils.DisplayUtils;
import jd.dd.waiter.v3.utils.ToastUI;
import jd.dd.waiter.v3.widgets.MorePopMenu;

/**
 * 搜索联系人
 * 入口类型:
 * + 服务台/通讯录搜索：进入聊天界面
 * + 添加群成员
 * + 转移会话
 */
@SuppressWarnings("ConstantConditions")
public class SearchContactsFragment extends AbstractFragment implements SearchContact.Model.OnSearchListener {
    private SearchContactsAdapter mAdapter;
    private String mKeyword;
    private ViewGroup mEmptyLayout;
    /**
     * Mode 1 also sets the all-contacts title text; it is passed to the title layout as is.
     */
    private int mTitleBarMode;
    private List<SearchResultPojo> mSearchResultPojos;
    /**
     * Read from the TransType argument, default 10; the value 11 sends picks to the address-book
     * function instead of opening a chat.
     */
    private int mType;
    private AddressBookActivity.AddressFunction mFunction;
    private SearchModel mSearchModel;
    private SearchTitleLayout mSearchTitleLayout;
    private RecyclerView mRecyclerView;
    private View mResultTipsLayout;
    private String mMyPin;
    /**
     * Non-null only when adding group members; its presence selects GroupMemberAdd and is also
     * handed to the adapter.
     */
    private ArrayList<String> mGroupMembersList;
    /**
     * Group types 2, 3 and 5 reject customer contacts; -1 when the argument is absent.
     */
    private int groupType;

    /**
     * Set once in initArguments; every item tap, more-button tap and search is delegated to it.
     */
    private State mState;

    private interface State {
        void onItemClick(SearchResultPojo pojo);

        void onSearch(String keyword, String pin);

        void destroy();

        void onMoreClick(View view, SearchResultPojo pojo);
    }

    /**
     * Transfer takes precedence when isTransfer is set, even if a member list exists; otherwise a
     * non-null mGroupMembersList picks GroupMemberAdd and null picks Contacts. It reads
     * mGroupMembersList, so that field must be set before this runs.
     */
    private State createState(Bundle bundle) {
        boolean isTransfer = bundle.getBoolean("isTransfer", false);
        if (isTransfer) {
            return new Transfer();
        }
        if (mGroupMembersList == null) {
            return new Contacts();
        } else {
            return new GroupMemberAdd();
        }
    }


    /**
     * Extra key under which GroupMemberAdd returns the chosen SearchResultPojo to the calling
     * activity.
     */
    private static final String SEARCH_RESULT = "search_result";

    private class GroupMemberAdd implements State {

        @Override
        public void onItemClick(SearchResultPojo pojo) {
            // Members are matched by the app-qualified pin from CommonUtil.formatAppPin, so
            // tapping someone already in the member list does nothing.
            if (mGroupMembersList.contains(CommonUtil.formatAppPin(pojo.getContactsPin(), pojo.getContactsApp()))) {
                return;
            }

            //小组群  不能添加客服
            boolean result = (groupType == 2 || groupType == 3 || groupType == 5)
                    && LogicHelper.isCustomer(pojo.getContactsApp());
            if (result) {
                ToastUI.showToast(R.string.dd_main_mychats_group_explain_cant_add_customer);
                return;
            }

            // Returns the pick as RESULT_OK and closes the activity; the caller reads it under
            // SEARCH_RESULT.
            Intent intent = new Intent();
            intent.putExtra(SEARCH_RESULT, pojo);
            mActivity.setResult(Activity.RESULT_OK, intent);
            mActivity.finish();
        }

        @Override
        public void onSearch(String keyword, String pin) {
            // Results come back to this fragment through onCompleted.
            mSearchModel.searchContacts(null, getContext(), pin, true, keyword, -1, SearchContactsFragment.this);
        }

        @Override
        public void destroy() {

        }

        @Override
        public void onMoreClick(View view, SearchResultPojo pojo) {
        }
    }

    private class Contacts implements State {

        @Override
        public void onItemClick(SearchResultPojo pojo) {
            if (mActivity == null) {
                return;
            }
            // A result without a vender id gets the one derived from the own pin, so both the
            // address path and the chat path receive a vender id.
            String venderId = VenderUtils.getVenderIdForSearch(mMyPin);
            if (pojo.getVenderId() == null) {
                pojo.setVenderId(venderId);
            }
            // Type 11 hands the contact to the address-book function with the name chosen by app
            // type and the shop name; any other type opens the chat and records the click
            // statistic.
            if (11 == mType) {
                mFunction.onAddressItemClick(null, 0, false, pojo.getContactsPin(), null, pojo.getContactsApp(), pojo.getNameByAppType(), pojo.getVenderId(), pojo.getRealShopName());
            } else {
                LogicHelper.searchToChatting(mActivity, mMyPin, null, pojo);
                KfBizStatistic.clickEvent("Dongdong_SearchCustomer_Click", mMyPin);
            }
        }

        @Override
        public void onSearch(String keyword, String pin) {
            mSearchModel.searchContacts(null, getContext(), pin, true, keyword, -1, SearchContactsFragment.this);
        }

        @Override
        public void destroy() {

        }

        @Override
        public void onMoreClick(View view, SearchResultPojo pojo) {
            if (getContext() == null) {
                return;
            }
            // Popup with a single menu item, shifted 100 dp to the left of the anchor view.
            new MorePopMenu.Builder().addMenuItem(new MorePopMenu.Menu("切换普通客服接待", pojo))
                    .setXOff(DisplayUtils.dp2px(getContext(), -100.0F))
                    .setMenuClickListener((popMenu, clickedMenu) -> {
                        if (mActivity == null) {
                            return;
                        }
                        // Unlike a plain tap, this always overwrites the vender id using
                        // VenderUtils.getVenderId, and the address path passes the nickname and no
                        // shop name.
                        pojo.setVenderId(VenderUtils.getVenderId(mMyPin));
                        if (11 == mType) {
                            mFunction.onAddressItemClick(null, 0, false, pojo.getContactsPin(), null, pojo.getContactsApp(), pojo.getNickname(), pojo.getVenderId());
                        } else {
                            LogicHelper.searchToChatting(mActivity, mMyPin, null, pojo);
                            KfBizStatistic.clickEvent("Dongdong_SearchCustomer_Click", mMyPin);
                        }
                    })
                    .build(getContext()).show(view);
        }
    }

    private class Transfer implements State {

        @Override
        public void onItemClick(SearchResultPojo pojo) {
            // Picking one's own pin is refused with a toast, so a session is never transferred to
            // oneself.
            if (mMyPin.equalsIgnoreCase(pojo.getContactsPin())) {
                ToastUI.showToast(R.string.dd_main_help_tips_cannotransfer);
                return;
            }
            // Closes every screen except main and chat, then broadcasts the chosen pin as the
            // transfer target.
            DDUIHelper.finishActivitysExceptMainAndChat();
            BCLocaLightweight.notifyTransfer(getContext(), pojo.getContactsPin());
        }

        @Override
        public void onSearch(String keyword, String pin) {
            // Transfers search workmates instead of contacts; results still arrive at onCompleted.
            mSearchModel.searchWorkmates(getContext(), pin, keyword, 1, SearchContactsFragment.this);
        }

        @Override
        public void destroy() {

        }

        @Override
        public void onMoreClick(View view, SearchResultPojo pojo) {
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.w1(false);
        mImmersionBar.C2(true);
        mImmersionBar.P0();
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        TAG = SearchContactsFragment.class.getSimpleName();
        mMyPin = bundle.getString("myPin");
        mKeyword = bundle.getString("keyword");
        mTitleBarMode = bundle.getInt("titleBarMode");
        // mGroupMembersList must be read before createState below, which branches on it.
        mGroupMembersList = (ArrayList<String>) bundle.getSerializable("groupMembersList");
        mSearchResultPojos = (ArrayList<SearchResultPojo>) bundle.getSerializable("list");
        // Default 10 means a plain tap opens a chat.
        mType = bundle.getInt("TransType", 10);
        groupType = bundle.getInt("group_type", -1);
        mState = createState(bundle);
        // Built after mType is read because the function is created with the resolved type.
        mFunction = new AddressBookActivity.AddressFunction(mActivity, mType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_contact;
    }

    @Override
    protected void initView() {
        // The adapter must exist before initData, which may fill it directly or start a search
        // whose callback writes to it.
        initTitle();
        initTips();
        initRecyclerView();

        initData();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Only logs how many keys the saved state holds; nothing of this fragment is written into
        // it.
        LogUtils.i(TAG, "SearchContactsFragment onSaveInstanceState - outState keyset size: " + bundle.keySet().size());
    }

    private void initTitle() {
        mSearchTitleLayout = findViewById(R.id.dd_search_title_layout);
        mSearchTitleLayout.setTitleMode(mTitleBarMode);
        if (mTitleBarMode == 1) {
            mSearchTitleLayout.setTitleText(R.string.dd_main_contact_search_allcontact);
        }
        mSearchTitleLayout.setKeyword(mKeyword);
        mSearchTitleLayout.setRightText(R.string.dd_btn_cancel);
        mSearchTitleLayout.setOnRightClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mActivity != null) {
                    mActivity.finish();
                }
            }
        });
        mSearchTitleLayout.setOnLeftClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mActivity != null) {
                    mActivity.onBackPressed();
                }
            }
        });
        // Every submitted keyword goes through search and so through the current State.
        mSearchTitleLayout.setOnSearchListener(new SearchTitleLayout.OnSearchListener() {
            @Override
            public void onSearch(String keyword) {
                search(keyword, mMyPin);
            }
        });
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    private void initTips() {
        mResultTipsLayout = findViewById(R.id.dd_search_result_tip_layout);
        mResultTipsLayout.setBackgroundColor(mContext.getResources().getColor(R.color.dd_subgroup_divider_color));
        mResultTipsLayout.setVisibility(View.GONE);
        TextView tipsTV = findViewById(R.id.dd_tip_text_view);
        tipsTV.setText(R.string.dd_main_help_tips_contacts);
    }

    private void initRecyclerView() {
        mRecyclerView = findViewById(R.id.dd_search_result_lv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        setAdapter();
        mAdapter.setOnItemClickListener(new OnItemClickListener() {


            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped row's pojo is taken from the adapter data at that position and handed
                // to the State.
                final SearchResultPojo pojo = (SearchResultPojo) adapter.getData().get(position);
                mState.onItemClick(pojo);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    private void setAdapter() {
        if (mGroupMembersList != null) {
            // With a member list the adapter also receives it; otherwise it is built without one.
            mAdapter = new SearchContactsAdapter(R.layout.item_contact, mGroupMembersList);
        } else
            mAdapter = new SearchContactsAdapter(R.layout.item_contact);
        mAdapter.setMyPin(mMyPin);
        mAdapter.setMoreClickListener((view) -> {
            // The more button carries its pojo as the view tag; a view whose tag is not a
            // SearchResultPojo is ignored.
            Object obj = view.getTag();
            if (!(obj instanceof SearchResultPojo)) {
                return;
            }
            SearchResultPojo pojo = (SearchResultPojo) obj;
            mState.onMoreClick(view, pojo);
        });
    }

    @Override
    public void onCompleted(String keyword, List<SearchResultPojo> searchResults) {
        mKeyword = keyword;
        mAdapter.setKeyword(mKeyword);
        mAdapter.setNewData(searchResults);
        if (searchResults != null && searchResults.size() > 0) {
            hideBlankLayout();
        } else {
            showBlankLayout();
        }
    }

    private boolean isKeywordAvailable() {
        // Only null counts as missing; an empty keyword still triggers a search.
        return mKeyword != null;
    }

    private boolean isNetworkDataAvailable() {
        // An empty preloaded list counts as absent, so initData falls back to searching the
        // keyword.
        return mSearchResultPojos != null && mSearchResultPojos.size() != 0;
    }

    private void initData() {
        // The model is created and bound to the activity and pin before any search can run.
        mSearchModel = new SearchModel();
        mSearchModel.init(mActivity, mMyPin);
        // A preloaded list, as passed by newNetContactsSearchFragment, is shown without searching;
        // only without one does the keyword search run.
        if (isNetworkDataAvailable()) {
            setNetworkData();
            return;
        }
        if (isKeywordAvailable()) {
            search(mKeyword, mMyPin);
        }
    }

    @Override
    public void showBlankLayout() {
        mEmptyLayout.setVisibility(View.VISIBLE);
        mResultTipsLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public boolean immersionBarEnabled() {
        return false;
    }

    @Override
    protected void setBlankLayout() {
        // Creates the blank view and stores mEmptyLayout, which showBlankLayout and
        // hideBlankLayout depend on.
        View blankView = ViewUtils.createBlankView(mContext, (ViewGroup) mNoDataLayout.getParent(), R.string.dd_search_result_null);
        mEmptyLayout = findViewById(R.id.dd_blank_result_layout);
        mEmptyLayout.addView(blankView);
    }

    @Override
    public void hideBlankLayout() {
        mEmptyLayout.setVisibility(View.GONE);
        mResultTipsLayout.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    private void setNetworkData() {
        // Shows the preloaded list as given; the blank and tips views keep the visibility they
        // already had.
        mAdapter.setKeyword(mKeyword);
        mAdapter.setNewData(mSearchResultPojos);
    }

    private void search(String keyword, String pin) {
        mState.onSearch(keyword, pin);
    }

    public static SearchContactsFragment newInstance(String myPin, String keyWord, boolean isTransfer) {
        // Uses title mode 0, no preloaded list and type 10.
        return newInstance(myPin, keyWord, isTransfer, 0, null, 10);
    }

    public static SearchContactsFragment newInstance(String myPin, String keyWord, boolean isTransfer, int titleBarMode) {
        return newInstance(myPin, keyWord, isTransfer, 0, null, titleBarMode);
    }

    public static SearchContactsFragment newNetContactsSearchFragment(String myPin, String keyWord, ArrayList<SearchResultPojo> searchResultPojos) {
        // Title mode 1 with a preloaded list; when the list is non-empty no search runs on open.
        return newInstance(myPin, keyWord, false, 1, searchResultPojos, 10);
    }

    public static SearchContactsFragment newGroupMemberAddSearchFragmentInstance(String myPin, String keyWord, ArrayList<String> mGroupMembersList, int groupType) {

        Bundle bundle = new Bundle();
        bundle.putString("myPin", myPin);
        bundle.putString("keyword", keyWord);
        bundle.putBoolean("isTransfer", false);
        bundle.putInt("titleBarMode", 0);
        // Writes the same keys as newInstance, plus the member list and group type that make
        // createState pick GroupMemberAdd.
        bundle.putSerializable("list", (Serializable) null);
        bundle.putSerializable("groupMembersList", (Serializable) mGroupMembersList);
        bundle.putSerializable("TransType", 10);
        bundle.putInt("group_type", groupType);
        SearchContactsFragment searchContactsFragment = new SearchContactsFragment();
        searchContactsFragment.setArguments(bundle);
        return searchContactsFragment;
    }

    private static SearchContactsFragment newInstance(String myPin, String keyWord, boolean isTransfer, int titleBarMode, ArrayList<SearchResultPojo> searchResultPojos, int searchToType) {
        Bundle bundle = new Bundle();
        bundle.putString("myPin", myPin);
        bundle.putString("keyword", keyWord);
        bundle.putBoolean("isTransfer", isTransfer);
        bundle.putInt("titleBarMode", titleBarMode);
        bundle.putSerializable("list", searchResultPojos);
        // A null member list keeps createState from choosing GroupMemberAdd.
        bundle.putSerializable("groupMembersList", null);
        bundle.putInt("TransType", searchToType);
        SearchContactsFragment searchContactsFragment = new SearchContactsFragment();
        searchContactsFragment.setArguments(bundle);
        return searchContactsFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // In the three shown States destroy does nothing.
        if (mState != null) {
            mState.destroy();
        }


        if (mSearchModel != null) {
            // Released and cleared so the fragment no longer holds the model after destruction.
            mSearchModel.release();
            mSearchModel = null;
        }
        if (mFunction != null) {
            mFunction.release();
        }
    }
}
