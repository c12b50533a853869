/*
 * Shows the signed-in account's organization contacts and its labelled rosters as two tabs of one
 * expandable list, with an optional pick mode for choosing a contact. Data comes from
 * OrganizationStore through three loaders started by loadData: LOAD_ORG_NEW fills
 * mGroupList/mUserList, LOAD_GET_ROSTERS fills labelList/rosterList, and LOADER_SAVE_USER_LIST
 * writes contact users back. Server packets and service commands patch status, avatar and nickname
 * of users already in those lists, then debounce a re-bind or save through two handlers. The
 * current tab decides which pair of lists the adapter shows. Setup runs onViewCreated first, then
 * onActivityCreated (initNav, initData, first org load).
 */
package jd.dd.waiter.ui.org;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import dd.ddui.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import jd.dd.config.ConfigCenter;
import jd.dd.database.entities.VenderOperatorList;
import jd.dd.database.entities.VenderOperatorResult;
import jd.dd.database.framework.dbtable.TbContactGroup;
import jd.dd.database.framework.dbtable.TbContactUser;
import jd.dd.database.framework.dbtable.TbGetLabel;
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
import jd.dd.waiter.JMRequestListener;
import jd.dd.waiter.JmResp;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.dependency.IJMAccountInfoProvider;
import jd.dd.waiter.ui.UIHelper;
import jd.dd.waiter.ui.adapter.OrganizationListAdapterNew;
import jd.dd.waiter.ui.base.BaseNavBarFragment;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.widget.dialog.OverflowPopWindow;
import jd.dd.waiter.util.LocalStatus;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.TaskLoader;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;
import jd.dd.waiter.v3.dialog.DialogTools;
import jd.dd.waiter.v3.utils.ToastUI;

import me.evvedor.navigationbar.NavigationBar;
import me.evvedor.navigationbar.NavigationItem;

/**
 * Acts as the callbacks for three loaders, the click handler for the header and overflow menu, and
 * the listener of the tab RadioGroup.
 */
