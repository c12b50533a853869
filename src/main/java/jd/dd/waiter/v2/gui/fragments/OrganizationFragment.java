/*
 * Shows the address book's organization tree as an expandable list: groups come from the group
 * content provider and each group's members come from a separate group-user query. Views are built
 * in onCreateView, where initData finds the root-level group id and builds the adapter from a
 * direct query. After that, onViewCreated starts the group loader, whose results and those of any
 * member loader are swapped into the shared adapter. The fragment also fetches operator, purchaser
 * and my-shop contacts over the network and writes them into the same database as synthetic
 * groups, so the loaders can pick them up. In transfer mode, groups and members are filtered,
 * workmates' online status is subscribed, and picking a person broadcasts the transfer.
 */
package jd.dd.waiter.v2.gui.fragments;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.jd.sdk.libbase.utils.excutor.BatchExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.entity.GroupEntity;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.GroupService;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.entities.ChatBookData;
import jd.dd.database.entities.VenderOperatorList;
import jd.dd.database.entities.VenderOperatorResult;
import jd.dd.dependency.IJMConfigProvider;
import jd.dd.network.NetUtils;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.network.tcp.protocol.up.get_card;
import jd.dd.network.tcp.protocol.up.status_sub;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.v3.utils.FallbackConfig;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.JMRequestListener;
import jd.dd.waiter.JmResp;
import jd.dd.waiter.R;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.dependency.IJMAccountInfoProvider;
import jd.dd.waiter.ui.UIHelper;
import jd.dd.waiter.ui.base.BaseFragment;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.TimeTracker;
import jd.dd.waiter.v2.adapters.AddressBookAdapter;
import jd.dd.waiter.v2.adapters.OrganizationAdapter;
import jd.dd.waiter.v2.data.pojo.UserPojo;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;
import jd.dd.waiter.v2.gui.activities.AddressBookActivity;
import jd.dd.waiter.v3.utils.ToastUI;

/**
 * 通讯录组织架构页面
 */
