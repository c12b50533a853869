/*
 * Shows one level of an organization tree (sub-groups and member contacts under mGroupId), keeps
 * it in sync with the server and lets the user open a chat, drill into a sub-group or hand a pick
 * to a listener. Data flows in a fixed chain: onActivityCreated starts the group loader, its
 * result decides whether to ask the server for a newer tree and then calls load(), whose list
 * loader fills the adapter and triggers batched presence (status_sub) and profile (get_card)
 * requests. Replies arrive through onServiceReceivedPacket and onServiceCommand, which edit mUsers
 * in place. Bursts of replies are debounced through two Handlers, either just redrawing the list
 * or also writing the users back through the save loader. Mode flags such as pick mode, standalone
 * mode and default segment are plain fields, so they must be set before the view is created.
 */
package jd.dd.waiter.ui.org;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import jd.dd.config.ConfigCenter;
import jd.dd.database.framework.dbtable.TbContactGroup;
import jd.dd.database.framework.dbtable.TbContactUser;
import jd.dd.network.NetUtils;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.Info;
import jd.dd.network.tcp.protocol.down.broadcast;
import jd.dd.network.tcp.protocol.down.down_get_card;
import jd.dd.network.tcp.protocol.down.down_status_sub;
import jd.dd.network.tcp.protocol.down.failure;
import jd.dd.network.tcp.protocol.up.get_card;
import jd.dd.network.tcp.protocol.up.status_sub;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.ui.UIHelper;
import jd.dd.waiter.ui.adapter.OrganizationListAdapter;
import jd.dd.waiter.ui.adapter.OrganizationListAdapter.EntityContact;
import jd.dd.waiter.ui.base.BaseNavBarFragment;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.util.LetterNavBarView;
import jd.dd.waiter.util.AsyncUtils;
import jd.dd.waiter.util.LocalStatus;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.TaskLoader;
import jd.dd.waiter.util.ViewUtils;

import me.evvedor.navigationbar.NavigationBar;
import me.evvedor.navigationbar.NavigationItem;

/**
 * 组织结构列表界面，可能包含groups
 */