@SuppressWarnings("all")
public class FragmentOrganizationListNew extends BaseNavBarFragment implements
        LoaderManager.LoaderCallbacks<Object>,
        View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {

    /**
     * Loader ids are also the keys loadData throttles on; LOADER_SAVE_USER_LIST (1), LOAD_ORG_NEW
     * (50) and LOAD_GET_ROSTERS (200) are the only ids onCreateLoader builds a loader for, any
     * other id gets null.
     */
    private static final int LOADER_SAVE_USER_LIST = 0X1;
    /**
     * Batch size for presence subscriptions in updateUserStatus: users go out ten per status_sub
     * request.
     */
    private static final int PAGE_LIMIT = 0X0A;

    private static final int LOAD_GET_ROSTERS = 200;
    private static final int LOAD_ORG_NEW = 50;

    private static final int LOAD_VENDER_OPERATOR = 300;

    private ExpandableListView mListView;
    private View mEmpty;

    /**
     * Pin of the last user put into a status_sub request by updateUserStatus; when a later status
     * command scans that user, progress is turned off. Null means no subscription was sent by the
     * latest updateUserStatus call.
     */
    private String lastStatusRefreshTag = null;

    private boolean mNavDisable;
    private boolean mIsPickMode;
    private boolean mIsStandaloneMode = true;
    private OnContactSelectedListener mListener;
    private boolean mDefaultSegmentFirst = true;

    private View mHeaderView;

    /**
     * mHandler debounces saveUsers and mStatusHandler debounces refreshAdatper; being separate,
     * clearing one handler's callbacks never cancels the other's pending run.
     */
    private Handler mHandler = new Handler();
    private Handler mStatusHandler = new Handler();

    private MyHandler myHandler = new MyHandler(this);
    /**
     * Debounce delay in milliseconds used by the packet and command handlers before re-binding or
     * saving.
     */
    private long mDelay = 50;

    /**
     * Tab ids compared against currentTab; CONTACT_TAB is the organization list, ROSTER_TAB the
     * label list.
     */
    private static int ROSTER_TAB = 0x01;
    private static int CONTACT_TAB = 0x00;

    private int currentTab = CONTACT_TAB;

    private NavigationItem mRefreshItem;
    private NavigationItem mProgressItem;

    private OrganizationListAdapterNew mAdapter;
    /**
     * Index-aligned: mUserList.get(i) holds the users of mGroupList.get(i). Both are cleared and
     * refilled in place by the LOAD_ORG_NEW loader on its worker thread, and the adapter receives
     * these same list objects.
     */
    private List<TbContactGroup> mGroupList = Collections.synchronizedList(new ArrayList<TbContactGroup>());
    private List<List<TbContactUser>> mUserList = Collections.synchronizedList(new ArrayList<List<TbContactUser>>());

    /**
     * labelList, labelNames and rosterList are filled together per label by LOAD_GET_ROSTERS, so
     * index i in each refers to the same label; labelNames backs the duplicate check in
     * createContactGroup.
     */
    private List<TbContactGroup> labelList = Collections.synchronizedList(new ArrayList<TbContactGroup>());
    private List<String> labelNames = Collections.synchronizedList(new ArrayList<String>());
    private List<List<TbContactUser>> rosterList = Collections.synchronizedList(new ArrayList<List<TbContactUser>>());


    private OverflowPopWindow mRightMenu;
    private View mRoot;

    /**
     * refreshTime throttles contact-tab binding in setAdapterData; refreshTime2 together with
     * refreshLoadType throttles loadData.
     */
    private long refreshTime;
    private long refreshTime2;

    /**
     * Last expanded group position per tab, written by onGroupExpandListener and read by
     * setAdapterData.
     */
    private int groupExpandlePosition = 0;
    private int labelsExpandlePosition = 0;


    private boolean mIsFromTransferActFlag = false;
    /**
     * Starts at -100, which matches no loader id, so the first loadData call always passes the
     * throttle.
     */
    private volatile int refreshLoadType = -100;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both registrations happen once per fragment instance, before any view is created.
        registerLocalNotifyReceiver();
        registServiceNotifyBroadcast();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             ViewGroup parent, Bundle savedInstanceState) {
        // getViewFromInflater inflates only while mRoot is null; afterwards the same view tree is
        // returned, so onViewCreated must cope with a list that is already set up.
        mRoot = getViewFromInflater(mRoot, inflater, container, savedInstanceState);

        return mRoot;
    }

    private View getViewFromInflater(View view, LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.dd_fragment_organization_list_new, container, false);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The reused root keeps its list, and the list keeps its adapter and data: a new empty adapter would
        // stay empty when setAdapterData's 100 ms rule drops the refill that follows a tab switch.
        if (mAdapter == null) {
            mAdapter = new OrganizationListAdapterNew(mHostActivity);
        }
        mListView = (ExpandableListView) view.findViewById(R.id.expandable_list);

        mListView.setOnGroupExpandListener(onGroupExpandListener);
        mListView.setOnChildClickListener(onChildClickListener);
        addHeader();

        // addHeader runs before setAdapter so the header is in place when the adapter is attached.
        mListView.setAdapter(mAdapter);
        mEmpty = view.findViewById(R.id.empty);
        initSegments(view);
        initPopMenu();

        // The adapter, the segment bar and initNav read mIsPickMode only during setup, so
        // setPickMode must be called before the view is created.
        mAdapter.setPickMode(mIsPickMode);
    }


    private void addHeader() {
        // The header appears only in standalone mode, with an activity attached, in the seller
        // build, and when the account has a non-empty aid and a non-zero status. It is inflated
        // once and reused; its clicks go to onClick.
        if (mIsStandaloneMode && getActivity() != null) {
            boolean isStatusLegal = true;
            if (TextUtils.isEmpty(AppConfig.getInst().getAid()) || AppConfig.getInst().getStatus() == 0) {
                isStatusLegal = false;
            }
            if (TcpConstant.IS_SELLER_VERSION && isStatusLegal) {
                if (mHeaderView == null) {
                    mHeaderView = getActivity().getLayoutInflater()
                            .inflate(R.layout.dd_layout_contact_list_group_item, null);
                    TextView title = (TextView) mHeaderView.findViewById(R.id.contact_item_group_name);
                    title.setText(getString(R.string.pop_support_center));
                    mHeaderView.setOnClickListener(this);
                }
                // Runs again on every switch back to the contact tab, after removeHeader dropped
                // it on the roster tab, so the cached view is re-added rather than inflated again.
                mListView.addHeaderView(mHeaderView);
            }
        }
    }

    private void removeHeader() {
        if (mHeaderView != null) {
            mListView.removeHeaderView(mHeaderView);
        }
    }

    private void initPopMenu() {
        // Built once per fragment; on later view creations the existing window and its click
        // listeners are kept.
        if (mRightMenu != null) {
            mRightMenu.getContentView();
        } else {
            View contentView = LayoutInflater.from(mHostActivity).inflate(
                    R.layout.dd_layout_contact_right_overflow_item, null, false);
            contentView.findViewById(R.id.createContactGroup).setOnClickListener(this);
            contentView.findViewById(R.id.manageContactGroup).setOnClickListener(this);
            mRightMenu = new OverflowPopWindow(mHostActivity, contentView, R.style.Scorpio_Animation_Top);
        }
    }

    private void initSegments(View view) {
        RadioGroup radio = (RadioGroup) view.findViewById(R.id.segment);
        // In pick mode the tab bar is hidden, so only the tab selected here can be shown.
        ViewUtils.setViewVisible(radio, !mIsPickMode);
        RadioButton segmentAll = (RadioButton) radio.findViewById(R.id.segmentAllContacts);
        segmentAll.setChecked(mDefaultSegmentFirst);
        RadioButton segmentOnline = (RadioButton) radio.findViewById(R.id.segmentOnlineContacts);
        segmentOnline.setChecked(!mDefaultSegmentFirst);
        // The listener is attached after the initial checks, so restoring the selection does not
        // trigger onCheckedChanged and a second load.
        radio.setOnCheckedChangeListener(this);
    }


    private void initNav() {
        NavigationBar navBar = getNavigationBar();
        navBar.setDisplayOptions(4);
        // The title depends on pick mode; the search item is kept as mProgressItem, whose drawable
        // is animated by toggleProgress, onStart and onStop.
        navBar.setTitle(mIsPickMode ?
                R.string.option_switch_messages : R.string.contact_title);
        navBar.getLeftItems().add(navBar.newItem(R.id.back, null, R.drawable.ic_back_indicator, 3));
        mProgressItem = navBar.newItem(R.id.search, null, R.drawable.icon_search, 5);
        navBar.getRightItems().add(mProgressItem);
        // The overflow item (create and manage groups) is offered only outside pick mode.
        if (!mIsPickMode) {
            navBar.getRightItems().add(navBar.newItem(R.id.overflow, null,
                    R.drawable.jm_ic_more, 5));
        }
        // Embedded, non-standalone use starts with progress shown; standalone use starts with it
        // hidden.
        if (!mIsStandaloneMode) {
            toggleProgress(true);
        } else {
            toggleProgress(false);
        }
        if (mNavDisable) {
            navBar.hide();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resumes the search item's drawable animation only if that item is visible.
        if (mProgressItem != null && mProgressItem.isVisible()) {
            ViewUtils.toggleViewDrawableAnimated(mProgressItem.getView(), true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Destroying the three loaders when any loader is running stops pending work once the
        // fragment is stopped. The animation call assumes initNav has already created
        // mProgressItem.
        if (LoaderManager.getInstance(this).hasRunningLoaders()) {
            LoaderManager.getInstance(this).destroyLoader(LOAD_ORG_NEW);
            LoaderManager.getInstance(this).destroyLoader(LOAD_GET_ROSTERS);
            LoaderManager.getInstance(this).destroyLoader(LOADER_SAVE_USER_LIST);
        }
        ViewUtils.toggleViewDrawableAnimated(mProgressItem.getView(), false);
    }

    private void closeListView() {
        // Runs on every tab switch and after each finished org or roster load, so those lists end
        // up with their groups collapsed.
        int count = mListView.getCount();
        for (int i = 0; i < count; i++) {
            mListView.collapseGroup(i);
        }
    }


    private void toggleProgress(boolean toggle) {
        // With toggle true the refresh item hides and the progress item shows and animates; false
        // reverses it. Nothing changes while mRefreshItem is null.
        if (mRefreshItem == null) {
            return;
        }
        mRefreshItem.setVisible(!toggle);
        mProgressItem.setVisible(toggle);
        ViewUtils.toggleViewDrawableAnimated(mProgressItem.getView(), toggle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (mHostActivity instanceof ActivityTransfer) {
            mIsFromTransferActFlag = true;
        }


        // initNav must run before the first load so mProgressItem exists when updateUserStatus and
        // onStop reach it. initData may trigger a second org load once operator data has been
        // stored.
        initNav();
        initData();

        loadData(LOAD_ORG_NEW);
    }

    @Override
    public void onServiceReceivedPacket(BaseMessage packet) {
        LogUtils.v("【onServiceReceivedPacket】" + "packet:" + packet.type);
        // Each branch only changes fields of TbContactUser objects already in the lists; the lists
        // are not restructured here, so their alignment with the group lists holds.
        if ("status_sub".equals(packet.type)) {
            down_status_sub down = (down_status_sub) packet;
            if (mAdapter != null) {
                if (down.body != null) {
                    // A status_sub reply only schedules a debounced save; with mDelay at 50,
                    // several replies within 50 ms lead to one saveUsers call.
                    saveUsersWithDelay(mDelay);
                }
            }
        } else if ("broadcast".equals(packet.type)) {
            broadcast.Body body = ((broadcast) packet).body;
            if (mAdapter != null && null != body) {

                // Both tabs' user lists are searched, because getCurrentUserList joins contact and
                // roster data.
                List<List<TbContactUser>> currentList = getCurrentUserList();
                for (List<TbContactUser> userList : currentList) {
                    for (TbContactUser user : userList) {
                        if (!TextUtils.isEmpty(user.contactUserUserPin)
                                && user.contactUserUserPin.equalsIgnoreCase(body.pin)) {
                            // Only an ec of 1 with a non-empty inf updates the status; an inf that
                            // does not parse as an int leaves the status unchanged. The break
                            // leaves only the inner list, so the same pin in another group is
                            // checked too.
                            if (1 == body.ec && !TextUtils.isEmpty(body.inf)) {
                                try {
                                    user.contactUserStatus = Integer.parseInt(body.inf);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            }
                        }
                    }
                }

                // The save is scheduled even when no pin matched.
                saveUsersWithDelay(mDelay);
            }
        } else if ("get_card".equals(packet.type)) {
            down_get_card down = (down_get_card) packet;
            List<List<TbContactUser>> currentList = getCurrentUserList();

            // Flattens both tabs' users so each user is compared against every card in the reply;
            // U users and C cards mean U×C pin comparisons.
            List<TbContactUser> synchronizedList = Collections.synchronizedList(new ArrayList<TbContactUser>());
            for (List<TbContactUser> userList : currentList) {
                synchronizedList.addAll(userList);
            }

            // An empty or missing reply ends processing before any save is scheduled.
            if (down.body == null || down.body.size() <= 0) {
                return;
            }

            ArrayList<? extends Info> infoList = down.body;
            for (TbContactUser user : synchronizedList) {
                for (Info info : infoList) {
                    if (user != null && !TextUtils.isEmpty(user.contactUserUserPin) && (user.contactUserUserPin.equalsIgnoreCase(info.pin))) {
                        user.contactUserAvatar = info.avatar;
                        // The nickname is copied unless LogicHelper.isEEUser accepts the card's
                        // app; avatar and signature are copied for every matching pin.
                        if (!LogicHelper.isEEUser(info.app)) {
                            user.contactUserNickname = info.nickname;
                        }
                        user.contactUserSignature = info.signature;
                    }
                }
            }

            saveUsersWithDelay(mDelay);
        } else if ("failure".equals(packet.type)) {
			/*
            org_new 请求失败时，隐藏转圈框并提示失败信息
			 */
            failure.Body body = ((failure) packet).body;
            // Only failures of the org_new request are handled here; other failure types are
            // ignored.
            if (body != null && "org_new".equals(body.type)) {
                dismissRequestDialog();
                if (!TextUtils.isEmpty(body.msg)) {
                    showMsg(body.msg);
                }
            }
        }
    }

    @Override
    public void onServiceCommand(int cmd, Object param, Object result) {
        super.onServiceCommand(cmd, param, result);
        // Command 1166 carries an ArrayList of LocalStatus in param; it is copied before the scan,
        // and an empty list ends the handling.
        if (cmd == 1166) {
            if (param != null) {
                ArrayList<LocalStatus> tempStatusList = (ArrayList<LocalStatus>) param;
                if (!CollectionUtils.isListNotEmpty(tempStatusList)) {
                    return;
                }
                List<LocalStatus> passLocalStatusList = new ArrayList<LocalStatus>(tempStatusList);

                List<List<TbContactUser>> currentList = getCurrentUserList();
                boolean needRefreshAdapter = false;
                List<TbContactUser> synchronizedList = Collections.synchronizedList(new ArrayList<TbContactUser>());
                for (List<TbContactUser> userList : currentList) {
                    synchronizedList.addAll(userList);
                }

                for (LocalStatus localStatus : passLocalStatusList) {
                    for (TbContactUser user : synchronizedList) {
                        // The progress check runs for every user visited, whether or not that
                        // user's status matches.
                        if (StringUtils.isStringEqualsIgnoreCase(lastStatusRefreshTag, user.contactUserUserPin)) {
                            toggleProgress(false);
                        }
                        // Users are matched by their pin formatted with ConfigCenter.CLIENT_APP
                        // against app_pin; the break stops at the first match, so each status
                        // updates at most one user even if the pin repeats across groups.
                        String pin = CommonUtil.formatAppPin(user.contactUserUserPin, ConfigCenter.CLIENT_APP);
                        if (!TextUtils.isEmpty(pin)) {
                            if (pin.equals(localStatus.app_pin)) {
                                user.contactUserStatus = localStatus.status;
                                needRefreshAdapter = true;
                                break;
                            }
                        }
                    }
                }
                // Only a matched status re-binds, through the 50 ms debounce on mStatusHandler;
                // nothing is saved.
                if (needRefreshAdapter) {
                    refreshAdatperWithDelay(mDelay);
                }
            }
        }
    }


    @Override
    public void onLocalLightweightNotify(Intent intent) {
        // The event name comes from the "key" extra; a missing or empty event is ignored.
        String event = intent.getStringExtra("key");
        if (TextUtils.isEmpty(event)) {
            return;
        }

        LogUtils.v("【onLocalLightweightNotify】" + "event:" +
                event);
        switch (event) {
            case "iep_erp_get":
                int result = intent.getIntExtra("key.result", 0);
                // Re-binds the contact lists only when key.result is 1 and the contact tab is
                // current; the roster tab is left alone.
                if (1 == result) {
                    if (currentTab == CONTACT_TAB) {
                        mAdapter.setData(mGroupList, getCurrentUserList());
                    }
                }
                break;

            case "organizationUpdate":
                loadData(LOAD_ORG_NEW);
                break;

            // Each label and roster event reloads the roster data whatever tab is shown; loadData
            // drops repeats of the same loader id within 100 ms.
            case "getLabels":
                loadData(LOAD_GET_ROSTERS);
                break;

            case "setLabel":
                loadData(LOAD_GET_ROSTERS);
                break;

            case "removeLabel":
                loadData(LOAD_GET_ROSTERS);
                break;

            case "getRosters":
                loadData(LOAD_GET_ROSTERS);
                break;

            case "removeRoster":
                loadData(LOAD_GET_ROSTERS);
                break;

            case "add_contact":
                loadData(LOAD_GET_ROSTERS);
                break;

            default:
                break;
        }
    }

    /**
     * Synchronized because it is called both from the main thread and from dispatcher threads in
     * initData. A repeat of the same loader id within 100 ms is dropped, a different id passes:
     * LOAD_GET_ROSTERS at 1000 ms and again at 1080 ms restarts once, while LOAD_ORG_NEW at 1080
     * ms still restarts.
     */
    private synchronized void loadData(int type) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        long reTime = System.currentTimeMillis();
        if (!((reTime - refreshTime2) > 100) && refreshLoadType == type) {
            LogUtils.v("load data 太快啦 ，type:" + refreshLoadType);
            return;
        }
        // restartLoader replaces any earlier loader with this id, so results come from the newest
        // request.
        LoaderManager.getInstance(this).restartLoader(type, null, this);
        // The timestamp and type are updated only after a restart, so dropped calls do not extend
        // the 100 ms window.
        refreshTime2 = reTime;
        refreshLoadType = type;
    }

    private void initData() {
        // Without an account provider no remote operator data is requested; the list shows only
        // what is already stored.
        IJMAccountInfoProvider accountInfoProvider = DDUniversalUI.getInstance().getAccountInfoProvider();
        if (accountInfoProvider == null) {
            return;
        }
        int accountType = accountInfoProvider.getAccountType();
        LogUtils.v("OrganizationListNew", "" + accountType);

        // Account type 1 requests operator info; types 2 and 3 request purchaser relations with
        // arguments 1 and 100; any other type requests nothing.
        if (accountType == 1) {
            accountInfoProvider.requestOperatorInfo(new JMRequestListener() {
                @Override
                public void onFinish(JmResp jmResp) {
                    if (jmResp == null) {
                        return;
                    }
                    // A code of 0 means the JSON result is parsed; any other code only logs desc.
                    if (jmResp.code == 0) {
                        String result = jmResp.result;
                        Gson gson = new Gson();
                        VenderOperatorResult venderOperatorResult = gson.fromJson(result, VenderOperatorResult.class);
                        VenderOperatorResult.VenderOperatorVOBean venderOperatorVOBean = venderOperatorResult.getVenderOperatorVO();
                        if (venderOperatorVOBean != null) {
                            // Once the operator is stored, the org list is reloaded on a
                            // dispatcher thread, but only while the contact tab is current.
                            OrganizationStore.saveVenderOperator(venderOperatorVOBean, AppConfig.getInst().getUid());
                            LogUtils.v("&&&&&", "存储运营采销人员，venderOperatorVO.erpId： " + venderOperatorVOBean.getErpId());
                            DDThreadFactory.obtainThreadDispatcher().execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (currentTab == CONTACT_TAB) {
                                        LogUtils.v("&&&&&", "获取完重新加载 org_new");
                                        loadData(LOAD_ORG_NEW);
                                    }
                                }
                            });
                        } else {
                            LogUtils.v("&&&&&", "存储运营采销人员失败，venderOperatorVO为空");
                        }


                        LogUtils.v("&&&&&", "OrganizationListNew==" + jmResp.result);
                    } else {
                        LogUtils.v("OrganizationListNew==", jmResp.desc);
                    }
                }
            });
        } else if (accountType == 2 ||
                accountType == 3) {
            DDUniversalUI.getInstance().getAccountInfoProvider().requestPurchaserRelations(1, 100, new JMRequestListener() {
                @Override
                public void onFinish(JmResp jmResp) {
                    if (jmResp == null) {
                        return;
                    }
                    LogUtils.v("", "" + jmResp.code);
                    if (jmResp.code == 0) {
                        String result = jmResp.result;
                        Gson gson = new Gson();
                        VenderOperatorList venderOperatorList = gson.fromJson(result, VenderOperatorList.class);
                        // Nothing is stored or reloaded when the parsed list is null or its count
                        // is 0.
                        if (venderOperatorList != null && venderOperatorList.getCount() > 0) {
                            OrganizationStore.saveVenderOperatorList(venderOperatorList, AppConfig.getInst().getUid());
                            DDThreadFactory.obtainThreadDispatcher().execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (currentTab == CONTACT_TAB) {
                                        loadData(LOAD_ORG_NEW);
                                    }
                                }
                            });
                        }
                        LogUtils.v("OrganizationListNew==", jmResp.result);
                    } else {
                        LogUtils.v("OrganizationListNew==", jmResp.desc);
                    }
                }
            });
        }
    }

    @Override
    public Loader<Object> onCreateLoader(int i, Bundle bundle) {
        try {
            // The queries below use the lowercased account pin; a null pin is passed on as null.
            String pin = DDUniversalUI.getInstance().getContextProvider().getAccountPin();
            if (pin != null) {
                pin = pin.toLowerCase();
            }
            final String finalPin = pin;

            if (i == LOADER_SAVE_USER_LIST) {
                return new TaskLoader<>(mHostActivity, new Callable<Boolean>() {
                    @Override
                    public Boolean call() {
                        if (getCurrentUserList() == null) {
                            return false;
                        }
                        List<TbContactUser> userList = Collections.synchronizedList(
                                new ArrayList<TbContactUser>());

                        // Only users from the contact lists with an id above 0 are written; roster
                        // users are not saved by this loader.
                        for (List<TbContactUser> tbContactUsers : mUserList) {
                            for (TbContactUser tb : tbContactUsers) {
                                if (tb != null && tb.id > 0) {
                                    userList.add(tb);
                                }
                            }
                        }

                        if (userList.size() > 0) {
                            OrganizationStore.updateUser(userList);
                        }

                        return true;
                    }
                });
            } else if (i == LOAD_ORG_NEW) {
                return new TaskLoader<>(mHostActivity, new Callable<Pair<List<TbContactGroup>, List<List<TbContactUser>>>>() {
                    @Override
                    public Pair<List<TbContactGroup>, List<List<TbContactUser>>> call() {
                        // Top-level groups are those under parent id 1. A parent with child groups
                        // contributes each child with its CLIENT_APP users; a parent without
                        // children becomes a group itself with its "ee" users, and is skipped when
                        // that list is empty. A null child query skips the parent entirely.
                        List<TbContactGroup> parentLists = OrganizationStore.queryContactGroupByParentGroupId(finalPin, 1L);

                        if (parentLists == null) {
                            return null;
                        } else {
                            // The lists are cleared here on the loader thread, so the adapter can
                            // see them empty or partly filled until onLoadFinished binds again.
                            mUserList.clear();
                            mGroupList.clear();
                            for (TbContactGroup parentGroup : parentLists) {
                                List<TbContactGroup> childGroupList = OrganizationStore.queryContactGroupByParentGroupId(finalPin, parentGroup.groupId);
                                // 判断是否有子分组
                                if (childGroupList != null) {
                                    if (childGroupList.size() > 0) {
                                        mGroupList.addAll(childGroupList);
                                        for (TbContactGroup group : childGroupList) {
                                            List<TbContactUser> userList = OrganizationStore.queryContactUserByParentGroupId(finalPin,
                                                    group.groupId, ConfigCenter.CLIENT_APP);
                                            LogUtils.v("&&&&&", "同事 org_new,userList.size()" + userList.size() + ",userList:" + userList.toString());
                                            // One user list is appended per child group, keeping
                                            // mUserList aligned with mGroupList.
                                            mUserList.add(userList);
                                        }
                                    } else {
                                        List<TbContactUser> userList = OrganizationStore.queryContactUserByParentGroupId(finalPin,
                                                parentGroup.groupId, "ee");
                                        if (userList != null && userList.size() > 0) {
                                            mGroupList.add(parentGroup);
                                            LogUtils.v("&&&&&", "采销 org_new,userList.size()" + userList.size() + ",userList:" + userList.toString());
                                            mUserList.add(userList);
                                        }
                                    }
                                }
                            }
                            return Pair.create(mGroupList, mUserList);
                        }
                    }
                });
            } else if (i == LOAD_GET_ROSTERS) {
                return new TaskLoader<>(mHostActivity, new Callable<Pair<List<TbContactGroup>, List<List<TbContactUser>>>>() {
                    @Override
                    public Pair<List<TbContactGroup>, List<List<TbContactUser>>> call() {
                        // Holding the OrganizationStore class lock keeps this clear-and-refill
                        // sequence from interleaving with other code synchronized on that class.
                        synchronized (OrganizationStore.class) {
                            List<TbGetLabel> labels = OrganizationStore.queryLabels(finalPin);

                            if (labels == null) {
                                return null;
                            }
                            labelList.clear();
                            rosterList.clear();
                            labelNames.clear();
                            for (TbGetLabel label : labels) {
                                List<TbContactUser> rosters = OrganizationStore.queryRosters2Users(finalPin, label.labelId);
                                // Each label becomes a group that carries only the label's name.
                                TbContactGroup group = new TbContactGroup();
                                group.name = label.name;
                                labelNames.add(label.name);
                                labelList.add(group);
                                if (rosters != null) {
                                    rosterList.add(rosters);
                                } else {
                                    // A label without rosters still gets an empty user list so
                                    // rosterList stays aligned with labelList.
                                    rosterList.add(new ArrayList<TbContactUser>());
                                }
                            }
                            return Pair.create(labelList, rosterList);
                        }
                    }
                });
            } else
                return null;
        } catch (Exception e) {
            // Any exception while building a loader is logged and null is returned.
            LogUtils.e(e.toString());
        }
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Object> objectLoader, Object data) {
        try {
            final int loaderId = objectLoader.getId();
            switch (loaderId) {
                case LOAD_ORG_NEW:
                    LogUtils.v("LOAD_ORG_NEW");
                    // For both org and roster results the users are flattened and passed to
                    // updateUserStatus, which fills status from the presence cache and subscribes
                    // the rest, then setAdapterData binds the current tab. An empty group list
                    // leaves the adapter unchanged; a null result binds whatever the lists hold
                    // now.
                    mListView.setEmptyView(mEmpty);
                    Pair<List<TbContactGroup>, List<List<TbContactUser>>> pair = (Pair<List<TbContactGroup>,
                            List<List<TbContactUser>>>) data;
                    if (pair != null) {
                        List<TbContactGroup> groupList = pair.first;
                        List<List<TbContactUser>> userList = pair.second;
                        List<TbContactUser> passList = Collections.synchronizedList(new ArrayList<TbContactUser>());
                        if (groupList.size() > 0) {
                            for (List<TbContactUser> users : userList) {
                                passList.addAll(users);
                            }
                            updateUserStatus(false, passList);
                            setAdapterData();
                        }
                    } else {
                        mAdapter.setData(mGroupList, mUserList);
                        mListView.setEmptyView(mEmpty);
                    }
                    closeListView();
                    break;
                case LOAD_GET_ROSTERS:
                    LogUtils.v("LOAD_GET_ROSTERS");
                    mListView.setEmptyView(mEmpty);
                    Pair<List<TbContactGroup>, List<List<TbContactUser>>> labelPair = (Pair<List<TbContactGroup>,
                            List<List<TbContactUser>>>) data;
                    if (labelPair != null) {
                        List<TbContactGroup> groupList = labelPair.first;
                        List<List<TbContactUser>> userList = labelPair.second;
                        List<TbContactUser> passList = Collections.synchronizedList(new ArrayList<TbContactUser>());
                        if (groupList.size() > 0) {
                            for (List<TbContactUser> users : userList) {
                                passList.addAll(users);
                            }
                            updateUserStatus(false, passList);
                            setAdapterData();
                        }
                    } else {
                        // This branch binds labelList and rosterList directly, whichever tab is
                        // current.
                        mAdapter.setData(labelList, rosterList);
                        mListView.setEmptyView(mEmpty);
                    }
                    closeListView();
                    break;
                case LOADER_SAVE_USER_LIST:
                    LogUtils.v("LOADER_SAVE_USER_LIST");
                    // After the save, every user of both tabs is copied into AppConfig through
                    // putContactInfo.
                    List<List<TbContactUser>> userList = getCurrentUserList();
                    if (userList == null) {
                        return;
                    }
                    AppConfig tc = AppConfig.getInst();
                    for (List<TbContactUser> userTempList : userList) {
                        for (TbContactUser user : userTempList) {
                            tc.putContactInfo(user);
                        }
                    }
                    break;
                default:
                    LogUtils.v(" Default onLoadFinished");
                    break;
            }
        } catch (Exception e) {
            // Exceptions while handling a result are logged and swallowed, so later results are
            // still delivered to this method.
            LogUtils.e(e.toString());
        }
    }

    @Override
    public void onLoaderReset(Loader<Object> objectLoader) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // div_top needs a network and an attached activity before the support center opens for the
        // current uid.
        if (id == R.id.div_top) {
            if (!NetUtils.isNetworkAvailable(getContext())) {
                ToastUtils.showToast(R.string.dd_net_unavailable, Toast.LENGTH_SHORT);
                return;
            }
            if (getActivity() != null) {
                DDUIHelper.showPOPCenter(getActivity(), AppConfig.getInst().getUid());
            }
        } else if (id == R.id.searchBox) {
            DDUIHelper.showOrganizationSearch(mHostActivity, mIsPickMode, AppConfig.getInst().getUid(), null);
        } else if (id == R.id.createContactGroup) {
            // Both menu actions dismiss the overflow window; group creation continues in
            // createContactGroup.
            mRightMenu.dismiss();
            createContactGroup();
        } else if (id == R.id.manageContactGroup) {
            DDUIHelper.openManageGroupActivity(mHostActivity, 2, AppConfig.getInst().getUid());
            mRightMenu.dismiss();
        }
    }


    private void createContactGroup() {
        if (getActivity() == null) {
            return;
        }
        // Creating a group needs a network and a non-zero account status; otherwise only the
        // offline toast is shown.
        if (!CommonUtil.isNetworkAvailable() || AppConfig.getInst().getStatus() == 0) {
            ToastUI.showToast(R.string.tip_add_contact_offline);
            return;
        }
        DialogTools.showInput(getActivity(), getString(R.string.create_contact_group),
                getString(R.string.rename_group_hint), dialog -> {
                    // A dialog without input yields the empty string. The name is checked against
                    // labelNames from the last roster load; an unused name is sent to sendSetLabel
                    // with a null id.
                    String groupName = dialog != null && dialog.getInputText() != null ? dialog.getInputText().toString() : "";
                    if (labelNames.contains(groupName)) {
                        ToastUI.showToast(R.string.tip_create_group_repeat);
                    } else {
                        ServiceManager.getInstance().sendSetLabel(AppConfig.getInst().getUid(), null, groupName);
                    }
                    return true;
                });
    }

    private List<List<TbContactUser>> mCurrentUserList;

    private void updateUserInfo(List<TbContactUser> userList) {
        if (userList == null) {
            return;
        }
        int userListSize = userList.size();
        int loopCount = (userListSize == 0) ? 0 : (int) Math.ceil(userListSize * 1.0 / 10);
        for (int i = 0; i < loopCount; i++) {
            ArrayList<get_card.Body> bodyList = new ArrayList<>(userList.size());
            for (int j = PAGE_LIMIT * i; j < PAGE_LIMIT * (i + 1) && j < userListSize; j++) {
                TbContactUser user = userList.get(j);
                final AppConfig ac = AppConfig.getInst();
                TbContactUser info = ac.getContactInfo(user.contactUserUserPin);
                if (info == null) {
                    get_card.Body body = new get_card.Body();
                    if (TextUtils.isEmpty(user.contactUserAppType)) {
                        body.app = ConfigCenter.CLIENT_APP;
                    } else {
                        body.app = user.contactUserAppType;
                    }
                    body.pin = user.contactUserUserPin;
                    bodyList.add(body);
                }
            }
            if (!bodyList.isEmpty()) {
                ServiceManager.getInstance().sendGetCard(AppConfig.getInst().getUid(), bodyList);
                LogUtils.e("TK", "-------------getCard---FragmentOrganizationList---updateUserInfo");
            }
        }
    }


    /**
     * skipCache true subscribes every user; false takes AppConfig presence entries where present.
     * Users go out in batches of PAGE_LIMIT: 23 users give ceil(23/10)=3 batches of 10, 10 and 3,
     * each minus users served from the cache.
     */
    private void updateUserStatus(boolean skipCache, List<TbContactUser> groupList) {
        // Reset first so the final check can tell whether this call sent any subscription.
        lastStatusRefreshTag = null;
        if (mAdapter == null) {
            toggleProgress(false);
            return;
        }

        if (groupList == null) {
            toggleProgress(false);
            return;
        }

        int userListSize = groupList.size();
        int loopCount = (userListSize == 0) ? 0 : (int) Math.ceil(userListSize * 1.0 / 10);
        for (int i = 0; i < loopCount; i++) {
            ArrayList<status_sub.Body> bodyList = new ArrayList<>(PAGE_LIMIT);

            for (int j = PAGE_LIMIT * i;
                 j < PAGE_LIMIT * (i + 1)
                         && j < userListSize; j++) {
                TbContactUser user = groupList.get(j);
                String pin = CommonUtil.formatAppPin(user.contactUserUserPin, ConfigCenter.CLIENT_APP);
                if (!TextUtils.isEmpty(pin)) {
                    LocalStatus localStatus = null;
                    if (!skipCache) {
                        localStatus = AppConfig.getInst().getPresenceInfo(pin);
                    }
                    if (null == localStatus) {
                        status_sub.Body body = new status_sub.Body();
                        body.app = ConfigCenter.CLIENT_APP;
                        body.uid = user.contactUserUserPin;
                        lastStatusRefreshTag = body.uid;
                        bodyList.add(body);
                    } else if (null != localStatus) {
                        // A cached presence is written into the user directly, and no request is
                        // sent for that user.
                        user.contactUserStatus = localStatus.status;
                    }
                }
            }
            if (!bodyList.isEmpty()) {
                ServiceManager.getInstance()
                        .sendStatusSub(AppConfig.getInst().getUid(), bodyList);
            }
        }
        // When every user came from the cache or the list was empty, no reply will turn progress
        // off, so it is turned off here.
        if (TextUtils.isEmpty(lastStatusRefreshTag)) {
            toggleProgress(false);
        }
    }

    private void updateUserDDAccount(List<TbContactUser> userList) {
        for (TbContactUser user : userList) {
            ServiceManager.getInstance().sendGetUserInfo(user.contactUserUserPin);
        }
    }

    /**
     * Re-binds the contact tab, then runs the save loader; the save still passes through
     * loadData's 100 ms throttle.
     */
    private void saveUsers() {
        if (isAdded()) {
            if (currentTab == CONTACT_TAB) {
                mAdapter.setData(mGroupList, mUserList);
            }
            loadData(LOADER_SAVE_USER_LIST);
        }
    }

    /**
     * Same re-bind as saveUsers, without saving.
     */
    private void refreshAdatper() {
        if (isAdded()) {
            if (currentTab == CONTACT_TAB) {
                mAdapter.setData(mGroupList, mUserList);
            }

        }
    }

    private void refreshAdatperWithDelay(long delay) {
        if (mStatusHandler != null) {
            // Clearing pending callbacks first makes this a debounce: with mDelay at 50, calls at
            // 0, 20 and 40 ms lead to one refreshAdatper at about 90 ms.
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
            // Same debounce pattern on mHandler: a burst of packets leads to a single saveUsers
            // about 50 ms after the last one.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    saveUsers();
                }
            }, delay);
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Groups are collapsed before switching; the header is shown only on the contact tab, and
        // mDefaultSegmentFirst follows the tab so OnContactSelectedListener learns which tab a
        // click came from.
        closeListView();
        if (checkedId == R.id.segmentAllContacts) {
            mDefaultSegmentFirst = true;
            currentTab = CONTACT_TAB;
            addHeader();
            loadData(LOAD_ORG_NEW);
        } else if (checkedId == R.id.segmentOnlineContacts) {
            mDefaultSegmentFirst = false;
            currentTab = ROSTER_TAB;
            removeHeader();
            loadData(LOAD_GET_ROSTERS);
        }
    }

    @Override
    public void onNavigationItemClick(NavigationItem navItem) {
        super.onNavigationItemClick(navItem);
        // Back finishes the host activity, search opens organization search with pick mode and
        // uid, and overflow opens the menu anchored to the item unless it is already showing.
        if (navItem.getId() == R.id.back) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (navItem.getId() == R.id.search) {
            DDUIHelper.showOrganizationSearch(mHostActivity, mIsPickMode, AppConfig.getInst().getUid(), null);
        } else if (navItem.getId() == R.id.overflow) {
            if (mRightMenu != null && !mRightMenu.isShowing()) {
                mRightMenu.showPopupWindow(navItem.getView());
            }
        }
    }

    private void setAdapterData() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Contact-tab binding is limited to once per 100 ms: a call 60 ms after the last bind is
        // dropped, one after 100 ms binds. Roster-tab binding is never throttled. The current
        // tab's remembered group is expanded and the other tab's position collapsed.
        if (currentTab == CONTACT_TAB) {
            long cc = System.currentTimeMillis();
            if ((cc - refreshTime) > 100) {
                mAdapter.setData(mGroupList, mUserList);
                expandleGroup(groupExpandlePosition, labelsExpandlePosition);
                refreshTime = cc;
            }
        } else {
            mAdapter.setData(labelList, rosterList);
            expandleGroup(labelsExpandlePosition, groupExpandlePosition);
        }
    }


    /**
     * Expands group i, scrolls to it and collapses group j if it is open. Nothing happens when i
     * equals j, as with both at 0 initially, or when i is not below the group count.
     */
    private void expandleGroup(int i, int j) {
        if (i == j) {
            return;
        }
        if (mAdapter.getGroupCount() > i) {
            mListView.expandGroup(i);
            mListView.setSelection(i);
            if (mAdapter.getGroupCount() > j) {
                if (mListView.isGroupExpanded(j)) {
                    mListView.collapseGroup(j);
                }
            }
        }
    }


    private ExpandableListView.OnGroupExpandListener onGroupExpandListener = new ExpandableListView.OnGroupExpandListener() {
        @Override
        public void onGroupExpand(int groupPosition) {
            // Records the position for whichever tab is current when the group expands.
            if (mListView.isGroupExpanded(groupPosition)) {
                if (currentTab == CONTACT_TAB) {
                    groupExpandlePosition = groupPosition;
                } else if (currentTab == ROSTER_TAB) {
                    labelsExpandlePosition = groupPosition;
                }
            }
        }
    };


    private ExpandableListView.OnChildClickListener onChildClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            TbContactUser user;
            if (currentTab == CONTACT_TAB) {
                // Both tabs read the user from the adapter's bound data at the clicked positions.
                // In pick mode on the contact tab, a user whose status is not 1 is rejected with a
                // toast.
                user = mAdapter.getContactUsers().get(groupPosition).get(childPosition);
                if (mIsPickMode && user.contactUserStatus != 1) {
                    ToastUtils.showToast("只支持转接在线客服");
                    return false;
                }
            } else {
                user = mAdapter.getContactUsers().get(groupPosition).get(childPosition);
            }

            if (user != null && !TextUtils.isEmpty(user.contactUserUserPin)) {
                LogUtils.v("&&&&&", "点击事件 user：" + user.toString());
                // A listener returning true takes the selection and no chat opens; false, or no
                // listener, continues below.
                if (mListener != null && mListener.onContactSelected(user, mDefaultSegmentFirst)) {
                    return false;
                }
            } else {
                LogUtils.e("user is null or user id is null ");
                return false;
            }

            // Clicking your own pin never opens a chat, and in pick mode shows the transfer-failed
            // toast. Otherwise other activities are closed through finishActivitysExceptCacheUI
            // and a chat opens with the user's app type, CLIENT_APP when it is empty.
            if (!AppConfig.getInst().getUid().equalsIgnoreCase(user.contactUserUserPin)) {
                AppConfig.getInst().finishActivitysExceptCacheUI();
                String app;
                if (!TextUtils.isEmpty(user.contactUserAppType)) {
                    app = user.contactUserAppType;
                } else {
                    app = ConfigCenter.CLIENT_APP;
                }
                UIHelper.showChatActivity(mHostActivity, user.contactUserUserPin, app,
                        LogicHelper.isWorkmate(app));
            } else {
                if (mIsPickMode) {
                    ToastUtils.showToast(R.string.toast_transfer_failed_self);
                }
            }

            // Always returns false, leaving the click to the list's default handling.
            return false;
        }
    };

    private static class MyHandler extends Handler {
        private WeakReference<FragmentOrganizationListNew> weakReference;

        private MyHandler(FragmentOrganizationListNew orgNewFrag) {
            weakReference = new WeakReference<>(orgNewFrag);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FragmentOrganizationListNew fragment = weakReference.get();
            if (fragment == null) {
                return;
            }

            switch (msg.what) {
                case LOAD_VENDER_OPERATOR:
                    LogUtils.e("获取运营采销之后，重新加载组织机构");
                    fragment.loadData(LOAD_ORG_NEW);
                    break;
            }
        }
    }

    /**
     * Read only during view and navigation setup, so it must be set before the fragment's view is
     * created.
     */
    public void setPickMode(boolean isPickMode) {
        mIsPickMode = isPickMode;
    }

    /**
     * Non-standalone mode drops the support header and starts with progress shown; the listener
     * sees every contact click before any chat opens.
     */
    public void setStandaloneMode(boolean standalone, OnContactSelectedListener listener) {
        mIsStandaloneMode = standalone;
        mListener = listener;
    }

    /**
     * Applied at once when the fragment is added; otherwise initNav applies the stored flag.
     */
    public void disableNav(boolean disable) {
        mNavDisable = disable;
        if (isAdded()) {
            if (mNavDisable) {
                getNavigationBar().hide();
            } else {
                getNavigationBar().show();
            }
        }
    }

    public interface OnContactSelectedListener {
        /**
         * Return true to handle the selection and stop the chat from opening; defaultSegmentFirst
         * is true when the click came from the contact tab.
         */
        boolean onContactSelected(TbContactUser user, boolean defaultSegmentFirst);
    }

    /**
     * 当前正在使用的数据，缓存起来可少new若干Object
     */
    private List<List<TbContactUser>> getCurrentUserList() {
        // The same list object is returned on every call and cleared first, so a caller holding it
        // sees its contents replaced by the next call. Contact user lists come first, then roster
        // lists.
        if (mCurrentUserList == null) {
            mCurrentUserList = new ArrayList<List<TbContactUser>>();
        }
        mCurrentUserList.clear();

        mCurrentUserList.addAll(mUserList);
        mCurrentUserList.addAll(rosterList);

        return mCurrentUserList;
    }

}
