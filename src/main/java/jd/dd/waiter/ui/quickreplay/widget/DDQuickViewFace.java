/*
 * Drives the views of one quick-reply page: an ExpandableListView of groups, a RecyclerView
 * showing the selected group's items, an empty panel with a message and button, and a loading
 * dialog. onDataFetchSuccess builds or refills the group adapter, restores the selected group
 * index kept in position, pushes that group to the item list and shows the content panel. Group
 * clicks move the selection. Item and child clicks go to the phrase listener, while vertical
 * flings, empty-button clicks and child choices are reported to DDQuickViewFaceListener.
 * isViewVisible decides whether sync toasts appear.
 */
package jd.dd.waiter.ui.quickreplay.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jd.push.DialogUtils2;

import dd.ddui.R;

import java.util.Collections;
import java.util.List;

import jd.dd.database.entities.DDMallShortCutsChild;
import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.ui.quickreplay.adapter.QuickReplyAdapter;
import jd.dd.waiter.ui.quickreplay.adapter.QuickReplyItemsAdapter;
import jd.dd.waiter.ui.utils.ToastUtils;
import jd.dd.waiter.util.LogUtils;

public class DDQuickViewFace implements View.OnClickListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {

    private Context mContext;
    private QuickReplyItemsAdapter quickReplyItemsAdapter;
    private RecyclerView quickReplyContentItems;
    private ExpandableListView mExpandView;
    private Dialog mDialogSquare;
    /**
     * Must be set before any RecyclerView item is clicked, since that path calls it without a null
     * check. The ExpandableListView child path checks for null first.
     */
    private QuickReplyAdapter.OnPhaseItemClickListener mOnChildClickListener;
    private TextView mBt;
    private TextView mMsg;

    private DDQuickViewFaceListener mQuickViewScrollListener;

    /**
     * Stays null until the first non-empty group list arrives, because an empty list returns
     * before the adapter is created.
     */
    private QuickReplyAdapter mAdapter;
    private int mTouchSlop        = 0;

