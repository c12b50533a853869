/*
 * Drives a conversation-list screen: row actions from the list adapter (mark, pin to top, delete,
 * open) and choices in the top overflow menu go to a ChatListPresenter. The presenter calls back
 * through the ChatListContracts.View methods to push data, refresh the adapter, show the empty
 * state and manage a header of attached accounts. newInstance stores the pin and page mode in
 * arguments that initArguments reads; page mode 1 is the attached-account mode, which skips the
 * all-read confirmation and hides menu rows of type 2. The mFilter field, where -1 means all
 * conversations, is shared by the left filter dialog and isFilterMode, and two content-update
 * listeners refresh the red dots in the overflow menu.
 */
package jd.dd.waiter.v2.gui.chatlist;

import jd.dd.waiter.R;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jd.sdk.libbase.dialog.IMDialog;

import dd.gyf.immersionbar.ImmersionBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jd.dd.utils.DensityUtil;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.dependency.IJMDiagnoseProvider;
import jd.dd.waiter.ui.chat.widget.DDSwipeListView;
import jd.dd.waiter.ui.chat.widget.DDSwipeListViewHeader;
import jd.dd.waiter.ui.widget.activelist.DDActiveListAdapter;
import jd.dd.waiter.ui.widget.activelist.entity.ChatListMenuEntity;
import jd.dd.waiter.ui.widget.dialog.CustomSignBottomDialog;
import jd.dd.waiter.ui.widget.dialog.OverflowPopWindow;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.v2.base.AbstractFragment;
import jd.dd.waiter.v2.base.IPresenter;
import jd.dd.waiter.v2.data.pojo.ChatListPojo;
import jd.dd.waiter.v2.flavors.IChatListFlavor;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;
import jd.dd.waiter.v2.gui.fragments.DDUIContract;
import jd.dd.waiter.v2.gui.widgets.AttachAccountLayoutManager;
import jd.dd.waiter.v2.gui.widgets.limit.ExpandLinearLayout;
import jd.dd.waiter.v2.gui.widgets.limit.ExpandLinearLayoutManager;
import jd.dd.waiter.v2.server.Response;
import jd.dd.waiter.v2.utils.DisplayUtils;
import jd.dd.waiter.v2.utils.contents.AbstractOnContentUpdateListener;
import jd.dd.waiter.v3.dialog.DialogTools;
import jd.dd.waiter.v3.timing.UnansweredTimerPojo;

/**
 * 会话列表主页
 **/

public class ChatListFragment extends AbstractFragment<ChatListPresenter> implements ChatListContracts.View {

    private final static String TAG = ChatListFragment.class.getSimpleName();
    /**
     * Host callback set through setUICallback; informJM forwards menu clicks to it, and initView
     * hands it to the presenter, so it reaches the presenter only if it is set before initView
     * runs.
     */
    private DDUIContract.ViewClickListener mJmUICallback;
    private DDSwipeListView mListView;

    private SimpleChatListListener mSimpleChatListListener;
    private SimpleChatListAdapter mSimpleAdapter;

    private DDActiveListAdapter<ChatListMenuEntity> popMenuAdapter;
    /**
     * Menu types 0 to 3; allImgRes and allTitle are read at the same index, so the three arrays
     * must keep the same length and order. initPopMenu keeps only the types the flavor allows.
     */
    private int[] allIndex = new int[]{0, 1, 2, 3};//0 全部已读、1 删除全部、3 使用帮助
    private int[] allImgRes = new int[]{R.drawable.icon_setting_read, R.drawable.icon_setting_session, R.drawable.icon_settings_jianxiaoxi, R.drawable.icon_setting_help};
    private int[] allTitle = new int[]{R.string.dongdong_all_had_read, R.string.chat_list_delete_all, R.string.chat_list_message_dialog, R.string.chat_list_help};
    /**
     * Filtered menu entries in display order; getMenuChildView relies on each position here
     * matching the adapter's child view at the same index.
     */
    private List<ChatListMenuEntity> popMenuList = new ArrayList<>();
    private OverflowPopWindow mRightMenu;

