package com.jd.sdk.imui.selectMember;

import com.jd.sdk.imui.selectMember.viewmodel.SelectMemberBean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable because an implementation is passed along to the group, org and operator pickers
 * through their newInstance calls.
 */
public interface OnSelectCompletedListener extends Serializable {

    /**
     * 绑定当前登录的用key
     * @param userKey 当前登录的用key
     */
    void bindMyKey(String userKey);

    /**
     * 选择完成
     * @param selectedList 选择的列表
     */
    void onSelectCompleted(List<SelectMemberBean> selectedList);

    /**
     * 选择完成
     * @param selectedBean 选择的成员
     */
    void onSelectCompleted(SelectMemberBean selectedBean);

    /**
     * 释放
     */
    void release();
}
