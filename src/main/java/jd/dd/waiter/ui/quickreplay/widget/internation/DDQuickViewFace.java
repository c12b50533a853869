/*
 * Drives a two-level quick reply list inside a given content view: an ExpandableListView of groups
 * and a RecyclerView showing the replies of the one selected group. onDataFetchSuccess builds or
 * refills the group adapter, restores the selected group held in mGroupPosition and feeds that
 * group to the item list; group clicks and setSelection move the selection the same way. Reply
 * taps from either list go to the OnPhaseItemClickListener together with the group and
 * mQuickReplyType. Retry taps and vertical flings on the group list go to the
 * DDQuickViewFaceListener. A loading dialog, an empty-state panel and toasts, shown only while
 * marked visible, give feedback.
 */
package jd.dd.waiter.ui.quickreplay.widget.internation;

import jd.dd.waiter.R;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import jd.dd.database.entities.DDMallShortCutsChild;
import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.ui.quickreplay.adapter.QuickReplyItemsAdapter;
import jd.dd.waiter.ui.quickreplay.interf.DDQuickViewFaceListener;
import jd.dd.waiter.ui.quickreplay.interf.OnPhaseItemClickListener;
import jd.dd.waiter.ui.quickreplay.widget.adapter.QuickReplyAdapter;
import jd.dd.waiter.util.DialogUtil;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.v3.utils.ToastUI;

@Deprecated
public class DDQuickViewFace implements ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupClickListener {

    private static final String TAG = DDQuickViewFace.class.getSimpleName();

    /**
     * Receives retry taps, reply choices and fling direction; every call to it is null-checked.
     */
    private DDQuickViewFaceListener mQuickViewScrollListener;

    private ExpandableListView mExpandView;

    /**
     * Null until the first non-empty onDataFetchSuccess; getGroupOnPosition and the group handlers
     * need it to exist.
     */
    private QuickReplyAdapter mAdapter;

    private View mContent;
    private View mEmpty;
    private TextView mMsg;
    private TextView mBt;

    /**
     * Held weakly so this controller does not keep the screen's context alive; getContext returns
     * null once that context is collected.
     */
    private WeakReference<Context> mContext;

    private OnPhaseItemClickListener mOnChildClickListener;
    private RecyclerView quickReplyContentItems;//二级内容items
    private QuickReplyItemsAdapter quickReplyItemsAdapter;

    /**
     * Opaque type value passed back with every reply tap.
     */
    private int mQuickReplyType;

    /**
     * Created once by showLoading and reused afterwards.
     */
    private Dialog mDialogSquare;

    // 手机指滑动的最小值，当大于这个值时才触发相应的操作
    private int mTouchSlop = 0;
    /**
     * Set by the owner; success and failure toasts appear only while this is true.
     */
    private boolean isViewVisible = false;