    /**
     * 标签 -1所有会话
     */
    private int mFilter = -1;
    /**
     * 页面模式，1为关联账号模式
     */
    private int mPageMode = 0;
    /**
     * Account pin read from the arguments; passed to the presenter, to all-read and clear-all, and
     * to log lines.
     */
    private String mMyPin;
    /**
     * Created in initView; onMark and showLeftMenu post to it, so neither may run before initView.
     */
    private Handler mHandler;
    /**
     * Optional external header; it is only added to the list if setHeaderView was called before
     * initListView.
     */
    private View mHeaderView;
    /**
     * Built lazily by addAttachAccountHeaderView; it stays null until the first non-empty
     * attached-account list arrives with a context and list view present.
     */
    private AttachAccountLayoutManager mAttachAccountHeaderManager;
    /**
     * 是否处于展开状态
     */
    private boolean mIsAttachAccountHeaderViewExpand;

    /**
     * Retry button inside the empty view; a click asks the presenter to request the chat list
     * again.
     */
    private TextView mNoDataBtn;
    /**
     * The keys "myPin" and "pageMode" must match the ones initArguments reads.
     */
    public static ChatListFragment newInstance(String myPin, int pageMode) {
        Bundle bundle = new Bundle();
        bundle.putString("myPin", myPin);
        bundle.putInt("pageMode", pageMode);

        ChatListFragment fragment = new ChatListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Inflated in initListView and handed to the adapter in initAdapter, so initListView has to
     * run before the first onDataReady.
     */
    private View emptyView;

    private IChatListFlavor mChatListFlavor;

    /**
     * 打标
     * @param pojo
     */
    private void onMark(final ChatListPojo pojo) {
        if (pojo == null) {
            return;
        }
        // The sign dialog is a shared instance obtained through getInstance and shown with an
        // empty tag.
        final CustomSignBottomDialog bottomEvaluateWindow  = CustomSignBottomDialog.getInstance();
        bottomEvaluateWindow.show(getFragmentManager(), "");
        // The current sign and send listener are set in a posted runnable, so they run on a later
        // pass of the main loop, after show() has been called.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                bottomEvaluateWindow.setCurrentSelectSign(pojo.getFilter(), new CustomSignBottomDialog.onCustomSignSendListener() {
                    @Override
                    public void onSend(int label) {
                        if (mPresenter != null) {
                            // The new label is written into the same pojo before markChat, so the
                            // presenter receives the updated sign on the object the list row
                            // holds.
                            pojo.setFilter(label);
                            mPresenter.markChat(pojo);
                        }
                    }
                });
            }
        });
    }

    /**
     * 置顶或者取消
     * @param pojo
     */
    private void onTopping(ChatListPojo pojo) {
        if (mPresenter != null && pojo != null) {
            mPresenter.chatTopping(pojo);
        }
    }

    /**
     * 删除聊天会话
     * @param pojo
     */
    private void onDelete(ChatListPojo pojo) {
        if (mPresenter != null) {
            mPresenter.deleteChat(pojo);
        }
    }

    /**
     * Marks every conversation of this pin read, then reports menu type 0 to the host.
     * dealAllReadClick checks mPresenter before any path reaches here, which is why there is no
     * null check.
     */
    private void setAllread(View view) {
        mPresenter.allRead(mMyPin);
        informJM(true, 0, view);
    }

    /**
     * 点击列表项
     * @param pojo
     */
    private void onItemClick(ChatListPojo pojo) {
        if (mPresenter != null) {
            mPresenter.handleItemClick(pojo);
        }
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        //防止重复创建adapter
        if (mSimpleAdapter != null) {
            return;
        }
        mSimpleChatListListener = new SimpleChatListListener();
        mSimpleAdapter = new SimpleChatListAdapter(getActivity());
        mSimpleAdapter.setOnChatListClickListener(mSimpleChatListListener);
        // Requires emptyView from initListView; with it still null the adapter receives null.
        mSimpleAdapter.setEmptyView(emptyView);
        mListView.setAdapter(mSimpleAdapter);
    }

    /**
     * Fragments need a public no-arg constructor so the platform can recreate them; all state
     * comes from the arguments bundle.
     */
    public ChatListFragment() {

    }

    @Override
    protected void attach() {
        // The flavor is created before super.attach(), so it is already set if bindPresenter is
        // invoked during that call.
        mChatListFlavor = UiFlavorsManager.getInstance().createChatListFlavor();

        super.attach();

        // Listeners are registered after the base attach has finished.
        register();
    }


    @Override
    public void onDataReady(Serializable param) {
        initAdapter();
        mSimpleAdapter.setParam(param);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_list_main_fragment_layout;
    }

    @Override
    public void showBlankLayout() {
        // Before initListView has run there is no button to change.
        if(mNoDataBtn == null){
            return;
        }
        // In filter mode the retry button is hidden; otherwise it is made visible only when the
        // flavor manager allows it, and is left as it is when it does not.
        if(isFilterMode()){
            mNoDataBtn.setVisibility(View.GONE);
        }else {
            if(UiFlavorsManager.getInstance().isShowRetrieveChatListButton()){
                mNoDataBtn.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void hideBlankLayout() {

    }

    @Override
    public void closeSwipeMenu() {
        if(mListView != null){
            mListView.closeAllItems();
        }
    }

    @Override
    public boolean isSwipeMenuOpen() {
        // Returns false until initListView has found the list view.
        if(mListView != null){
           return mListView.isOpen();
        }
        return false;
    }

    @Override
    public void adapterNotify() {
        if(mSimpleAdapter != null){
            mSimpleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void changeAccountListStyle(int authStatus) {

    }

    @Override
    public boolean isFilterMode() {
        // Any label other than -1 counts as filtered: after showLeftMenu picks label 3 this
        // returns true, while picking 0 resets mFilter to -1 and makes it false.
        return mFilter != -1;
    }

    @Override
    public void clearFilter() {

    }

    @Override
    public void startNotResponseTiming(Response friendStatusResp) {

    }

    @Override
    public void refreshUnansweredTiming(String unansweredTimerPojo, UnansweredTimerPojo pin) {

    }

    @Override
    public UnansweredTimerPojo getUnansweredPojo(String pin) {
        return null;
    }

    @Override
    public int getPageMode() {
        return this.mPageMode;
    }

    @Override
    public void fillAttachAccountHeaderData(List<ChatListPojo> list) {
        // A non-empty list is copied into a new CopyOnWriteArrayList, so later additions or
        // removals on the caller's list do not reach the header; null or empty removes the header.
        if (list != null && list.size() > 0) {
            CopyOnWriteArrayList<ChatListPojo> chatListPojoCopyOnWriteArrayList = new CopyOnWriteArrayList<>();
            chatListPojoCopyOnWriteArrayList.addAll(list);
            addAttachAccountHeaderView();
            // addAttachAccountHeaderView returns early without a context or list view, leaving the
            // manager null; the update is then skipped.
            if (mAttachAccountHeaderManager == null) {
                return;
            }
            handleAccountHeaderUpdate(chatListPojoCopyOnWriteArrayList);
        } else {
            handleRemoveAccountHeader();
        }
    }

    private void addAttachAccountHeaderView() {
        if (mContext == null) {
            LogUtils.log("=DDUI= ERROR:ChatListFragment addAttachAccountHeaderView Failed. context = null !");
            return;
        }
        if (mListView == null) {
            LogUtils.log("=DDUI= ERROR:ChatListFragment addAttachAccountHeaderView Failed. listView = null !");
            return;
        }
        // The header is created only once. Later calls reuse the same manager and view, and only
        // add it to the list again after it was removed, so repeated data pushes do not stack headers.
        if (mAttachAccountHeaderManager == null) {
            ExpandLinearLayout headerView = new ExpandLinearLayout(mContext);
            // The bottom padding of 10 dp is converted to pixels for the current screen density.
            headerView.setPadding(0, 0, 0, DensityUtil.dip2px(mContext, 10));
            headerView.setHeaderLeftText(R.string.dongdong_connect_account_list_attach_tip);
            headerView.setFooterCenterText(R.string.dongdong_connect_account_list_full_tip);
            headerView.setFooterCenterIcon(false);
            mAttachAccountHeaderManager = new AttachAccountLayoutManager(mContext, headerView);
            mAttachAccountHeaderManager.setOnLimitLayoutListener(new ExpandLinearLayout.OnLimitLayoutListener() {
                @Override
                public void onFooterCenterTextClick(ExpandLinearLayout expandLayout) {
                    // The flag and the footer text switch together, so a second click on the
                    // footer collapses again and restores the full-list text.
                    mIsAttachAccountHeaderViewExpand = !mIsAttachAccountHeaderViewExpand;
                    if (mIsAttachAccountHeaderViewExpand) {
                        headerView.setFooterCenterText(R.string.ddui_layout_account_list_fillet_text_pick_up);
                        expandLayout.expand();
                    } else {
                        headerView.setFooterCenterText(R.string.dongdong_connect_account_list_full_tip);
                        expandLayout.collapse();
                    }
                }
            });
            LogUtils.log("=DDUI= ChatListFragment addAttachAccountHeaderView Succeed!");
            mListView.addHeaderView(headerView);
        } else if (!mAttachAccountHeaderManager.isItemViewCreated() && mAttachAccountHeaderManager.getLimitLayout() != null) {
            mListView.addHeaderView(mAttachAccountHeaderManager.getLimitLayout());
        }
    }

    /**
     * The first data builds the item views. Later, the header is collapsed if the count changed,
     * then views are rebuilt when there is more data than views, or updated in place otherwise.
     * Example: 3 views and 5 accounts lead to a collapse, a reset and a create with 5; 3 views and
     * 2 accounts lead to a collapse and then an update.
     */
    private void handleAccountHeaderUpdate(List<ChatListPojo> chatListPojos) {
        if (!mAttachAccountHeaderManager.isItemViewCreated()) {
            LogUtils.log( "=DDUI= 创建关联账号Header，size:" + chatListPojos.size());
            mAttachAccountHeaderManager.create(chatListPojos, R.layout.ddui_account_float_layout, mOnAccountheaderItemClick);
        } else {
            collapseWhenAccountChanged(chatListPojos);
            if (chatListPojos.size() > mAttachAccountHeaderManager.getViewCount()) {
                LogUtils.log( "=DDUI= 更新关联账号Header，dataSize > viewSize 。"
                        + " dataSize:" + chatListPojos.size() + ",viewSize:" + mAttachAccountHeaderManager.getViewCount());
                mAttachAccountHeaderManager.reset();
                mAttachAccountHeaderManager.create(chatListPojos, R.layout.ddui_account_float_layout, mOnAccountheaderItemClick);
            } else {
                LogUtils.log( "=DDUI= 更新关联账号Header，dataSize:" + chatListPojos.size()
                        + ",viewSize:" + mAttachAccountHeaderManager.getViewCount());
                mAttachAccountHeaderManager.update(chatListPojos);
            }

        }
    }

    /**
     * Each guard logs and leaves the header attached. On success the manager is reset before its
     * layout is detached from the list, and the manager object is kept for reuse by
     * addAttachAccountHeaderView.
     */
    private void handleRemoveAccountHeader() {
        LogUtils.log( "=DDUI= 关联账号Header chatListPojos size = 0");
        if (mAttachAccountHeaderManager == null) {
            LogUtils.log( "=DDUI= ERROR: 关联账号Header removeHeader Failed! mAttachAccountHeaderManager is null !");
            return;
        }
        if (!mAttachAccountHeaderManager.isItemViewCreated()) {
            LogUtils.log( "=DDUI= ERROR: 关联账号Header removeHeader Failed! isItemViewCreated : false !");
            return;
        }
        if (mAttachAccountHeaderManager.getLimitLayout() == null) {
            LogUtils.log( "=DDUI= ERROR: 关联账号Header removeHeader Failed! getLimitLayout is null !");
            return;
        }
        mAttachAccountHeaderManager.reset();
        mListView.removeHeaderView(mAttachAccountHeaderManager.getLimitLayout());
        LogUtils.log( "=DDUI= 关联账号Header removeHeader Succeed! ");
    }

    private void collapseWhenAccountChanged(List<ChatListPojo> list) {
        // Any change in the account count forces the collapsed state, keeping
        // mIsAttachAccountHeaderViewExpand in step with the layout, so the next footer click
        // expands.
        if (list.size() != mAttachAccountHeaderManager.getViewCount()) {
            mIsAttachAccountHeaderViewExpand = false;
            mAttachAccountHeaderManager.getLimitLayout().setFooterCenterText(R.string.dongdong_connect_account_list_full_tip);
            mAttachAccountHeaderManager.getLimitLayout().collapse();
        }
    }

    /**
     * Reads the pojo from the clicked view's tag stored under R.id.account_bottom_icon; a missing
     * tag or a missing presenter only logs an error.
     */
    private ExpandLinearLayout.OnItemClickListener mOnAccountheaderItemClick = new ExpandLinearLayout.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            ChatListPojo pojo = (ChatListPojo) view.getTag(R.id.account_bottom_icon);
            if (mPresenter != null && pojo != null) {
                LogUtils.log("=DDUI= 点击关联账号item  position=" + position + "--pin=" + pojo.getMyPin());
                mPresenter.handleAttachAccountItemClick(pojo);
            } else {
                LogUtils.e(TAG, "=DDUI= ERROR: pojo is null! 点击关联账号item position = " + position);
            }
        }
    };

    /**
     * Forwards each adapter callback to the fragment's private handler of the same name;
     * afterNotify is ignored.
     */
    public class SimpleChatListListener implements SimpleChatListAdapter.OnChatListClickListener {

        @Override
        public void onMark(ChatListPojo pojo) {
            ChatListFragment.this.onMark(pojo);
        }

        @Override
        public void onTopping(ChatListPojo pojo) {
            ChatListFragment.this.onTopping(pojo);
        }

        @Override
        public void onDelete(ChatListPojo pojo) {
            ChatListFragment.this.onDelete(pojo);
        }

        @Override
        public void afterNotify(int position) {

        }

        @Override
        public void onItemClick(ChatListPojo pojo) {
            ChatListFragment.this.onItemClick(pojo);
        }
    }

    @Override
    protected void initArguments(Bundle arguments) {
        // getInt returns 0 when "pageMode" is absent, which is the normal, non-attached mode.
        mMyPin = arguments.getString("myPin");
        mPageMode = arguments.getInt("pageMode");
    }

    public void initBar(){
        ImmersionBar.with(getActivity())
                .g1(R.color.white)
                .P0();

    }

    @Override
    protected void initView() {
        // The handler comes first because the dialog methods post to it, and the list is built
        // before initData so the empty view and list view exist when data arrives.
        mHandler = new Handler();
        if(mPresenter!=null){
            mPresenter.setDDUICallback(mJmUICallback);
        }
        initBar();
        initListView();
        initPopMenu();
        initData();
    }

    /**
     * 注册事件
     */
    private void register() {
        // Two listeners with different keys both refresh the menu dots; each reports itself as
        // always active.
        registerOnContentUpdateListener(new AbstractOnContentUpdateListener() {
            @Override
            public void onContentUpdated(List<Object[]> event) {
                toggleRightMenuDot();
            }

            @Override
            public String getKey() {
                return "content_updated_dd_help_dot";
            }

            @Override
            public boolean isActive() {
                return true;
            }
        });

        registerOnContentUpdateListener(new AbstractOnContentUpdateListener() {
            @Override
            public void onContentUpdated(List<Object[]> event) {
                toggleRightMenuDot();
            }

            @Override
            public String getKey() {
                return "content_updated_dd_subscribe_dot";
            }

            @Override
            public boolean isActive() {
                return true;
            }
        });
    }

    @Override
    protected ChatListPresenter bindPresenter() {
        // Reads mMyPin and mChatListFlavor as they are at this moment; either is null if it has
        // not been set yet.
        ChatListPresenter chatListPresenter = new ChatListPresenter(mMyPin,this);
        chatListPresenter.setChatListFlavor(mChatListFlavor);
        return chatListPresenter;
    }

    /**
     * 初始化数据
     */
    private void initData(){
        if(mPresenter!=null){
            mPresenter.initData();
        }
    }

    /**
     * 初始化右上弹出菜单
     */
    private void initPopMenu() {
        // A null function list keeps all four entries; otherwise only listed types are kept, in
        // array order. Example: [0, 3] gives the all-read row and the help row.
        List<Integer> topFuncs = null;
        if (mChatListFlavor != null) {
            topFuncs = mChatListFlavor.getTopFuncList();
        }
        for (int i = 0; i < allIndex.length; i++) {
            if (topFuncs == null || topFuncs.contains(allIndex[i])) {
                popMenuList.add(new ChatListMenuEntity(allIndex[i],getString(allTitle[i]), allImgRes[i]));
            }
        }
        popMenuAdapter = new DDActiveListAdapter<ChatListMenuEntity>() {
            @Override
            public View getView(int position) {
                // Each row is inflated without a parent and handed to the adapter.
                return LayoutInflater.from(getContext()).inflate(R.layout.item_overflow_menu, null, false);
            }

            @Override
            public void bindData(int position, View itemView, ChatListMenuEntity data) {
                TextView titleTv = itemView.findViewById(R.id.fragment_group_item_text);
                titleTv.setText(data.getTitle());
                Drawable drawable = getContext().getResources().getDrawable(data.getImgRes());
                // setCompoundDrawables draws nothing without bounds, so they are set to the
                // drawable's minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                titleTv.setCompoundDrawables(drawable, null, null, null);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.log("=DDUI= 点击" + data.getTitle() + "pin:" + mMyPin);
                        // Type 2 has no case of its own and falls to the default branch, which
                        // only notifies the host.
                        switch (data.getType()) {
                            case 0://全部已读
                                ChatListFragment.this.dealAllReadClick(v);
                                break;
                            case 1://删除全部信息
                                // Delete-all needs an Activity context; the list is cleared only
                                // in the confirm callback, while the event and the host
                                // notification fire as soon as the dialog is shown.
                                if (getContext() instanceof Activity) {
                                    DialogTools.showSimple((Activity) getContext(),
                                            StringUtils.string(2131820546),
                                            StringUtils.string(R.string.dongdong_message_delete_all_tip), dialog -> {
                                    if (ChatListFragment.this.mPresenter != null) {
                                        mPresenter.clearChatList(mMyPin);
                                    }
                                    return true;
                                    });
                                    StaticUtil.onEvent(getActivity(), "Dongdong_Main_SettingDelete");
                                    informJM(true, data.getType(), v);
                                }
                                break;
                            case 3:
                                StaticUtil.onEvent(getActivity(), "Dongdong_Main_SettingHelp");
                                informJM(true, data.getType(), v);
                                break;
                            default:
                                informJM(true, data.getType(), v);
                                break;
                        }
                        // The popup is closed after every item click, whichever branch ran.
                        mRightMenu.dismiss();
                    }
                });

                //关联账号模式不展示类型为2的菜单项
                if (2 == data.getType() && isAttachAccountMode()) {
                    itemView.setVisibility(View.GONE);
                }
            }
        };
        // Data is set before attachLayout so the rows are bound from the filtered list.
        popMenuAdapter.setData(popMenuList);

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.chat_overflow_menu, null, false);
        ViewGroup mViewGroup = view.findViewById(R.id.overflow_menu_rv);
        popMenuAdapter.attachLayout(mViewGroup);
        mRightMenu = new OverflowPopWindow(getActivity(), view, R.style.PopMenu);
    }

    /**
     * 判断点击了“全部已读”，当关联账号时，直接执行全部已读；非关联账号则弹Dialog
     */
    private void dealAllReadClick(View v) {
        if (mPresenter == null) {
            return;
        }
        if (isAttachAccountMode()) {
            setAllread(v);
        } else {
            // With a context that is not an Activity, the click does nothing.
            if (!(mContext instanceof Activity)) {
                return;
            }
            String title = StringUtils.string(R.string.dongdong_all_had_read);
            String cnt = StringUtils.string(R.string.dialog_content_set_all_read);

            DialogTools.showSimple((Activity)mContext, title, cnt, dialog -> {
                setAllread(v);
                return true;
            });
        }

    }

    /**
     * Must be called before initView for the presenter to receive the callback as well.
     */
    public void setUICallback(DDUIContract.ViewClickListener uiCallback) {
        this.mJmUICallback = uiCallback;
    }

    private void informJM(boolean fromFragment, int type, View v) {
        // Without a callback, or with fromFragment false, nothing is reported; every call site
        // passes true.
        if (this.mJmUICallback == null) {
            return;
        }
        if (fromFragment) {
            mJmUICallback.onMoreMenuItemClick(type, v);
        }
    }

    private boolean isAttachAccountMode() {
        return mPageMode == 1;
    }

    private void initListView() {
        mListView = findViewById(R.id.chat_listView);
        if (mHeaderView != null) {
            // The external header is wrapped in a DDSwipeListViewHeader frame before being added
            // to the list.
            FrameLayout headerView = new DDSwipeListViewHeader(mActivity);
            headerView.addView(mHeaderView);
            mListView.addHeaderView(headerView);
        }
        // Inflated with the list as parent only for layout params and not attached; its padding is
        // the tab bar height on top and 30 dp at the bottom.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.ddui_conversation_list_empty_layout, mListView, false);
        emptyView.setPadding(0, (int) getContext().getResources().getDimension(R.dimen.dongdong_tab_bar_height), 0, DisplayUtils.dp2px(getContext(), 30));
        mNoDataBtn = emptyView.findViewById(R.id.btn_no_data);
        mNoDataBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mPresenter!=null){
                    mPresenter.requestChatList();
                }
            }
        });
        // The button is only ever made visible here; otherwise it keeps the visibility from its
        // layout.
        if(UiFlavorsManager.getInstance().isShowRetrieveChatListButton()){
            mNoDataBtn.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Only takes effect if called before initListView.
     */
    public void setHeaderView(View header) {
        mHeaderView = header ;
    }

    public void showRightMenu(View view) {
        // The popup is anchored to the given view and shifted upward by the dimension's pixel
        // value, since the y offset is negated.
        int offset = getResources().getDimensionPixelOffset(R.dimen.dimen_31dp);
        mRightMenu.showPopupWindow(view, 0, -1 * offset);
    }

    public void showLeftMenu(View view) {
        final CustomSignBottomDialog bottomEvaluateWindow  = CustomSignBottomDialog.getInstance();
        // The shared dialog instance is switched to style code 1 before it is shown.
        bottomEvaluateWindow.setStyleCode(1);
        bottomEvaluateWindow.show(getFragmentManager(), "");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                bottomEvaluateWindow.setOnCustomSignFilterListener(mFilter, new CustomSignBottomDialog.onCustomSignFilterListener() {
                    @Override
                    public void onFilterClick(int label) {
                        mFilter = label;
                        // Label 0 is stored as -1 (all conversations); any other label, such as 2,
                        // is kept as given and passed to the presenter's filter.
                        if(label == 0) mFilter = -1;//标记-1代表所有会话
                        if (mPresenter != null) {
                            mPresenter.filter(mFilter);
                        }
                    }
                });
            }
        });
    }

    /* 顶部popView 信息设置红点相关*/
    public void toggleRightMenuDot() {
        // Returns early before initPopMenu has run, or when no diagnose provider is present.
        if (popMenuAdapter == null) return;
        IJMDiagnoseProvider iDiagnoseService = DDUniversalUI.getInstance().getIJMDiagnoseProvider();
        if (iDiagnoseService == null) {
            return;
        }
        boolean isShowMsgSubDot = iDiagnoseService.isMsgSubscribeDotVisible();
        boolean isShowMsgWarnDot = iDiagnoseService.isMsgWarnDotVisible();

        // Child views are looked up by menu type, so a flavor's filtered top function list does
        // not move the dots onto other rows.
        View subscribeView = getMenuChildView(2);
        View msgWarnView = getMenuChildView(3);

        // A type missing from the filtered menu gives null and its dot is skipped.
        if (subscribeView != null) {
            subscribeView.findViewById(R.id.floating_dot).setVisibility(isShowMsgSubDot ? View.VISIBLE : View.GONE);
        }
        if (msgWarnView != null) {
            msgWarnView.findViewById(R.id.floating_dot).setVisibility(isShowMsgWarnDot ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Linear search by type; the index in popMenuList equals the adapter's child index because
     * setData received this same list.
     */
    private View getMenuChildView(int type) {
        for (int i = 0; i < popMenuList.size(); i++) {
            if (popMenuList.get(i).getType() == type) {
                return popMenuAdapter.getChildView(i);
            }
        }
        return null;
    }
}
