/*
 * Shows group search results in a list and opens the group a user taps, in one of two modes chosen
 * by the titleEditMode argument. In mode 1 it shows a result list handed in through the arguments
 * and runs no search. A tap there uses the local group table, or else sends a group-info request
 * and waits for the reply in onServiceReceivedPacket, while mTimeoutHandler gives up if no reply
 * arrives. In other modes a SearchModel searches the keyword, onCompleted refills the adapter and
 * switches between the list and the empty layout, and taps open an address item or a group chat.
 */
package jd.dd.waiter.v2.gui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imlogic.repository.bean.GroupBean;
import com.jd.sdk.imlogic.utils.TimeoutHandler;
import com.jd.sdk.imui.group.settings.widget.LoadingDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.model.SearchResultPojo;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_get_group_info;
import jd.dd.network.tcp.protocol.down.group_info;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.db.GroupInfoService;
import jd.dd.waiter.ui.UIHelper;
import jd.dd.waiter.ui.base.BaseHelpInterface;
import jd.dd.waiter.ui.base.BaseHelper;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.requestaddgroup.FragmentQRCodeGroupIn;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.adapters.SearchGroupsAdapter;
import jd.dd.waiter.v2.base.AbstractFragment;
import jd.dd.waiter.v2.base.IPresenter;
import jd.dd.waiter.v2.contracts.SearchContact;
import jd.dd.waiter.v2.data.model.SearchModel;
import jd.dd.waiter.v2.gui.activities.AddressBookActivity;
import jd.dd.waiter.v2.gui.widgets.SearchTitleLayout;
import jd.dd.waiter.v2.utils.SynergyUtils;
import jd.dd.waiter.v3.utils.ToastUI;

public class SearchGroupsFragment extends AbstractFragment implements SearchContact.Model.OnSearchListener, BaseHelpInterface {
    /**
     * Account pin from the "myPin" argument, used for every search, local lookup, request and
     * screen opened here.
     */
    private String mMyPin;
    // 搜索关键词
    private String mKeyword;
    /**
     * Transfer type from "transType", 10 when the argument is absent; only the value 11 sends
     * search-mode taps through mFunction.
     */
    private int mType;
    /**
     * Created only outside mode 1, so in mode 1 it stays null and title searches do nothing.
     */
    private SearchModel mSearchModel;
    /**
     * 1 means show mNetSearchList with no search; any other value means live search.
     */
    private int mTitleEditMode;
    /**
     * Results supplied by the caller; shown only in mode 1 and null when none were passed.
     */
    private ArrayList<SearchResultPojo> mNetSearchList;

    // 标题
    private SearchTitleLayout mSearchTitleLayout;
    // 结果提示
    private View mResultTipsLayout;
    // 列表
    private RecyclerView mRecyclerView;
    /**
     * Filled with the blank view in setBlankLayout and shown by showBlankLayout.
     */
    private ViewGroup mEmptyLayout;
    private SearchGroupsAdapter mAdapter;

    /**
     * Created in initArguments and released in onDestroy, like mBaseHelper.
     */
    private AddressBookActivity.AddressFunction mFunction;
    private BaseHelper mBaseHelper;

    public static SearchGroupsFragment newInstance(String myPin, String keyword, int transType) {
        // Uses mode 0 with no list, which gives a live search on the keyword.
        return newInstance(myPin, keyword, transType, 0, null);
    }

    public static SearchGroupsFragment newInstance(String myPin, String keyword, int transType, int titleEditMode, ArrayList<SearchResultPojo> netSearchList) {
        Bundle args = new Bundle();
        args.putString("myPin", myPin);
        args.putString("keyword", keyword);
        args.putInt("transType", transType);
        args.putInt("titleEditMode", titleEditMode);
        // A null list is stored as is and read back as null in initArguments.
        args.putSerializable("netSearchList", netSearchList);
        SearchGroupsFragment fragment = new SearchGroupsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return 2131493215;
    }

    @Override
    public boolean immersionBarEnabled() {
        return false;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);

        mMyPin = arguments.getString("myPin");
        mKeyword = arguments.getString("keyword");
        mType = arguments.getInt("transType", 10);
        mTitleEditMode = arguments.getInt("titleEditMode", 0);
        mNetSearchList = (ArrayList<SearchResultPojo>) arguments.getSerializable("netSearchList");
        mFunction = new AddressBookActivity.AddressFunction(mActivity, mType);