    /**
     * Set through setViewVisible. When false, the sync success and failure toasts are suppressed.
     */
    private boolean isViewVisible = false;
    private View mEmpty;
    private View mContent;
    /**
     * Index of the selected group. -1 means no data has been loaded yet, which also triggers
     * collapsing all groups on the first load.
     */
    private int position = -1;
    // 初始化
    public DDQuickViewFace(View view) {
        // The passed view must contain the empty, list, content and item ids looked up below, or
        // the following calls throw.
        mContext = view.getContext();
        mEmpty = view.findViewById(R.id.empty);
        mMsg = (TextView) mEmpty.findViewById(R.id.empty_hint);
        mBt = (TextView) mEmpty.findViewById(R.id.empty_tv);
        mBt.setOnClickListener(this);
        quickReplyContentItems = (RecyclerView) view.findViewById(R.id.quick_reply_content_items);
        quickReplyItemsAdapter = new QuickReplyItemsAdapter(mContext);
        quickReplyContentItems.setLayoutManager(new LinearLayoutManager(mContext));
        quickReplyItemsAdapter.setOnItemClickListener(new QuickReplyItemsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, DDMallShortCutsChild item, int position) {
                // A null item is ignored. Otherwise the phrase goes to the same listener that
                // ExpandableListView children use.
                if (item != null ) {
                    mOnChildClickListener.onItemClick(item);
                }
            }
        });
        quickReplyContentItems.setAdapter(quickReplyItemsAdapter);

        mExpandView = (ExpandableListView) view.findViewById(R.id.listview);
        mContent = view.findViewById(R.id.quick_reply_content);
        mExpandView.setOnChildClickListener(this);
        mExpandView.setOnGroupClickListener(this);
        mTouchSlop = ViewConfiguration. get(mContext).getScaledTouchSlop();
        // Only flings that are more vertical than horizontal are reported, and up is velocityY >
        // 0. Example: velocityX 100 with velocityY 800 reports up=true, and velocityY -800 reports
        // false.
        GestureDetector gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityY) > Math.abs(velocityX)) {
                    if (mQuickViewScrollListener != null)
                        mQuickViewScrollListener.onQuickViewScroll(DDQuickViewFace.this, velocityY > 0);
                }
                return super.onFling(e1, e2, velocityX, velocityY);

            }
        });
        mExpandView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The detector's result is returned. When it is false, the touch also goes on to
                // the list's own handling, so list scrolling and clicks still work.
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    public void setViewVisible(boolean selected) {
        isViewVisible = selected;
    }

    public void setQuickViewScrollListener(DDQuickViewFaceListener l) {
        mQuickViewScrollListener = l;
    }

    @Override
    public void onClick(View v) {
        // Only the empty-state button is given this click listener, so v is always that button.
        if (mQuickViewScrollListener != null)
            mQuickViewScrollListener.onEmptyButtonClick(this, v);
    }

    public void setOnChildClickListener(QuickReplyAdapter.OnPhaseItemClickListener cl) {
        mOnChildClickListener = cl;
    }

    public static DDQuickViewFace initWithView(View view) {
        return new DDQuickViewFace(view);
    }

    /**
     * Dismisses only when both the dialog and the content view exist. Exceptions from dismiss are
     * logged rather than thrown.
     */
    public void dismissDialog() {
        try {
            if ((mDialogSquare != null) && (mContent != null)) {
                mDialogSquare.dismiss();
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    /**
     * The dialog is built once on first use and reused afterwards. Any showing instance is
     * dismissed before it is shown again.
     */
    public void showLoading() {
        try {
            dismissDialog();
            if (mDialogSquare == null) {
                mDialogSquare = DialogUtils2.createLoadingDialog(mContext, DDUniversalUI.getInstance().getContextProvider().string(R.string.sync_ing), true);
            }
            if (mDialogSquare != null) {
                mDialogSquare.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showContent() {
        dismissDialog();
        mEmpty.setVisibility(View.GONE);
        mContent.setVisibility(View.VISIBLE);
    }

    public void showToast(int icon, String message) {
        ToastUtils.showToastAsSquare(icon, message);
    }

    /**
     * The button is hidden when btMsg is null or empty. For example, the holder passes "" when the
     * model's empty button is disabled.
     */
    public void showEmptyMessage(CharSequence btMsg, CharSequence msg) {
        dismissDialog();
        if (mBt != null) {
            boolean visiable = !TextUtils.isEmpty(btMsg);
            mBt.setText(btMsg);
            mBt.setVisibility((visiable) ? View.VISIBLE : View.GONE);
        }
        if (mMsg != null) {
            mMsg.setText(msg);
        }
        mContent.setVisibility(View.GONE);
        mEmpty.setVisibility(View.VISIBLE);
    }


    /**
     * For a null or empty list, any existing groups are cleared and the method returns early. In
     * that case the dialog is left alone, no toast is shown and the content panel is not shown.
     */
    public void onDataFetchSuccess(List<DDMallShortCutsGroup> mallShortCuts, boolean success) {
        if (!CollectionUtils.isListNotEmpty(mallShortCuts)) {
            if (mAdapter != null && mAdapter.getGroupCount() > 0) {
                mAdapter.putGroupData(Collections.<DDMallShortCutsGroup>emptyList());
            }
            return;
        }
        // On the first load, every group is marked collapsed before any adapter sees the data.
        if (position == -1) { // first loading
            for (int i = 0; i < mallShortCuts.size(); i++) {
                if (mallShortCuts.get(i) != null) {
                    mallShortCuts.get(i).isExpandGroup = false;
                }
            }
        }

        // The list is non-empty at this point, so the first branch runs and position becomes 0.
        // Group 0 is then selected with -1 as the previous index.
        if (mAdapter == null) {
            if (mallShortCuts != null && mallShortCuts.size() >= 1) {
                mAdapter = new QuickReplyAdapter(mContext, mExpandView, mallShortCuts);
                position = 0;
            } else {
                mAdapter = new QuickReplyAdapter(mContext, mExpandView, mallShortCuts);
            }
            mAdapter.toggleSelect(-1, 0);
            mExpandView.setAdapter(mAdapter);
        } else {
            // Read before putGroupData replaces the data, so it reflects the old contents.
            boolean wasEmpty = mAdapter.getGroupCount() <= 0;
            mAdapter.putGroupData(mallShortCuts);
            // If the list was empty before, or the old position is past the new group count, the
            // selection is reset to group 0, because the old position may no longer exist.
            if ((wasEmpty || position >= mallShortCuts.size()) && mallShortCuts!= null && mallShortCuts.size() >=1) {
                position = 0;
                mAdapter.toggleSelect(-1, 0);
            } else {
                // Example: a stored position of 3 with 2 new groups resets to 0 above. A stored
                // position of 1 with 4 groups keeps 1 here, and only -1 falls back to 0.
                if (position == -1) {
                    position = 0;
                    mAdapter.toggleSelect(-1, 0);
                } else {
                    mAdapter.toggleSelect(-1, position);
                }
            }
        }
        // May be null when no group exists at the stored position, which leaves the item list
        // unset.
        DDMallShortCutsGroup ddMallShortCutsGroup = getGroupOnPosition(position);
        quickReplyItemsAdapter.setDDMallShortCutsGroup(ddMallShortCutsGroup);
        if ( mDialogSquare != null && mDialogSquare.isShowing()) {
            dismissDialog();
        }
        // The success toast needs both a visible page and the success flag, so silent reloads pass
        // false.
        if (isViewVisible && success) {
            showToast(R.drawable.ic_success, DDUniversalUI.getInstance().getContextProvider().string(R.string.sync_success));
        }
        showContent();
    }

    /**
     * Only closes the loading dialog and, if the page is visible, shows a failure toast. Whichever
     * panel was showing stays as it is.
     */
    public void onDataFetchFail() {
        if (mDialogSquare != null && mDialogSquare.isShowing()) {
            dismissDialog();
        }
        if (isViewVisible) {
            showToast(R.drawable.ic_fail, DDUniversalUI.getInstance().getContextProvider().string(R.string.sync_fail));
        }
    }


    /**
     * Returns null for any index at or past the group count. It requires mAdapter to be non-null,
     * which holds once data has been set.
     */
    private DDMallShortCutsGroup getGroupOnPosition(int groupPosition) {
        return groupPosition < mAdapter.getGroupCount() ? (DDMallShortCutsGroup) mAdapter.getGroup(groupPosition) : null;
    }
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        if (mOnChildClickListener != null) {
            DDMallShortCutsGroup ddMallShortCutsGroup = getGroupOnPosition(groupPosition);
            if (ddMallShortCutsGroup != null) {
                DDMallShortCutsChild child = (DDMallShortCutsChild) CollectionUtils.objectAtIndex(ddMallShortCutsGroup.sps, childPosition);
                if (child != null) {
                    mOnChildClickListener.onItemClick(child);
                }
            }
        }
        if (mQuickViewScrollListener != null) {
            mQuickViewScrollListener.onChooseQuickReply(this);
        }
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        DDMallShortCutsGroup ddMallShortCutsGroup = getGroupOnPosition(groupPosition);
        if (ddMallShortCutsGroup == null) return true;
        mAdapter.toggleSelect(position, groupPosition);
        position = groupPosition;
        quickReplyItemsAdapter.setDDMallShortCutsGroup(ddMallShortCutsGroup);
        return false;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Receives the page's gestures and button events. DDQuickViewHolder implements it and adds its
     * model before passing them on.
     */
    public interface DDQuickViewFaceListener {
        void onQuickViewScroll(DDQuickViewFace face, boolean up);
        void onEmptyButtonClick(DDQuickViewFace face, View view);
        void onChooseQuickReply(DDQuickViewFace face);
    }
}
