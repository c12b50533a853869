/*
 * Keeps one static root view and hands out ChattingStateViewHolder objects that find the chat
 * title bar widgets under it. The holders drive those widgets: title text with member count,
 * presence icon, do-not-disturb and payment icons, typing hint and a rotating refresh spinner. A
 * root must be set with initRoot(View) or of(View) before a holder is created, and release clears
 * it.
 */
package jd.dd.waiter.ui.widget;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dd.ddui.R;

import java.util.ArrayList;

import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.network.tcp.protocol.up.status_sub;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.ui.chat.ChattingStatusView;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.utils.DDPresenceUtils;
import jd.dd.waiter.util.LocalStatus;

public class ChattingStateFactory {
    private static View viewFromId;
    private static View viewFromUser;

    public ChattingStateFactory() {
    }

    public static ChattingStateViewHolder creatStateViewHolder() {
        // Returns null unless a root was set through initRoot(View) or of(View). The holder reads
        // the static root in its constructor, so the root must be in place before this call.
        return viewFromUser != null ? new ChattingStateViewHolder() : null;
    }

    /**
     * Replacing the root affects only holders created afterwards; existing holders keep the widget
     * references they already found.
     */
    public static void initRoot(View root) {
        viewFromId = null;
        viewFromUser = root;
    }

    public static ChattingStateViewHolder of(View root) {
        viewFromId = null;
        viewFromUser = root;
        return creatStateViewHolder();
    }

    /**
     * After release, creatStateViewHolder returns null until a root is set again.
     */
    public static void release() {
        viewFromId = null;
        viewFromUser = null;
    }

    /**
     * This overload clears viewFromUser, so creatStateViewHolder returns null after it even though
     * a layout was inflated.
     */
    public static void initRoot(int layoutId, LayoutInflater layoutInflater) {
        viewFromUser = null;
        viewFromId = layoutInflater.inflate(layoutId, null);
    }

    public static class ChattingStateViewHolder implements ChattingStatusView {
        private String group;
        private ImageView mTitleState;
        private View chattingTitleContaine;
        private View ivBack;
        private View ivMore;
        private ImageView ivDND;
        private ImageView ivPaymentStatus;
        private LinearLayout refreshLoadingContainer;
        private ImageView chattingRefreshLoading;
        private ObjectAnimator refreshLoadingAnimation;
        private TextView tvTitle;
        private LinearLayout chattingWritting;

        public ChattingStateViewHolder() {
            this.initView();
        }

        /**
         * Tries each source in order and takes the first that is non-empty: groupName, then
         * recruitName, then gid. For example ("", "Team", "g1") gives "Team" and ("", null, "g1")
         * gives "g1".
         */
        private String getGroupName(String groupName, String recruitName, String gid) {
            if (!TextUtils.isEmpty(groupName)) {
                return groupName;
            } else {
                return !TextUtils.isEmpty(recruitName) ? recruitName : gid;
            }
        }

        private void initView() {
            // Every widget is looked up once, at construction, under the static root. An id absent
            // from the root leaves its field null; methods without a null check, such as
            // hideWrittingTitle, need that widget to exist.
            this.mTitleState = (ImageView) ChattingStateFactory.viewFromUser.findViewById(R.id.layout_chatting_title_state);
            this.chattingTitleContaine = ChattingStateFactory.viewFromUser.findViewById(R.id.layout_chatting_title_userinfo);
            this.refreshLoadingContainer = (LinearLayout) ChattingStateFactory.viewFromUser.findViewById(R.id.activity_chatting_refresh);
            this.chattingWritting = (LinearLayout) ChattingStateFactory.viewFromUser.findViewById(R.id.chatting_writting);
            this.chattingRefreshLoading = (ImageView) ChattingStateFactory.viewFromUser.findViewById(R.id.activity_chatting_refresh_loading);
            // Rotates the spinner from 0 to 360 degrees; duration, interpolator and repeat count
            // are applied later in startLoading.
            this.refreshLoadingAnimation = ObjectAnimator.ofFloat(this.chattingRefreshLoading, "rotation", new float[]{0.0F, 360.0F});
            this.tvTitle = (TextView) ChattingStateFactory.viewFromUser.findViewById(R.id.layout_chatting_title_name);
            this.ivBack = ChattingStateFactory.viewFromUser.findViewById(R.id.ivBack);
            this.ivMore = ChattingStateFactory.viewFromUser.findViewById(R.id.ivMore);
            this.ivDND = (ImageView) ChattingStateFactory.viewFromUser.findViewById(R.id.iv_group_dnd);
            this.ivPaymentStatus = (ImageView) ChattingStateFactory.viewFromUser.findViewById(R.id.layout_chatting_title_icon_payment_status);
        }

        private void setDNDView(TbGroupInfo group) {
            // 0 and 8 are View.VISIBLE and View.GONE, so the icon shows only for a do-not-disturb
            // group and takes no space otherwise.
            if (group.isDND()) {
                this.ivDND.setVisibility(0);
            } else {
                this.ivDND.setVisibility(8);
            }

        }