public class OrganizationFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>,
                                                                  ExpandableListView.OnChildClickListener,
                                                                  ExpandableListView.OnGroupClickListener,
                                                                  AddressBookActivity.OnDefaultStateClickListener {

    /**
     * Values of mType, read from the "type" argument; isTransfer and isCreateTodo compare against
     * the last two.
     */
    public final static int                               TYPE_DEFAULT                    = 0;
    public final static int                               TYPE_TRANSFER                   = 1;
    public final static int                               TYPE_CREATE_TODO                = 2;

    /**
     * Selects visible, enabled child groups of a given owner pin and parent group id; used both to
     * find the root-level group and, when isShowMyShopGroup is set, to list its children.
     */
    private            String                             GROUP_WHERE                     =
        "contact_group_pin =? AND contact_parent_group_id =? AND contact_group_is_show = 1 AND _enable = 1";
    /**
     * Same filter as GROUP_WHERE but leaves out group 99999998, the id under which
     * dealMyShopUsersResult stores the my-shop group.
     */
    private String GROUP_WHERE_OTHER =
        "contact_group_pin =? AND contact_parent_group_id =? AND contact_group_is_show = 1 AND _enable = 1 AND contact_group_id <> 99999998";
    private static final String                           TAG                             =
        OrganizationFragment.class.getSimpleName();
    /**
     * Loader id of the group cursor; any other id reaching onCreateLoader is treated as a
     * group-user loader.
     */
    private static final int                              GROUP_LOADER                    = 100000;
    /**
     * Batch size shared by status subscriptions and get_card requests.
     */
    private static final int                              PAGE_LIMIT                      = 10;
    /**
     * Parent id whose first matching child becomes mParentGroupId, the group whose children the
     * list shows.
     */
    private static final String                           ROOT_GROUP_ID                   = "1";
    private              int                              mType                           = TYPE_DEFAULT;
    private              ExpandableListView               mListView;
    private              ContentResolver                  mContentResolver;
    private              AddressBookAdapter               mAdapter;
    private              OrganizationSelectStateCallBack  mCallback;
    private              String                           mMyPin;
    /**
     * Set only from the "isCheckable" argument: true from the multi-select factory, false from the
     * other one.
     */
    private              Boolean                          mIsCheckable;
    private              AddressBookActivity.AddressFunction mAddressFunc;
    // 根的groupId
    private              String                           mParentGroupId;
    /**
     * Pins already in the group being edited; such entries cannot be toggled, and a null list
     * (single-select factory) enables the POP-center header.
     */
    private              ArrayList<String>                mGroupUserAppPinList;
    /**
     * Ids of every group-user loader created so far, kept so onDestroy can destroy each one.
     */
    private              List<Integer> mUserLoaderList;
    // POP中心头部
    private              View                             mHeaderView;
    // 我的店铺的客服列表
    private              List<ChatBookData>                     myShopUserslist;
    //控制是否显示我的店铺群组
    private              boolean                          isShowMyShopGroup               = false;
    /**
     * Last get_card request time in milliseconds, per member loader id, used to throttle
     * requestCard.
     */
    private final        Map<Integer, Long>               mReqCardTimeMap                 = new HashMap<>();
    /**
     * Kind of group being edited, from "group_type"; kinds 2, 3 and 5 refuse customer contacts in
     * multi-select.
     */
    private              int  groupType;

    /**
     * Builds a multi-select instance: isCheckable is true and the existing members are passed so
     * they stay fixed; isShowMyShopGroup is not set and so reads back as false.
     */
    public static OrganizationFragment newInstance(int type, String myPin, ArrayList<String> groupUserAppPinList, int groupType) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("myPin", myPin);
        bundle.putBoolean("isCheckable", true);
        bundle.putStringArrayList("groupUserAppPinList", groupUserAppPinList);
        bundle.putInt("group_type", groupType);
        OrganizationFragment fragment = new OrganizationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds a single-select instance with no member list (which allows the header) and lets the
     * caller decide whether the my-shop group is listed.
     */
    public static OrganizationFragment newInstance(int type, String myPin, boolean isShowMyShopGroup) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("myPin", myPin);
        bundle.putBoolean("isCheckable", false);
        bundle.putStringArrayList("groupUserAppPinList", null);
        bundle.putBoolean("isShowMyShopGroup", isShowMyShopGroup);
        OrganizationFragment fragment = new OrganizationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads the factory arguments and starts the contact-list timing that onLoadFinished ends.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
            mMyPin = getArguments().getString("myPin");
            mIsCheckable = getArguments().getBoolean("isCheckable");
            isShowMyShopGroup = getArguments().getBoolean("isShowMyShopGroup");
            mGroupUserAppPinList = getArguments().getStringArrayList("groupUserAppPinList");
            groupType = getArguments().getInt("group_type");
        }

        mUserLoaderList = new ArrayList<>();
        // The resolver is cached here because initData and setAdapter query it synchronously
        // before any loader runs.
        mContentResolver = getActivity().getContentResolver();
        // 统计开始
        TimeTracker.start(TimeTracker.TrackEvent.TS_CONTACT_LIST);
    }

    /**
     * Looks up the root-level group for the current pin, stores its id in mParentGroupId and
     * builds the adapter; on an empty pin or no root group it returns with mAdapter still null, so
     * later loader callbacks do nothing.
     */
    private void initData() {
        if (TextUtils.isEmpty(mMyPin)) {
            return;
        }
        Uri uri = DD.Group.contentUri(LogicUtils.databaseOwner(mMyPin));
        Cursor cursor = mContentResolver.query(uri, new String[]{"contact_group_id"}, GROUP_WHERE,
                                               new String[]{mMyPin, ROOT_GROUP_ID}, null);
        // Only the first row is used when several groups share the root parent.
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToNext();
                mParentGroupId = cursor.getString(0);
            }
            cursor.close();
        }
        if (TextUtils.isEmpty(mParentGroupId)) {
            return;
        }
        // setAdapter always creates an OrganizationAdapter, so the cast below holds.
        setAdapter(uri);
        ((OrganizationAdapter) mAdapter).setOrganizationFragment(this);
        mListView.setAdapter(mAdapter);
        // 订阅在线状态
        statusSubIfNeeded();
    }

    /**
     * Builds the group filter. Example: with isShowMyShopGroup false in transfer mode and the
     * downgrade switch off, the result is GROUP_WHERE_OTHER plus " AND contact_group_open = 1", so
     * both the my-shop group and closed groups are hidden.
     */
    private String groupChildWhere() {
        String where = isShowMyShopGroup ? GROUP_WHERE : GROUP_WHERE_OTHER;
        // Rollback-only: when downgrade switch is enabled, skip open-filter check
        if (isTransfer() && !FallbackConfig.INSTANCE.downgradeOrgGroupOpenTransferFilter()) {
            // 转接模式只显示 open=1 的分组
            LogUtils.d(TAG, "groupChildWhere: transfer mode, filter open=false groups");
            where += " AND contact_group_open = 1";
        }
        return where;
    }

    /**
     * Seeds the adapter with a synchronous group cursor using the same filter and ordering as
     * createGroupLoader, so the list has content before the loader delivers; the multi-select
     * variant also receives the existing member pins.
     */
    private void setAdapter(Uri uri) {
        if (mIsCheckable) {
            mAdapter = new OrganizationAdapter(mMyPin,
                                               mContentResolver.query(uri, OrganizationAdapter.GROUP_PROJECTIONS, groupChildWhere(),
                                                                      new String[]{mMyPin, mParentGroupId},
                                                                      "contact_group_seq,contact_group_id"),
                                               getActivity(), mGroupUserAppPinList);
        } else {
            // Groups are sorted by contact_group_seq and then by id, so the synthetic groups saved
            // with seq -2 and -1 sort ahead of any group with a higher seq.
            mAdapter = new OrganizationAdapter(mMyPin,
                                               mContentResolver.query(uri, OrganizationAdapter.GROUP_PROJECTIONS, groupChildWhere(),
                                                                      new String[]{mMyPin, mParentGroupId},
                                                                      "contact_group_seq,contact_group_id"),
                                               getActivity());
        }
    }

    /**
     * Order matters: the header must be added before initData calls setAdapter on the list, and
     * initData must run before onViewCreated starts the group loader, which reads mParentGroupId.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_organization, container, false);
        mListView = view.findViewById(R.id.organization_listview);
        mListView.setOnGroupClickListener(this);
        mListView.setOnChildClickListener(this);

        if (mGroupUserAppPinList == null) {
            addHeaderIfNeeded();
        }

        // Transfer mode: show the transfer group tip
        setupTransferTipIfNeeded(view);

        initData();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 启动分组加载
        if (!TextUtils.isEmpty(mMyPin)) {
            LoaderManager.getInstance(this).initLoader(GROUP_LOADER, null, this);
        }
        // 获取运营信息和采购商关系
        getOperatorInfoAndPurchaserRelations();
        // 我的店铺数据
        getMyShopUsers();
    }


    /**
     * Returns null when the database owner for the pin is empty; otherwise dispatches on loader
     * id.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String databaseOwner = LogicUtils.databaseOwner(mMyPin);
        if (TextUtils.isEmpty(databaseOwner)) {
            return null;
        }

        if (id == GROUP_LOADER) {
            return createGroupLoader(databaseOwner);
        }

        return createGroupUserLoader(args, databaseOwner);
    }

    /**
     * Watches the same group query that setAdapter ran, so database writes such as
     * saveOrganizationGroup show up in the list.
     */
    private CursorLoader createGroupLoader(String databaseOwner) {
        if (getActivity() == null) {
            return null;
        }
        return new CursorLoader(getActivity(), DD.Group.contentUri(databaseOwner), OrganizationAdapter.GROUP_PROJECTIONS,
                                groupChildWhere()
            , new String[]{mMyPin, mParentGroupId}, "contact_group_seq,contact_group_id");
    }

    /**
     * Builds a member query for the group in args "groupId" and records the args "loaderId" for
     * cleanup; duplicates are not recorded twice.
     */
    private CursorLoader createGroupUserLoader(Bundle args, String databaseOwner) {
        int loaderId = args.getInt("loaderId");
        if (!mUserLoaderList.contains(loaderId)) {
            mUserLoaderList.add(loaderId);
        }

        String tmpGroupId = args.getString("groupId");
        String where;
        String[] whereArgs;
        //是否是用户转接的人员列表过滤
        if (isTransfer()) {
            //转接时只显示在线状态为1的人员
            whereArgs = new String[]{tmpGroupId, mMyPin, String.valueOf(1)};
            where = "contact_group_user_gid = ? AND contact_group_user_my_pin =? AND contact_user_status =? ";
        } else {
            whereArgs = new String[]{tmpGroupId, mMyPin};
            where = "contact_group_user_gid = ? AND contact_group_user_my_pin =? ";
        }
        if (getActivity() == null) {
            return null;
        }
        return new CursorLoader(getActivity(), DD.GroupUser.groupUserUri(databaseOwner), OrganizationAdapter.USER_PROJECTIONS, where, whereArgs, null);
    }

    /**
     * Routes the group cursor to the adapter's group level and any other cursor to the children of
     * the group with that loader id, then may ask for identity cards of the loaded members.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // 结束加载
        TimeTracker.end(TimeTracker.TrackEvent.TS_CONTACT_LIST);
        if (mAdapter == null || loader == null) {
            return;
        }
        if (loader.getId() == GROUP_LOADER) {
            mAdapter.setGroupCursor(cursor);
        } else {
            mAdapter.setChildrenCursor(loader.getId(), cursor);
            requestCard(loader, cursor);
        }
    }

    /**
     * Only the group cursor is detached here; child cursors are left to the adapter.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (mAdapter == null || loader == null) {
            return;
        }

        if (loader.getId() == GROUP_LOADER) {
            mAdapter.setGroupCursor(null);
        }
    }

    /**
     * Destroys the group loader and each recorded member loader, and releases mAddressFunc on both
     * exit paths.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (LoaderManager.getInstance(this).getLoader(GROUP_LOADER) != null) {
            LoaderManager.getInstance(this).destroyLoader(GROUP_LOADER);
        }

        if (mUserLoaderList == null || mUserLoaderList.isEmpty()) {
            if (mAddressFunc != null) {
                mAddressFunc.release();
            }
            return;
        }

        for (int loaderId : mUserLoaderList) {
            if (LoaderManager.getInstance(this).getLoader(loaderId) == null) {
                continue;
            }
            LoaderManager.getInstance(this).destroyLoader(loaderId);
        }

        if (mAddressFunc != null) {
            mAddressFunc.release();
        }
    }

    /**
     * 添加header即POP中心
     */
    private void addHeaderIfNeeded() {
        // 不显示POP中心不加头部
        if (!UiFlavorsManager.getInstance().isShowPOPCenter()) {
            return;
        }
        // 转接不加头部
        if (isTransfer()) {
            return;
        }
        // 创建待办不加头部
        if (isCreateTodo()) {
            return;
        }

        // 没有A2的账号不加头部
        if (TextUtils.isEmpty(WaiterManager.getInstance().getA2ByPin(mMyPin))) {
            return;
        }

        // 离线账号不加头部
        if (CommonUtil.isPinOffline(mMyPin)) {
            return;
        }

        // 非Seller版本不加头部
        if (!TcpConstant.IS_SELLER_VERSION) {
            return;
        }

        // 创建POP中心头部
        if (mHeaderView != null) {
            mListView.addHeaderView(mHeaderView);
            return;
        }
        if (getActivity() == null) {
            return;
        }
        mHeaderView = getActivity().getLayoutInflater().inflate(R.layout.organization_header_layout, null);
        ((TextView)mHeaderView.findViewById(R.id.organization_header_title)).setText(StringUtils.string(getActivity(), R.string.pop_center_title));
        // Opening the POP center needs the network, so an offline tap only shows a toast.
        mHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 检测无网
                if (! NetUtils.isNetworkAvailable(getContext())) {
                    ToastUI.showToast(R.string.connect_server_fail);
                    return;
                }

                if (getActivity() == null) {
                    return;
                }
                DDUIHelper.showPOPCenter(getActivity(), mMyPin);
            }
        });
        mListView.addHeaderView(mHeaderView);

    }


    /**
     * Tapping the group whose tag is 99999998 opens the my-shop page and returns true so the group
     * does not expand; any other group falls through to the list's default expand and collapse.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        String groupId = (String) v.getTag(R.id.group_id_tag);
        if (String.valueOf(99999998L).equals(groupId)) {
            // 我的店铺组
            startMyShopUsersPage();
            return true;
        }
        return false;
    }

    /**
     * 打开我的店铺人员列表
     */
    public void startMyShopUsersPage() {
        // 多选、转接或未设置地址功能时不打开
        if (mIsCheckable) {
            return;
        }
        if (isTransfer()) {
            return;
        }
        if (mAddressFunc == null) {
            return;
        }
        DDUIHelper.openMyShopUsersActivity(getActivity(), mMyPin, mAddressFunc.getType(), myShopUserslist);
    }

    /**
     * Rows without a UserPojo tag are ignored; with an address function set, the click goes to it,
     * otherwise to the local select handling.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        UserPojo userInfo = (UserPojo) v.getTag(R.id.user_info_tag);
        if (userInfo == null) {
            return false;
        }
        if (mAddressFunc == null) {
            return onItemSelectedEvent(v);
        }
        return mAddressFunc.onAddressItemClick(v, childPosition, false, userInfo.getUserPin(), "", userInfo.getAppType(),
                                               userInfo.getNickname(), null);
    }

    /**
     * Called back through the address function registered in setAddressFunc.
     */
    @Override
    public boolean onDefaultStateClick(View view, int itemType) {
        return onItemSelectedEvent(view);
    }

    /**
     * Always returns false after handling, so the list still runs its default handling of the
     * click.
     */
    private boolean onItemSelectedEvent(View view) {
        if (view == null) {
            return false;
        }
        UserPojo userInfo = (UserPojo) view.getTag(R.id.user_info_tag);
        if (userInfo == null) {
            return false;
        }
        if (mIsCheckable) {
            // 多选
            dealItemSelectedEventWithCheckbox(view.findViewById(R.id.cb), userInfo);
        } else {
            // 单选
            dealItemSelectedEvent(userInfo);
        }
        return false;
    }

    /**
     * 单选数据处理
     */
    private void dealItemSelectedEvent(UserPojo item) {
        if (isTransfer()) {
            dealItemSelectedEventByIsTransfer(item);
        } else {
            dealItemSelectedEventByDefault(item);
        }
    }

    /**
     * 默认处理
     */
    public void dealItemSelectedEventByDefault(UserPojo item) {
        String userPin = item.getUserPin();
        // 不能打开自已的聊天窗口
        if (mMyPin.equalsIgnoreCase(userPin)) {
            return;
        }
        AppConfig.getInst().finishActivitysExceptCacheUI();
        UIHelper.showChatActivity(mHostActivity, mMyPin, userPin, item.getAppType(), null,
                                  LogicHelper.isWorkmate(item.getAppType()));
    }

    /**
     * 用户转接处理
     */
    private void dealItemSelectedEventByIsTransfer(UserPojo item) {
        String userPin = item.getUserPin();
        // 不能转接给自己
        if (mMyPin.equalsIgnoreCase(userPin)) {
            ToastUI.showToast(R.string.transfer_self_tips);
            return;
        }
        LogUtils.d("【转接】客服pin：" + userPin);
        DDUIHelper.finishActivitysExceptMainAndChat();
        BCLocaLightweight.notifyTransfer(mHostActivity, userPin);
    }

    /**
     * 多选数据处理
     */
    private void dealItemSelectedEventWithCheckbox(CheckBox cb, UserPojo item) {
        // 已在群里的禁止点击
        if (mGroupUserAppPinList.contains(item.getAppPin())) {
            return;
        }
        // For group kinds 2, 3 and 5, customer-type contacts are refused with a toast and the
        // checkbox is left unchanged.
        if ((groupType == 2 || groupType == 3 || groupType == 5) && LogicHelper.isCustomer(item.getAppType())) {
            ToastUI.showToast(R.string.group_biz_add_customer_tip);
            return;
        }
        // 选择
        cb.setChecked(! cb.isChecked());
        if (mCallback != null) {
            mCallback.notifyOrganizationSelectChanged(cb.isChecked(), item);
        }
        mAdapter.setContactState(item.getAppPin(), cb.isChecked());
    }

    // 供外部调用
    public void notifySelectResult(String pin, boolean selected) {
        if (mAdapter == null) {
            return;
        }
        mAdapter.notifyContactSelectState(pin, selected);
    }

    /**
     * Hands an external contact list to the adapter; ignored before the adapter exists.
     */
    public void notifyOrganizationContactsChanged(List<UserPojo> list) {
        if (mAdapter == null) {
            return;
        }
        mAdapter.notifyOrganizationContactsCut(list);
    }

    /**
     * Registers this fragment as the default-state click listener so onDefaultStateClick can be
     * reached.
     */
    public void setAddressFunc(AddressBookActivity.AddressFunction addressFunc) {
        mAddressFunc = addressFunc;
        addressFunc.setOnDefaultStateClickListener(this);
    }

    public void setCallback(OrganizationSelectStateCallBack callback) {
        mCallback = callback;
    }

    public boolean isCreateTodo() {
        return mType == TYPE_CREATE_TODO;
    }

    public boolean isTransfer() {
        return mType == TYPE_TRANSFER;
    }

    /**
     * Collects pin and app type from every row that has both columns into get_card bodies and
     * sends them through BatchExecutor with PAGE_LIMIT, one sendGetCard call per batch it
     * delivers; any exception is swallowed.
     */
    private void realRequest(Cursor cursor) {
        try {
            final ArrayList<get_card.Body> bList = new ArrayList<>();
            // The cursor is rewound first, so every row is read regardless of its prior position.
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                int appTypeIndex = cursor.getColumnIndex("contact_user_app_type");
                int userPinIndex = cursor.getColumnIndex("contact_user_user_pin");
                if (appTypeIndex <= -1 || userPinIndex <= -1) {
                    continue;
                }
                get_card.Body body = new get_card.Body();
                body.pin = cursor.getString(userPinIndex);
                body.app = cursor.getString(appTypeIndex);
                bList.add(body);
            }
            BatchExecutor.executeBatch(bList, PAGE_LIMIT, new BatchExecutor.BatchCallback<get_card.Body>() {
                @Override
                public void onExecute(@NonNull List<? extends get_card.Body> list) {
                    //获取客服身份信息接口
                    ServiceManager.getInstance().sendGetCard(mMyPin, new ArrayList<>(list));
                }

                @Override
                public void onError(@NonNull List<? extends get_card.Body> list, @NonNull Exception e) {
                    // NOT USED
                }
            });
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Skipped entirely when the downgrade switch waiterNameDisplayRules6160 is on. Otherwise each
     * member loader requests cards at most once per 30 seconds: a first delivery finds no time,
     * treats it as 0 and sends; a second delivery 20000 ms later fails 20000 > 30000 and sends
     * nothing.
     */
    private void requestCard(Loader<Cursor> loader, Cursor cursor) {
        IJMConfigProvider mJMConfigProvider = AppConfig.getInst().mJMConfigProvider;
        boolean isEnableNameDisplayRulesSwitch =
                mJMConfigProvider != null && mJMConfigProvider.getSwitchAsBoolean("downgrade", "waiterNameDisplayRules6160", false);
        if (isEnableNameDisplayRulesSwitch) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        int loaderId = loader.getId();
        Long lastReqTime = mReqCardTimeMap.get(loaderId);
        long startTime = lastReqTime == null ? 0 : lastReqTime;
        if ((currentTimeMillis - startTime) > 30 * 1000) {
            startTime = currentTimeMillis;
            mReqCardTimeMap.put(loaderId, startTime);
            realRequest(cursor);
        }
    }

    /**
     * 转接时按页订阅同事的在线状态
     */
    private void statusSubIfNeeded() {
        //仅转接时订阅
        if (!isTransfer()) {
            return;
        }
        List<UserEntity> wokemates = UserService.getMyWokemates(getContext(), mMyPin);
        if (wokemates == null) {
            return;
        }
        if (wokemates.isEmpty()) {
            return;
        }

        // Example: 23 workmates give ceil(2.3) = 3 pages, covering indexes 0-9, 10-19 and 20-22;
        // the inner break stops the last page at the list end.
        int count = (int) Math.ceil(wokemates.size() * 1.0F / PAGE_LIMIT);
        for (int i = 0; i < count; i++) {
            ArrayList<status_sub.Body> bList = new ArrayList<>(PAGE_LIMIT);

            for (int index = i * PAGE_LIMIT; index < (i + 1) * PAGE_LIMIT; index++) {
                if (index >= wokemates.size()) {
                    break;
                }

                UserEntity teamSubItem = wokemates.get(index);
                status_sub.Body body = new status_sub.Body();
                body.app = teamSubItem.getAppType();
                body.uid = teamSubItem.getUserPin();
                bList.add(body);
            }

            if (! bList.isEmpty()) {
                ServiceManager.getInstance().sendStatusSub(mMyPin, bList);
            }
        }
    }

    /**
     * Implemented by the host to learn of each checkbox toggle in multi-select mode.
     */
    public interface OrganizationSelectStateCallBack {
        void notifyOrganizationSelectChanged(Boolean isChecked, UserPojo appPin);
    }

    /**
     * 获取运营信息和采购商关系
     */
    private void getOperatorInfoAndPurchaserRelations() {
        DDUniversalUI mDDUniversal = DDUniversalUI.getInstance();
        if (mDDUniversal == null) {
            return;
        }
        IJMAccountInfoProvider mJMAccountInfoProvider = mDDUniversal.getAccountInfoProvider();
        if (mJMAccountInfoProvider == null) {
            return;
        }
        int accountType = mJMAccountInfoProvider.getAccountType(mMyPin);
        switch (accountType) {
            case 1:
            case 21:
                mJMAccountInfoProvider.requestOperatorInfo(mMyPin, new JMRequestListener() {
                    @Override
                    public void onFinish(JmResp response) {
                        dealVenderOperatorResult(response);
                    }
                });
                break;
            case 2:
            case 3:
                DDUniversalUI.getInstance().getAccountInfoProvider().requestPurchaserRelations(mMyPin, 1, 100, new JMRequestListener() {
                    @Override
                    public void onFinish(JmResp response) {
                        dealVenderOperatorListResult(response);
                    }
                });
                break;
            default:
        }
    }


    /**
     * 处理运营信息
     */
    private void dealVenderOperatorResult(JmResp jmResp) {
        if (jmResp == null) {
            return;
        }

        if (jmResp.code != 0) {
            return;
        }

        String result = jmResp.result;
        Gson gson = new Gson();
        VenderOperatorResult vendorOperatorResult = gson.fromJson(result, VenderOperatorResult.class);
        if (vendorOperatorResult == null) {
            return;
        }

        VenderOperatorResult.VenderOperatorVOBean venderOperatorVO = vendorOperatorResult.getVenderOperatorVO();
        if (venderOperatorVO == null) {
            return;
        }

        //保存运营分组
        String operatorGroupId = String.valueOf(99999999L);
        saveOrganizationGroup(operatorGroupId, StringUtils.string(mHostActivity, R.string.pop_center_operator), -2);

        saveOrganizationUser(operatorGroupId, venderOperatorVO.getErpId(), "ee", venderOperatorVO.getPopName
                (), "");
    }

    /**
     * 处理采购商关系列表
     */
    private void dealVenderOperatorListResult(JmResp jmResp) {
        if (jmResp == null) {
            return;
        }

        if (jmResp.code != 0) {
            return;
        }

        String result = jmResp.result;
        Gson gson = new Gson();
        VenderOperatorList venderOperatorList = gson.fromJson(result, VenderOperatorList.class);
        if (venderOperatorList == null) {
            return;
        }

        if (venderOperatorList.getCount() <= 0) {
            return;
        }
        List<VenderOperatorList.PurchaserRelationListBean> purchaserRelationList = venderOperatorList.getPurchaserRelationList();
        if (purchaserRelationList == null) {
            return;
        }

        if (purchaserRelationList.isEmpty()) {
            return;
        }
        String operatorGroupId = String.valueOf(99999999L);
        saveOrganizationGroup(operatorGroupId, StringUtils.string(mHostActivity, R.string.pop_center_operator), -2);

        for (VenderOperatorList.PurchaserRelationListBean data : purchaserRelationList) {
            saveOrganizationUser(operatorGroupId, data.getPurchaserCode(), "ee", "", "");
        }
    }

    /**
     * 保存唯一的组
     *
     * @param groupId 组的id
     * @param name    组的名字
     * @param seq     排序
     */
    private void saveOrganizationGroup(final String groupId, final String name, final int seq) {
        if (TextUtils.isEmpty(mMyPin)) {
            return;
        }
        if (mHostActivity == null) {
            return;
        }

        if (TextUtils.isEmpty(mParentGroupId)) {
            return;
        }

        ContentDatabaseManager.getInstance().post(mMyPin, new ContentDatabaseManager.OnDatabaseOperationRunnable<Object>() {
            @Override
            public Object doInBackground() throws Exception {
                GroupEntity group = new GroupEntity();
                group.fillOrganizationGroup(group, mMyPin, mParentGroupId, groupId, name, seq);

                GroupService.saveOrUpdateGroup(mHostActivity, mMyPin, group);

                return null;
            }

            @Override
            public void onSuccess(Object result) {

            }
        });

    }

    /**
     * Saves the group-to-user link before the user record, both keyed by the pin and app type that
     * fillOrganizationUser writes into the entity; runs as a posted database operation and returns
     * nothing to onSuccess.
     */
    private void saveOrganizationUser(final String operatorGroupId, final String pin, final String appType, final String pop_name, final String role_name) {
        if (TextUtils.isEmpty(mMyPin)) {
            return;
        }

        if (mHostActivity == null) {
            return;
        }

        ContentDatabaseManager.getInstance().post(mMyPin, new ContentDatabaseManager.OnDatabaseOperationRunnable<UserEntity>() {
            @Override
            public UserEntity doInBackground() throws Exception {

                UserEntity entity = new UserEntity(mMyPin);

                //填充数据
                entity.fillOrganizationUser(entity, pin, appType, pop_name, role_name);

                //保存组和人的对应
                UserService.saveOrUpdateGroupUser(mHostActivity, mMyPin, operatorGroupId, entity.getUserPin(), entity.getAppType());

                //保存user信息
                UserService.saveOrUpdateUser(mHostActivity, mMyPin, entity);

                return null;
            }

            @Override
            public void onSuccess(UserEntity result) {

            }
        });
    }
    /**
     * Requests this pin's shop users; the reply is handled in dealMyShopUsersResult.
     */
    private void getMyShopUsers() {
        IJMAccountInfoProvider mJMAccountInfoProvider = DDUniversalUI.getInstance().getAccountInfoProvider();
        if (mJMAccountInfoProvider == null) {
            return;
        }
        mJMAccountInfoProvider.requestMyShopUsers(mMyPin,new JMRequestListener() {
            @Override
            public void onFinish(JmResp response) {
                dealMyShopUsersResult(response);
            }
        });
    }

    /**
     * Keeps the parsed list in myShopUserslist for startMyShopUsersPage and, when non-empty, saves
     * group 99999998 with seq -1 plus one member per entry, using the client app of mMyPin and
     * each entry's role name.
     */
    private void dealMyShopUsersResult(JmResp jmResp) {
        if (jmResp == null) {
            return;
        }
        if (jmResp.code != 0) {
            return;
        }
        myShopUserslist = JSON.parseArray(jmResp.result, ChatBookData.class);

        if (myShopUserslist == null) {
            return;
        }
        if (myShopUserslist.isEmpty()) {
            return;
        }
        String operatorGroupId = String.valueOf(99999998L);
        saveOrganizationGroup(operatorGroupId, StringUtils.string(mHostActivity, R.string.my_my_shop_group), -1);
        // 排序后写入数据库
        Collections.sort(myShopUserslist);
        for (ChatBookData data : myShopUserslist) {
            saveOrganizationUser(operatorGroupId, data.getPin(), ConfigCenter.getClientApp(mMyPin), "", data.getRoleName());
        }
    }

    /**
     * Show the transfer group tip in transfer mode.
     */
    private void setupTransferTipIfNeeded(View rootView) {
        View tipContainer = rootView.findViewById(R.id.transfer_group_tip_container);
        if (tipContainer == null) {
            return;
        }
        if (isTransfer() && !FallbackConfig.INSTANCE.downgradeOrgGroupOpenTransferTip()) {
            LogUtils.i(TAG, "setupTransferTipIfNeeded: show disabled-group invisible tip");
            tipContainer.setVisibility(View.VISIBLE);
            View btnClose = tipContainer.findViewById(R.id.transfer_group_tip_close);
            if (btnClose != null) {
                // Closing hides the tip and tells an AddressBookActivity host that it was
                // dismissed; other hosts are only hidden.
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 用户关闭提示
                        LogUtils.d(TAG, "transfer group tip closed by user");
                        tipContainer.setVisibility(View.GONE);
                        if (getActivity() instanceof AddressBookActivity) {
                            ((AddressBookActivity) getActivity()).onTransferTipDismissed();
                        }
                    }
                });
            }
        } else {
            // Other states hide the tip
            tipContainer.setVisibility(View.GONE);
        }
    }
}
