/*
 * Static helpers that keep meetings within 300 members. The check adds the new members to the
 * current count and applies the limit only to conversation types 4 and 5, and a toast shows the
 * limit to the user. mInMeetingMemberNum is shared mutable static state that callers must keep
 * current.
 */
package com.jd.sdk.imui.utils;

import com.jd.sdk.imcore.IMCoreApp;
import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imui.R;

/**
 * 会议工具类，用于判断是否能再添加会议人并弹框提示
 */
public class MeetingUtils {
    /**
     * 会议人数上限
     */
    private static final int MEETING_MEMBER_LIMIT = 300;

    /**
     * 正在开会的会议人数
     */
    public static int mInMeetingMemberNum = 0;

    /**
     * 判断会议中成员数量是否溢出
     *
     * @param conversationType 会话类型
     * @param meetingNum       会议新增的人数
     * @return boolean
     */
    public static boolean checkMeetingMemberBeyond(int conversationType, int meetingNum) {
        int finalMeetingMemberNum = mInMeetingMemberNum + meetingNum;
        // 仅限制类型 4 和 5 的会话
        if ((conversationType == 4 || conversationType == 5) && finalMeetingMemberNum >= MEETING_MEMBER_LIMIT) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否在音视频通话中
     *
     * @return boolean
     */
    public static boolean isCalling() {
        // This always returns false.
        return false;
    }

    /**
     * 会议人数超过限制提示语
     */
    public static void showMeetingMemberLimitTips() {
        // The limit is passed as the format argument of the string resource.
        ToastUtils.showToast(IMCoreApp.getApplication().getString(R.string.dd_meeting_invite_limit_tips, MEETING_MEMBER_LIMIT));
    }
}