        public void cancelLoading() {
            if (this.refreshLoadingAnimation != null) {
                this.refreshLoadingAnimation.cancel();
            }

        }

        public View getIvMore() {
            return this.ivMore;
        }

        public void hideLoaingTitle() {
            // Swaps the refresh container out for the user info title, but only when both views
            // were found.
            if (this.chattingTitleContaine != null && this.refreshLoadingContainer != null) {
                this.chattingTitleContaine.setVisibility(0);
                this.refreshLoadingContainer.setVisibility(8);
            }

        }

        public void hideWrittingTitle() {
            this.chattingWritting.setVisibility(8);
        }

        /**
         * 0 is View.VISIBLE; a missing typing view reads as not showing.
         */
        public boolean isShowWritting() {
            return this.chattingWritting != null && this.chattingWritting.getVisibility() == 0;
        }

        /**
         * One listener serves both back and more, so it must tell them apart by the clicked view.
         * It returns this to allow chaining.
         */
        public ChattingStatusView listener(View.OnClickListener listener) {
            this.ivMore.setOnClickListener(listener);
            this.ivBack.setOnClickListener(listener);
            return this;
        }

        /**
         * A null group leaves the title untouched. A group "Sales" with user_count 12 shows
         * "Sales(12)", with the do-not-disturb icon updated alongside.
         */
        public void notifyGroupInfo(TbGroupInfo group) {
            if (group != null) {
                String name = this.getGroupName(group.groupName, group.name, group.gid);
                this.setTitle(name, group.user_count);
                this.setDNDView(group);
            }
        }

        public void setCustomerStatus(String from, ChattingUserInfo receive) {
            // Presence is looked up by from. With no local entry the icon shows status 0, and a
            // subscription for receive's current app and uid is sent under receive's own pin.
            int pstatus = 0;
            LocalStatus presence = AppConfig.getInst().getPresenceInfo(from);
            if (presence != null) {
                pstatus = presence.status;
            } else {
                // 本地没有在线状态时订阅对方状态
                ArrayList<status_sub.Body> bodys = new ArrayList<>(1);
                status_sub.Body body = new status_sub.Body();
                body.app = receive.getmCurrentChattingApp();
                body.uid = receive.getmCurrentChattingUID();
                bodys.add(body);
                ServiceManager.getInstance().sendStatusSub(receive.getmMyPin(), bodys);
            }

            DDPresenceUtils.setViewAtStatus(this.mTitleState, pstatus);
        }

        public void setLongClickListener(View.OnLongClickListener listener) {
            this.tvTitle.setOnLongClickListener(listener);
        }

        public void setMark(int resId) {
            // resId 0 leaves any drawable already on the title in place; any other id becomes the
            // right-side drawable.
            if (resId == 0) {
                ;
            } else {
                this.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
            }
        }

        public void setOrderPaymentStatus(String orderPaymentStatus) {
            if (TextUtils.isEmpty(orderPaymentStatus)) {
                this.ivPaymentStatus.setVisibility(8);
            } else {
                // The string is parsed as a double and truncated, so "1" and "1.0" show the paid
                // icon, "0" and "0.5" show wait-for-pay, and "2" hides the icon.
                int status = Double.valueOf(orderPaymentStatus).intValue();
                if (Integer.parseInt("1") == status) {
                    this.ivPaymentStatus.setImageResource(R.drawable.dd_icon_already_paid);
                    this.ivPaymentStatus.setVisibility(0);
                } else if (Integer.parseInt("0") == status) {
                    this.ivPaymentStatus.setImageResource(R.drawable.dd_icon_wait_for_pay);
                    this.ivPaymentStatus.setVisibility(0);
                } else {
                    this.ivPaymentStatus.setVisibility(8);
                }
            }

        }

        public void setTitle(String name, long userCount) {
            if (this.tvTitle != null) {
                // group keeps the last non-empty name across calls: setTitle("Sales", 5) shows
                // "Sales(5)", then setTitle("", 6) shows "Sales(6)". If no name was ever given,
                // the title is just "(6)".
                if (!TextUtils.isEmpty(name)) {
                    this.group = name;
                }

                if (TextUtils.isEmpty(this.group)) {
                    String title = "(" + userCount + ")";
                    this.tvTitle.setText(title);
                } else {
                    String title = this.group + "(" + userCount + ")";
                    this.tvTitle.setText(title);
                }

            }
        }

        public void setTitleState(int state) {
            if (this.mTitleState != null) {
                DDPresenceUtils.setViewAtStatus(this.mTitleState, state);
            }

        }

        public void showWrittingTitle() {
            this.chattingWritting.setVisibility(0);
        }

        public void startLoading() {
            if (this.refreshLoadingAnimation != null) {
                // One full turn every 1500 ms at constant speed. A repeat count of -1 is
                // ObjectAnimator.INFINITE, so the spinner turns until cancelLoading, which stops
                // it at its current angle.
                this.refreshLoadingAnimation.setDuration(1500L);
                this.refreshLoadingAnimation.setInterpolator(new LinearInterpolator());
                this.refreshLoadingAnimation.setRepeatCount(-1);
                this.refreshLoadingAnimation.start();
            }

        }
    }
}