public class FragmentOrganizationList extends BaseNavBarFragment implements LoaderManager.LoaderCallbacks<Object>,
        View.OnClickListener, AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener,
        LetterNavBarView.OnTouchingLetterChangedListener {
    /**
     * Three loader ids that onCreateLoader and onLoadFinished switch on: group row first, then its
     * children, plus a write-back of edited users.
     */
    private final static int LOADER_LOAD_ORGANIZATION_LIST = 0;
    private final static int LOADER_SAVE_USER_LIST = 1;
    private final static int LOADER_LOAD_GROUP = 2;
    /**
     * Parent id for every query and server request; 1 is treated in updateUserStatus as the
     * top-level group.
     */
    private Long mGroupId = 1L;
    /**
     * Set only through setGroupInfo; onLoadFinished only checks whether it is non-null to decide
     * if a server sync may be requested.
     */
    private TbContactGroup mCurrentGroup;//当前群组信息
    private ListView mListView;
    private View mEmpty;
    private View mRoot;
    /**
     * When false, a listener is supplied through setStandaloneMode, the POP header row is not
     * added and initNav asks for the progress indicator.
     */
    private boolean mIsStandaloneMode = true;
    private OnContactSelectedListener mListener;
    private RadioGroup mNavHeader;
    private RadioButton mRbLeft;
    private RadioButton mRbRight;
    private boolean mFromTransfer = false;
    private OrganizationListAdapter mAdapter;
    /**
     * Same list object the adapter returns from getUserList(), so edits made here by packet
     * handlers change the rows shown and are what the save loader persists.
     */
    private ArrayList<EntityContact<TbContactUser>> mUsers;
    private boolean mIsPickMode;
    private boolean mDefaultSegmentFirst = true;
    /**
     * Pin of the last contact put into a status_sub request; null or empty means every status came
     * from the local cache.
     */
    private String lastStatusRefreshTag = null;
    private boolean mNavDisable;
    private NavigationItem mRefreshItem;
    private NavigationItem mProgressItem;
    private NavigationItem mSearchItem;
    private TextView mLetterNavBarIndicatorView;
    private LetterNavBarView mLetterNavBar;
    /**
     * Batch size for status_sub and get_card requests, e.g. 23 users give ceil(2.3) = 3 requests
     * of 10, 10 and 3.
     */
    private static final int PAGE_LIMIT = 10;
    /**
     * Separate handlers because removeCallbacksAndMessages(null) clears a whole handler; sharing
     * one would let a status refresh cancel a pending save or the reverse.
     */
    private Handler mHandler = new Handler();
    private Handler mStatusHandler = new Handler();
    /**
     * Debounce window in milliseconds used by both delayed runners.
     */
    private long mDelay = 200;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any view exists, so events can arrive while mAdapter is still null;
        // the handlers below check for that.
        registerLocalNotifyReceiver();
        registServiceNotifyBroadcast();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
            ViewGroup viewGroup2, Bundle savedInstanceState) {
        // The inflated root is cached and returned on later calls, so views and added headers
        // survive view re-creation.
        if (null == mRoot) {
            mRoot = layoutInflater.inflate(R.layout.dd_fragment_organization_list, viewGroup, false);
        }
        return mRoot;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLetterNavBar = (LetterNavBarView) view.findViewById(R.id.letter_nav_bar);
        mLetterNavBarIndicatorView = (TextView) view.findViewById(R.id.navigation_indicator);
        mLetterNavBar.setNavIndicator(mLetterNavBarIndicatorView);
        mLetterNavBar.setOnTouchingLetterChangedListener(this);
        // mUsers must be taken after the adapter exists because it aliases the adapter's own list.
        mAdapter = new OrganizationListAdapter(mHostActivity);
        mUsers = mAdapter.getUserList();
        // Pick mode always filters to online contacts; otherwise the filter follows the selected
        // segment, e.g. mDefaultSegmentFirst true shows everyone.
        if (mIsPickMode) {
            mAdapter.setOnline(mIsPickMode);
        } else {
            mAdapter.setOnline(!mDefaultSegmentFirst);
        }
        mAdapter.setOnlineOnly(mIsPickMode);
        mListView = (ListView) view.findViewById(R.id.list);
        mListView.setOnItemClickListener(this);
        if (mIsStandaloneMode) {
            // POP entry is hidden when no aid is configured or the status is 0; the header-count
            // check stops a second header being added when the cached root is reused.
            boolean disablePop = TextUtils.isEmpty(AppConfig.getInst().getAid()) || AppConfig.getInst().getStatus() == 0;
            if (TcpConstant.IS_SELLER_VERSION && !disablePop && mListView.getHeaderViewsCount() == 0) {
                View divTop = getActivity().getLayoutInflater().inflate(R.layout.dd_layout_contact_group_item, null);//增加一个pop中心气泡入口
                ViewUtils.setTitleAtId(divTop, R.id.name, R.string.pop_support_center, null);
                ViewUtils.setIconAtId(divTop, R.id.icon, R.drawable.icon_group_pop_support_center);
                divTop.setOnClickListener(this);
                mListView.addHeaderView(divTop);
            }
        }
        // Headers are added before setAdapter, the order older ListView versions require.
        mListView.setAdapter(mAdapter);
        mEmpty = view.findViewById(R.id.empty);
        initSegments(view);
    }

    /**
     * Hidden in pick mode; both buttons are set before the listener is attached, so the initial
     * state does not fire onCheckedChanged.
     */
    private void initSegments(View root) {
        mNavHeader = (RadioGroup) root.findViewById(R.id.segment);
        ViewUtils.setViewVisible(mNavHeader, !mIsPickMode);
        mRbLeft = (RadioButton) mNavHeader.findViewById(R.id.segmentAllContacts);
        mRbLeft.setChecked(mDefaultSegmentFirst);
        mRbRight = (RadioButton) mNavHeader.findViewById(R.id.segmentOnlineContacts);
        mRbRight.setChecked(!mDefaultSegmentFirst);
        mNavHeader.setOnCheckedChangeListener(this);
    }

    /**
     * Title comes from a serialized "Group" extra on the host activity's intent, falling back to a
     * mode-dependent string.
     */
    private void initNav() {
        NavigationBar navBar = getNavigationBar();
        navBar.setDisplayOptions(4);
        TbContactGroup temp = (TbContactGroup) getActivity().getIntent().getSerializableExtra("Group");
        if (temp != null) {
            navBar.setTitle(temp.name);
        } else {
            navBar.setTitle(mIsPickMode ? R.string.option_switch_messages : R.string.preference_category_contact);
        }
        // The back item's id is handled in onNavigationItemClick by finishing the activity.
        navBar.getLeftItems().add(navBar.newItem(R.id.back, null, R.drawable.ic_back_indicator, 3));//返回
        // The search button is created here and kept in mProgressItem, the item that onStart,
        // onStop and toggleProgress animate.
        if (mSearchItem == null) {
            mProgressItem = navBar.newItem(R.id.search, null, R.drawable.icon_search, 5);//查找
            navBar.getRightItems().add(mProgressItem);
        }
        if (!mIsStandaloneMode) {
            toggleProgress(true);
        } else {
            toggleProgress(false);
        }
        // disableNav may run before the bar exists; the stored flag is applied here.
        if (mNavDisable) {
            navBar.hide();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts the progress animation that onStop turned off, but only if the item is still
        // visible.
        if (mProgressItem != null && mProgressItem.isVisible()) {
            ViewUtils.toggleViewDrawableAnimated(mProgressItem.getView(), true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only the group and list loaders are destroyed; a running save loader is left to finish
        // its database write.
        if (LoaderManager.getInstance(this).hasRunningLoaders()) {
            LoaderManager.getInstance(this).destroyLoader(LOADER_LOAD_GROUP);
            LoaderManager.getInstance(this).destroyLoader(LOADER_LOAD_ORGANIZATION_LIST);
        }
        ViewUtils.toggleViewDrawableAnimated(mProgressItem.getView(), false);//重置
    }

    /**
     * Swaps the refresh and progress items; returns without change while mRefreshItem is null.
     */
    private void toggleProgress(boolean show) {
        if (mRefreshItem == null) {//一般情况下，此时还没生成item
            return;
        }
        mRefreshItem.setVisible(!show);
        mProgressItem.setVisible(show);
        ViewUtils.toggleViewDrawableAnimated(mProgressItem.getView(), show);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initNav();
        // restartLoader rather than initLoader, so the group row is read again each time the
        // activity is created.
        LoaderManager.getInstance(this).restartLoader(LOADER_LOAD_GROUP, null, this);
    }

    /**
     * Reloads only when the adapter has no rows apart from headers; e.g. with the POP header and
     * no contacts the count is 0 and the list loader restarts, otherwise the existing rows stay
     * and only progress is hidden.
     */
    private void load() {
        if (AsyncUtils.checkInValid(this)) {
            return;
        }
        if (mAdapter == null || (mAdapter.getCountExceptHeaderCount(mListView.getHeaderViewsCount()) <= 0 && isAdded())) {//无数据才加载
            LoaderManager.getInstance(this).restartLoader(LOADER_LOAD_ORGANIZATION_LIST, null, this);
            return;
        }
        toggleProgress(false);
    }

    @Override
    public void onServiceReceivedPacket(BaseMessage recvPacket) {
        // Status replies are not applied here; they only schedule a redraw and a write-back of the
        // current users.
        if ("status_sub".equals(recvPacket.type)) {
            down_status_sub down = (down_status_sub) recvPacket;
            if (mAdapter != null && down.body != null) {
                saveUsersWithDelay(mDelay);
            }
        } else if ("broadcast".equals(recvPacket.type)) {
            broadcast.Body body = ((broadcast) recvPacket).body;
            if (mAdapter != null && body != null) {
                // Updates the first user whose pin matches case-insensitively, and only when ec is
                // 1 and inf holds text; a non-numeric inf is caught and the old status kept.
                if (mUsers == null) {
                    return;
                }
                for (EntityContact<TbContactUser> user : mUsers) {
                    if (!TextUtils.isEmpty(user.data.contactUserUserPin) && user.data.contactUserUserPin.equalsIgnoreCase(body.pin) && 1 == body.ec && !TextUtils.isEmpty(body.inf)) {
                        try {
                            user.data.contactUserStatus = Integer.parseInt(body.inf);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
                // Scheduled even when no user matched.
                saveUsersWithDelay(mDelay);
            }
        } else if ("get_card".equals(recvPacket.type)) {
            // Each returned card overwrites avatar, nickname and signature on every user with the
            // same pin, compared case-insensitively.
            down_get_card down_get_card = (down_get_card) recvPacket;
            ArrayList<? extends Info> users = down_get_card.body;
            ArrayList<EntityContact<TbContactUser>> tempUsers = mUsers;
            // Empty reply or no loaded users leaves everything unchanged.
            if (down_get_card.body == null || down_get_card.body.size() <= 0
                    || tempUsers == null) {
                return;
            }
            for (EntityContact<TbContactUser> user : tempUsers) {
                for (Info info : users) {
                    if (user.data.contactUserUserPin.equalsIgnoreCase(info.pin)) {
                        user.data.contactUserAvatar = info.avatar;
                        user.data.contactUserNickname = info.nickname;
                        user.data.contactUserSignature = info.signature;
                    }
                }
            }
            saveUsersWithDelay(mDelay);
        }else if("failure".equals(recvPacket.type)){
            failure.Body body = ((failure) recvPacket).body;
            if(body != null && "org_new".equals(body.type)){
                dismissRequestDialog();
                if(!TextUtils.isEmpty(body.msg)){
                    showMsg(body.msg);
                }
            }
        }
    }

    @Override
    public void onServiceCommand(int command, Object subCommand, Object args) {
        super.onServiceCommand(command, subCommand, args);
        switch (command) {
            case 1166:
                //联系人在线状态更新
                @SuppressWarnings("unchecked")
                ArrayList<LocalStatus> statusList = (ArrayList<LocalStatus>) subCommand;
                if (subCommand == null || !CollectionUtils.isListNotEmpty(statusList)) {
                    return;
                }
                // Works on a copy so later changes to the caller's list cannot disturb the nested
                // loops.
                statusList = new ArrayList<>(statusList);
                boolean change = false;
                ArrayList<EntityContact<TbContactUser>> tempUsers = mUsers;
                for (LocalStatus status : statusList) {
                    for (EntityContact<TbContactUser> user : tempUsers) {
                        // Checked on every user visited, not only on a match, so any non-empty
                        // status list that reaches the tagged user hides the progress.
                        if (StringUtils.isStringEqualsIgnoreCase(lastStatusRefreshTag, user.data.contactUserUserPin)) {
                            toggleProgress(false);
                        }
                        // Users are matched by their formatted app pin; the inner break means each
                        // status updates at most one user.
                        String formatAppPin = CommonUtil.formatAppPin(user.data.contactUserUserPin, ConfigCenter.CLIENT_APP);
                        if (!TextUtils.isEmpty(formatAppPin) && formatAppPin.equals(status.app_pin)) {
                            user.data.contactUserStatus = status.status;
                            change = true;
                            break;
                        }
                    }
                }
                // Only a real change triggers a redraw, and it goes through the debounced handler.
                if (change) {
                    refreshAdatperWithDelay(mDelay);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLocalLightweightNotify(Intent intent) {
        String key = intent.getStringExtra("key");
        if (!TextUtils.isEmpty(key)) {
            // A result of 1 means statuses were already updated elsewhere, so a redraw is enough.
            if (key.equals("iep_erp_get")) {//此时状态已有更新
                if (1 == intent.getIntExtra("key.result", 0)) {
                    mAdapter.notifyDataSetChanged();
                }
            } else if ("organizationUpdate".equals(key)) {
                // A missing value defaults to 0; only an update for this fragment's group calls
                // load(), which still skips reloading if rows are already shown.
                long businessId = intent.getLongExtra("value", 0);
                if (Long.valueOf(businessId).equals(mGroupId)) {
                    load();
                }
            }
        }
    }

    @Override
    public Loader<Object> onCreateLoader(final int id, Bundle args) {
        // The account pin is lower-cased (null stays null) and captured as a final so all three
        // Callables query with the same key.
        String currentPin = DDUniversalUI.getInstance().getContextProvider().getAccountPin();
        if (currentPin != null) {
            currentPin = currentPin.toLowerCase();
        }
        final String pin = currentPin;
        switch (id) {
            case LOADER_LOAD_ORGANIZATION_LIST:
                // Returns (sub-groups, users) for mGroupId; onLoadFinished passes them to setData
                // in the reverse order.
                return new TaskLoader<Object>(mHostActivity, new Callable<Pair<List<TbContactGroup>, List<TbContactUser>>>() {
                    public Pair<List<TbContactGroup>, List<TbContactUser>> call() throws Exception {
                        return Pair.create(
                                OrganizationStore.queryContactGroupByParentGroupId(pin, mGroupId),
                                OrganizationStore.queryContactUserByParentGroupId(pin, mGroupId, ConfigCenter.CLIENT_APP));
                    }
                });
            case LOADER_SAVE_USER_LIST:
                // Writes back only users with a database id above 0; returns false when no user
                // list exists yet.
                return new TaskLoader<Object>(mHostActivity, new Callable<Boolean>() {
                    public Boolean call() throws Exception {
                        if (mUsers == null) {
                            return false;
                        }
                        List<TbContactUser> users = new ArrayList<TbContactUser>();
                        for (EntityContact<TbContactUser> user : mUsers) {
                            if (user.data != null && user.data.id > 0) {
                                users.add(user.data);
                            }
                        }
                        if (users.size() > 0) {
                            OrganizationStore.updateUser(users);
                        }
                        return true;
                    }
                });
            case LOADER_LOAD_GROUP:
                return new TaskLoader<Object>(mHostActivity, new Callable<TbContactGroup>() {
                    public TbContactGroup call() throws Exception {
                        return OrganizationStore.queryContactGroupByGroupId(pin, mGroupId);
                    }
                });
        }
        // Unknown ids yield no loader.
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Object> loader, Object data) {
        switch (loader.getId()) {
            case LOADER_LOAD_ORGANIZATION_LIST:
                dismissRequestDialog();
                Pair<List<TbContactGroup>, List<TbContactUser>> pair = (Pair<List<TbContactGroup>, List<TbContactUser>>) data;
                if (pair != null) {
                    mAdapter.setData(pair.second, pair.first);
                    // false means cached presence is reused and only unknown contacts are
                    // subscribed.
                    updateUserStatus(false);
                    updateUserInfo();
                } else {
                    // A null result means nothing to show; only the progress is hidden.
                    toggleProgress(false);
                }
                // Set after the first load so the empty view appears only once a query has
                // finished.
                mListView.setEmptyView(mEmpty);
                break;
            case LOADER_SAVE_USER_LIST:
                // Also puts each saved user in the AppConfig contact cache, so a later
                // updateUserInfo finds it and sends no get_card for it.
                if (mUsers != null) {
                    AppConfig config = AppConfig.getInst();
                    for (EntityContact<TbContactUser> user : mUsers) {
                        config.putContactInfo(user.data);
                    }
                }
                break;
            case LOADER_LOAD_GROUP:
                TbContactGroup group = (TbContactGroup) data;
                // A sync is requested only when a group was supplied and the version data is
                // missing, zero or behind; e.g. version 3 with newestVersion 5 requests, 5 and 5
                // does not. The stored rows are shown either way.
                if (group != null) {//先有展示再去请求同步
                    if (mCurrentGroup != null && (group.newestVersion == null || group.version == null
                                    || 0 == group.newestVersion || group.newestVersion > group.version)) {//查库完成后确定是否向线上同步
                        ServiceManager.getInstance().sendOrgNewRequest(String.valueOf(mGroupId), "ById", "ByIdAsc", AppConfig.getInst().getUid());
                    }
                    load();//先从db展示旧数据
                } else {//db不存在，向线上请求
                    // With no stored row nothing is loaded here; load() for this group is reached
                    // through the organizationUpdate notification handled in
                    // onLocalLightweightNotify.
                    ServiceManager.getInstance().sendOrgNewRequest(String.valueOf(mGroupId), "ById", "ByIdAsc", AppConfig.getInst().getUid());
                }
                break;
        }
    }

    @Override
    public void onLoaderReset(Loader<Object> loader) {

    }

    // 联系人列表条目点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position includes headers; the POP header row is not an EntityContact and falls through.
        Object item = parent.getItemAtPosition(position);
        if (item instanceof EntityContact) {
            EntityContact baseEntity = (EntityContact) item;
            if (baseEntity != null) {
                Object object = baseEntity.data;
                // A listener returning true consumes the click; it also receives which segment is
                // active.
                if (mListener != null && mListener.onContactSelected(baseEntity, mDefaultSegmentFirst)) {
                    return;
                }
                if (object instanceof TbContactUser) {
                    // 当该联系人不是自己时，才允许打开聊天页
                    TbContactUser selecteUser = (TbContactUser) object;
                    String userPin = AppConfig.getInst().getUid();
                    // Clicking one's own entry does nothing; otherwise other activities are
                    // finished before the chat opens.
                    if (!userPin.equalsIgnoreCase(selecteUser.contactUserUserPin)) {
                        AppConfig.getInst().finishActivitysExceptCacheUI();
                        UIHelper.showChatActivity(mHostActivity, selecteUser.contactUserUserPin, selecteUser.contactUserAppType, LogicHelper.isWorkmate(selecteUser.contactUserAppType));
                    }
                } else if (object instanceof TbContactGroup) {
                    TbContactGroup selectedGroup = (TbContactGroup) object;
                    // The nested list inherits pick mode and the current segment.
                    DDUIHelper.showOrganizationListActivity(mHostActivity, selectedGroup, mIsPickMode, mDefaultSegmentFirst);
                }
            }
        }
    }

    @Override
    public void onTouchingLetterChanged(String key) {
        if (mAdapter != null) {
            // Only the first character of the touched key is used for the lookup. The returned
            // position is moved by the list's header count before selection.
            int itemPosition = mAdapter.getPositionForSection(key.charAt(0));
            if (itemPosition != -1)
                mListView.setSelection(itemPosition + mListView.getHeaderViewsCount());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The POP center needs a network connection; without one only a toast is shown.
        if (id == R.id.div_top) {
            //补充没有网络的提示
            if (NetUtils.isNetworkAvailable(getContext())) {
                DDUIHelper.showPOPCenter(getActivity(), AppConfig.getInst().getUid());
            } else {
                ToastUtils.showToast(R.string.dd_net_unavailable, Toast.LENGTH_SHORT);
            }
        } else if (id == R.id.searchBox) {
            DDUIHelper.showOrganizationSearch(mHostActivity, mIsPickMode, AppConfig.getInst().getUid(), null);
        }
    }

    /**
     * Read by the loaders and load(), so it must be set before onActivityCreated starts the chain.
     */
    public void setGroupId(Long groupId) {
        mGroupId = groupId;
    }

    public void setGroupInfo(TbContactGroup group) {
        mCurrentGroup = group;
    }

    public void setStandaloneMode(boolean t, OnContactSelectedListener listener) {
        mIsStandaloneMode = t;
        mListener = listener;
    }

    /**
     * Return true to stop the fragment's own handling of the click.
     */
    public interface OnContactSelectedListener {
        boolean onContactSelected(EntityContact entity, boolean isMainSegment);
    }

    //获取本地没有缓存的用户信息
    private void updateUserInfo() {
        if (mAdapter == null)
            return;
        ArrayList<EntityContact<TbContactUser>> tempUsers = mUsers;
        if (tempUsers == null || tempUsers.size() == 0)
            return;
        int all = tempUsers.size();
        // e.g. 25 users give ceil(2.5) = 3 pages: indices 0–9, 10–19 and 20–24.
        int totalCount = all == 0 ? 0 : (int) Math.ceil((all * 1.0f) / PAGE_LIMIT);
        for (int page = 0; page < totalCount; page++) {
            ArrayList<get_card.Body> ulist = new ArrayList<get_card.Body>(tempUsers.size());
            int beginPosition = page * PAGE_LIMIT;
            int endPosition = (page + 1) * PAGE_LIMIT;
            for (int index = beginPosition; index < endPosition && index < all; index++) {
                EntityContact user = tempUsers.get(index);
                TbContactUser temp = AppConfig.getInst().getContactInfo(((TbContactUser) user.data).contactUserUserPin);
                if (temp == null) {//没有则调用get_card
                    get_card.Body body = new get_card.Body();
                    body.app = ConfigCenter.CLIENT_APP;
                    body.pin = ((TbContactUser) user.data).contactUserUserPin;
                    ulist.add(body);
                } else {
                    user.data = temp;
                }
            }
            if (!ulist.isEmpty()) {
                ServiceManager.getInstance().sendGetCard(AppConfig.getInst().getUid(), ulist);
                LogUtils.e("TK", "-------------getCard---FragmentOrganizationList---updateUserInfo");
            }
        }
    }

    //获取在线状态
    private void updateUserStatus(boolean force) {
        // For the top group an empty adapter means stored data was missing, so the tree is
        // requested from the server and no status work is done.
        if (mGroupId == 1 && (mAdapter == null || mAdapter.getCount() == 0)) {//顶级群组拉不到数据兜底
            ServiceManager.getInstance().sendOrgNewRequest(String.valueOf(mGroupId), "ById", "ByIdAsc", AppConfig.getInst().getUid());
            return;
        }
        // Reset before paging; afterwards it holds the last pin requested, and empty means
        // everything was cached so progress can be hidden.
        lastStatusRefreshTag = null;
        if (mAdapter == null) {
            toggleProgress(false);
            return;
        }
        ArrayList<EntityContact<TbContactUser>> tempUsers = mUsers;
        if (tempUsers == null || tempUsers.size() == 0) {
            toggleProgress(false);
            return;
        }
        int all = tempUsers.size();
        int totalCount = all == 0 ? 0 : (int) Math.ceil((all * 1.0f) / PAGE_LIMIT);
        for (int page = 0; page < totalCount; page++) {
            ArrayList<status_sub.Body> contacts = new ArrayList<status_sub.Body>(PAGE_LIMIT);
            int beginPosition = page * PAGE_LIMIT;
            int endPosition = (page + 1) * PAGE_LIMIT;
            for (int index = beginPosition; index < endPosition && index < all; index++) {
                EntityContact user = tempUsers.get(index);
                String formatAppPin = CommonUtil.formatAppPin(((TbContactUser) user.data).contactUserUserPin, ConfigCenter.CLIENT_APP);
                if (!TextUtils.isEmpty(formatAppPin)) {
                    // force skips the cache and subscribes every contact with a non-empty
                    // formatted pin.
                    LocalStatus status = force ? null : AppConfig.getInst().getPresenceInfo(formatAppPin);
                    if (status == null) {//本地没有
                        status_sub.Body ss_body = new status_sub.Body();
                        ss_body.app = ConfigCenter.CLIENT_APP;
                        ss_body.uid = ((TbContactUser) user.data).contactUserUserPin;
                        lastStatusRefreshTag = ss_body.uid;
                        contacts.add(ss_body);
                    } else {
                        ((TbContactUser) user.data).contactUserStatus = status.status;
                    }
                }
            }
            if (!contacts.isEmpty()){
                ServiceManager.getInstance().sendStatusSub(AppConfig.getInst().getUid(), contacts);
            }
        }
        if (TextUtils.isEmpty(lastStatusRefreshTag)) {
            toggleProgress(false);
        }
    }

    /**
     * Read in onViewCreated and initSegments, so it must be set before the view is created.
     */
    public void setPickMode(boolean pickMode) {
        mIsPickMode = pickMode;
    }

    public void setDefaultSegmentFirst(boolean defaultSegmentFirst) {
        mDefaultSegmentFirst = defaultSegmentFirst;
    }

    /**
     * Only stores the flag when not attached; initNav applies it later.
     */
    public void disableNav(boolean disable) {
        mNavDisable = disable;
        if (!isAdded()) return;
        if (mNavDisable) {
            getNavigationBar().hide();
        } else {
            getNavigationBar().show();
        }
    }


    /**
     * Redraws first, then restartLoader replaces any unfinished save with one that writes the
     * current user list.
     */
    private void saveUsers() {
        if (isAdded()) {
            mAdapter.notifyDataSetChanged();
            LoaderManager.getInstance(this).restartLoader(LOADER_SAVE_USER_LIST, null, this);
        }
    }

    private void refreshAdatper() {
        if (isAdded()) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each call drops pending runs and reposts, so updates at 0, 50 and 120 ms produce a single
     * refresh at 320 ms.
     */
    private void refreshAdatperWithDelay(long delay) {
        if (mStatusHandler != null) {
            mStatusHandler.removeCallbacksAndMessages(null);
            mStatusHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshAdatper();
                }
            }, delay);
        }
    }

    private void saveUsersWithDelay(long delay) {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    saveUsers();
                }
            }, delay);
        }
    }

    /**
     * Besides switching the adapter filter, the flag is passed to the listener and to nested group
     * lists.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (checkedId == R.id.segmentAllContacts) {
            mDefaultSegmentFirst = true;
            mAdapter.setOnline(false);
        } else if (checkedId == R.id.segmentOnlineContacts) {
            mDefaultSegmentFirst = false;
            mAdapter.setOnline(true);
        }
    }

    @Override
    public void onNavigationItemClick(NavigationItem item) {
        super.onNavigationItemClick(item);
        if (item.getId() == R.id.back) {
            getActivity().finish();
        } else if (item.getId() == R.id.search) {
            DDUIHelper.showOrganizationSearch(mHostActivity, mIsPickMode, AppConfig.getInst().getUid(), null);
        }
    }
}
