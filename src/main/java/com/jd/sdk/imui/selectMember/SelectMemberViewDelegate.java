/*
 * Drives a member-picking screen: an indexed, letter-grouped list of SelectMemberBean rows above a
 * bottom bar that holds the chosen members. Callers set the title, type, select-all flag, entry
 * value and limit first, then initWidget builds the title bar, list and bottom bar from those
 * fields; only after that can data, headers or selections be pushed in. Each row's selected flag
 * and the bar's list are kept in step by hand. Taps, removals from the bar, the select-all toggle
 * and the refresh methods each update both sides, then notify the adapter and recheck the
 * select-all label. In single mode a tap hands the row straight to OnSelectCompletedListener.
 */
package com.jd.sdk.imui.selectMember;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jd.sdk.imui.R;
import com.jd.sdk.imui.selectMember.adapter.SelectMemberAdapter;
import com.jd.sdk.imui.selectMember.viewmodel.SelectMemberBean;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.ui.base.delegate.DDBaseAppDelegate;
import com.jd.sdk.imui.utils.MeetingUtils;
import com.jd.sdk.imui.widget.ContactsSelectedView;
import com.jd.sdk.imui.widget.indexablerv.IndexableHeaderAdapter;
import com.jd.sdk.imui.widget.indexablerv.IndexableLayout;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectMemberViewDelegate extends DDBaseAppDelegate implements View.OnClickListener {

    private ContactsSelectedView mContactsSelectedView;
    private IndexableLayout      indexableLayout;
    private SelectMemberAdapter  mSelectMemberAdapter;
    private TextView             tvSelectAll;

    private @StringRes int                     mTitleResId;
    /**
     * Upper bound on chosen members; the default -1, like any value up to 0, turns the per-tap
     * limit check off.
     */
    private int                                mMaxSelectedCount = -1;
    private int                                mType;
    private boolean                            mShowSelectAll;
    /**
     * Tracks whether the select-all toggle is on; the title button flips it and
     * updateSelectAllViewStatus may reset or set it.
     */
    private boolean                            mIsSelectAll;
    /**
     * Entry value handed to the bottom bar and to the meeting limit check;
     * updateSelectAllViewStatus only runs its check when it equals 4.
     */
    private int                                mSelectMemberEntry;
    private OnSelectCompletedListener mOnSelectCompletedListener;

    /**
     * 底部已选成员视图
     */
    private void initBottomView() {
        // mSelectMemberEntry and mMaxSelectedCount are read once here, so both must be set before
        // initWidget for the bar to use them.
        mContactsSelectedView = get(R.id.contact_select_view);
        mContactsSelectedView.setSelectDialogDescResId(R.string.dd_select_members_dialog_desc);
        mContactsSelectedView.setOnSelectedListener(new ContactsSelectedView.OnSelectedListener() {
            @Override
            public void onCompleted(List<SelectMemberBean> selectedList) {
                // Done in the bar passes its whole chosen list out; with no listener set, nothing
                // happens.
                if (mOnSelectCompletedListener != null) {
                    mOnSelectCompletedListener.onSelectCompleted(selectedList);
                }
            }

            @Override
            public void onRemoveItem(SelectMemberBean itemBean) {
                // A member removed from the bar is found among the rows by session key rather than
                // by object, and gets the bar's selected flag copied onto it; only the first match
                // is changed.
                List<SelectMemberBean> itemList = mSelectMemberAdapter.getItems();
                for (SelectMemberBean item : itemList) {
                    if (TextUtils.equals(item.getSessionKey(), itemBean.getSessionKey())) {
                        item.setSelected(itemBean.isSelected());
                        mSelectMemberAdapter.notifyDataSetChanged();
                        updateSelectAllViewStatus();
                        break;
                    }
                }
            }
        });
        mContactsSelectedView.setSelectMemberEntry(mSelectMemberEntry);
        mContactsSelectedView.setMaxLimit(mMaxSelectedCount);
    }

    private void initIndexLayout() {

        indexableLayout = get(R.id.indexLayout);
        indexableLayout.setLayoutManager(new LinearLayoutManager(getActivity()));
        indexableLayout.setCompareMode(2);
        indexableLayout.setOverlayStyle_MaterialDesign(Color.GRAY);
        indexableLayout.showAllLetter(false);// 是否展示所有字母
        indexableLayout.showSearchIcon(true);// 是否展示搜索图标

        mSelectMemberAdapter = new SelectMemberAdapter(getActivity());
        // The adapter keeps its own copy of mType from this point, so calling setType after
        // initWidget changes tap handling below but not the row check icons.
        mSelectMemberAdapter.setType(mType);
        indexableLayout.setAdapter(mSelectMemberAdapter);

        // In multiple mode a disabled row is ignored and an enabled one toggles; in any other mode
        // the row is passed straight to the listener without being marked.
        mSelectMemberAdapter.setOnItemContentClickListener((v, originalPosition, contentPositionInList, entity) -> {
            if (ChatUITools.isSelectMemberMultipleMode(mType)) {
                // Both limit checks below apply only when adding a row, so an enabled row that is
                // already selected can always be deselected.
                if (entity.isEnabled()) {
                    // 检测会议人数是否超出
                    if (!entity.isSelected() && (MeetingUtils.checkMeetingMemberBeyond(mSelectMemberEntry, mContactsSelectedView.getSelectedList().size()))) {
                        MeetingUtils.showMeetingMemberLimitTips();
                        return;
                    }
                    // Example: with mMaxSelectedCount 5 and five members already in the bar,
                    // tapping an unselected row shows the toast with 5 and leaves everything
                    // unchanged.
                    if (mMaxSelectedCount > 0 && !entity.isSelected() && mContactsSelectedView.getSelectedList().size() >= mMaxSelectedCount) {
                        showShortToast(R.string.dd_select_member_count_beyond_max, mMaxSelectedCount);
                        return;
                    }
                    // The row flag flips first, then the list redraws, the bar counts this entity
                    // in its new state, and the select-all label is rechecked last.
                    entity.setSelected(!entity.isSelected());
                    mSelectMemberAdapter.notifyDataSetChanged();
                    mContactsSelectedView.updateMemberSelectedCount(entity);
                    updateSelectAllViewStatus();
                }
            } else {
                if (mOnSelectCompletedListener != null) {
                    mOnSelectCompletedListener.onSelectCompleted(entity);
                }
            }
        });
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Null when initWidget never ran, since the bar is only looked up in initBottomView.
        if(mContactsSelectedView != null){
            mContactsSelectedView.release();
        }
    }

    public void addHeader(IndexableHeaderAdapter<?> headerAdapter) {
        // Needs initWidget to have run first, since indexableLayout is null until then.
        this.indexableLayout.addHeaderAdapter(headerAdapter);
    }

    @Override
    public void initWidget() {
        // The title bar is built first, then the list, then the bottom bar. The list's tap handler
        // reads mContactsSelectedView only when a tap arrives, and by then the bar exists.
        initTitleBar();
        initIndexLayout();
        initBottomView();
        setOnClickListener(this, R.id.iv_back);
    }

    private void initRightMenuView(){
        // Adds a text button to the right side of the title bar; -2 and -1 are the platform's
        // wrap-content and match-parent sizes. Its id, tv_title_text, routes clicks to
        // selectAllGroupMember.
        View rightMenuView = LayoutInflater.from(getActivity()).inflate(R.layout.dd_activity_title_menu, null, false);
        LinearLayout llTitleRight = get(R.id.ll_title_right);
        llTitleRight.addView(rightMenuView, new LinearLayout.LayoutParams(-2, -1));
        tvSelectAll = rightMenuView.findViewById(R.id.tv_title_text);
        tvSelectAll.setOnClickListener(this);

    }

    private void initTitleBar() {
        (get(R.id.iv_pop_image)).setVisibility(View.GONE);
        ((TextView) get(R.id.tv_title_center)).setText(mTitleResId);

        // tvSelectAll is only created on this path, which is why updateSelectAllViewStatus is
        // guarded by mShowSelectAll and selectAllGroupMember is only reached through that button.
        if(mShowSelectAll){
            initRightMenuView();
        }
    }

    public ArrayList<SelectMemberBean> getSelectedList() {
        return mContactsSelectedView.getSelectedList();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.dd_activity_select_meeting_member;
    }

    /**
     * 刷新 已选数量
     */
    public void refresh(List<SelectMemberBean> selectedList) {
        // The bar is redrawn first, then rows are synced. Each given bean is found among the rows
        // by equals and takes its selected flag; beans with no row are skipped, and rows not named
        // keep their state.
        mContactsSelectedView.refresh();
        if (!ListUtils.isEmpty(selectedList)) {
            for (SelectMemberBean selectedItem : selectedList) {
                List<SelectMemberBean> itemList = mSelectMemberAdapter.getItems();
                int index = itemList.indexOf(selectedItem);
                if (index >= 0) {
                    SelectMemberBean item = itemList.get(index);
                    item.setSelected(selectedItem.isSelected());
                }
            }
        } else {
            // Reached when the list is empty or null; every adapter row is then cleared.
            for (SelectMemberBean item : mSelectMemberAdapter.getItems()) {
                item.setSelected(false);
            }
        }
        mSelectMemberAdapter.notifyDataSetChanged();
        updateSelectAllViewStatus();
    }

    @Override
    public void onClick(View v) {
        // The back arrow closes the screen; the select-all text toggles every enabled row.
        if (v.getId() == R.id.iv_back) {
            finishActivity();
        }else if(v.getId() == R.id.tv_title_text){
            selectAllGroupMember();
        }
    }

    public void setContentData(List<SelectMemberBean> selectMemberBeans) {
        // Needs initWidget first; this replaces the rows but leaves the bar's chosen list as it
        // is.
        mSelectMemberAdapter.setDatas(selectMemberBeans);
    }

    public void setTitleResId(@StringRes int titleResId) {
        mTitleResId = titleResId;
    }

    public void setType(int type) {
        mType = type;
    }

    /**
     * Must be called before initWidget, because the flag decides whether the select-all button is
     * built at all.
     */
    public void setShowSelectAll(boolean showSelectAll, int selectMemberEntry){
        mShowSelectAll = showSelectAll;
        mSelectMemberEntry = selectMemberEntry;
    }

    /**
     * 选择全部
     */
    private void selectAllGroupMember(){
        // The check adds the row count to the bar's count and runs only when turning select-all
        // on. Example: 250 rows with 60 already chosen gives 310, above 300, so the tips show and
        // nothing changes.
        List<SelectMemberBean> itemList = mSelectMemberAdapter.getItems();
        int selectedMemberCount = itemList.size() + mContactsSelectedView.getSelectedList().size();
        if(!mIsSelectAll && selectedMemberCount > 300){
            MeetingUtils.showMeetingMemberLimitTips();
            return;
        }
        mIsSelectAll = !mIsSelectAll;
        if(mIsSelectAll){
            tvSelectAll.setText(R.string.dd_cancel_select_all);
        }else{
            tvSelectAll.setText(R.string.dd_select_all);
        }
        ArrayList<SelectMemberBean> selectedMemberList = mContactsSelectedView.getSelectedList();
        // Disabled rows keep both their flag and their place in the bar, whichever way the toggle
        // goes.
        for (SelectMemberBean memberBean : itemList) {
            if(!memberBean.isEnabled()){
                continue;
            }
            memberBean.setSelected(mIsSelectAll);
            // An equal bean is looked for first, so a member already in the bar is not added
            // twice.
            if(mIsSelectAll){
                //选择全部
                if(!selectedMemberList.contains(memberBean)){
                    selectedMemberList.add(memberBean);
                }
            }else{
                //全部取消选择
                if(!selectedMemberList.remove(memberBean)){
                    // When no equal bean is in the bar, this falls back to matching by session
                    // key. The break right after remove ends the for-each loop, which would
                    // otherwise throw ConcurrentModificationException on its next step.
                    for (SelectMemberBean selectedMemberBean : selectedMemberList) {
                        if(TextUtils.equals(selectedMemberBean.getSessionKey(), memberBean.getSessionKey())){
                            selectedMemberList.remove(selectedMemberBean);
                            break;
                        }
                    }
                }
            }
        }
        mSelectMemberAdapter.notifyDataSetChanged();
        // The edited list is pushed back and the bar is redrawn. updateSelectAllViewStatus is not
        // called here because mIsSelectAll and the label were already set above.
        mContactsSelectedView.setSelectedList(selectedMemberList);
        mContactsSelectedView.refresh();
    }

    /**
     * 更新全选视图状态
     */
    private void updateSelectAllViewStatus(){
        // The check runs only when the button exists and the entry value is 4; otherwise the label
        // and mIsSelectAll stay as they are.
        if(mShowSelectAll && mSelectMemberEntry == 4){
            List<SelectMemberBean> itemList = mSelectMemberAdapter.getItems();
            int selectMemberCount = 0;
            for (SelectMemberBean memberBean : itemList) {
                // Counts enabled, selected rows. Example: 10 rows with 9 selected and enabled
                // gives 9, which equals 10 - 1 and shows the cancel label; 5 selected matches
                // neither case, so the label keeps its last state.
                if(!memberBean.isEnabled())
                    continue;
                if(memberBean.isSelected()){
                    selectMemberCount++;
                }
            }
            if(selectMemberCount == 0){
                mIsSelectAll = false;
                tvSelectAll.setText(R.string.dd_select_all);
            }else if(selectMemberCount == itemList.size() - 1){
                mIsSelectAll = true;
                tvSelectAll.setText(R.string.dd_cancel_select_all);
            }
        }
    }

    /**
     * 更新选中
     */
    public void updateSelectMemberList(ArrayList<SelectMemberBean> list){
        // The bar is replaced even when there are no rows, since the early return below comes
        // after it.
        mContactsSelectedView.setSelectedList(list);
        mContactsSelectedView.refresh();
        List<SelectMemberBean> itemList = mSelectMemberAdapter.getItems();
        if(ListUtils.isEmpty(itemList)){
            return;
        }
        // All rows are cleared first, then every row whose session key matches an entry in list is
        // marked. Rows sharing a key are all marked, and rows with keys not in the list end up
        // unselected.
        for (SelectMemberBean itemData : itemList) {
            itemData.setSelected(false);
        }
        if((!ListUtils.isEmpty(list))){
            for (SelectMemberBean selectMemberBean : list) {
                for (SelectMemberBean itemData : itemList) {
                    if(TextUtils.equals(itemData.getSessionKey(), selectMemberBean.getSessionKey())){
                        itemData.setSelected(true);
                    }
                }
            }
        }
        mSelectMemberAdapter.notifyDataSetChanged();
        updateSelectAllViewStatus();
    }

    public void setOnSelectCompletedListener(OnSelectCompletedListener selectCompletedListener){
        mOnSelectCompletedListener = selectCompletedListener;
    }

    public void setSelectedList(ArrayList<SelectMemberBean> selectedList){
        // Only replaces the bar's list; no row flags are changed and refresh is not called, unlike
        // updateSelectMemberList.
        mContactsSelectedView.setSelectedList(selectedList);
    }

    public void showContactsSelectedEmptyView(){
        mContactsSelectedView.showEmptyView();
    }

    public void setMaxSelectedCount(int maxSelectedCount) {
        // Read by initBottomView and on each tap, so set it before initWidget for the bar to get
        // it too.
        mMaxSelectedCount = maxSelectedCount;
    }

}
