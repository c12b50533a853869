/*
 * Builds and maintains a header above a chat list that shows accounts linked to the main pin, plus
 * an optional robot reminder. One root header is inflated lazily, added to the list once, and
 * holds two containers, one for the account panel and one for the reminder. The account panel has
 * two styles: a two-column grid that folds to its first MAX_COLUMN accounts, and an
 * ExpandLinearLayout driven by AttachAccountLayoutManager with its own expand/collapse footer.
 * addAccount and changeAccountStyle create or swap the panel for the current style and refresh it
 * from the last list passed in. Clicks in either style go to one handler that opens the clicked
 * account's chat list.
 */
package jd.dd.waiter.v2.gui.chatlist;

import jd.dd.waiter.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import jd.dd.monitor.KfBizStatistic;
import jd.dd.utils.DensityUtil;
import jd.dd.waiter.AppPreference;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.ui.chat.widget.DDSwipeListView;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.v2.data.pojo.ChatListPojo;
import jd.dd.waiter.v2.gui.widgets.AttachAccountLayoutManager;
import jd.dd.waiter.v2.gui.widgets.RobotRemindLayout;
import jd.dd.waiter.v2.gui.widgets.limit.ExpandLinearLayout;

public class ChatListAccountHelper {
    public static final String TAG = ChatListAccountHelper.class.getSimpleName();
    //Header样式
    public static final int STYLE_NEW = 1;
    public static final int STYLE_OLD = 2;
    //折叠模式
    public static final int FOLD_MODEL = 0;
    public static final int UNFOLD_MODEL = 1;
    //最多显示的列数
    public static final int MAX_COLUMN = 2;
    //配置文件
    public final static String MMKV_ID = "ChatListAccountHelper";
    /**
     * Preference key read by getConfigStyle; when nothing is stored, STYLE_NEW is the default.
     */
    public final static String CONFIG_KEY_ATTACH_ACCOUNT_STYLE = "key_attach_account_style";
    // 可折叠关联账号列表
    private ExpandLinearLayout mExpandLinearLayout;
    private AttachAccountLayoutManager mAttachAccountHeaderManager;
    /**
     * Expand state of the old-style panel; the footer button toggles it, and
     * collapseWhenAccountChanged resets it to false.
     */
    private boolean mIsAttachAccountHeaderViewExpand;
    //多账号布局
    private FrameLayout mHeaderAccountLayout;
    private View mMultiAccountLayout;
    private RecyclerView mMultiAccountListView;
    private ChatListMultiAccountAdapter mMultiAccountAdapter;
    private FrameLayout mHeaderTipLayout;
    private LinearLayout mRootHeaderView;
    private RobotRemindLayout mRobotRemindLayout;
    private Context mContext;
    /**
     * Last list passed to addAccount, shared by both panels and the fold button. It stays null
     * until addAccount gets a non-null list.
     */
    private List<ChatListPojo> mChatListPojos;
    private int mLocalStyle;
    /**
     * Fold state of the new-style grid; it starts folded, and foldAccountList sets it back to
     * FOLD_MODEL each time it runs.
     */
    private int mCurrentListFoldModel;
    private String mMainPin;
    private ImageView foldBtn;

    public ChatListAccountHelper(Context context, String mainPin) {
        mContext = context;
        mMainPin = mainPin;
        // The style is read once here; changeAccountStyle later changes only this field, not the
        // stored preference.
        mLocalStyle = getConfigStyle();
        mCurrentListFoldModel = FOLD_MODEL;
    }

    private int getConfigStyle() {
        return AppPreference.getInt(mContext, CONFIG_KEY_ATTACH_ACCOUNT_STYLE, STYLE_NEW);
    }

    private static class CalculateInfo {
        int column;
        int width;
    }

