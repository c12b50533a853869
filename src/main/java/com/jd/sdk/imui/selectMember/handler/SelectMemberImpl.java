/*
 * Returns the chosen member or members to the calling activity as an ArrayList extra under
 * result_selected_member with RESULT_OK, then finishes the activity. A multi-selection can be held
 * back by a minimum count, which is reported with a toast. No channel or network call is made.
 */
package com.jd.sdk.imui.selectMember.handler;

import android.app.Activity;
import android.content.Intent;

import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imui.selectMember.OnSelectCompletedListener;
import com.jd.sdk.imui.selectMember.viewmodel.SelectMemberBean;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选中后结束选择并返回结果，一般用于选择某个单聊好友或者群聊，或其他。
 */
public class SelectMemberImpl implements OnSelectCompletedListener {

    private final Activity mActivity;
    /**
     * Minimum size a multi-selection must reach; zero or less turns the check off.
     */
    private final int mMinSelectedCount;
    private String mMyKey;

    /**
     * @param minSelectedCount 最小选择人数
     */
    public SelectMemberImpl(Activity activity, int minSelectedCount) {
        mActivity = activity;
        mMinSelectedCount = minSelectedCount;
    }

    @Override
    public void bindMyKey(String myKey) {
        this.mMyKey = myKey;
    }

    @Override
    public void onSelectCompleted(SelectMemberBean selectMember) {
        // A single choice skips the minimum check and is wrapped in a one-element list, so callers
        // read the same extra type either way.
        if (mActivity == null || mActivity.isDestroyed()) return;
        ArrayList<SelectMemberBean> result = new ArrayList<>();
        result.add(selectMember);
        Intent intent = new Intent();
        intent.putExtra("result_selected_member", result);
        mActivity.setResult(Activity.RESULT_OK, intent);
        mActivity.finish();
    }

    @Override
    public void onSelectCompleted(List<SelectMemberBean> member) {
        // Empty lists are ignored; with a minimum of 3, two members show a toast carrying 3 and
        // keep the activity open, while three or more are returned.
        if (ListUtils.isEmpty(member)) return;
        if (mActivity == null || mActivity.isDestroyed()) return;
        if (mMinSelectedCount <= 0) {
            doSelected(member);
        } else {
            if (member.size() < mMinSelectedCount) {
                ToastUtils.showToast(2131821815, mMinSelectedCount);
            } else {
                doSelected(member);
            }
        }
    }

    private void doSelected(List<SelectMemberBean> member) {
        // Copies into an ArrayList so putExtra receives a concrete list type that no longer shares
        // the caller's list.
        ArrayList<SelectMemberBean> myLongList = new ArrayList<>(member);
        Intent intent = new Intent();
        intent.putExtra("result_selected_member", myLongList);
        mActivity.setResult(Activity.RESULT_OK, intent);
        mActivity.finish();
    }

    @Override
    public void release() {

    }

}