    public DDQuickViewFace(View contentView) {
        mContext = new WeakReference<>(contentView.getContext());

        mEmpty = contentView.findViewById(R.id.widget_empty_ll);
        mMsg = (TextView) mEmpty.findViewById(R.id.tip_tv);
        mBt = (TextView) mEmpty.findViewById(R.id.empty_retry_bt);
        // The retry button is only forwarded; the owner decides what a retry does.
        mBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mQuickViewScrollListener != null) {
                    mQuickViewScrollListener.onEmptyButtonClick(v);
                }
            }
        });
        //二级菜单
        quickReplyContentItems = (RecyclerView) contentView.findViewById(R.id.dd_quick_reply_content_items);
        quickReplyItemsAdapter = new QuickReplyItemsAdapter(getContext());
        quickReplyContentItems.setLayoutManager(new LinearLayoutManager(getContext()));
        // Taps on the item list report the child together with the currently selected group; this
        // needs setOnChildClickListener to have been called first.
        quickReplyItemsAdapter.setOnItemClickListener(new QuickReplyItemsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, DDMallShortCutsChild childItem, int position) {

                if (childItem != null) {
                    mOnChildClickListener.onItemClick(childItem, getGroupOnPosition(mGroupPosition), mQuickReplyType);
                }
            }
        });
        quickReplyContentItems.setAdapter(quickReplyItemsAdapter);
        //一级菜单
        mExpandView = (ExpandableListView) contentView.findViewById(R.id.group_list);
        mContent = contentView.findViewById(R.id.jmq_ll);
        mExpandView.setOnChildClickListener(this);
        mExpandView.setOnGroupClickListener(this);

        mTouchSlop = ViewConfiguration.get(mContext.get()).getScaledTouchSlop();
        final GestureDetector gs = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only flings count, and only mostly vertical ones; true means positive y
                // velocity, a downward fling, so vx 200 with vy -900 reports false.
                if (Math.abs(velocityY) > Math.abs(velocityX)) {
                    if (mQuickViewScrollListener != null) {
                            mQuickViewScrollListener.onQuickViewScroll(velocityY > 0 ? true : false);
                    }
                }
                // The default returns false, so the list keeps its own scrolling and clicks.
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        });
        // 手势监听
        mExpandView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gs.onTouchEvent(event);
            }
        });
    }

    /**
     * 二级items的移动
     *
     * @param n position
     */
    private void childMoveToPosition(int n) {
        if (quickReplyContentItems != null) {
            // Relies on the LinearLayoutManager set in the constructor;
            // scrollToPositionWithOffset(n, 0) places item n flush with the top.
            LinearLayoutManager m = (LinearLayoutManager) quickReplyContentItems.getLayoutManager();
            m.scrollToPositionWithOffset(n, 0);
            m.setStackFromEnd(false);
        }
    }

    public void dismissDialog() {
        try {
            // Any exception from dismissing is logged and swallowed, so callers never see it.
            if (mDialogSquare != null && mContent != null) {
                mDialogSquare.dismiss();
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    public Context getContext() {
        return mContext.get();
    }

    /**
     * 获取group item
     */
    public DDMallShortCutsGroup getGroupOnPosition(int groupPosition) {
        // Returns null for any index at or past the group count (with 3 groups, index 3 gives
        // null); it requires mAdapter to exist.
        return groupPosition < mAdapter.getGroupCount() ? (DDMallShortCutsGroup) mAdapter.getGroup(groupPosition) : null;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // A reply is reported only when both the group and the child exist, but onChooseQuickReply
        // fires on every child click; returning false keeps the default list handling.
        if (mOnChildClickListener != null) {
            DDMallShortCutsGroup group = getGroupOnPosition(groupPosition);
            if (group != null) {
                DDMallShortCutsChild groupChild =
                        CollectionUtils.objectAtIndex(group.sps, childPosition);
                if (groupChild != null) {
                    mOnChildClickListener.onItemClick(groupChild, group, mQuickReplyType);
                }
            }
        }
        if (mQuickViewScrollListener != null) {
            mQuickViewScrollListener.onChooseQuickReply();
        }
        return false;
    }

    public void onDataFetchFail() {
        if (mDialogSquare != null && mDialogSquare.isShowing()) {
            dismissDialog();
        }

        // The dialog is closed either way, but the failure toast appears only while visible.
        if (isViewVisible) {
            showToast(false, StringUtils.string(R.string.dd_shortcuts_fail));
        }
    }

    public void onDataFetchSuccess(List<DDMallShortCutsGroup> items, boolean fromNet) {
        if (CollectionUtils.isListNotEmpty(items)) {
            // Before any group has been picked, every group's expand flag is cleared so nothing
            // opens expanded.
            if (mGroupPosition == -1) {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i) != null) {
                        // 默认回复组
                        items.get(i).isExpandGroup = false;
                    }
                }
            }
            // First data selects group 0 and builds the adapter, toggling from no previous group
            // (-1) to 0.
            if (mAdapter == null) {
                if (items != null && items.size() >= 1) {
                    // 初次打开则默认第一个被选中
                    mGroupPosition = 0;
                }
                mAdapter = new QuickReplyAdapter(mContext.get(), mExpandView, items);
                // 初次打开，默认选中第一项，子项中需要选中第一项
                mAdapter.toggleSelect(-1, 0);
                mExpandView.setAdapter(mAdapter);
            } else {
                // Later data reuses the adapter. An empty list view or no earlier choice selects
                // group 0; otherwise the old index is selected again as is, so a previous index of
                // 4 with only 3 new groups yields a null group below.
                mAdapter.putGroupData(items);
                if (mExpandView .getCount() <= 0) {
                    // 初次打开，设置默认选中group position
                    if (items != null && items.size() >= 1) {
                        mGroupPosition = 0;
                        mAdapter.toggleSelect(-1, 0);
                    }
                } else {
                    if (mGroupPosition == -1) {
                        mGroupPosition = 0;
                        mAdapter.toggleSelect(-1, 0);
                    } else {
                        mAdapter.toggleSelect(-1, mGroupPosition);
                    }
                }
            }

            // 更新二级items
            DDMallShortCutsGroup group = getGroupOnPosition(mGroupPosition);
            // The item list always follows mGroupPosition and receives null when that index has no
            // group.
            quickReplyItemsAdapter.setDDMallShortCutsGroup(group);

            if (mDialogSquare != null && mDialogSquare.isShowing()) {
                dismissDialog();
            }

            // The success toast appears only for network data while visible, so cached loads stay
            // silent.
            if (isViewVisible && fromNet) {
                showToast(true, StringUtils.string(R.string.dd_shortcuts_success));
            }
            showContent();
        } else {
            // An empty result clears the groups only if some were shown; the panel and dialog are
            // otherwise left as they were.
            if (mAdapter != null && mAdapter.getGroupCount() > 0) {
                mAdapter.putGroupData(Collections.<DDMallShortCutsGroup> emptyList());
            }
        }
    }

    // 上一次选中的group position
    private int mGroupPosition = -1;
    /**
     * Target for mChildMoveToPosition, stored so the delayed runnable uses the latest request.
     */
    private int mChildPosition = -1;

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        DDMallShortCutsGroup group = getGroupOnPosition(groupPosition);
        // Returning true consumes the click, so a missing group neither expands nor changes the
        // selection.
        if (group == null) {
            return true;
        }
        // 更新上一次和当前选中的事件处理
        // 默认情况下每次展开都是第一个位置
        mAdapter.toggleSelect(mGroupPosition, groupPosition);
        mGroupPosition = groupPosition;

        // 更新二级items
        quickReplyItemsAdapter.setDDMallShortCutsGroup(group);
        // The new group's items start at the top.
        childMoveToPosition(0);
        // Returning false lets the list perform its normal expand or collapse.
        return false;
    }

    public void setOnChildClickListener(OnPhaseItemClickListener lis) {
        mOnChildClickListener = lis;
    }

    public void setQuickReplyType(int type) {
        this.mQuickReplyType = type;
    }

    public void setQuickViewScrollListener(
            DDQuickViewFaceListener quickViewScrollListener) {
        mQuickViewScrollListener = quickViewScrollListener;
    }

    /**
     * 定位到指定的groupPosition，并展开groupPosition，
     * 定位到指定的childPosition
     */

    public void setSelection(int groupPosition, int childPosition) {
        // Works like a group click without a tap, and adds deferred scrolling of both lists.
        DDMallShortCutsGroup groups = getGroupOnPosition(groupPosition);
        if (groups == null) {
            return;
        }
        // 更新上一次选中的，展开新的条目
        mAdapter.toggleSelect(mGroupPosition, groupPosition);
        mGroupPosition = groupPosition;
        quickReplyItemsAdapter.setDDMallShortCutsGroup(groups);

        mChildPosition = childPosition;
        // Scrolling waits 10 ms so the adapters can apply the new data; both runnables read the
        // fields when they run, so quick repeated calls scroll to the last request.
        mExpandView.postDelayed(mGroupMoveToPosition, 10);
        quickReplyContentItems.postDelayed(mChildMoveToPosition, 10);
    }

    private Runnable mGroupMoveToPosition = new Runnable() {
        @Override
        public void run() {
            if (mExpandView == null) {
                return;
            }

            if (mGroupPosition < 0) {
                return;
            }

            // Skips a negative position and any position above the group count.
            if (mGroupPosition > mAdapter.getGroupCount()) {
                return;
            }

            mExpandView.setSelectedGroup(mGroupPosition);
            LogUtils.d(TAG, "setSelection group position:" + mGroupPosition);
        }
    };
    private Runnable mChildMoveToPosition = new Runnable() {
        @Override
        public void run() {
            if (quickReplyContentItems == null) {
                return;
            }

            if (mChildPosition < 0) {
                return;
            }

            // Skips a negative position and any position above the item count.
            if (mChildPosition > quickReplyItemsAdapter.getItemCount()) {
                return;
            }
            childMoveToPosition(mChildPosition);
            LogUtils.d(TAG, "setSelection child position:" + mChildPosition);
        }
    };

    public void setViewVisible(boolean viewVisible) {
        this.isViewVisible = viewVisible;
    }

    public void showContent() {
        dismissDialog();
        mEmpty.setVisibility(View.GONE);
        mContent.setVisibility(View.VISIBLE);
    }

    public void showEmptyMessage(CharSequence buttonMsg, CharSequence failMsg) {
        dismissDialog();
        if (mBt != null) {
            // Empty or null button text hides the retry button, while the fail text is shown as
            // given.
            boolean visible = !TextUtils.isEmpty(buttonMsg);
            mBt.setText(buttonMsg);
            mBt.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (mMsg != null) {
            mMsg.setText(failMsg);
        }
        mContent.setVisibility(View.GONE);
        mEmpty.setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        try {
            dismissDialog();
            // The dialog is built once; dismissDialog above first closes any dialog already
            // showing.
            if (mDialogSquare == null) {
                mDialogSquare = DialogUtil.createRequestDialog(mContext.get(), StringUtils.string(R.string.dd_shortcuts_loading), true);
            }

            if (mDialogSquare != null) {
                mDialogSquare.show();
            }
        } catch (Exception e) {
            // Failures while creating or showing the dialog are printed and ignored.
            e.printStackTrace();
        }
    }

    public void showToast(boolean success, String msg) {
        // true uses the success style and false the failure style.
        if (success) {
            ToastUI.showSuccess(msg);
        } else {
            ToastUI.showFailure(msg);
        }
    }
}