    //计算最大分列数
    private CalculateInfo countColumNum(boolean isFirstItem) {
        // Usable width is the screen width minus twice jdy_5_dp, less jdy_2dp for the first item.
        // Columns are how many 30 dp cells fit; if fewer than MAX_COLUMN + 1 (3) fit, the 25 dp
        // width is tried instead. For example, with 500 px usable and 30 dp at 180 px, 500/180
        // gives 2 columns, so it retries with 25 dp at 150 px and gets 3.
        int width = DensityUtil.getWidthPixels() - DensityUtil.px(R.dimen.jdy_5_dp) * 2;
        if (isFirstItem) {
            width = width - DensityUtil.px(R.dimen.jdy_2dp);
        }
        //一列期望值
        int widthExpect = DensityUtil.px(R.dimen.jdy_30_dp);
        int maxColumn = width / widthExpect;
        if (maxColumn < MAX_COLUMN + 1) {
            widthExpect = DensityUtil.px(R.dimen.jdy_25_dp);
            maxColumn = width / widthExpect;
        }
        CalculateInfo info = new CalculateInfo();
        info.column = maxColumn;
        info.width = widthExpect;
        LogUtils.i(TAG, "chat list account calculate column -> " + maxColumn);
        return info;
    }

    //创建或更新 多账号头
    public void addAccount(DDSwipeListView listView, List<ChatListPojo> pojos) {
        if (mContext == null) {
            LogUtils.log("=DDUI= ERROR:ChatListFragment addAttachAccountHeaderView Failed. context = null !");
            return;
        }
        if (listView == null) {
            LogUtils.log("=DDUI= ERROR:ChatListFragment addAttachAccountHeaderView Failed. listView = null !");
            return;
        }
        // The list is stored before the null check, so passing null also clears the list kept by
        // earlier calls.
        mChatListPojos = pojos;
        if (mChatListPojos == null) {
            return;
        }

        try {
            // The root header is created and added to the list only once; later calls reuse it
            // until removeAccount clears it.
            if (mRootHeaderView == null) {
                createRootHeaderView();
                listView.addHeaderView(mRootHeaderView);
            }

            if (mLocalStyle == STYLE_NEW) {
                if (mMultiAccountLayout == null) {
                    createMultiAccountLayout();
                }
                // The parent check prevents adding the same view twice, which ViewGroup.addView
                // rejects with an exception; after removeAccount, the existing grid is attached to
                // the new root here.
                if (mMultiAccountLayout.getParent() == null) {
                    mHeaderAccountLayout.addView(mMultiAccountLayout);
                }
                updateMultiAccountLayout();
            } else {
                if (mAttachAccountHeaderManager == null) {
                    createAttachAccountView();
                }
                // Same guard as for the grid, applied to the old-style panel.
                if (mExpandLinearLayout.getParent() == null) {
                    mHeaderAccountLayout.addView(mExpandLinearLayout);
                }
                updateAttachAccountView();
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    public void addRobotRemindView(DDSwipeListView listView, RobotRemindLayout robotRemindLayout) {
        // Only one reminder is kept; later calls are ignored until removeRobotRemindView clears
        // it.
        if (mRobotRemindLayout != null) {
            return;
        }
        // Stored before the listView check, so with a null listView the reminder counts as
        // attached even though it was never added.
        mRobotRemindLayout = robotRemindLayout;
        if (listView == null) {
            return;
        }
        try {
            if (mRootHeaderView == null) {
                createRootHeaderView();
                listView.addHeaderView(mRootHeaderView);
            }
            mHeaderTipLayout.addView(mRobotRemindLayout);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    //切换样式
    public void changeAccountStyle(DDSwipeListView listView, int style) {
        // The style is set before the early returns, so even when nothing is redrawn here, the
        // next addAccount uses the new style.
        mLocalStyle = style;
        if (listView == null) {
            LogUtils.log("=DDUI= ERROR:ChatListFragment addAttachAccountHeaderView Failed. listView = null !");
            return;
        }
        if (mChatListPojos == null) {
            return;
        }
        if (mRootHeaderView == null) {
            return;
        }

        try {
            if (mLocalStyle == STYLE_NEW) {
                // The other style's panel is taken out first, so only one panel sits in the
                // account container at a time.
                removeAttachAccountView();
                if (mMultiAccountLayout == null) {
                    createMultiAccountLayout();
                }
                mHeaderAccountLayout.addView(mMultiAccountLayout);
                updateMultiAccountLayout();
            } else {
                removeMultiAccountLayout();
                if (mAttachAccountHeaderManager == null) {
                    createAttachAccountView();
                }
                mHeaderAccountLayout.addView(mExpandLinearLayout);
                updateAttachAccountView();
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    //移除 多账号头
    public void removeAccount(DDSwipeListView listView) {
        // Both panels are detached, but the root header stays in the list while a reminder is
        // still attached.
        removeMultiAccountLayout();
        removeAttachAccountView();

        if (mRobotRemindLayout != null) {
            return;
        }
        try {
            listView.removeHeaderView(mRootHeaderView);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
        // Clearing the root makes the next addAccount or addRobotRemindView inflate a fresh header
        // and add it to the list again.
        mRootHeaderView = null;
    }

    public void removeRobotRemindView(RobotRemindLayout robotRemindLayout) {
        if (mRobotRemindLayout == null) {
            return;
        }
        if (mRootHeaderView == null) {
            return;
        }
        try {
            // Removes the reminder stored by addRobotRemindView; the root header itself stays in
            // the list.
            mHeaderTipLayout.removeView(mRobotRemindLayout);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
        mRobotRemindLayout = null;
    }

    //创建最上层顶布局
    @SuppressLint("InflateParams")
    private void createRootHeaderView() {
        // Inflated without a parent so it can be handed to the list as a header view.
        mRootHeaderView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.jdy_layout_chat_list_header, null, false);
        mHeaderAccountLayout = mRootHeaderView.findViewById(R.id.multi_account_container);
        mHeaderTipLayout = mRootHeaderView.findViewById(R.id.tip_container);
    }

    //创建多账号头
    private void createMultiAccountLayout() {
        mMultiAccountLayout = LayoutInflater.from(mContext).inflate(R.layout.jdy_layout_chat_list_account, null);
        foldBtn = mMultiAccountLayout.findViewById(R.id.switch_fold_list_iv);
        foldBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the grid between the full list and its first MAX_COLUMN accounts, flips
                // the arrow icon, and records a click statistic for the main pin.
                if (mMultiAccountAdapter == null || mChatListPojos == null) {
                    return;
                }
                if (mCurrentListFoldModel == FOLD_MODEL) {
                    StaticUtil.statClick("Dongdong_MultiWaiter_Expand", mMainPin);
                    mCurrentListFoldModel = UNFOLD_MODEL;
                    foldBtn.setImageResource(R.drawable.jdy_icon_up_arr);
                    mMultiAccountAdapter.setData(mChatListPojos);
                } else {
                    StaticUtil.statClick("Dongdong_MultiWaiter_Collapse", mMainPin);
                    mCurrentListFoldModel = FOLD_MODEL;
                    foldBtn.setImageResource(R.drawable.jdy_btn_bottom_arr);
                    mMultiAccountAdapter.setData(foldAccountList());
                }
                mMultiAccountAdapter.notifyDataSetChanged();


            }
        });
        mMultiAccountListView = mMultiAccountLayout.findViewById(R.id.multi_account_list);
        mMultiAccountAdapter = new ChatListMultiAccountAdapter(mContext, mOnMultiAccountItemClick);
        mMultiAccountListView.setAdapter(mMultiAccountAdapter);
        // Two grid columns match MAX_COLUMN, so the folded list of at most two accounts fills one
        // row.
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        mMultiAccountListView.setLayoutManager(manager);

    }

    //移除多账号头
    private void removeMultiAccountLayout() {
        if (mMultiAccountLayout == null) {
            return;
        }
        if (mHeaderAccountLayout == null) {
            return;
        }
        try {
            mHeaderAccountLayout.removeView(mMultiAccountLayout);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
        LogUtils.log("=DDUI= 关联账号Header removeHeader Succeed! ");
    }

    // chat list fold item
    private List<ChatListPojo> foldAccountList() {
        // The fold state is reset here as a side effect, so every caller leaves the grid folded.
        // For example, with 5 accounts the loop copies indexes 0 and 1 and stops at 2.
        mCurrentListFoldModel = FOLD_MODEL;
        List<ChatListPojo> list = new ArrayList<>();
        for (int i = 0; i < mChatListPojos.size(); i++) {
            if (i >= MAX_COLUMN) {
                break;
            }
            list.add(mChatListPojos.get(i));
        }
        return list;

    }

    //更新多账号头
    private void updateMultiAccountLayout() {
        // Does nothing until createMultiAccountLayout has built the grid.
        if (mMultiAccountAdapter == null) {
            return;
        }
        if (mMultiAccountListView == null) {
            return;
        }
        LogUtils.log("=DDUI= 更新关联账号Header，dataSize:"
                + mChatListPojos.size()
                + ",viewSize:"
                + mMultiAccountAdapter.getItemCount());

        // The fold button appears only when there is something to hide: 3 accounts show it, 2 hide
        // it.
        if (MAX_COLUMN < mChatListPojos.size()) {
            foldBtn.setVisibility(View.VISIBLE);
        } else {
            foldBtn.setVisibility(View.GONE);
        }

        if (mCurrentListFoldModel == FOLD_MODEL) {
            mMultiAccountAdapter.setData(foldAccountList());
        } else {
            mMultiAccountAdapter.setData(mChatListPojos);
        }
        mMultiAccountAdapter.notifyDataSetChanged();
    }

    private ExpandLinearLayout.OnItemClickListener mOnAttachAccounItemClick = new ExpandLinearLayout.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The clicked account is read from the item view's tag under that id; a missing tag
            // gives null, which onAccountItemClick logs as an error.
            ChatListPojo pojo = (ChatListPojo) view.getTag(R.id.layout_attach_account_click_item);
            onAccountItemClick(pojo, position);
        }
    };

    private OnAccountItemClickListener mOnMultiAccountItemClick = new OnAccountItemClickListener() {
        @Override
        public void onItemClick(ChatListPojo pojo, int position) {
            onAccountItemClick(pojo, position);
        }
    };

    // 点击多账号头 item
    private void onAccountItemClick(ChatListPojo pojo, int position) {
        // A null account is only logged. Otherwise the other chat list opens only when the pin is
        // non-empty and DDUniversalUI has an instance, but the click statistic is recorded either
        // way.
        if (pojo != null) {
            LogUtils.log("=DDUI= 点击关联账号item "
                    + " position=" + position
                    + "--pin=" + pojo.getMyPin());
            if (!TextUtils.isEmpty(pojo.getMyPin()) && DDUniversalUI.getInstance() != null) {
                DDUniversalUI.getInstance().getContextProvider().jumpOtherChatList(mContext, pojo.getMyPin(), 0);
            }
            KfBizStatistic.clickEvent("Dongdong_MultiWaiter_Click", mMainPin);
        } else {
            LogUtils.e(TAG, "=DDUI= ERROR: pojo is null!" + " 点击关联账号item position = " + position);
        }
    }

    // 关联账号列表底部按钮点击：展开或收起
    private final ExpandLinearLayout.OnLimitLayoutListener mLimitLayoutListener = new ExpandLinearLayout.OnLimitLayoutListener() {
        @Override
        public void onFooterCenterTextClick(ExpandLinearLayout limitLayout) {
            // 中间按钮展开 or 收起
            mIsAttachAccountHeaderViewExpand = !mIsAttachAccountHeaderViewExpand;
            // The flag is flipped before the check, so the up arrow and expand go together, and
            // the down arrow and collapse go together.
            if (mIsAttachAccountHeaderViewExpand) {
                mExpandLinearLayout.setFooterCenterText(R.string.jdy_icon_up_arr);
                limitLayout.expand();
            } else {
                mExpandLinearLayout.setFooterCenterText(R.string.jdy_icon_btn_bottom_arr);
                limitLayout.collapse();
            }
        }
    };

    private void createAttachAccountView() {
        // Builds only the panel and its manager; the account item views are created later by
        // updateAttachAccountView.
        mExpandLinearLayout = new ExpandLinearLayout(mContext);
        //设置Panel到父布局是的边距
        mExpandLinearLayout.setPadding(0, 0, 0, DensityUtil.dip2px(mContext, 4f));
        // 隐藏顶部布局
        mExpandLinearLayout.setHeaderVisible(View.GONE);
        // 显示中间底部按钮，并设置图标
        mExpandLinearLayout.setFooterCenterText(R.string.jdy_icon_btn_bottom_arr);
        mExpandLinearLayout.setFooterCenterIcon(false);
        // 隐藏底部divider
        mExpandLinearLayout.getBottomDivider().setVisibility(View.GONE);

        mAttachAccountHeaderManager = new AttachAccountLayoutManager(mContext, mExpandLinearLayout);
        mAttachAccountHeaderManager.setOnLimitLayoutListener(mLimitLayoutListener);
        LogUtils.log("=DDUI= ChatListFragment addAttachAccountHeaderView Succeed!");
    }

    //创建或更新关联账号头
    private void updateAttachAccountView() {
        // The first call creates item views for every account. Later calls rebuild them from
        // scratch when there are more accounts than views (3 views and 5 accounts), and otherwise
        // update them in place (5 views and 3 accounts).
        if (!mAttachAccountHeaderManager.isItemViewCreated()) {
            //0 创建
            LogUtils.log("=DDUI= 创建关联账号Header，size:" + mChatListPojos.size());
            mAttachAccountHeaderManager.create(mChatListPojos, R.layout.jdy_layout_attach_account_header, mOnAttachAccounItemClick);
        } else {
            //1 更新
            // 当数据数量和当前视图数量不一致时做处理
            collapseWhenAccountChanged(mChatListPojos);
            //2 移除
            if (mChatListPojos.size() > mAttachAccountHeaderManager.getViewCount()) {
                LogUtils.log("=DDUI= 更新关联账号Header，dataSize > viewSize 。"
                        + " dataSize:"
                        + mChatListPojos.size()
                        + ",viewSize:"
                        + mAttachAccountHeaderManager.getViewCount());
                mAttachAccountHeaderManager.reset();
                //移除完成，重新创建
                mAttachAccountHeaderManager.create(mChatListPojos, R.layout.jdy_layout_attach_account_header, mOnAttachAccounItemClick);
            } else {
                LogUtils.log("=DDUI= 更新关联账号Header，dataSize:"
                        + mChatListPojos.size()
                        + ",viewSize:"
                        + mAttachAccountHeaderManager.getViewCount());
                mAttachAccountHeaderManager.update(mChatListPojos);
            }
        }
    }

    private void collapseWhenAccountChanged(List<ChatListPojo> dataList) {
        // 当数据数量和当前视图数量不一致时做处理

        if (dataList.size() == mAttachAccountHeaderManager.getViewCount()) {
            return;
        }
        // 重置中间按钮和显示状态
        mIsAttachAccountHeaderViewExpand = false;
        mAttachAccountHeaderManager.getLimitLayout().setFooterCenterText(R.string.jdy_icon_btn_bottom_arr);
        mAttachAccountHeaderManager.getLimitLayout().collapse();
    }

    //移除关联账号头
    private void removeAttachAccountView() {
        // Each guard below returns without removing anything; only the checks for an uncreated
        // item view or a missing limit layout log an error.
        if (mAttachAccountHeaderManager == null) {
            return;
        }
        if (!mAttachAccountHeaderManager.isItemViewCreated()) {
            LogUtils.log("=DDUI= ERROR: 关联账号Header removeHeader Failed! isItemViewCreated : false !");
            return;
        }
        if (mAttachAccountHeaderManager.getLimitLayout() == null) {
            LogUtils.log("=DDUI= ERROR: 关联账号Header removeHeader Failed! getLimitLayout is null !");
            return;
        }
        if (mHeaderAccountLayout == null) {
            return;
        }
        // The manager is reset before its limit layout is detached from the account container.
        mAttachAccountHeaderManager.reset();
        try {
            mHeaderAccountLayout.removeView(mAttachAccountHeaderManager.getLimitLayout());
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }

        LogUtils.log("=DDUI= 关联账号Header removeHeader Succeed! ");
    }
}