        // Passes this fragment as the BaseHelpInterface whose callbacks are implemented below.
        mBaseHelper = new BaseHelper(mContext, this);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.w1(false);
        mImmersionBar.C2(true);
        mImmersionBar.P0();
    }

    @Override
    protected void initView() {
        // The adapter is set up before initData starts a search, so onCompleted always finds
        // mAdapter in place.
        initTitle();
        initTips();
        initRecyclerView();
        initData();

    }

    @Override
    protected void setBlankLayout() {
        // The blank view takes the parent of mNoDataLayout as its layout parent but is added to
        // mEmptyLayout.
        ViewGroup viewGroup = (ViewGroup) mNoDataLayout.getParent();
        View view = ViewUtils.createBlankView(mContext, viewGroup, 2131821680);
        mEmptyLayout = (ViewGroup) findViewById(2131302903);
        mEmptyLayout.addView(view);
    }

    private void initTitle() {
        mSearchTitleLayout = (SearchTitleLayout) findViewById(2131302857);
        mSearchTitleLayout.setTitleMode(mTitleEditMode);
        if (mTitleEditMode == 1) {
            mSearchTitleLayout.setTitleText(2131821481);
        }

        mSearchTitleLayout.setKeyword(mKeyword);
        mSearchTitleLayout.setRightText(2131821031);
        // The right and left title buttons both close the host activity.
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
                    mActivity.finish();
                }
            }
        });

        mSearchTitleLayout.setOnSearchListener(new SearchTitleLayout.OnSearchListener() {
            @Override
            public void onSearch(String keyword) {
                // Uses the same -1 argument as initData; skipped in mode 1, where no model exists.
                if (mSearchModel != null) {
                    mSearchModel.searchGroups(mContext, mMyPin, keyword, -1, SearchGroupsFragment.this);
                }
            }
        });
    }

    private void initTips() {
        mResultTipsLayout = findViewById(2131302904);
        mResultTipsLayout.setBackgroundColor(mContext.getResources().getColor(2131101951));
        // Stays hidden until results arrive and hideBlankLayout shows it.
        mResultTipsLayout.setVisibility(View.GONE);
        TextView searchTip = (TextView) findViewById(2131302905);
        searchTip.setText(2131821494);
    }

    private void initRecyclerView() {
        mRecyclerView = (RecyclerView) findViewById(2131302906);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        setAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        // 展示已有结果时，不发起搜索
        if (mTitleEditMode == 1) {
            return;
        }
        // The model must be initialised before its first search.
        mSearchModel = new SearchModel();
        mSearchModel.init(getActivity(), mMyPin);
        // With an empty keyword no first search runs, and the list stays empty until the user
        // searches from the title.
        if (!TextUtils.isEmpty(mKeyword)) {
            mSearchModel.searchGroups(mContext, mMyPin, mKeyword, -1, this);
        }
    }

    private void setAdapter() {
        mAdapter = new SearchGroupsAdapter(2131493327);
        mAdapter.setKeyword(mKeyword);
        // 展示已有结果时，点击后打开对应群聊
        if (mTitleEditMode == 1) {
            // Shows the caller's list at once; onCompleted never runs in this mode because no
            // model exists.
            mAdapter.setNewData(mNetSearchList);
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Every item in this adapter is a SearchResultPojo, so the cast holds.
                    SearchResultPojo pojo = (SearchResultPojo) adapter.getData().get(position);
                    openGroupChatResult(pojo);
                }
            });

        }
        // 搜索时，搜索后选择进入相关界面
        else {
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    SearchResultPojo pojo = (SearchResultPojo) adapter.getData().get(position);
                    // Type 11 hands the contact pin, app and nickname to the address function; any
                    // other type opens the group chat screen with the contact pin as the group id.
                    if (11 == mType) {
                        mFunction.onAddressItemClick(null, 0, true, null, pojo.getContactsPin(), pojo.getContactsApp(), pojo.getNickname(), null);
                    } else {
                        UIHelper.showGroupChatActivity(mActivity, mMyPin, pojo.getContactsPin(), pojo.getNickname(), pojo.getContactsApp(), false);
                    }
                }
            });
        }
    }

    @Override
    public void onCompleted(String mKeyword, List<SearchResultPojo> searchList) {
        // The parameter shadows the field; the field is updated so it matches the keyword of the
        // results now shown.
        this.mKeyword = mKeyword;
        mAdapter.setKeyword(mKeyword);
        mAdapter.setNewData(searchList);

        // A null or empty list shows the blank layout; one or more results show the tips and the
        // list.
        if (null != searchList && searchList.size() > 0) {
            hideBlankLayout();
        } else {
            showBlankLayout();
        }
    }

    @Override
    public void showBlankLayout() {
        // The blank layout and the result views are never visible at the same time.
        mEmptyLayout.setVisibility(View.VISIBLE);

        mResultTipsLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void hideBlankLayout() {
        mEmptyLayout.setVisibility(View.GONE);
        mResultTipsLayout.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBaseHelper != null) {
            mBaseHelper.destroy();
        }
        if (mFunction != null) {
            mFunction.release();
        }
    }

    @Override
    public void onLocalLightweightNotify(Intent intent) {
        // A group-in success event closes the host activity; any exception while reading the extra
        // is ignored.
        if (intent == null) {
            return;
        }
        try {
            String key = intent.getStringExtra("key");
            if (TextUtils.equals(key, "event_group_in_success")) {
                mActivity.finish();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onServiceCommand(int cmd, Object obj, Object logic) {

    }

    @Override
    public void onServiceSentPacket(BaseMessage msg) {

    }

    @Override
    public void onServiceReceivedPacket(BaseMessage msg) {
        if (msg == null) {
            return;
        }
        // Only group-info replies are handled; other packets are ignored.
        if (msg.type.equals("group_get_result")) {
            // Goes on only when removeMessage(1, msg.id) returns true; openGroupChatResult
            // registers the request id under the same value 1 with sendDelayedMessage.
            if (!mTimeoutHandler.removeMessage(1, msg.id)) {
                return;
            }
            LoadingDialog.dismiss();

            down_get_group_info down = (down_get_group_info) msg;
            // An empty reply shows the same toast as a timeout.
            if (down.body.groups == null || down.body.groups.isEmpty()) {
                ToastUtils.showToast(2131821523);
                return;
            }
            // The request carries a single gid, so only the first group in the reply is used.
            group_info info = down.body.groups.get(0);
            // The chat group type comes from the market flag and bus type together, and it decides
            // the synergy branch in openGroupChat.
            int busType = info.getChatGroupType(info.marketGroupFlag, info.busType);

            // 开始跳转群聊
            openGroupChat(info.gid, busType);
        }
    }

    /**
     * Runs on the main looper when a pending request gets no reply in time: it closes the loading
     * dialog and shows the same toast as an empty reply.
     */
    private final TimeoutHandler mTimeoutHandler = new TimeoutHandler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            LoadingDialog.dismiss();
            ToastUtils.showToast(2131821523);
            return false;
        }
    });

    /**
     * Opens a group from a mode-1 result, with the contact pin as the group id; an empty id is
     * logged and nothing opens.
     */
    private void openGroupChatResult(SearchResultPojo pojo) {
        String gid = pojo.getContactsPin();
        if (TextUtils.isEmpty(gid)) {
            LogUtils.e(TAG, ">>>ERROR: 跳转搜索群聊结果 gid is null ！");
            return;
        }
        String myPin = mMyPin;
        // A local hit opens the group at once with its stored group type; a miss needs a server
        // round trip.
        TbGroupInfo groupInfo = GroupInfoService.queryGroupInfo(myPin, gid);
        if (groupInfo != null) {
            // 开始跳转群聊
            openGroupChat(gid, groupInfo.groupType);
        } else {
            // The dialog stays open until the reply handler or the timeout dismisses it.
            LoadingDialog.show(getActivity());

            // 查询群聊的详情
            List<String> gidList = new ArrayList<>();
            gidList.add(gid);
            // Asks for details of this one gid; the returned message id ties the reply and the
            // timeout to this request.
            BaseMessage msg = ServiceManager.getInstance().sendGetGroupInfoMessage(myPin, gidList, 3L);
            mTimeoutHandler.sendDelayedMessage(1, msg.id);
        }
    }

    /**
     * Synergy groups open only for the main account; any other account gets a toast and nothing
     * opens, while non-synergy groups always open the market group screen.
     */
    private void openGroupChat(String gid, int busType) {
        // 如果是协同群聊
        if (SynergyUtils.isSynergyGroupChat(busType)) {
            if (!SynergyUtils.isJmMainAccount(mMyPin)) {
                // 非主账号，给出提示
                ToastUI.showToast(2131824652);
                return;
            }

            // 跳转协同群详情
            toSynergyGroupChat(gid);
        } else {
            // 跳转普通群聊
            toMarketGroupChat(gid);
        }
    }

    private void toMarketGroupChat(String gid) {
        // The parameter object carries only the gid and is sent to the group-in activity as JSON.
        FragmentQRCodeGroupIn.QRCodeParam qrCodeParam = new FragmentQRCodeGroupIn.QRCodeParam();
        qrCodeParam.gid = gid;
        String groupInfo = new Gson().toJson(qrCodeParam);
        DDUIHelper.openQRCodeGroupInActivity(mActivity, mMyPin, groupInfo);
    }

    private void toSynergyGroupChat(String gid) {
        GroupBean groupBean = new GroupBean();
        groupBean.setGid(gid);
        // The synergy screen takes the key derived from mMyPin by LogicHelper.myKey together with
        // a GroupBean that holds only the gid.
        String jmPin = LogicHelper.myKey(mMyPin);
        com.jd.sdk.imui.ui.UIHelper.startGroupQRCodeResult(getActivity(), jmPin, groupBean);
    }
}
